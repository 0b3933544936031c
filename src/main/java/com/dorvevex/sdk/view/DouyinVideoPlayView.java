/*
 * Hosts one looping video player inside an inflated layout and reports playback to a
 * PlayEventReporter as VideoPlayEvent objects. setVideo must run before the view is attached,
 * because onAttachedToWindow calls initPlayer, which builds a player from PlayerFactory, adds its
 * view to the container and starts playback from the stored URL. The view registers itself as the
 * player's prepared, completion, error and info listener. A self-reposting runnable on the
 * main-thread handler sends a tick event every second and fires progress-mark events. Pause, focus
 * loss, buffering, errors and completion stop the ticks; resume, buffering end and restart start
 * them again.
 */
package com.dorvevex.sdk.view;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvevex.sdk.AdClickInfo;
import com.dorvevex.sdk.VideoPlayer;
import com.dorvevex.sdk.utils.PlayerFactory;
import com.xyz.sdk.e.hezan.R;

import unnamed.VideoPlayEvent;
import unnamed.PlayEventReporter;

public class DouyinVideoPlayView extends LinearLayout implements VideoPlayer.OnCompletionListener,
                                                                  VideoPlayer.OnErrorListener,
                                                                  VideoPlayer.OnPreparedListener,
                                                                  VideoPlayer.OnInfoListener {

    private String videoUrl;

    private FrameLayout videoContainer;
    private ImageView startButton;

    /**
     * Read once in initView: true only when the music stream volume is above zero, and left false
     * if no AudioManager is returned; every event carries this value.
     */
    private boolean soundOn; // 是否有声音

    private com.dorvevex.sdk.VideoPlayer player;
    /**
     * Owned by this instance, so stopTicking clears only pending callbacks posted by this view.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long elapsedMillis = 0; // 回调时长

    /**
     * Each tick overwrites this with player.getDuration(), so it holds the total length; it is 0
     * until the first tick, and pause, onComplete and onError send it as the length.
     */
    private int playPosition; // 当前播放时间
    /**
     * Points at the next progress mark to report (0 to 4); once it reaches 4 no more mark events
     * are sent.
     */
    private int progressMarkIndex = 0;

    private PlayEventReporter eventReporter;

    public DouyinVideoPlayView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.xm_douyin_videoplayview, this);
        videoContainer = findViewById(R.id.layout_video_container);
        startButton = findViewById(R.id.iv_start);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            soundOn = volume > 0;
        }
    }

    private Context context;

    private void doNothing() {

    }

    /**
     * Removes every pending runnable on this handler, which ends the self-reposting tick chain.
     */
    private void stopTicking() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    // 循环播放计数；
    // repeat play
    private int playCount = 1;

    /**
     * Called from onComplete to loop the video: it restarts playback and ticking and sends an
     * event tagged "11" with length 0.
     */
    private void restart() {
        playCount++;
        player.start();
        setPlayerKeepScreenOn(true);
        startTicking();
        VideoPlayEvent adRequest = new VideoPlayEvent("11", player.getCurrentPosition(), 0, 3, soundOn);
        adRequest.options.event = 0;
        adRequest.options.status = 1;
        adRequest.options.source = 3;
        eventReporter.onEvent(adRequest);
    }

    private void startTicking() {
        // Clears any running chain first, so repeated calls never leave two tick runnables posting
        // in parallel.
        stopTicking();

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                elapsedMillis += 1000;
                // The next tick is queued before the player is read, so the chain keeps running
                // until stopTicking removes it.
                mainHandler.postDelayed(this, 1000);
                int position = player.getCurrentPosition();
                playPosition = player.getDuration();
                VideoPlayEvent adRequest2 = new VideoPlayEvent("tick", position, playPosition, 3, soundOn);
                eventReporter.onEvent(adRequest2);

                float[] progressPercents = {0, 0.25f, 0.5f, 0.75f};
                String[] eventNames = {"3", "4", "5", "6"};
                // At most one mark fires per tick. For a 20000 ms video at position 5200, the 0
                // mark fires as "3"; on the next tick the 0.25 mark (5000) fires as "4".
                if (playPosition > 0 && progressMarkIndex < progressPercents.length) {
                    float curPercent = progressPercents[progressMarkIndex];
                    if (position >= curPercent * playPosition) {
                        VideoPlayEvent adRequest1 = new VideoPlayEvent(eventNames[progressMarkIndex], position, playPosition, 3, soundOn);
                        eventReporter.onEvent(adRequest1);
                        progressMarkIndex++;
                    }
                }
            }
        }, 1000);
    }

    /**
     * Does nothing while no player exists. Otherwise it shows the start button, stops ticks and
     * sends two pause events that share the same position.
     */
    public void pause() {
        if (player != null) {
            startButton.setVisibility(VISIBLE);
            player.pause();
            stopTicking();
            setPlayerKeepScreenOn(false);
            int position = getPosition();
            VideoPlayEvent adRequest2 = new VideoPlayEvent("8", position, playPosition, 4, soundOn);
            eventReporter.onEvent(adRequest2);
            VideoPlayEvent adRequest1 = new VideoPlayEvent("0", position,  playPosition, 4, soundOn);
            adRequest1.options.status = 1;
            adRequest1.options.result = 0;
            adRequest1.options.source = 1;
            eventReporter.onEvent(adRequest1);
        }
    }

    @Override
    public void onComplete() {
        // Ticks stop before the two completion events are sent, and restart then begins a new
        // chain.
        stopTicking();
        VideoPlayEvent adRequest2 = new VideoPlayEvent("7", player.getCurrentPosition(), playPosition, 6, soundOn);
        eventReporter.onEvent(adRequest2);
        VideoPlayEvent adRequest1 = new VideoPlayEvent("0", player.getCurrentPosition(), playPosition, 6, soundOn);
        adRequest1.options.status = 1;
        adRequest1.options.result = 1;
        adRequest1.options.source = 1;
        eventReporter.onEvent(adRequest1);
        restart();
    }

    private VideoPlayer.OnErrorListener errorListener;

    @Override
    public boolean onError(int what, int extra) {
        stopTicking();
        if (errorListener != null) {
            errorListener.onError(what, extra);
        }
        VideoPlayEvent adRequest2 = new VideoPlayEvent("33", player.getCurrentPosition(), playPosition, 5, soundOn);
        eventReporter.onEvent(adRequest2);
        return false;
    }

    private VideoPlayer.OnPreparedListener preparedListener;

    @Override
    public void onPrepared() {
        // The tick chain first starts here, once the player is prepared. The prepared event that
        // follows carries the view's current pixel size in an AdClickInfo.
        startTicking();
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
        VideoPlayEvent adRequest2 = new VideoPlayEvent("1", player.getCurrentPosition(), 0, 2, soundOn);
        adRequest2.adSlot = new AdClickInfo();
        adRequest2.adSlot.setWidth(getWidth());
        adRequest2.adSlot.setHeight(getHeight());
        eventReporter.onEvent(adRequest2);
    }

    private VideoPlayer.OnInfoListener infoListener;

    @Override
    public boolean onInfo(int what, int extra) {
        switch (what) {
            // buffering start
            case 701:
                stopTicking();
                break;
            // buffering end
            case 702:
                startTicking();
                break;
        }
        // The buffering cases above are handled first, then the info callback goes to infoListener
        // if one is set.
        if (infoListener != null) {
            infoListener.onInfo(what, extra);
        }
        return false;
    }

    /**
     * Does nothing before the first initPlayer. The field still points at the released player
     * afterwards, so it is not cleared.
     */
    public void release() {
        if (player != null) {
            player.release();
            startButton.setVisibility(GONE);
            stopTicking();
            setPlayerKeepScreenOn(false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach rebuilds the player from videoUrl, replacing any earlier one.
        initPlayer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Resumes only when the player reports state 4. Losing focus always calls pause, which is
        // a no-op while no player exists.
        if (hasWindowFocus && player != null && player.getState() == 4) {
            resume();
        } else if (!hasWindowFocus) {
            pause();
        }
    }

    public void initPlayer() {
        // With no URL set, this returns before any player or reporter is used.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // Removes the old player's view before the new one is added, and the old player is
        // released before it is replaced.
        videoContainer.removeAllViews();

        if (player != null) {
            player.release();
        }

        player = PlayerFactory.create(context);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        videoContainer.addView(player.getView(), layoutParams);

        // The stored URL is given to the player with "cache:" prepended to it.
        Uri uri = Uri.parse("cache:" + videoUrl);
        player.setDataSource(uri);
        player.start();
        doNothing();
        setPlayerKeepScreenOn(true);
        // An initial tick event is sent with position from the just-started player and length 0.
        VideoPlayEvent adRequest2 = new VideoPlayEvent("tick", player.getCurrentPosition(), 0, 3, soundOn);
        eventReporter.onEvent(adRequest2);
    }

    /**
     * Unlike pause, this sends no event. It only restarts playback and ticking and hides the start
     * button.
     */
    public void resume() {
        if (player != null) {
            player.start();
            startButton.setVisibility(GONE);
            startTicking();
            setPlayerKeepScreenOn(true);
        }
    }

    /**
     * Returns 0 while no player has been created.
     */
    public int getPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Stores the URL and reporter used by the next initPlayer. It must run before the view is
     * attached, or attaching does not create a player.
     */
    public void setVideo(String url, PlayEventReporter reporter) {
        videoUrl = url;
        eventReporter = reporter;
    }

    private void setPlayerKeepScreenOn(boolean keepOn) {
        if (null != player) {
            player.setKeepScreenOn(keepOn);
        }
    }
}
