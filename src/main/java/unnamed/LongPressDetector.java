/*
 * Recognises a long press at release time, without a timer. On ACTION_UP the listener is called
 * only if the finger never moved more than the touch slop from the down point on either axis, and
 * the press lasted at least the system long-press timeout. Callers feed every event to
 * onTouchEvent. clear detaches the listener and resets state, while resetState keeps the listener.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class LongPressDetector {
    public interface LongPressListener {
        boolean onLongPress();
    }

    final float                 touchSlop;
    LongPressListener listener;

    boolean pressed;
    boolean longPressPending;

    long downTime;
    float downX;
    float downY;

    public static LongPressDetector create(Context context) {
        return new LongPressDetector(context);
    }

    public LongPressDetector(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clear();
    }

    public void clear() {
        listener = null;
        resetState();
    }

    public void resetState() {
        pressed = false;
        longPressPending = false;
    }

    public void setListener(LongPressListener listener) {
        this.listener = listener;
    }

    public boolean isPressed() {
        return pressed;
    }

    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                longPressPending = true;

                downTime = event.getEventTime();
                downX = event.getX();
                downY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Moving beyond the slop on either axis cancels the pending long press for the
                // rest of the gesture; coming back inside the slop does not restore it.
                if (Math.abs(event.getX() - downX) > touchSlop
                        || Math.abs(event.getY() - downY) > touchSlop) {
                    longPressPending = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                pressed = false;
                // The release point is checked as well, so a press is rejected when the finger
                // lifts far from the down point even if no MOVE crossed the slop. For example,
                // with a slop of 24, down at (100,100) and up at (110,130) gives dy 30, so nothing
                // fires.
                if (Math.abs(event.getX() - downX) > touchSlop
                        || Math.abs(event.getY() - downY) > touchSlop) {
                    longPressPending = false;
                }
                if (longPressPending) {
                    long eventTime = event.getEventTime();
                    long duration = eventTime - downTime;
                    int longPressTimeout = ViewConfiguration.getLongPressTimeout();
                    // Example with a 500 ms timeout: down at event time 1000 and up at 1600 gives
                    // a duration of 600, so the listener fires; up at 1400 gives 400, so it does
                    // not.
                    if (duration >= longPressTimeout) {
                        if (listener != null) {
                            listener.onLongPress();
                        }
                    }
                }

                longPressPending = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                longPressPending = false;
                break;
        }
        // Every event is reported as consumed, including actions the switch does not handle.
        return true;
    }
}
