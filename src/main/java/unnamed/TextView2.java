package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The reward countdown of a video ad: the seconds left of the total.
 */
public class TextView2 extends TextView {
    private int totalTime;

    public TextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setPlayedTime(int playedTime) {
        setText(Math.max(0, totalTime - playedTime) + "s");
    }
}
