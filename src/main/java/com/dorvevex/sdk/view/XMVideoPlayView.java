/*
 * A FrameLayout that plays one video through a VideoPlayer from PlayerFactory, shows start, voice
 * and reward-progress controls, and reports playback milestones as VideoPlayEvent objects to a
 * PlayEventReporter. setVideoSource must be called before the view is attached, because attaching
 * calls load, and most playback paths send events to the reporter without a null check. A
 * one-second Handler loop on the main looper drives the countdown, the progress bar and the
 * quartile events. Pause, buffering, errors and completion all stop that loop through the same
 * handler.
 */
package com.dorvevex.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvevex.sdk.VideoPlayer;
import com.dorvevex.sdk.utils.PlayerFactory;
import com.xyz.sdk.e.hezan.R;

import unnamed.PlayEventReporter;
import unnamed.TextView2;
import unnamed.VideoPlayEvent;

public class XMVideoPlayView extends FrameLayout implements View.OnClickListener, VideoPlayer.OnCompletionListener, VideoPlayer.OnErrorListener, VideoPlayer.OnPreparedListener, VideoPlayer.OnInfoListener {

    private PlayEventReporter eventListener;
    private Context context;
    private String videoUrl;
    private ImageView startButton;
    private FrameLayout videoContainer;
    private FrameLayout loadingContainer;
    private ImageView voiceButton;
    private boolean soundOn;
    private VideoPlayer player;
    protected TextView2 rewardProgress;
    private AudioManager audioManager;
    /**
     * Index into the timer's four quartile thresholds. Nothing here resets it, so each quartile
     * event is sent at most once per instance, even across replays.
     */
    private int quartileIndex = 0;
    private long elapsedMillis = 0;
    /**
     * Shared by the progress loop and the touch auto-hide. cancelProgressTimer clears every
     * pending post on it, including a scheduled hide of the start button.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private int playCount = 1;
    private int currentPosition;
    private int durationSeconds = 0;
    private int remainingSeconds = 0;
    private float aspectRatio = 0;


    public XMVideoPlayView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public XMVideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XMVideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setVideoSource(String url, PlayEventReporter videoEventListener) {
        videoUrl = url;
        this.eventListener = videoEventListener;

    }

    private void cancelProgressTimer() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Calls start on the existing player instead of rebuilding it as load does, counts the play,
     * and sends event "11" with begin time 0.
     */
    private void replay() {
        playCount++;
        player.start();
        startProgressTimer();
        setPlayerKeepScreenOn(true);

        VideoPlayEvent tick200 = new VideoPlayEvent("11", player.getDuration(), 0, 3, soundOn);
        tick200.options.beginTime = 0;
        tick200.options.playType = 1;
        tick200.options.playScene = 3;
        eventListener.onEvent(tick200);
        updateControls(true);

    }

    private void startProgressTimer() {
        // Cancelling first stops a second call (resume, prepare, buffering end) from running two
        // loops that would count each second twice.
        cancelProgressTimer();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable reposts itself before doing its work, so it keeps ticking every
                // second until the handler is cleared.
                handler.postDelayed(this, 1000);
                elapsedMillis += 1000;
                int duration = player.getDuration();
                currentPosition = player.getCurrentPosition();
                // Until the player reports a positive duration and position, the countdown just
                // decrements its last value. After that it is derived: duration 30000 ms and
                // position 12500 ms give (30000 − 12500) / 1000 = 17 seconds with integer
                // division.
                if (duration <= 0 || currentPosition <= 0) {
                    // video not prepare ok
                    remainingSeconds--;
                } else {
                    remainingSeconds = (duration - currentPosition) / 1000;
                }
                loadingContainer.setVisibility(View.GONE);
                if (playbackListener != null) {
                    playbackListener.onTick(remainingSeconds);
                }
                rewardProgress.setPlayedTime(durationSeconds - remainingSeconds);

                VideoPlayEvent tick200 = new VideoPlayEvent("tick", duration, currentPosition, 3, soundOn);
                eventListener.onEvent(tick200);

                float[] quartiles = {0.0f, 0.25f, 0.5f, 0.75f};
                String[] quartileKeys = {"3", "4", "5", "6"};
                // At most one quartile fires per tick. With duration 20000 ms the thresholds are
                // 0, 5000, 10000 and 15000 ms. The first tick with any positive position sends
                // "3", a later position of 5000 or more sends "4", and so on. If the position
                // passes several thresholds at once, they are sent one per tick.
                if (currentPosition > 0 && quartileIndex < 4 && currentPosition >= (duration * quartiles[quartileIndex])) {
                    VideoPlayEvent tickPoint = new VideoPlayEvent(quartileKeys[quartileIndex], duration, currentPosition, 3, soundOn);
                    eventListener.onEvent(tickPoint);
                    quartileIndex++;
                }
            }
        }, 1000);
    }

    /**
     * Runs whenever a player exists, playing or not, and sends "8" and then "0" with playFinished
     * 0. The first value it passes comes from getCurrentPosition(), which returns the duration.
     */
    public void pause() {
        if (player != null) {
            player.pause();
            cancelProgressTimer();
            setPlayerKeepScreenOn(false);

            VideoPlayEvent pause200 = new VideoPlayEvent("8", getCurrentPosition(), currentPosition, 4, soundOn);
            eventListener.onEvent(pause200);

            VideoPlayEvent playEvent = new VideoPlayEvent("0", getCurrentPosition(), currentPosition, 4, soundOn);
            playEvent.options.playType = 1;
            playEvent.options.playFinished = 0;
            playEvent.options.playScene = 1;
            eventListener.onEvent(playEvent);

            updateControls(false);

        }
    }

    /**
     * Returns player.getDuration() in milliseconds rather than the playback position, and 0 with
     * no player. onPrepared uses this to compute durationSeconds.
     */
    public int getCurrentPosition() {
        if (player != null) {
            return player.getDuration();

        }
        return 0;
    }

    public boolean isPaused() {
        // The state codes 4, 5 and -1 read by isPaused, isCompleted and isError come from
        // VideoPlayer.getState.
        return player != null && player.getState() == 4;
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    private void setPlayerKeepScreenOn(boolean keepScreenOn) {
        if (player != null) {
            player.setKeepScreenOn(keepScreenOn);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            cancelProgressTimer();
            setPlayerKeepScreenOn(false);
            updateControls(true);
        }
    }

    /**
     * 加载视频
     */
    public void load() {
        // With no URL nothing happens, so calling load before setVideoSource leaves the view
        // empty.
        if (TextUtils.isEmpty(videoUrl)) return;
        videoContainer.removeAllViews();
        if (player != null) {
            player.release();
        }
        player = PlayerFactory.createPlayer(context);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);

        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        videoContainer.addView(player.getView(), layoutParams);

        Uri uri = Uri.parse("cache:" + videoUrl);

        player.setVideoUri(uri);
        // Playback starts right after the URI is set. The loop only begins in onPrepared, so this
        // first tick event reads the duration before preparation.
        player.start();
        setPlayerKeepScreenOn(true);

        VideoPlayEvent tick200 = new VideoPlayEvent("tick", player.getDuration(), 0, 3, soundOn);
        eventListener.onEvent(tick200);

        if (playbackListener != null) {
            playbackListener.onStart();
        }

        updateControls(true);


    }

    public interface PlaybackListener {

        /**
         * @param totalTime totalTime second
         */
        void onPrepared(int totalTime);

        /**
         * @param remainingTime remainingTime second
         */
        void onTick(int remainingTime);

        void onStart();

        void onError(int what, int i1);

        // complete
        void onComplete();
    }

    public void resume() {
        if (player != null) {
            player.start();
            startProgressTimer();
            setPlayerKeepScreenOn(true);
            updateControls(true);
        }
    }

    public boolean isError() {
        return player != null && player.getState() == -1;
    }

    public boolean isCompleted() {
        return player != null && player.getState() == 5;
    }


    private void initView(Context context) {
        this.context = context;

        inflate(context, R.layout.xm_video_play_view, this);
        videoContainer = findViewById(R.id.layout_video_container);
        loadingContainer = findViewById(R.id.xm_fl_loading_progressbar);
        startButton = findViewById(R.id.img_start);
        voiceButton = findViewById(R.id.img_voice);
        rewardProgress = findViewById(R.id.xm_reward_progressbar);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            soundOn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0;
        }
        voiceButton.setImageResource(soundOn ? R.drawable.xm_icon_interstitial_video_voice_on : R.drawable.xm_icon_interstitial_video_voice_off);
        voiceButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        // On API 21+ clipping uses the outline set in onSizeChanged. Older versions need clipPath,
        // which onSizeChanged builds and onDraw applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(true);
        } else {
            clipPath = new Path();
        }

    }


    private void updateControls(boolean playing) {
        // The argument only controls visibility. The icon follows the player state, checked in the
        // order playing, paused, completed, error, and is left unchanged if none match.
        startButton.setVisibility(playing ? View.GONE : View.VISIBLE); // 播放时开始按钮隐藏
        if (isPlaying()) {
            startButton.setImageResource(R.drawable.xm_icon_interstitial_video_pause);
        } else if (isPaused()) {
            startButton.setImageResource(R.drawable.xm_icon_interstitial_video_play);
        } else if (isCompleted()) {
            startButton.setImageResource(R.drawable.xm_icon_interstitial_video_replay);
        } else if (isError()) {
            startButton.setImageResource(R.drawable.xm_icon_interstitial_video_replay);
        }
    }

    public void setAspectRatio(float ratio) {
        this.aspectRatio = ratio;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach builds a fresh player, and onDetachedFromWindow releases it, so reattaching
        // restarts playback with a new player.
        load();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_start) {
            // Any state not matched above, such as an error or no player yet, reloads from
            // scratch.
            if (isPlaying()) {
                pause();
            } else if (isPaused()) {
                resume();
            } else if (isCompleted()) {
                replay();
            } else {
                load();
            }

        } else if (v.getId() == R.id.img_voice) {

            soundOn = !soundOn;
            voiceButton.setImageResource(soundOn ? R.drawable.ad_reward_ic_voice_on_style3 : R.drawable.ad_reward_ic_voice_off_style3);

            if (soundOn) {
                if (audioManager != null && player != null) {
                    // The raw stream volume index is passed as both channel volumes, e.g. stream
                    // volume 7 gives setVolume(7, 7). Muting sets 0, 0.
                    float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    player.setVolume(volume, volume);
                }
            } else {
                if (player != null) {
                    player.setVolume(0, 0);
                }
            }


        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }


    private PlaybackListener playbackListener;

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }


    /**
     * buff 缓冲
     * onInfo
     */
    @Override
    public boolean onInfo(int what, int extra) {
        switch (what) {
            // 701 stops the countdown and 702 restarts it, so time in what the doc comment calls
            // buffering is not counted. Other codes are ignored, and false is returned.
            case 701:
                cancelProgressTimer();
                break;
            case 702:
                startProgressTimer();
                break;
        }
        return false;
    }

    /**
     * 播放错误回调
     */
    @Override
    public boolean onError(int what, int extra) {
        cancelProgressTimer();
        if (playbackListener != null) {
            playbackListener.onError(what, extra);
        }
        // player is dereferenced here, so this callback needs it to still be set. The loading
        // overlay is hidden so it does not stay over the failed video.
        VideoPlayEvent error200 = new VideoPlayEvent("33", player.getDuration(), currentPosition, 5, soundOn);
        eventListener.onEvent(error200);

        loadingContainer.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void onPrepared() {
        startProgressTimer();
        VideoPlayEvent playEvent = new VideoPlayEvent("1", player.getDuration(), 0, 2, soundOn);
        com.dorvevex.sdk.AdClickInfo slot = new com.dorvevex.sdk.AdClickInfo();
        slot.setWidth(this.getWidth());
        slot.setHeight(this.getHeight());
        playEvent.adSlot = slot;
        eventListener.onEvent(playEvent);

        // Because getCurrentPosition returns the duration, 15000 ms gives 15 seconds.
        // remainingSeconds can still be 0 here, so the bar starts at 15 played until the first
        // tick corrects it.
        durationSeconds = getCurrentPosition() / 1000;
        if (playbackListener != null) {
            playbackListener.onPrepared(durationSeconds);
        }

        rewardProgress.setTotalTime(durationSeconds);
        rewardProgress.setPlayedTime(durationSeconds - remainingSeconds);
        rewardProgress.setVisibility(View.VISIBLE);
        voiceButton.setVisibility(View.VISIBLE);

        
    }


    @Override
    public void onCompletion() {
        if (playbackListener != null) {
            playbackListener.onComplete();
        }

        cancelProgressTimer();
        VideoPlayEvent request2 = new VideoPlayEvent("7", player.getDuration(), currentPosition, 6, soundOn);
        eventListener.onEvent(request2);

        VideoPlayEvent completed200 = new VideoPlayEvent("0", player.getDuration(), currentPosition, 6, soundOn);
        completed200.options.playType = 1;
        completed200.options.playFinished = 1;
        completed200.options.playScene = 1;
        eventListener.onEvent(completed200);
        updateControls(false);
    }

    float cornerRadius;

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    // add cornerRadius:
    @Override
    public void onDraw(Canvas canvas) {
        // Below API 21 the canvas is clipped to the rounded path around the view's own drawing,
        // then restored. On 21+ setClipToOutline does the clipping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.onDraw(canvas);
        } else {
            int saveCount = canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (aspectRatio > 0) {
            // When a ratio is set, width drives height: width 1080 with ratio 16/9 gives (int)
            // 607.5 = 607. The height is always forced to EXACTLY, so with no ratio the parent's
            // given size becomes a fixed height.
            height = (int) (width / aspectRatio);
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    Path clipPath;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // cornerRadius is read whenever the outline is queried. The pre-21 path bakes
                    // the radius in at size-change time, so a later setCornerRadius reaches it
                    // only on the next resize.
                    outline.setRoundRect(0, 0, w, h, cornerRadius);
                }
            });
        } else {
            clipPath.reset();
            RectF rectF = new RectF(0, 0, w, h);
            clipPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CCW);
        }
    }

    // 监听窗口焦点变化
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus calls pause whenever a player exists. Regaining focus resumes only from the
        // paused state, so a completed or errored video stays as it is.
        if (hasWindowFocus && isPaused()) {
            resume();
        } else if (!hasWindowFocus) {
            pause();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch while the start button is hidden shows it with its state icon and hides it again
        // after 2000 ms. That pending hide is dropped if the handler is cleared first, for example
        // by pause or a buffering start.
        if (!startButton.isShown()) {
            updateControls(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateControls(true);
                }
            }, 2000);
        }

        return super.onTouchEvent(event);
    }

}
