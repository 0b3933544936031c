package unnamed;

import android.content.Context;
import android.os.Bundle;

/** Login for the pages that ask for it: the login page of {@link LoginRouter}. */
public class LoginProxy {
    private static final LoginProxy INSTANCE = new LoginProxy();

    public static LoginProxy getInstance(Context context) {
        return INSTANCE;
    }

    public void login(Context context, Bundle extras) {
        LoginRouter.getInstance(context).navigate(context, extras);
    }
}
