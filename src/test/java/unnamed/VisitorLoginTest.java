package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.drarelin.nianzhu.R;
import com.drarelin.shell.BindThird;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VisitorLoginTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** Drops the account singletons, which outlive each test's application. */
    @Before
    @After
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

    /** J17: the bind page binds the visitor's third-party sign-in to the account on the server. */
    @Test
    public void theBindPageBindsASecondSignIn() throws Exception {
        SdkBootstrap.initSdk();
        AccountSession session = AccountSession.getInstance(AppContextHolder.getContext());
        for (int i = 0; i < 1000 && session.getCurrentLoginInfo() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        BindThird page = Robolectric.buildActivity(BindThird.class).setup().get();
        TextView status = page.findViewById(R.id.rf);
        assertEquals("去绑定", status.getText().toString());

        page.findViewById(R.id.my).performClick();
        for (int i = 0; i < 1000 && !"已绑定".contentEquals(status.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("已绑定", status.getText().toString());
        assertTrue(session.getLoginInfo(3) != null); // from the account the server answers the bind with
        ViewGroup row = page.findViewById(R.id.my);
        row.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(status.getLeft() >= row.getChildAt(0).getRight()); // not drawn over the row's name
    }
}
