/*
 * Covers visitor sign-in and third-party binding against the Backend server. SdkBootstrap.initSdk
 * logs a visitor in, and the tests poll AccountSession until it holds login info. They then use
 * the bind page, a WeChat package put into the shadow package manager and scripted WeChat answers
 * to bind platforms and to sign back in. Account singletons are cleared by reflection around every
 * test, so each one starts with no stored session.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.drarelin.nianzhu.R;
import com.drarelin.nianzhu.wxapi.WXEntryActivity;
import com.drarelin.shell.BindThird;
import com.drarelin.shell.Login;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // Nulls three static fields by name in package unnamed. This runs before each test, so
        // nothing from an earlier test carries in, and after it, so nothing carries out.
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
        // Waits up to 1000 × 10 ms, running queued main-thread work, until the visitor login
        // answers.
        for (int i = 0; i < 1000 && session.getCurrentLoginInfo() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(session.isLoggedIn());
        assertTrue(session.isGuest());
        // The server names each visitor from a prefix and its account id, for example 游客100001 for
        // the first account it opens.
        assertTrue(session.getNickname().startsWith("游客"));
        String token = session.getLoginToken();
        assertTrue(token.length() > 0);
        // The stored account record must carry the same token, which the server makes as a random
        // UUID string.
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
        // contentEquals takes the CharSequence that getText returns, and calling it on the literal
        // never touches a null.
        for (int i = 0; i < 1000 && !"已绑定".contentEquals(status.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("已绑定", status.getText().toString());
        assertTrue(session.getLoginInfo(3) != null); // from the account the server answers the bind with
        ViewGroup row = page.findViewById(R.id.my);
        // Forces a layout pass, run by idling the looper, so the positions compared below are set.
        row.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(status.getLeft() >= row.getChildAt(0).getRight()); // not drawn over the row's name
    }

    /**
     * J17: WeChat's answer to the bind page's WeChat row binds it; after a logout the login page
     * signs in to that account with it.
     */
    @Test
    public void weChatSignInBindsAndAfterALogoutSignsInAgain() throws Exception {
        Context app = AppContextHolder.getContext();
        installWeChat(app);
        SdkBootstrap.initSdk();
        AccountSession session = AccountSession.getInstance(app);
        for (int i = 0; i < 1000 && session.getCurrentLoginInfo() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Kept to show that the later WeChat sign-in returns this same account.
        String visitor = session.getLoginToken();
        BindThird page = Robolectric.buildActivity(BindThird.class).setup().get();
        TextView status = page.findViewById(R.id.rg);
        page.findViewById(R.id.n9).performClick();
        weChatAnswers(app, "wx-user-1");
        for (int i = 0; i < 1000 && !"已绑定".contentEquals(status.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The test expects the code WeChat answered to end up as platform 2's openid.
        assertEquals("wx-user-1", session.getLoginInfo(2).getOpenId());

        session.logout();
        SdkBootstrap.initSdk(); // no new visitor while the account is stored
        assertTrue(!session.isLoggedIn());
        // This is the login page's WeChat row. The server's verify call maps the type and openid
        // to the token they were bound to and answers that account, so the token is the visitor's.
        Robolectric.buildActivity(Login.class).setup().get().findViewById(R.id.n9).performClick();
        weChatAnswers(app, "wx-user-1");
        for (int i = 0; i < 1000 && !session.isLoggedIn(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(visitor, session.getLoginToken());
        // 2 is the current platform, so the sign-in went through the WeChat binding rather than as
        // a new visitor.
        assertEquals(2, session.getCurPlatform());
    }

    /** A phone with WeChat (unsigned, so the SDK's check of its maker's signature is turned off), which takes payments. */
    public static void installWeChat(Context app) throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[0];
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // Cleared first so that getInstance below builds its handle for this test's app.
        Field instance = WxApiManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // a handle on an earlier test's app
        // The field is declared on BaseWXApiImplV10, so it is looked up there and set on the API
        // object that getApi returns.
        Field check = Class.forName("com.tencent.mm.opensdk.openapi.BaseWXApiImplV10").getDeclaredField("checkSignature");
        check.setAccessible(true);
        check.set(WxApiManager.getInstance(app).getApi(), false);
    }

    /** WeChat answers the sign-in with a code, through the SDK's envelope, at the entry activity the manifest names. */
    private static void weChatAnswers(Context app, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + AppConfig.appId;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        assertTrue(MMessageActV2.send(app, args));
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips other started intents until the one aimed at WXEntryActivity; each
        // getNextStartedActivity call removes one intent from the queue.
        while (!WXEntryActivity.class.getName().equals(answer.getComponent().getClassName())) {
            answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // WeChat's own page
        }
        // Confirms the manifest declares a component for this intent. The activity is then built
        // with the intent and run through setup, where it handles the response.
        assertTrue(app.getPackageManager().resolveActivity(answer, 0) != null);
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }
}
