/*
 * Keeps a list of counter pages and tracks which one is current. It forwards selection, show,
 * hide, resume and message events to the pages and reports tab changes to an optional TabListener.
 * addPager must run before selectPager can find anything; until a tag matches, currentPager stays
 * null and showCurrent and hideCurrent do nothing. Count changes refresh the shared data manager,
 * notify the listener and run the skin step.
 */
package unnamed;

import android.text.TextUtils;

import androidx.core.app.ComponentActivity;

import com.drarelin.business.main.manager.FoZhuManager;
import com.drarelin.business.main.manager.MuyuDataManager;
import com.drarelin.business.setting.bean.BaseSkin;

import java.util.ArrayList;

public class PagerTabManager {
    private ArrayList<KnockCounterView> pagers = new ArrayList<>();
    /**
     * Public, and written here only by selectPager; if outside code sets a page that is not in the
     * list, showCurrent and hideCurrent ignore it.
     */
    public BaseCardView currentPager;
    private TabManager.TabListener tabListener;

    public PagerTabManager(TabManager.TabListener tabListener) {
        this.tabListener = tabListener;
    }

    public void addPager(ComponentActivity context) {
        // Each call adds a new page with the same tag, so duplicates can pile up and selectPager
        // stops at the first one.
        WoodenFishView base = new WoodenFishView(context, "_Fozhu");
        pagers.add(base);
    }

    public ArrayList<KnockCounterView> getPagers() {
        return pagers;
    }

    public boolean selectPager(String tag) {
        boolean found = false;
        for (BaseCardView pager : pagers) {
            if (TextUtils.equals(pager.getPagerTag(), tag)) {
                currentPager = pager;
                found = true;
                break;
            }
        }
        if (!found) {
            return false;
        }
        int index = pagers.indexOf(currentPager);
        if (index != -1 && tabListener != null) {
            tabListener.onTabSelected(index);
        }
        // Pages are matched by tag, not by identity, so every page sharing the current tag is
        // selected and shown, and all others get onPageHide(false).
        for (BaseCardView pager : pagers) {
            if (TextUtils.equals(currentPager.getPagerTag(), pager.getPagerTag())) {
                pager.onPageSelected();
                pager.onPageShow(true);
            } else {
                pager.onPageHide(false);
            }
        }
        return true;
    }

    public void onPagerChanged(long allCount, long todayCount) {
        MuyuDataManager.Companion.getInstance().refreshCount();
        if (tabListener != null) {
            tabListener.onTabChanged();
        }
        applySkin(todayCount);
    }

    public void showCurrent() {
        if (pagers.contains(currentPager)) {
            currentPager.onPageShow(true);
        }
    }

    public void hideCurrent() {
        if (pagers.contains(currentPager)) {
            currentPager.onPageHide(true);
        }
    }

    public void broadcastEvent(NotifyMessage message) {
        for (KnockCounterView pager : pagers) {
            pager.onNotifyMessage(message);
        }
    }

    public void resumeAll() {
        for (KnockCounterView pager : pagers) {
            pager.onResume(false);
        }
    }

    /**
     * The skin is read on every call, but only today's counts of 108 and 1080 pass it to the tab
     * listener.
     */
    private void applySkin(long todayCount) {
        FoZhuManager fozhu = FoZhuManager.canRecord();
        BaseSkin skin = fozhu.getSkin();
        // The skin is ready at each count, and Main floats the charm icon over it.
        if (tabListener != null) {
            tabListener.onSkinPrepared();
        }
        // Only exact counts match, so a count that moves past 108 without equaling it never fires
        // onSkinChanged.
        if (todayCount == 108L || todayCount == 1080L) {
            if (tabListener != null) {
                tabListener.onSkinChanged(skin);
            }
        }
    }
}
