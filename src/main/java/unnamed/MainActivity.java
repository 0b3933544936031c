/*
 * Runs the app's main screen: a tabbed ViewPager inside a drawer layout, with a title, a menu
 * button, a music menu and overlay layers for skin videos and SVGA animations. onCreate binds the
 * views, wires the listeners, builds the pager from PagerTabManager, then handles the launch
 * intent and registers with the update and app event observers. Tab switches come back through
 * onTabSelected. Skin changes come through onSkinChanged, which picks video or SVGA playback.
 * App-wide NotifyMessage events arrive in update, which forwards them to the pager manager and
 * then adjusts the drawer lock and the menu. onDestroy removes the listeners that were registered
 * during creation.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.qsmy.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.util.ScaleType;
import com.drarelin.business.charm.bean.LuckCharmBean;
import com.drarelin.business.charm.view.LuckCharmDialog;
import com.drarelin.business.main.manager.FoZhuManager;
import com.drarelin.business.main.manager.HomeDialogManager;
import com.drarelin.business.main.manager.MuyuDataManager;
import com.drarelin.business.main.manager.SrtManager;
import com.drarelin.business.main.view.widget.MainMenuLayout;
import com.drarelin.business.music.manager.MusicManager;
import com.drarelin.business.music.view.MusicPlayMenu;
import com.drarelin.business.setting.bean.BaseSkin;
import com.drarelin.business.setting.bean.MuYuSkinBean;
import com.drarelin.business.utils.DimenUtils;
import com.drarelin.common.view.widget.GradientColorTextView;
import com.drarelin.nianzhu.R;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

public class MainActivity extends BaseActivity implements LuckCharmApi.KnockCallback, View.OnClickListener, Observer, LuckCharmManager.CharmListener, TabManager.TabListener {
    private MainMenuLayout mainMenu;
    private DrawerLayout drawerLayout;
    private ViewPager viewPager;
    private RelativeLayout svgaContainer;
    private GradientColorTextView titleText;
    private ImageView menuButton;
    private RelativeLayout skinContainer;
    private TextView topText;
    private TextView middleText;
    private TextView bottomText;
    private View redDot;
    private FrameLayout videoContainer;
    private AnimView animView;
    private PagerTabManager presenter;
    private TabPagerAdapter pagerAdapter;
    private SVGAImageView svgaView;
    private MusicPlayMenu musicMenu;
    /**
     * Set by onResume and onPause; the back key is handled only while this is false.
     */
    private boolean paused;
    private int svgaPlayCount = 0;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and shows the toast
     * instead of exiting.
     */
    private long lastBackPressTime;
    /**
     * Kept in a field so that onDestroy can remove this same instance from FoZhuManager.
     */
    private SkinSelectListener skinListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state is not restored.
        super.onCreate(null);
        // Phones are locked to portrait; on tablets the orientation is left free.
        if (!ClipboardUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.aa);
        // Views must be bound before the listeners and pager setup below, which dereference them.
        bindViews();
        setupListeners();
        setupPager();
        handleIntent();
        MusicManager.Companion.getInstance().replayIfPlaying();
        UpdateManager.getInstance().checkUpdate(currentActivity);
        UpdateManager.getInstance().registerObserver();
        AppEventBus.getInstance().addObserver(this);
        HomeDialogManager.getInstance().showHomeDialog(this, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected boolean shouldHideTitleBar() {
        return false;
    }

    private void bindViews() {
        drawerLayout = (DrawerLayout) findViewById(com.xyz.sdk.e.core.R.id.drawerLayout);
        viewPager = (ViewPager) findViewById(com.xyz.sdk.e.core.R.id.view_pager);
        titleText = (GradientColorTextView) findViewById(R.id.ua);
        menuButton = (ImageView) findViewById(R.id.ht);
        svgaContainer = (RelativeLayout) findViewById(R.id.mr);
        svgaView = (SVGAImageView) findViewById(R.id.p2);
        mainMenu = (MainMenuLayout) findViewById(R.id.k4);
        skinContainer = (RelativeLayout) findViewById(R.id.ms);
        topText = (TextView) findViewById(R.id.sj);
        middleText = (TextView) findViewById(R.id.sk);
        bottomText = (TextView) findViewById(R.id.sl);
        redDot = findViewById(R.id.ma);
        animView = (AnimView) findViewById(R.id.ch);
        videoContainer = (FrameLayout) findViewById(R.id.fd);
        musicMenu = (MusicPlayMenu) findViewById(R.id.l6);
        topText.setTypeface(FontManager.getInstance().getTypeface());
        middleText.setTypeface(FontManager.getInstance().getTypeface());
        bottomText.setTypeface(FontManager.getInstance().getTypeface());
        // The animation view's height follows from the screen width; for example, width 1080 gives
        // 1080 * 1.7786666 = 1920.96, which is truncated to 1920.
        int width = ScreenUtils.getScreenWidth(this);
        int height = (int) (width * 1.7786666F);
        FrameLayout.LayoutParams alp = (FrameLayout.LayoutParams) animView.getLayoutParams();
        alp.height = height;
        animView.setLayoutParams(alp);
        animView.setScaleType(ScaleType.FIT_XY);
        // The preference defaults to true, so the red dot shows until the menu button's first tap
        // stores false.
        if (PreferenceStore.getBoolean("key_show_new_red_point", true)) {
            redDot.setVisibility(View.VISIBLE);
        }
        // The drawer stays locked closed here; NotifyMessage types 2 and 3 unlock it later and
        // type 5 locks it again.
        if (!AppInfo.isLeftDrawerEnabled()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    private void setupPager() {
        presenter = new PagerTabManager(this);
        presenter.addPager(this);
        pagerAdapter = new TabPagerAdapter(presenter.getPagers());
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // The pager whose key is "_Fozhu" is selected first.
        presenter.selectPager("_Fozhu");
        titleText.setTypeface(FontManager.getInstance().getTypeface());
        // The gradient runs from the same grey with partial alpha to the fully opaque grey.
        titleText.setGradientColors(Color.parseColor("#59D9D9D9"), Color.parseColor("#D9D9D9"));
        LuckCharmApi.fetchKnockInfo(this);
        mainMenu.updateLoginState();
        mainMenu.updateBushiVisibility();
        refreshMainMenu();
        // Sets the music menu's initial state from the current value; later changes reach it
        // through the observer registered in setupListeners.
        musicMenu.updatePlayingState(SrtManager.getInstance().srtEnabled.getValue());
    }

    private void setupListeners() {
        // The observer is registered with this activity as its owner and forwards each new value
        // to the music menu.
        SrtManager.getInstance().srtEnabled.observe(this, this::updateMusicMenu);
        mainMenu.setOnMenuListener(new MainMenuLayout.MenuListener() {
            @Override
            public void onMenuAction() {
                drawerLayout.closeDrawers();
            }
        });
        menuButton.setOnClickListener(this);
        LuckCharmManager.getInstance().addListener(this);
        animView.setAnimListener(new AnimListener() {
            @Override
            public boolean checkConfig(com.tencent.qgame.animplayer.AnimConfig animFrameInfo) {
                return true;
            }

            @Override
            public void onVideoStart() {
                // Each video callback posts its view change to the container's queue so that it
                // runs on the UI thread; start fades the container in over 1000 ms and completion
                // fades it back out.
                videoContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        AnimationUtils.animateAlpha(videoContainer, 1000L, 0, 1);
                    }
                });
            }

            @Override
            public void onVideoComplete() {
                videoContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        AnimationUtils.animateAlpha(videoContainer, 1000L, 1, 0);
                    }
                });
            }

            @Override
            public void onVideoDestroy() {
            }

            @Override
            public void onFrameRender(int i, com.tencent.qgame.animplayer.AnimConfig animFrameInfo) {
            }

            @Override
            public void onError(int i, String s) {
                // On a playback error the container is hidden and its alpha is zeroed, so the next
                // onVideoStart fade starts from transparent.
                videoContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        videoContainer.setVisibility(View.GONE);
                        videoContainer.setAlpha(0);
                    }
                });
            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View item, float v) {
            }

            @Override
            public void onDrawerOpened(@NonNull View item) {
                mainMenu.resetStats();
            }

            @Override
            public void onDrawerClosed(@NonNull View item) {
                mainMenu.refreshPending();
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });
        FoZhuManager.getInstance().addListener(skinListener = new SkinSelectListener() {
            @Override
            public void onSkinSelected(MuYuSkinBean skin) {
            }

            @Override
            public void onProgress(long allCount, long todayCount) {
                // Total and today counts from FoZhuManager are passed on to the pager manager.
                presenter.onPagerChanged(allCount, todayCount);
            }

            @Override
            public void onStateChanged(boolean condition) {
            }
        });
    }

    private void updateMusicMenu(Boolean aBoolean) {
        musicMenu.updatePlayingState(aBoolean);
    }

    private void refreshMainMenu() {
        mainMenu.onRecycle();
    }

    @Override
    public void onKnockInfo(long weekBless, long weekKnock, long sumNewCount) {
        // The count can only be raised here: a reported 120 against a local 100 stores 120, while
        // a reported 80 leaves 100. The data refresh below runs in either case.
        if (sumNewCount > FoZhuManager.getInstance().getTotalPluckCount()) {
            FoZhuManager.getInstance().setSumNewCount(sumNewCount);
        }
        MuyuDataManager.Companion.getInstance().refreshCount();
    }

    @Override
    public void onTabSelected(int index) {
        // Jumps without a smooth scroll. Only indexes 0 and 1 send an analytics event; other tabs
        // are switched silently.
        viewPager.setCurrentItem(index, false);
        if (index == 0) {
            Analytics.track("1010002");
        } else if (index == 1) {
            Analytics.track("1010027");
        }
    }

    @Override
    public void onTimesChanged(LuckCharmBean bean) {
    }

    @Override
    public void onCharmChanged(LuckCharmBean bean) {
        // Null beans are ignored, and only status 1 opens the charm dialog.
        if (bean == null) {
            return;
        }
        if (bean.getStatus() == 1) {
            LuckCharmDialog tl = LuckCharmDialog.newInstance(this);
            tl.bindBean(bean);
            tl.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ht) {
            Analytics.trackClick("1010019");
            // Clears the red-dot flag on the first tap only, so later taps skip the preference
            // write.
            if (PreferenceStore.getBoolean("key_show_new_red_point", true)) {
                PreferenceStore.putBoolean("key_show_new_red_point", false);
                redDot.setVisibility(View.GONE);
            }
            // With the drawer enabled the tap opens the drawer on the right edge; otherwise it
            // goes to the login route instead.
            if (AppInfo.isLeftDrawerEnabled()) {
                drawerLayout.openDrawer(Gravity.RIGHT);
            } else {
                LoginRouter.getInstance(currentActivity).navigate(currentActivity, null);
            }
        }
    }

    private void handleBackPress() {
        // A pending feedback flag takes priority: it is cleared and the notice dialog is shown,
        // and the press counts toward neither the toast nor an exit.
        if (AccountSession.getInstance(this).isFeedbackDialogShown()) {
            AccountSession.getInstance(this).setFeedbackDialogShown(false);
            NoticeDialog noticeDialog = new NoticeDialog(MainActivity.this);
            noticeDialog.show();
            return;
        }
        // Two presses within 2000 ms exit. A press at t shows the toast and records t; a press at
        // t+1500 exits, while one at t+2500 shows the toast again and records the new time.
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            ToastUtils.show(R.string.d_);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            exitApp();
        }
    }

    private void exitApp() {
        // moveTaskToBack returns false when the task could not be moved, and only then is the
        // process ended.
        boolean canExit = moveTaskToBack(true);
        if (!canExit) {
            System.exit(0);
        }
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra reads as 0, so intents without a tag dispatch nothing; the URL may be
        // null and is passed on as is.
        int tag = intent.getIntExtra("intent_tag", 0);
        if (tag == 0) {
            return;
        }
        String url = intent.getStringExtra("intent_url");
        ConfigHolder.dispatchIntent(this, tag, url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        presenter.showCurrent();
        // Reports the stored total count with 0 as the first argument and no callback each time
        // the screen resumes.
        LuckCharmApi.reportKnockTimesWithCallback(0L, FoZhuManager.getInstance().getTotalPluckCount(), null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        presenter.hideCurrent();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back presses that arrive while paused fall through to the default handling. Handled
        // presses return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && !paused) {
            handleBackPress();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup mirrors creation: each observer and listener added in onCreate and
        // setupListeners, except the one registered with this activity as owner, is removed here.
        presenter.resumeAll();
        AppEventBus.getInstance().deleteObserver(this);
        UpdateManager.getInstance().unregisterObserver();
        LuckCharmManager.getInstance().removeListener(this);
        FoZhuManager.getInstance().removeListener(skinListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1001 re-runs intent dispatch on the activity's current intent.
        if (requestCode == 1001) {
            handleIntent();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof NotifyMessage) {
            NotifyMessage me = (NotifyMessage) arg;
            // Every message reaches the pager manager first, whatever its type; the switch below
            // only adds the activity's own reactions.
            presenter.broadcastEvent(me);
            switch (me.getType()) {
                case 2:
                    mainMenu.updateLoginState();
                    // falls through: type 2 also unlocks the drawer and reloads knock info
                case 3:
                    // Unlocking the drawer here undoes the lock set at startup or by type 5.
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    LuckCharmApi.reportKnockTimesWithCallback(0L, FoZhuManager.getInstance().getTotalPluckCount(), null);
                    LuckCharmApi.fetchKnockInfo(this);
                    break;
                case 5:
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    break;
                case 7:
                    mainMenu.updateBushiVisibility();
                    // Type 7 can change which pages the adapter exposes, so the pager is asked to
                    // reload them.
                    pagerAdapter.notifyDataSetChanged();
                    break;
                case 11:
                    mainMenu.updateLoginState();
                    break;
                case 12:
                    refreshMainMenu();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSkinPrepared() {
        // The floating charm icon is placed inside the skin container.
        LuckCharmManager.getInstance().showFloatingIcon(MainActivity.this, skinContainer);
    }

    @Override
    public void onSkinChanged(BaseSkin skin) {
        String mediaPath = skin.getVideoPath();
        // A non-empty video path plays that file, and its fades are driven by the animation
        // listener; otherwise the SVGA overlay plays.
        if (!TextUtils.isEmpty(mediaPath)) {
            videoContainer.setVisibility(View.VISIBLE);
            animView.startPlay(new File(mediaPath));
        } else {
            // Alpha is reset to 1 because the previous run's onFinished faded the container to 0.
            svgaContainer.setAlpha(1);
            svgaContainer.setVisibility(View.VISIBLE);
            // Plays once and keeps the last frame after stopping, so the fade-out in onFinished
            // starts from a visible image.
            svgaView.setLoops(1);
            svgaView.setClearsAfterStop(false);
            svgaView.setCallback(new com.qsmy.svgaplayer.SVGACallback() {
                @Override
                public void onFinished() {
                    ObjectAnimator fadeOut = ObjectAnimator.ofFloat(svgaContainer, "alpha", 1f, 0f);
                    fadeOut.setDuration(500);
                    fadeOut.start();
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onStep(int i, double v) {
                }

                @Override
                public void onRepeat() {
                }
            });
            svgaPlayCount = 0;
            animateTitles();
            SvgaLoader.load(svgaView, "foguang.svga");
        }
    }

    private void animateTitles() {
        // The three titles are staggered: top slides from 0 to -2*offset at once, middle from
        // offset to -offset after 800 ms, bottom from 2*offset to 0 after 1600 ms. Each rises by
        // 2*offset over 800 ms.
        final int offset = DimenUtils.dp2px(45);
        slideAndFade(topText, 0, -offset * 2);
        // All three start transparent, so the delayed lines stay hidden until their own fade
        // begins.
        topText.setAlpha(0);
        middleText.setAlpha(0);
        bottomText.setAlpha(0);
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                slideAndFade(middleText, offset, -offset);
            }
        }, 800);
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                slideAndFade(bottomText, offset * 2, 0);
            }
        }, 1600);
    }

    private void slideAndFade(View view, int y1, int y2) {
        // The slide and the fade run together for the same 800 ms, so the view reaches full
        // opacity as it settles.
        ObjectAnimator slide = ObjectAnimator.ofFloat(view, "translationY", y1, y2);
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        slide.setDuration(800);
        slide.start();
        fade.setDuration(800);
        fade.start();
    }
}
