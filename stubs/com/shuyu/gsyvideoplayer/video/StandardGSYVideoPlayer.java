package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer, over the platform VideoView: plays the URL
 * or path given to setUp, with a start/pause button, a back button and a full-screen button, and
 * reports its events to the VideoAllCallBack.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /**
     * This player shows no seek bar, progress or play time, which the library's standard player
     * shows.
     */
    private final VideoView videoView;
    private final ImageView startButton;
    private final ImageView backButton;
    private final ImageView fullscreenButton;

    private String url;
    private int currentState = CURRENT_STATE_NORMAL;
    /**
     * Only the start, prepare, pause, resume, blank-tap, completion and error callbacks are called
     * here; the fullscreen, small-window, seekbar, thumb and touch-seek callbacks are never
     * called, while the library reports them.
     */
    private VideoAllCallBack videoAllCallBack;
    private boolean rotateViewAuto = true;
    private boolean lockLand;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setVisibility(View.GONE);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));

        videoView.setOnPreparedListener(mp -> {
            setState(CURRENT_STATE_PLAYING);
            videoView.start();
            if (videoAllCallBack != null) {
                videoAllCallBack.onPrepared(url);
            }
        });
        videoView.setOnCompletionListener(mp -> {
            setState(CURRENT_STATE_AUTO_COMPLETE);
            if (videoAllCallBack != null) {
                videoAllCallBack.onAutoComplete(url);
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            setState(CURRENT_STATE_ERROR);
            if (videoAllCallBack != null) {
                videoAllCallBack.onPlayError(url, what, extra);
            }
            return true;
        });
        startButton.setOnClickListener(v -> clickStart());
        videoView.setOnClickListener(v -> {
            startButton.setVisibility(startButton.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickBlank(url);
            }
        });
        GSYVideoManager.register(this);
    }

    /**
     * The title is not shown.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored, so nothing is cached; in the library it has the video cached
        // while it plays.
        this.url = url;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        if (videoAllCallBack != null) {
            videoAllCallBack.onStartPrepared(url);
        }
        setState(CURRENT_STATE_PREPAREING);
        videoView.setVideoPath(url);
    }

    private void clickStart() {
        if (url == null || url.isEmpty()) {
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickStartError(url);
            }
            return;
        }
        if (currentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickStop(url);
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickResume(url);
            }
        } else if (currentState != CURRENT_STATE_PREPAREING) {
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickStartIcon(url);
            }
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            videoView.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) {
            videoView.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * Stops playing and lets the platform player go.
     */
    public void release() {
        boolean played = currentState != CURRENT_STATE_NORMAL;
        videoView.stopPlayback();
        setState(CURRENT_STATE_NORMAL);
        if (played && videoAllCallBack != null) {
            videoAllCallBack.onComplete(url);
        }
    }

    private void setState(int state) {
        currentState = state;
        startButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public int getCurrentState() {
        return currentState;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    /** This player has no swipe gestures (seek, volume, brightness) to turn on or off. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public boolean isRotateViewAuto() {
        return rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public boolean isLockLand() {
        return lockLand;
    }

    /** Players are told apart by their view; the tag is not needed. */
    public void setPlayTag(String playTag) {
    }

    /** Full screen is the activity turned to landscape (OrientationUtils), with no animation or lock. */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }
}
