/*
 * Bottom-anchored dialog that prompts for an app update, built through the nested Builder. create
 * inflates the layout, binds the text views and the shared click listener, sizes the window and
 * fills in the app name. The version, size and description setters only take effect after create,
 * because their views are null before it. A tap on either button dismisses the dialog and reports
 * cancel as onFail and OK as onSucceed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarelin.business.utils.DimenUtils;

public class UpdateDialog extends BaseDialog {

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The builder keeps the created dialog and its views, so setters called after create update
     * that dialog. Calling create again inflates a new layout and replaces them.
     */
    public static class Builder {
        private ActionListener callback;
        private Context context;
        private TextView appNameView;
        private TextView appVersionView;
        private TextView appSizeView;
        private TextView appDescView;
        private TextView cancelView;
        private TextView okView;
        UpdateDialog dialog;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public void setCallback(ActionListener callback) {
            this.callback = callback;
        }

        public UpdateDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //设置布局
            contentView = inflater.inflate(R.layout.dialog_not_enforcement_update_version, null);
            appNameView = (TextView) contentView.findViewById(R.id.tv_app_name_value);
            appVersionView = (TextView) contentView.findViewById(R.id.tv_app_version_value);
            appSizeView = (TextView) contentView.findViewById(R.id.tv_app_size_value);
            appDescView = (TextView) contentView.findViewById(R.id.tv_app_des_value);

            cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
            okView = (TextView) contentView.findViewById(R.id.tv_ok);
            // One listener serves both buttons and tells them apart by view id.
            cancelView.setOnClickListener(clickListener);
            okView.setOnClickListener(clickListener);
            //设置宽高
            dialog = new UpdateDialog(context, R.style.ActionSheetDialogStyle);
            
            dialog.setContentView(contentView);
            Window dialogWindow = dialog.getWindow();
            // Bottom gravity with a width of screen width minus dp2px(30) leaves a side margin.
            // For example, if dp2px(30) returns 90, a 1080 px screen gives a 990 px wide dialog.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (ScreenUtils.getScreenWidth(context) - DimenUtils.dp2px(30));
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.AnimBottom);
            // A touch outside cancels the dialog without going through the click listener, so
            // neither callback method runs.
            dialog.setCanceledOnTouchOutside(true);

            appNameView.setText(context.getString(R.string.app_name));
            return dialog;
        }


        public void setAppVersion(String appVersion) {
            // Null or empty values keep the layout's existing text. A call made before create is
            // ignored because the view is still null.
            if (appVersionView != null && !TextUtils.isEmpty(appVersion))
                appVersionView.setText(appVersion);
        }


        public void setAppSize(String size) {
            if (appSizeView != null && !TextUtils.isEmpty(size))
            appSizeView.setText(size);
        }

        public void setAppDescription(String desc) {
            if (appDescView != null && !TextUtils.isEmpty(desc))
                appDescView.setText(desc);
        }


        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, a tap does nothing at all, and the dialog is not dismissed
                // either.
                if (v.getId() == R.id.tv_cancel) {
                    if (callback != null) {
                        dialog.dismiss();
                        callback.onFail();
                    }
                } else if (v.getId() == R.id.tv_ok) {
                    if (callback != null) {
                        dialog.dismiss();
                        callback.onSucceed();
                    }
                }
            }
        };
    }
}
