package adstandin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Helper of the ad-network stand-ins: the plain ad they show (placeholder image and title). */
public final class StandInAdView {
    private StandInAdView() {
    }

    public static View create(Context context, String title, View.OnClickListener onClick) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        ImageView image = new ImageView(context);
        image.setImageDrawable(new ColorDrawable(0xFF90A4AE));
        image.setMinimumHeight(200);
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200));
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextColor(Color.BLACK);
        layout.addView(text);
        layout.setOnClickListener(onClick);
        return layout;
    }

    /** Shows the plain ad as a dialog over the activity. */
    public static Dialog showDialog(Activity activity, String title, View.OnClickListener onClick) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(create(activity, title, onClick));
        dialog.show();
        return dialog;
    }
}
