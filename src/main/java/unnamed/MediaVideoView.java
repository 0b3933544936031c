/*
 * Video view that hosts a TextureView- or SurfaceView-based rendering surface and drives a
 * MediaPlayerWrapper. The wrapper reports events as messages through a WeakHandler to handleMsg,
 * which stores duration and position, calls the registered listeners, and releases or retries the
 * player. Playback steps that need a surface are queued until a surface callback marks it ready,
 * then run in order. After playback starts, a self-reposting runnable polls progress on the same
 * handler until release or a new schedule cancels it. setVideoUri must be called before start,
 * which reads the URI.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dorvevex.sdk.IVideoPlayer.OnCompletionListener;
import com.dorvevex.sdk.IVideoPlayer.OnErrorListener;
import com.dorvevex.sdk.IVideoPlayer.OnInfoListener;
import com.dorvevex.sdk.IVideoPlayer.OnPreparedListener;
import com.xyz.sdk.e.common.WeakHandler;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IFileUtils;
import com.xyz.sdk.e.utils.ILogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaVideoView extends FrameLayout implements com.dorvevex.sdk.VideoPlayer, WeakHandler.Callback, RenderCallback {
    private static final String TAG = "MediaVideoView";
    private final VideoSurface videoView;
    private Uri videoUri;
    private OnCompletionListener completionListener;
    private OnPreparedListener readyListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private int viewWidth;
    private int viewHeight;
    private MediaPlayerWrapper player;
    /**
     * Actions deferred by runWhenReady until a surface exists; run by the surface callbacks and
     * emptied by release.
     */
    private List<Runnable> pendingActions;
    private long lastPosition;
    private long durationMs;
    /**
     * Updated only from positive progress reports, so it stays 0 until playback has really
     * advanced.
     */
    private long positionMs;
    private final Context context;
    /**
     * Incremented in canRetry and reset nowhere, so each view grants at most one retry.
     */
    private int retryCount;
    private IFileUtils fileUtils = CM.use(IFileUtils.class);
    private ILogUtils logUtils = CM.use(ILogUtils.class);
    private boolean surfaceReady;
    /**
     * Passed to every MediaPlayerWrapper created in start, so player events come back to
     * handleMsg.
     */
    private WeakHandler handler;
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // While no positive position has arrived, each tick calls prepare again before
            // requesting a progress report; the repost at the end runs even without a player, so
            // the loop continues until its callbacks are removed.
            if (player != null) {
                // 尚未获取到播放进度
                if (positionMs <= 0) {
                    player.prepare();
                }
                player.notifyProgress();
            }
            handler.postDelayed(this, 200);
        }
    };

    public MediaVideoView(Context context) {
        super(context);
        this.context = context;
        handler = new WeakHandler(this);
        // A null memory reading is treated as 0; a non-numeric one makes Integer.valueOf throw
        // from the constructor. SurfaceView is forced on API level exactly 20 when the reading is
        // below 1024 * 1536 = 1572864.
        String totalStr = fileUtils.getTotalMemory(context, "MemTotal");
        if (totalStr == null) totalStr = "0";
        int mem = Integer.valueOf(totalStr);
        boolean showSurfaceView =
                android.os.Build.VERSION.SDK_INT == 20 && mem < 1024 * 1536;
        VideoSurface videoView;
        View view;
        // TextureView is used only when all four hold: the device model is not the listed one, the
        // low-memory case does not apply, VideoCacheConfig is enabled and the API level is at
        // least 14; otherwise SurfaceView.
        if (!isBlacklistedDevice() && !showSurfaceView && VideoCacheConfig.isEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            logUtils.d(TAG, "use TextureView......");
            TextureVideoView textureVideoView =
                    new TextureVideoView(this.context);
            view = textureVideoView;
            videoView = textureVideoView;
        } else {
            logUtils.d(TAG, "use SurfaceView......");
            SurfaceVideoView surfaceVideoView =
                    new SurfaceVideoView(this.context);
            view = surfaceVideoView;
            videoView = surfaceVideoView;
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // Index 0 keeps the video surface beneath any children added later.
        addView(view, 0, lp);
        this.videoView = videoView;
        // The surface reports its lifecycle back here, which is how surfaceReady and the pending
        // queue are driven.
        this.videoView.setListener(this);
        // The view size is recorded once, after the first layout pass, and the listener then
        // removes itself.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewWidth = getWidth();
                viewHeight = getHeight();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    // 播放器状态出错时释放
    private void onPlayerError() {
        release();
    }

    // 执行 surface 就绪前缓存的动作
    private void dispatchPendingActions() {
        if (pendingActions == null || pendingActions.isEmpty()) return;
        // Iterating over a copy means an action that queues another one does not disturb the loop.
        List<Runnable> actionsCopy = new ArrayList<>(pendingActions);
        for (Runnable action : actionsCopy) {
            action.run();
        }
        pendingActions.clear();
    }

    // 启动进度轮询
    private void scheduleProgress() {
        // Cancelling first keeps only one copy of the runnable posted; the first tick comes after
        // 800 ms, later ones every 200 ms.
        cancelProgress();
        handler.postDelayed(progressRunnable, 800);
    }

    private boolean isBlacklistedDevice() {
        return "C8817D".equals(Build.MODEL);
    }


    /**
     * Trace: the first call with a player raises retryCount from 0 to 1 and returns true unless
     * the player is playing, paused, prepared and started all at once; every later call returns
     * false at the first check. Without a player it returns false and leaves the count untouched.
     */
    private boolean canRetry() {
        logUtils.d(TAG, "retryCount=" + retryCount);
        // 已达到最大重试次数则不再重试
        if (retryCount >= 1) {
            return false;
        }
        if (player == null) {
            return false;
        }
        retryCount++;
        logUtils.d(TAG, "isPlaying=" + player.isPlaying()
                + ",isPaused=" + player.isPaused() + ",isPrepared="
                + player.isPrepared() + ",isStarted=" + player.isStarted());
        if (player.isPlaying() && player.isPaused()
                && player.isPrepared() && player.isStarted()) {
            return false;
        }
        return true;
    }

    /**
     * Only landscape or square videos in portrait orientation are resized: width becomes the
     * screen width and height keeps the video ratio. For a 1080-pixel-wide screen and a 1920x1080
     * video, height is 1080 * 1080 / 1920 = 607.5, cast to 607. In landscape, heig stays 0 and lp
     * stays null, so nothing changes; taller-than-wide videos are also left alone.
     */
    private void adjustVideoSize() {
        try {
            if (player == null || player.getPlayer() == null) return;
            int mConfigurationOrientation = context.getResources().getConfiguration().orientation;
            boolean portrait = mConfigurationOrientation == Configuration.ORIENTATION_PORTRAIT;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            float screenWidth = dm.widthPixels;
            float screenHeight = dm.heightPixels;
            MediaPlayer player = this.player.getPlayer();
            final float videoWidth = player.getVideoWidth();
            final float videoHeight = player.getVideoHeight();
            logUtils.d(TAG, "videoHeight=" + videoHeight + ",videoWidth=" + videoWidth);
            logUtils.d(TAG, "screenWidth=" + screenWidth + ",screenHeight=" + screenHeight);
            FrameLayout.LayoutParams lp = null;
            if (videoWidth >= videoHeight) {
                float heig = 0;
                if (portrait) {
                    heig = screenWidth * videoHeight / videoWidth;
                }
                // 0/0 yields NaN when the player reports no video size yet, and the method returns
                // before touching layout.
                if (Float.valueOf(heig).isNaN()) {
                    return;
                }
                if (portrait) {
                    lp = new FrameLayout.LayoutParams((int) (screenWidth), (int) heig);
                    lp.gravity = Gravity.CENTER;
                }
                if (null == lp) return;
                // The layout params go to whichever concrete view was created in the constructor.
                if (videoView instanceof TextureView) {
                    ((TextureView) videoView).setLayoutParams(lp);
                } else if (videoView instanceof SurfaceView) {
                    ((SurfaceView) videoView).setLayoutParams(lp);
                }
                logUtils.d(TAG, "changeSize=end");
            }
        } catch (Throwable th) {
            logUtils.d(TAG, "changeSize error", th);
        }
    }


    /**
     * Maximum index of the music stream, used as the divisor in setVolume2.
     */
    private float getMaxVolume() {
        AudioManager audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    private void cancelProgress() {
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * With no player yet, only the flag is set; start later hands this texture to the new player.
     * With a player, the surface is attached before queued actions run, since they start playback.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceReady = true;
        if (player != null) {
            player.setSurface(surface);
            dispatchPendingActions();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Callbacks for holders other than this view's own surface are ignored.
        if (holder == videoView.getHolder()) {
            surfaceReady = true;
            if (player != null) {
                player.setDisplay(holder);
                dispatchPendingActions();
            }
        }
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceReady = false;
        return true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (holder == videoView.getHolder()) {
            surfaceReady = false;
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * Message codes arrive from MediaPlayerWrapper through the WeakHandler; codes 109 and 108
     * carry Long values in obj, the others use arg1 and arg2.
     */
    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 302: // 播放完成
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
                break;
            case 303: { // 播放出错
                final int cause = msg.arg1;
                final int extra = msg.arg2;
                logUtils.d("fbx", "CALLBACK_ON_ERROR、、before isVideoPlaying、、、、、");
                if (errorListener != null) {
                    Log.d("SSMediaPlayerWrapper", "callback onError()");
                    errorListener.onError(cause, extra);
                }
                // The error listener is told first; the player is released only if it is no longer
                // playing and isFatalError accepts the codes.
                if (!isPlayingNow()) {
                    logUtils.d("fbx", "出错后 errorcode,extra、、、、、、、" + cause + "," + extra);
                    if (isFatalError(cause, extra)) {
                        logUtils.d("fbx", "出错后展示结果页、、、、、、、");
                        release();
                    }
                }
                break;
            }
            case 304: { // 播放信息
                Log.d(TAG, "CALLBACK_ON_INFO");
                final int p1 = msg.arg1;
                final int p2 = msg.arg2;
                if (infoListener != null) {
                    infoListener.onInfo(p1, p2);
                }
                break;
            }
            case 308: { // 播放器状态出错
                // Reported to the error listener as (1, 1), then the player is released.
                if (errorListener != null) {
                    Log.d("SSMediaPlayerWrapper", "callback CALLBACK_ON_PLAYER_ERROR()");
                    errorListener.onError(1, 1);
                }
                logUtils.d("fbx", "播放器状态出错 STAT_ERROR 200 、、、、、、、");
                onPlayerError();
                break;
            }
            case 309: // 播放器已释放
                logUtils.d(TAG, "SSMediaPlayerWrapper 释放了。。。。。");
                break;
            case 305: { // 准备完成
                if (readyListener != null) {
                    readyListener.onPrepared();
                }
                break;
            }
            case 311: // 调整画面尺寸
                adjustVideoSize();
                break;
            case 312: // 重试播放
                // A retry drops the current wrapper and calls start, which builds a new one and
                // reloads videoUri from the beginning.
                if (canRetry()) {
                    logUtils.d(TAG, "CALLBACK_ON_RETRY_VIDEO_TIME-....重试....");
                    release();
                    player = null;
                    start();
                } else {
                    logUtils.d(TAG, "不满足条件，无法重试");
                }
                break;
            case 109: // 时长
                if (msg.obj instanceof Long) {
                    durationMs = (long) msg.obj;
                }
                break;
            case 108: { // 当前进度
                // Zero or negative reports are ignored, which keeps the progress runnable calling
                // prepare.
                if ((msg.obj instanceof Long) && (((Long) msg.obj > 0))) {
                    positionMs = (long) msg.obj;
                }
            }
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public int getState() {
        // Without a player the state is reported as 0.
        return player != null ? player.getState() : 0;
    }

    @Override
    public boolean isPlayingNow() {
        return player != null && player.isPlaying();
    }

    /**
     * After release, a later start builds a fresh wrapper. Removing all callbacks and messages
     * stops progress polling and drops player events not yet handled.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        //有加入移除延时消息，要释放handler
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
            handler.removeCallbacksAndMessages(null);
        }
        //播放有关的等待任务应该移除
        if (pendingActions != null) {
            pendingActions.clear();
        }
    }

    @Override
    public int getDuration() {
        return (int) durationMs;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        readyListener = listener;
    }

    @Override
    public int getBufferPercentage() {
        // Buffering is not tracked; always 0.
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return (int) positionMs;
    }

    /**
     * Only the first argument is used, for both channels, scaled by the music stream's maximum:
     * volume 5 with a maximum of 15 gives 5 / 15 ≈ 0.333. Zero mutes without querying
     * AudioManager; failures, such as a missing inner player, are only logged.
     */
    private void setVolume2(float volume, float volume1) {
        if (player != null) {
            try {
                float volumeIndex = 0f;
                if (volume != 0) {
                    float maxVolume = getMaxVolume();
                    volumeIndex = volume / maxVolume;
                }
                player.getPlayer().setVolume(volumeIndex, volumeIndex);
            } catch (Throwable e) {
                logUtils.d("setVolumeNative error" + e.getMessage());
            }
        }
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setVideoUri(Uri uri) {
        videoUri = uri;
    }

    /**
     * The wrapper is created only when none exists; if the surface is already ready it is attached
     * now, otherwise the surface callback attaches it. The data source is set on every call, and
     * playback from 0 plus progress polling wait in runWhenReady until a surface exists.
     */
    @Override
    public void start() {
        if (player == null) {
            player = new MediaPlayerWrapper(handler);
            if (surfaceReady) {
                if (videoView instanceof TextureView) {
                    player.setSurface(((TextureView) videoView).getSurfaceTexture());
                } else {
                    player.setDisplay(videoView.getHolder());
                }
            }
        }
        MediaSource mediaSource = new MediaSource();
        // A null videoUri throws NullPointerException here.
        mediaSource.url = videoUri.toString();
        player.setDataSource(mediaSource);
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                player.seekAndPlay(true, 0, true);
                scheduleProgress();
            }
        });
    }

    // surface 就绪时立即执行动作，否则进入待处理队列
    private void runWhenReady(Runnable action) {
        // A null action is ignored; other actions queue until a surface callback drains them.
        if (action == null) return;
        if (surfaceReady && surfaceReady) {
            action.run();
        } else {
            addPendingAction(action);
        }
    }

    @Override
    public void seekTo(int msec) {
        // The target is kept and durationMs raised to at least it: duration 10000 with a seek to
        // 12000 gives 12000. Without a player only these fields change.
        long targetMs = msec;
        lastPosition = targetMs;
        durationMs = durationMs > targetMs ? durationMs : targetMs;
        if (player != null) {
            player.seekAndPlay(true, lastPosition, true);
            scheduleProgress();
        }
    }

    @Override
    public void setVolume(float left, float right) {
        setVolume2(left, right);
    }

    /**
     * Only the listed cause and extra codes count as fatal; any other combination leaves the
     * player unreleased after an error.
     */
    private boolean isFatalError(int cause, int extra) {
        logUtils.d("NativeVideoView", "OnError - Error code: " + cause + " Extra code: " + extra);
        if (cause == -1010 || cause == -1007 || cause == -1004 || cause == -110) {
            return true;
        }

        return cause == 100 || cause == 200
                || extra == 1 || extra == 700 || extra == 800;
    }

    private void addPendingAction(Runnable action) {
        // The list is created on the first deferral and wrapped with Collections.synchronizedList.
        if (this.pendingActions == null) {
            this.pendingActions = Collections.synchronizedList(new ArrayList<Runnable>());
        }
        this.pendingActions.add(action);
    }

    @Override
    public View getView() {
        // The container itself is returned, so callers place the whole layout with its surface.
        return this;
    }
}
