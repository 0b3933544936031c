package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.openalliance.ad.views.PPSSplashView;
import com.xyz.sdk.e.FJAdSdk;
import com.xyz.sdk.e.components.CM;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import backend.Backend;

/** The splash the start chain shows: cold after consent (then Main), warm on a return. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        PreferenceStore.putBoolean("key_agree_app_privacy_policy", true);
        Application app = RuntimeEnvironment.getApplication();
        AdSdkManager.preInit(app);
        AdSdkManager.init(app);
    }

    /** The Huawei splash loader is registered by the SDK when the slot config names the network, not here. */
    @Test
    public void coldSplashShowsTheAdAndItsSkipGoesOnToMain() throws Exception {
        slot("hw-s-1");
        Activity welcome = Robolectric.buildActivity(com.drarelin.shell.Welcome.class).setup().get();
        await(() -> find(welcome.getWindow().getDecorView(), PPSSplashView.class) != null
                && welcome.findViewById(com.drarelin.nianzhu.R.id.hg).getVisibility() == View.VISIBLE);
        PPSSplashView ad = find(welcome.getWindow().getDecorView(), PPSSplashView.class);
        assertEquals("跳过 5", ((TextView) ad.getChildAt(1)).getText().toString());
        assertTrue(((TextView) welcome.findViewById(com.drarelin.nianzhu.R.id.splash_zen_text)).getText().length() > 0);
        ad.getChildAt(1).performClick();
        assertEquals("com.drarelin.shell.Main", shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    /** A later start (consent given before): the cold splash, no ad, goes on to Main; Home then back shows the warm one. */
    @Test
    public void returnFromBackgroundShowsTheWarmSplashWhichEndsAtOnceWithoutAd() throws Exception {
        slot("");
        ActivityController<com.drarelin.shell.Welcome> welcome = Robolectric.buildActivity(com.drarelin.shell.Welcome.class).setup();
        await(welcome.get()::isFinishing);
        assertEquals("com.drarelin.shell.Main", shadowOf(welcome.get()).getNextStartedActivity().getComponent().getClassName());
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        welcome.pause().stop().destroy();
        page.pause().stop();
        page.restart().resume();
        assertEquals("com.drarelin.shell.WarmSplash", shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
        Activity warm = Robolectric.buildActivity(com.drarelin.shell.WarmSplash.class).setup().get();
        await(warm::isFinishing);
    }

    /** The splash slot "open" of one Huawei source, and waits until the SDK has it (not the previous test's). */
    private void slot(String posId) throws Exception {
        backend.putAdSlot("open", new JSONObject().put("onoff", 1).put("overtime", 5000).put("sources", new JSONArray()
                .put(new JSONObject().put("platform", "huaweisdk").put("adtype", "splash").put("appid", "1001")
                        .put("posid", posId).put("priority", 1).put("weight", 100))));
        FJAdSdk.getAdManager().pollingAdvConfig();
        await(() -> String.valueOf(CM.use(SdkConfig2.class).getSlotConfig("open")).contains("\"posid\":\"" + posId + "\""));
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }
}
