/*
 * Drives the Bushi page against a backend object whose accounts and orders maps the tests read and
 * write, after saving a visitor account locally so both sides carry the same token. Each test
 * clicks through the page in a fixed order and pumps the main looper while replies arrive. It then
 * checks the backend's orders and square messages against the page's views. The first test follows
 * orders from an attempt with no payment app, through an unpaid return, to a paid return. The
 * second follows a gift purchase from the purchase dialog to a send funded by the balance.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelin.business.app.account.bean.AccountInfo;
import com.drarelin.business.square.SquareActivity;
import com.drarelin.nianzhu.R;
import com.drarelin.shell.Bushi;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountSession;
import unnamed.AppContextHolder;
import unnamed.JsonParser;
import unnamed.VisitorLoginTest;

/** J16: the Bushi page lists the items, creates an order for the pay attempt, and it stays unpaid until paid. */
@RunWith(RobolectricTestRunner.class)
public class BushiOrderTest {
    /**
     * Polls up to 1000 rounds, each a 10 ms sleep followed by draining the main looper, so work
     * posted to the main thread gets delivered. It stops after about 10 seconds without failing,
     * so the caller's own assertion must catch a timeout.
     */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The stand-in, with the app logged in to a visitor account of the token. */
    private static Backend loggedIn(String token) throws Exception {
        Backend backend = Backend.start();
        // The JSON is built once and used twice, so the backend's record and the locally saved
        // session carry the same token and account fields.
        String account = "{\"loginToken\":\"" + token + "\",\"curPlatform\":0,\"onLine\":true,"
                + "\"accountMap\":{\"0\":{\"nickname\":\"游客\"}}}";
        backend.accounts.put(token, new JSONObject(account));
        AccountSession.getInstance(AppContextHolder.getContext())
                .saveAccount(JsonParser.fromJson(account, AccountInfo.class), null);
        return backend;
    }

    @Test
    public void anOrderStaysUnpaidAfterThePayAttemptUntilPaid() throws Exception {
        Backend backend = loggedIn("bushi-user");
        ActivityController<Bushi> page = Robolectric.buildActivity(Bushi.class).setup();
        Bushi bushi = page.get();
        RecyclerView list = bushi.findViewById(R.id.m_);
        // Waits until the list has an adapter, then requires at least one item.
        runUntil(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getItemCount() > 0);

        bushi.findViewById(R.id.rh).performClick(); // WeChat (the default) is not on this phone
        // With the default app absent, the click on rh must leave the backend's orders empty.
        assertTrue(backend.orders.isEmpty());

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone"; // a phone with Alipay: its page comes from the order
        // The package is installed through the shadow package manager, so the page's package
        // queries can see it.
        shadowOf(bushi.getPackageManager()).installPackage(alipay);
        bushi.findViewById(R.id.n_).performClick();
        bushi.findViewById(R.id.rh).performClick();
        ViewGroup web = bushi.findViewById(R.id.vf);
        // The first child of vf must be a WebView, and exactly one order must now exist.
        runUntil(() -> web.getChildCount() > 0);
        assertTrue(web.getChildAt(0) instanceof WebView);
        assertEquals(1, backend.orders.size());

        ViewGroup wall = bushi.findViewById(R.id.mq);
        // The child count of mq is recorded so a later thanks view shows up as growth.
        int before = wall.getChildCount();
        page.pause().resume(); // back from Alipay, which does not pay here: no thanks
        // A fixed 1.5 s wait and a single idle are used instead of runUntil because the assertion
        // is that nothing appears; polling for growth would only run out the clock.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, wall.getChildCount());

        bushi.findViewById(R.id.rh).performClick(); // a new order, which a test pays before the page comes back
        // Waits for the second order to reach the backend, then sets every order's status to "1",
        // the value this test treats as paid.
        runUntil(() -> backend.orders.size() == 2);
        backend.orders.values().forEach(o -> o.status = "1");
        page.pause().resume();
        // Only the resume after payment may add a child to mq.
        runUntil(() -> wall.getChildCount() > before); // the floating thanks
    }

    /** J15: gifts bought through WeChat pay, once paid ("去点亮"), are sent from the balance. */
    @Test
    public void boughtGiftsAreSentFromTheBalance() throws Exception {
        Backend backend = loggedIn("gift-user");
        VisitorLoginTest.installWeChat(AppContextHolder.getContext());
        ActivityController<SquareActivity> page = Robolectric.buildActivity(SquareActivity.class).setup();
        SquareActivity square = page.get();
        TextView balance = square.findViewById(R.id.txt_canuse_count);
        // The balance text must first contain 3 before the purchase starts.
        runUntil(() -> balance.getText().toString().contains("3"));
        square.findViewById(R.id.txt_count_10).performClick(); // 10 wanted, 3 held: the purchase dialog
        square.findViewById(R.id.txt_gift_operate).performClick();
        // The click on txt_gift_operate opens the purchase dialog, which getLatestDialog returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_count10).performClick();
        TextView button = dialog.findViewById(R.id.txt_bottom_btn);
        button.performClick();
        // Waits until an activity start is queued on the application, which is the hand-off to the
        // payment app. Exactly one order must then exist for this token.
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null); // WeChat pays
        assertEquals(1, backend.orders.values().stream().filter(o -> o.token.equals("gift-user")).count());
        backend.orders.values().forEach(o -> o.status = "1");

        page.pause().resume();
        // After the orders are marked paid and the page resumes, the button text must change to
        // 去点亮 before it is clicked.
        runUntil(() -> "去点亮".contentEquals(button.getText()));
        button.performClick();
        // The 3 items held plus the 10 bought give the 13 expected in the balance text.
        runUntil(() -> balance.getText().toString().contains("13"));
        assertEquals("可用道具：13个", balance.getText().toString());
        // The message count is taken before the send so the wait can detect the new message. The
        // last message must carry num 10, the amount bought.
        int wall = backend.squareMessages.size();
        square.findViewById(R.id.txt_gift_operate).performClick();
        runUntil(() -> backend.squareMessages.size() > wall);
        JSONObject sent = backend.squareMessages.get(backend.squareMessages.size() - 1);
        assertEquals(10, sent.getInt("num"));
    }
}
