/*
 * Exercises CommonH5's WebView bridge and the wake-up link. The tests load the reward page, fetch
 * the _SHBridge JavaScript interface from the shadow WebView, and call its postMessage with JSON
 * that carries method, callback and params. Answers come back as the last evaluated script, of the
 * form javascript:SHBridge.handle(json), which the tests cut down to the JSON. A third test
 * resolves a custom-scheme link through the package manager and checks that H5WakeUp hands its
 * query to Main and finishes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import backend.Backend;

import com.drarelin.shell.CommonH5;
import com.drarelin.shell.H5WakeUp;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class H5PageTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void pageCallbackRegisteredThroughTheBridgeIsAnsweredWhenThePageShowsAgain() throws Exception {
        String url = ApiUrls.REWARD_PAGE_URL;
        ActivityController<CommonH5> controller = Robolectric.buildActivity(CommonH5.class,
                new Intent().putExtra("url", url)).setup();
        WebView webView = controller.get().webView;
        // The shadow records the loaded URLs, the added JavaScript interfaces and the evaluated
        // scripts.
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" _SHBridge_android"));

        Object bridge = shadow.getJavascriptInterface("_SHBridge");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        // setAccessible lets the reflective call go through whatever access the bridge's class
        // has.
        postMessage.setAccessible(true);
        String answer = (String) postMessage.invoke(bridge, new JSONObject()
                .put("method", "SHBridge.registerMethodAsync").put("callback", "onAppear")
                .put("params", new JSONObject().put("msg", "viewDidAppear")).toString());
        // registerMethodAsync answers at once with code 1; the callback itself runs later.
        assertEquals(1, new JSONObject(answer).getInt("code"));
        shadowOf(Looper.getMainLooper()).idle();

        // The pause and resume is what the page reports as viewDidAppear, so the registered
        // onAppear callback is called then.
        controller.pause().resume();
        String script = shadow.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:SHBridge.handle("));
        // 27 is the length of the prefix javascript:SHBridge.handle(, and the dropped last
        // character is the closing parenthesis, which leaves the JSON argument.
        assertEquals("onAppear", new JSONObject(script.substring(27, script.length() - 1)).getString("callback"));
    }

    @Test
    public void pageRequestThroughTheAppBridgeIsAnsweredThroughItsCallback() throws Exception {
        CommonH5 page = Robolectric.buildActivity(CommonH5.class,
                new Intent().putExtra("url", ApiUrls.REWARD_PAGE_URL)).setup().get();
        ShadowWebView shadow = shadowOf(page.webView);
        Object bridge = shadow.getJavascriptInterface("_SHBridge");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, new JSONObject().put("method", "nativeRequestAsync").put("callback", "cb1")
                .put("params", new JSONObject().put("url", Backend.start().baseUrl() + "/api/polling")
                        .put("method", "GET")).toString());

        // String.valueOf turns a null, seen before any script has run, into "null", so the wait
        // does not throw.
        MusicTest.await(() -> String.valueOf(shadow.getLastEvaluatedJavascript()).contains("cb1"));
        String script = shadow.getLastEvaluatedJavascript();
        JSONObject result = new JSONObject(script.substring(27, script.length() - 1));
        assertEquals("cb1", result.getString("callback"));
        // data arrives as a JSON string, so it is parsed a second time to read the response's
        // code.
        assertEquals("0", new JSONObject(result.getString("data")).getString("code"));
    }

    @Test
    public void wakeUpLinkIsForwardedToMain() {
        // Uri.encode keeps the nested URL's colon and slashes from splitting the outer query;
        // getStringExtra below expects the decoded form.
        Uri link = Uri.parse("nianzhu://wakeup?intent_tag=1&intent_url=" + Uri.encode("http://127.0.0.1/h5/a.html"));
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        // The component comes from resolving the link, so the test depends on the manifest routing
        // this link to the activity it then builds.
        Intent opened = new Intent(view).setComponent(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY).getComponentInfo().getComponentName());
        H5WakeUp activity = Robolectric.buildActivity(H5WakeUp.class, opened).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.drarelin.shell.Main", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("intent_tag", 0));
        assertEquals("http://127.0.0.1/h5/a.html", next.getStringExtra("intent_url"));
        assertTrue(activity.isFinishing());
    }
}
