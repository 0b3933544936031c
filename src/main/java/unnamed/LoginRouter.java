/*
 * One shared instance serves every caller, and the context argument is not used to pick it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Opens the login page. */
public class LoginRouter {
    private static final LoginRouter INSTANCE = new LoginRouter();

    public static LoginRouter getInstance(Context context) {
        return INSTANCE;
    }

    public void navigate(Context context, Bundle extras) {
        // The login activity is named by class string, so it is found at run time.
        Intent intent = new Intent().setClassName(context, "com.drarelin.shell.Login");
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
