package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import backend.Backend;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VisitorLoginTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** Drops the account singletons an earlier test (another application) left behind. */
    @Before
    public void forgetAccount() throws Exception {
        for (String[] f : new String[][]{{"AccountSession", "sInstance"}, {"AccountStorage", "prefs"},
                {"SdkBootstrap", "initTask"}}) {
            Field field = Class.forName("unnamed." + f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void initSdkLogsInAVisitorAndStoresTheAccount() throws Exception {
        Context context = AppContextHolder.getContext();
        SdkBootstrap.initSdk();
        AccountSession session = AccountSession.getInstance(context);
        for (int i = 0; i < 1000 && session.getCurrentLoginInfo() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(session.isLoggedIn());
        assertTrue(session.isGuest());
        assertTrue(session.getNickname().startsWith("游客"));
        String token = session.getLoginToken();
        assertTrue(token.length() > 0);
        assertTrue(context.getSharedPreferences("zouduoduo_account", Context.MODE_PRIVATE)
                .getString("account", "").contains(token));
        assertTrue(PreferenceStore.getBoolean("key_is_judged_visitor", false));
        assertEquals(token, AppInfo.getLoginToken());
    }
}
