package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks the user to rate the app: "去好评" opens the app's page in the store, "以后再说" closes.
 */
public class NoticeDialog {

    private final Activity activity;

    public NoticeDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("喜欢念珠吗？")
                .setMessage("给我们一个好评吧，您的鼓励是我们最大的动力。")
                .setPositiveButton("去好评", (DialogInterface dialog, int which) -> {
                    if (!NavigationHelper.openUrlInBrowser(activity, "market://details?id=" + activity.getPackageName())) {
                        ToastUtils.show("未找到应用商店");
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
