package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarelin.business.app.account.bean.AccountInfo;
import com.drarelin.business.setting.bushi.BushiApi;
import com.drarelin.business.setting.bushi.BushiBean;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountSession;
import unnamed.ApiUrls;
import unnamed.AppContextHolder;
import unnamed.JsonParser;

@RunWith(RobolectricTestRunner.class)
public class BushiOrderTest {
    private Backend backend;

    /** A logged-in user the stand-in knows, in a fresh session. */
    @Before
    public void logIn() throws Exception {
        backend = Backend.start();
        for (String[] f : new String[][]{{"AccountSession", "sInstance"}, {"AccountStorage", "prefs"}}) {
            Field field = Class.forName("unnamed." + f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        String account = "{\"loginToken\":\"bushi-user\",\"curPlatform\":0,\"onLine\":true,"
                + "\"accountMap\":{\"0\":{\"nickname\":\"游客\"}}}";
        backend.accounts.put("bushi-user", new JSONObject(account));
        AccountSession.getInstance(AppContextHolder.getContext())
                .saveAccount(JsonParser.fromJson(account, AccountInfo.class), null);
    }

    private static void runUntil(AtomicBoolean done, int millis) throws InterruptedException {
        for (int i = 0; i < millis / 10 && !done.get(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void orderStaysUnpaidAfterThePayAttemptUntilPaid() throws Exception {
        AtomicReference<List<BushiBean>> items = new AtomicReference<>();
        AtomicBoolean listed = new AtomicBoolean();
        BushiApi.loadBushiList(ApiUrls.BUSHI_LIST, list -> {
            items.set(list);
            listed.set(true);
        });
        runUntil(listed, 10000);
        assertFalse(items.get().isEmpty());

        AtomicReference<JSONObject> payData = new AtomicReference<>();
        AtomicBoolean handedOff = new AtomicBoolean();
        BushiApi.payOrder(items.get().get(1).getId(), "10002", 2, "ALIPAY", data -> {
            payData.set(data);
            handedOff.set(true);
        });
        runUntil(handedOff, 10000);
        String orderId = payData.get().optString("orderId");
        assertTrue(payData.get().optString("payContent").contains(orderId));
        assertEquals(1200, backend.orders.get(orderId).amount);

        AtomicBoolean paid = new AtomicBoolean();
        BushiApi.queryOrder(orderId, () -> paid.set(true));
        runUntil(paid, 1500);
        assertFalse(paid.get());

        backend.orders.get(orderId).status = "1";
        BushiApi.queryOrder(orderId, () -> paid.set(true));
        runUntil(paid, 10000);
        assertTrue(paid.get());
    }
}
