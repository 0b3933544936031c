/*
 * Checks the app's login and location state. A saved account turns on the logged-in flags and
 * token, and logout posts one event through AppEventBus and clears them. A chosen province must
 * reach a LiveData observer and the preferences, and LocationManager must shorten large counts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Observer;

import com.drarelin.business.app.account.bean.AccountInfo;
import com.drarelin.business.ranklist.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {
    @Test
    public void loginStateFollowsTheSessionAndLogoutIsPosted() {
        // curPlatform 2 matches the accountMap key "2", whose entry holds the nickname.
        AccountInfo account = JsonParser.fromJson("{\"loginToken\":\"t-42\",\"curPlatform\":2,\"onLine\":true,"
                + "\"accountMap\":{\"2\":{\"nickname\":\"施主\"}}}", AccountInfo.class);
        AccountSession.getInstance(AppContextHolder.getContext()).saveAccount(account, null);
        assertTrue(AppConfig.isLoggedIn());
        assertEquals("t-42", AppConfig.getToken());
        assertTrue(AppInfo.isLeftDrawerEnabled());

        List<Integer> types = new ArrayList<>();
        // The bus takes a java.util.Observer, and each arg is cast to the posted NotifyMessage so
        // that its type can be recorded.
        java.util.Observer observer = (Observable o, Object arg) -> types.add(((NotifyMessage) arg).getType());
        AppEventBus.getInstance().addObserver(observer);
        AccountSession.getInstance(AppContextHolder.getContext()).logout();
        // The observer is removed right after logout, so only what logout posted is counted:
        // exactly one message, of type 5.
        AppEventBus.getInstance().deleteObserver(observer);
        assertEquals(List.of(5), types);
        assertFalse(AppInfo.isLogin());
        assertEquals("", AppInfo.getLt());
    }

    @Test
    public void provinceIsKeptAndObserved() {
        List<String> seen = new ArrayList<>();
        Observer<ProvinceBean> observer = bean -> seen.add(bean.getName());
        // observeForever needs no lifecycle owner, so the value is delivered without an active
        // screen.
        LocationManager.selectedRegion.observeForever(observer);
        LocationManager.setCurrentProvince(new ProvinceBean("浙江"));
        LocationManager.provinceData.removeObserver(observer);
        assertEquals(List.of("浙江"), seen);
        assertEquals("浙江", PreferenceStore.getString("key_current_province", null));
    }

    @Test
    public void countsAreShortenedPastTenThousand() {
        assertEquals("9999", LocationManager.formatCount("9999"));
        // 12345 is shown in units of 10000 with one decimal, 1.2; 10000 gives 1 with no trailing
        // .0; 345678901 uses the larger unit, giving 3.4.
        assertEquals("1.2万", LocationManager.formatCount("12345"));
        assertEquals("1万", LocationManager.formatCount("10000"));
        assertEquals("3.4亿", LocationManager.formatScore("345678901"));
        // The text "null" is read as zero.
        assertEquals("0", LocationManager.formatCount("null"));
    }
}
