package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.drarelin.business.login.bean.LoginOption;
import com.drarelin.business.login.bean.LoginResponseInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Performs a guest login by POST, guarded by two flags. The stored preference
 * "key_is_judged_visitor" turns later calls into no-ops. isRequesting drops calls while a request
 * is in flight. A response with code "0" saves the login through BaseLoginTask.handleLoginInfo and
 * sets the preference. Codes "10" and "6" also set it, so no further attempts are made.
 */
public class VisitorLoginTask extends BaseLoginTask {
   private Context context;
   private boolean isRequesting;

   public VisitorLoginTask() {
      this.context = AppContextHolder.get();
   }

   public void requestVisitorLogin(final LoginListener listener) {
      if (!PreferenceStore.getBoolean("key_is_judged_visitor", Boolean.valueOf(false))) {
         // A call made while a request is in flight returns at once, and its listener is never
         // called.
         if (!this.isRequesting) {
            this.isRequesting = true;

            try {
               Map<String, String> params = new HashMap<>(getLoginParams());
               params.put("invitecode", AppInfo.getInviteCode());
               params.put("from", AppInfo.getSource());
               HttpClient.post(ApiUrls.visitorLogin, params, new HttpCallback() {
                  @Override
                  public void onSuccess(String responseBody) {
                     // The flag is cleared first, so any response allows a retry. Empty bodies and
                     // unparsable responses end here without calling the listener.
                     VisitorLoginTask.this.isRequesting = false;
                     if (!TextUtils.isEmpty(responseBody)) {
                        LoginResponseInfo responseInfo = JsonParser.parse(responseBody, LoginResponseInfo.class);
                        if (responseInfo != null) {
                           if ("0".equals(responseInfo.getCode())) {
                              VisitorLoginTask.this.saveLoginInfo(responseInfo);
                              if (listener != null) {
                                 // onSuccess fires for code "0" even when saveLoginInfo saved
                                 // nothing because the data was null.
                                 listener.onSuccess();
                              }
                           } else {
                              // Codes "10" and "6" set the preference, so every later call skips
                              // the request. Other error codes only pass the message to the
                              // listener.
                              if ("10".equals(responseInfo.getCode()) || "6".equals(responseInfo.getCode())) {
                                 PreferenceStore.putBoolean("key_is_judged_visitor", Boolean.valueOf(true));
                              }

                              if (listener != null) {
                                 listener.onFailure(0, -1, responseInfo.getMessage());
                              }
                           }
                        }
                     }
                  }

                  @Override
                  public void onFailure(String responseBody) {
                     // A network failure calls no listener and leaves the preference unset, so the
                     // next call tries again.
                     VisitorLoginTask.this.isRequesting = false;
                  }
               });
            } catch (Exception e) {
               // An exception while building the parameters or posting resets the flag without
               // calling the listener.
               this.isRequesting = false;
            }
         }
      }
   }

   private void saveLoginInfo(LoginResponseInfo loginResponse) {
      // Null data saves nothing and leaves the preference unset, so a later call can log in again.
      if (loginResponse.getData() != null) {
         LoginOption xordVisitor = (new LoginOption.Builder())
                 .setEnabled(false)
                 .build();
         super.handleLoginInfo(this.context, loginResponse, 0, false, xordVisitor);
         PreferenceStore.putBoolean("key_is_judged_visitor", Boolean.valueOf(true));
      }
   }
}
