/*
 * Process-wide facade that init creates once from the Application and that other SDK code reaches
 * through getInstance, which returns null before init. The constructor sets the video cache
 * context and creates the daily cache, a main-looper Handler and the download cache. It then
 * registers a package-added receiver and builds the package checker. init then starts timeout
 * reporting, runs foreground-only tasks and the startup runner, and registers an app-state
 * callback. Several helpers read fields through getInstance rather than from the object they are
 * called on.
 */
package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.ITaskQueue;

/**
 * SDK 内部门面类。
 * 持有应用上下文、主线程 Handler、任务队列、下载及包查询等对象，
 * 并集中提供图片加载、线程调度和下载等入口。
 */
public class SdkCore {
    /**
     * 进程内的单例，由 {@link #init} 创建。
     */
    private static SdkCore instance;

    /**
     * 应用上下文（即传入的 Application）。
     */
    private Context appContext;

    /**
     * The DailyCache instance returned by getConfig.
     */
    private DailyCache config;
    /**
     * 用于把任务投递到主线程执行。
     */
    private Handler mainHandler;
    /**
     * 下载相关对象，应用安装广播也交给它处理。
     */
    private com.dorvevex.sdk.download.DownloadCache downloadManager;
    /**
     * 按包名查询信息的对象。
     */
    private ContextStringResolver packageChecker;

    /**
     * Static, so it is resolved when the class loads, before init; init uses it for the foreground
     * check and the app-state callback.
     */
    private static IActivityLifecycleObservable lifecycleObservable = CM.use(IActivityLifecycleObservable.class);

    /**
     * 任务队列，用于调度异步任务。
     */
    private ITaskQueue taskQueue = CM.use(ITaskQueue.class);

    private SdkCore(Application application, com.dorvevex.sdk.SdkConfig config) {
        VideoCacheConfig.setAppContext(application);
        this.appContext = application;
        this.config = new DailyCache();
        this.mainHandler = new Handler(Looper.getMainLooper());
        // downloadManager is assigned before the receiver is registered, because the receiver's
        // callback reads it.
        this.downloadManager = new com.dorvevex.sdk.download.DownloadCache();
        registerPackageReceiver(this.appContext);
        this.packageChecker = new PackageChecker();
    }

    /**
     * 获取当前的 SdkCore 实例，使用上下文数据时，请优先使用
     * {@link #getContext()} 以获取应用程序上下文。
     *
     * @return 当前的 SdkCore 实例。
     */
    public static SdkCore getInstance() {
        return instance;
    }

    public static void init(Application application, com.dorvevex.sdk.SdkConfig config) {
        // Calling init again replaces the instance and registers another package receiver.
        instance = new SdkCore(application, config);
        // Its queued task reads the instance, so it starts once the instance is set.
        TimeOutReporter.start();
        // The link task and the app-list report run here only if the app is in the foreground at
        // init. The app-state callback at the end of init is added either way.
        if (lifecycleObservable.isAppForeground()) {
            HbaseLinkTask.register();
            AppListReporter.reportAppListIfDue();
        }
        StartupRunner.getInstance().run();
        lifecycleObservable.addAppStateCallback(HbaseLinkTask.appStateCallback);
    }

    /**
     * 监听应用安装广播，并把包名交给下载对象处理。
     */
    private void registerPackageReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package-added broadcasts carry the package name as a package: URI, so without this
        // scheme the filter would match nothing.
        filter.addDataScheme("package");
        try {
            // Registration failures are swallowed, and the SDK then runs without this receiver.
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        // The scheme-specific part of a package: URI is the bare package name,
                        // which goes to downloadManager.onPackageRemoved.
                        String pkg = uri.getSchemeSpecificPart();
                        SdkCore.this.downloadManager.onPackageRemoved(context, pkg);
                    }
                }
            }, filter);
        } catch (Exception e) {
        }
    }

    public String queryPackage(Context context, String pkg) {
        // Reads packageChecker from the singleton, not from this object.
        return getInstance().packageChecker.resolveString(context, pkg);
    }

    public void download(AdInfo adInfo) {
        com.dorvevex.sdk.download.DownloadManager.getInstance().download(getContext(), adInfo);
    }

    public void loadImage3(Context context, ImageView imageView, String cacheKey) {
        IImageLoader imageLoader = CM.use(IImageLoader.class);
        // Passes 0 for the three trailing int arguments; loadImage2 differs only by passing spec
        // as the last one.
        imageLoader.loadImage(context, imageView, cacheKey, 0, 0, 0);
    }

    public void loadImage2(Context context, ImageView imageView, String cacheKey, int spec) {
        IImageLoader imageLoader = CM.use(IImageLoader.class);
        imageLoader.loadImage(context, imageView, cacheKey, 0, 0, spec);
    }

    /**
     * 把任务投递到任务队列中异步执行。
     *
     * @param task 要执行的任务。
     */
    public void submitTask(ITask task) {
        taskQueue.enqueue(task);
    }

    /**
     * 在主线程上执行某一项任务，如果当前就在主线程则直接执行，反之使用 Handler 投递到主线程上。
     *
     * @param runnable 某个任务，不可为空。
     */
    public void runOnMain(Runnable runnable) {
        // 如果当前线程就是主线程，则直接执行，反之投递
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            getInstance().mainHandler.post(runnable);
        }
    }

    /**
     * 获取 config 对象。
     */
    public DailyCache getConfig() {
        return getInstance().config;
    }

    /**
     * 获取下载对象。
     */
    public com.dorvevex.sdk.download.DownloadCache getDownloadManager() {
        return getInstance().downloadManager;
    }

    /**
     * 获取当前进程的上下文对象（其实就是 {@link android.app.Application}）。
     */
    public Context getContext() {
        return appContext;
    }

    public void loadImageWithCallback(final Context context, final String url,
                                final IImageLoader.Callback callback) {
        // Going through runOnMain lets callers on any thread request an image while the loader is
        // always called on the main thread.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                IImageLoader imageLoader = CM.use(IImageLoader.class);
                imageLoader.loadImage(context, url, callback);
            }
        });
    }

    public void postDelayed(Runnable runnable, long millis) {
        // Unlike runOnMain, this always posts, even from the main thread, and runs no sooner than
        // millis milliseconds later.
        getInstance().mainHandler.postDelayed(runnable, millis);
    }
}
