/*
 * Holds the current luck charm, its knock count and a background choice in a process-wide
 * singleton, and pushes changes to registered listeners. setCharm replaces the charm and takes its
 * count from it, and incrementTimes then counts up locally and reports to the server once the
 * target is reached. The background choice is read from and written to PreferenceStore, and
 * showFloatingIcon uses it to pick a short animated icon. showLuckCharm reports the total count
 * before it shows the charm dialog.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarelin.business.charm.bean.LuckCharmBean;
import com.drarelin.business.main.manager.MainManager;
import com.drarelin.nianzhu.R;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 福运护身符数据管理器
 * 单例模式，管理护身符bg_id和计数，通过回调通知UI层
 */
public class LuckCharmManager {
    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile LuckCharmManager instance;
    private LuckCharmBean charm;
    /**
     * Local copy of the charm's count; incrementTimes writes it back to the charm after each step.
     */
    private int nowTimes;
    /**
     * Read once when the singleton is built, -1 when nothing was saved; later changes go through
     * setBgId.
     */
    private int bgId = PreferenceStore.getInt("key_muyu_luck_charm_bg_id", -1);
    /**
     * Copy-on-write, so a listener may add or remove listeners during a notification; each loop
     * walks the list as it was when the loop began.
     */
    private CopyOnWriteArrayList<CharmListener> listeners = new CopyOnWriteArrayList<>();

    public interface CharmListener {
        void onCharmChanged(LuckCharmBean charm);
        void onTimesChanged(LuckCharmBean charm);
    }

    private LuckCharmManager() {}

    public static LuckCharmManager getInstance() {
        if (instance == null) {
            synchronized (LuckCharmManager.class) {
                if (instance == null) {
                    instance = new LuckCharmManager();
                }
            }
        }
        return instance;
    }

    public void setCharm(LuckCharmBean charm) {
        this.charm = charm;
        if (charm != null) {
            // A null charm leaves nowTimes unchanged, but listeners are still told, with null.
            nowTimes = charm.getNow_times();
        }
        for (CharmListener listener : listeners) {
            listener.onCharmChanged(this.charm);
        }
    }

    public void incrementTimes() {
        // A missing charm or one whose id is 0 is not counted, and no listener is called.
        if (charm == null || charm.getId() == 0) {
            return;
        }
        nowTimes++;
        charm.setNow_times(nowTimes);
        for (CharmListener listener : listeners) {
            listener.onTimesChanged(charm);
        }

        //如果进度条完成了，上报服务器
        if (nowTimes >= charm.getNeed_times()) {
            // This runs on every increment at or past need_times, so each knock after the target
            // sends the report again; the null callback ignores the reply.
            LuckCharmApi.reportKnockTimesWithCallback(0, MainManager.getInstance().getTotalPluckCount(), null);
        }
    }

    public int getBgId() {
        return bgId;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
        // Saved at once so the field initializer restores it the next time the singleton is built.
        PreferenceStore.putInt("key_muyu_luck_charm_bg_id", bgId);
    }

    public void addListener(CharmListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CharmListener listener) {
        listeners.remove(listener);
    }

    /**
     * Show a non-blocking floating animation icon on the given container.
     */
    public void showFloatingIcon(Context context, ViewGroup container) {

        // A bgId of 0 shows nothing; the values 1 to 5 each map to one drawable.
        if(bgId == 0){
            return;
        }

        ImageView imageView = new ImageView(context);
        switch (bgId) {
            case 1:
                imageView.setImageResource(R.drawable.i3);
                break;
            case 2:
                imageView.setImageResource(R.drawable.i9);
                break;
            case 3:
                imageView.setImageResource(R.drawable.i1);
                break;
            case 4:
                imageView.setImageResource(R.drawable.i5);
                break;
            case 5:
                imageView.setImageResource(R.drawable.i7);
                break;
            default:
                break;
        }
        // -2 is LayoutParams.WRAP_CONTENT, so the icon takes its drawable's own size.
        container.addView(imageView, new RelativeLayout.LayoutParams(-2, -2));

        AnimationUtils.animateScaleAndFade(imageView, 500L, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Removal is posted to the container's queue, so the view is taken out after the
                // end callback has returned.
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(imageView);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }, new float[]{0.5f, 1f});

    }

    /**
     * 领取福运
     */
    public void showLuckCharm(Context context, int type) {
        // With no knocks counted there is nothing to report and the dialog opens at once;
        // otherwise the total is reported first and the dialog opens only in onDone.
        if(MainManager.getInstance().getTotalPluckCount()==0){
            CharmDialog.show(type, new CharmDialog.Callback() {
                @Override
                public void onFinish() {
                    //更新护身符
                    LuckCharmApi.fetchKnockInfo(null);

                    // fetchKnockInfo gets no callback, so the main page opens without any result
                    // from it.
                    NavigationHelper.openMainPage(context);
                }
            });
            return;
        }
        LuckCharmApi.reportKnockTimesWithCallback(0, MainManager.getInstance().getTotalPluckCount(), new LuckCharmApi.SimpleCallback() {
            @Override
            public void onDone() {
                CharmDialog.show(type, new CharmDialog.Callback() {
                    @Override
                    public void onFinish() {
                        //更新护身符
                        LuckCharmApi.fetchKnockInfo(null);

                        NavigationHelper.openMainPage(context);
                    }
                });
            }
        });
    }
}
