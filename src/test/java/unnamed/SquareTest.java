/*
 * Drives the square view model against the local Backend server. With an account and a province
 * saved, it loads gifts and sends two of the first one. It then checks the sent message, the
 * lowered count, the message wall and the server's knock info. Each LiveData is read through
 * await, which runs queued main-thread work while it polls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import backend.Backend;

import com.drarelin.business.app.account.bean.AccountInfo;
import com.drarelin.business.ranklist.bean.ProvinceBean;
import com.drarelin.business.square.bean.GiftInfo;
import com.drarelin.business.square.bean.SqMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J15: a gift sent from the user's balance shows on the wall and lights up the chosen home province, knocks or none. */
@RunWith(RobolectricTestRunner.class)
public class SquareTest {
    /**
     * Returns once the value is no longer the very object passed as old, or after about 1000 × 10
     * ms = 10 s with whatever is there. The check uses ==, so an equal but new list counts as
     * changed, and passing null waits for the first value.
     */
    private static <T> T await(LiveData<T> data, T old) throws InterruptedException {
        for (int i = 0; i < 1000 && data.getValue() == old; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void sentGiftReachesTheWallAndTheBalance() throws Exception {
        Backend.start();
        AccountSession.getInstance(RuntimeEnvironment.getApplication()).saveAccount(JsonParser.fromJson(
                "{\"loginToken\":\"square-user\",\"curPlatform\":1,\"accountMap\":{\"1\":{}},\"onLine\":true}",
                AccountInfo.class), null);
        LocationManager.setCurrentProvince(new ProvinceBean("西藏"));

        SquareViewModel viewModel = new SquareViewModel();
        viewModel.loadGifts();
        GiftInfo lamp = await(viewModel.giftList(), null).get(0);
        assertEquals("3", lamp.getNum());

        // Kept so the await below waits for a newer list object; with 3 held and 2 sent, its first
        // gift should then read 1.
        List<GiftInfo> before = viewModel.giftList().getValue();
        viewModel.sendGift(lamp, 2);
        SqMessage sent = await(viewModel.message(), null);
        assertEquals("西藏", sent.getProvince());
        assertEquals(2, sent.getNum());
        assertEquals("1", await(viewModel.giftList(), before).get(0).getNum());

        viewModel.connect();
        List<SqMessage> wall = await(viewModel.messages(), null);
        assertEquals(sent, wall.get(wall.size() - 1));
        Map<String, String> user = new HashMap<>();
        user.put("lt", "square-user");
        String info = HttpClientTest.await(cb -> HttpClient.request(ApiUrls.KNOCK_INFO, user, cb));
        assertTrue(info, info.contains("\"light_up_times\":" + sent.getLight_num()));
    }
}
