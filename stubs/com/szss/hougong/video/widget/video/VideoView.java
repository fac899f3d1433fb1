// Stand-in for the hougong video player library (not served by any registry): a plain player that
// hands playback on to android.widget.VideoView.
package com.szss.hougong.video.widget.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.szss.hougong.video.control.StandardVideoController;
import com.szss.hougong.video.listener.OnVideoViewStateChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A video player: plays the URL it is given in a platform VideoView, shows its controller on top,
 * and tells its listeners each play state change.
 */
public class VideoView extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    private final android.widget.VideoView surface;
    private final List<OnVideoViewStateChangeListener> listeners = new ArrayList<>();
    private StandardVideoController controller;
    private String url;
    private int playState = STATE_IDLE;
    private int playerState = PLAYER_NORMAL;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surface = new android.widget.VideoView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surface.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setPlayState(STATE_PREPARED);
                // start() was asked for before preparing, so playback begins now.
                setPlayState(STATE_PLAYING);
            }
        });
        surface.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setPlayState(STATE_PLAYBACK_COMPLETED);
            }
        });
        surface.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setPlayState(STATE_ERROR);
                return true;
            }
        });
    }

    /**
     * Shows these controls on top of the video, in place of any earlier ones.
     */
    public void setVideoController(StandardVideoController videoController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = videoController;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(playState);
        }
    }

    /**
     * The video to play on the next start().
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Starts playback: opens the URL when nothing is open, else continues a paused video.
     */
    public void start() {
        if (playState == STATE_PAUSED || playState == STATE_PREPARED) {
            surface.start();
            setPlayState(STATE_PLAYING);
            return;
        }
        if (TextUtils.isEmpty(url) || playState == STATE_PREPARING || isPlaying()) {
            return;
        }
        surface.setVideoURI(Uri.parse(url));
        setPlayState(STATE_PREPARING);
        surface.start();
    }

    public void pause() {
        if (isPlaying()) {
            surface.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    /**
     * Continues a video that was paused.
     */
    public void resume() {
        if (playState == STATE_PAUSED) {
            surface.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void stopPlayback() {
        surface.stopPlayback();
        setPlayState(STATE_IDLE);
    }

    /**
     * Stops playback and closes the video; the URL is kept for a later start().
     */
    public void release() {
        surface.stopPlayback();
        setPlayState(STATE_IDLE);
    }

    /**
     * Handles the back key: leaves full screen when in it. This player is never in full screen, so
     * it leaves the key to the caller.
     */
    public boolean onBackPressed() {
        if (playerState == PLAYER_FULL_SCREEN) {
            setPlayerState(PLAYER_NORMAL);
            return true;
        }
        return false;
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING || playState == STATE_BUFFERING || playState == STATE_BUFFERED;
    }

    public int getCurrentPlayState() {
        return playState;
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
        for (OnVideoViewStateChangeListener l : new ArrayList<>(listeners)) {
            l.onPlayStateChanged(state);
        }
    }

    private void setPlayerState(int state) {
        playerState = state;
        for (OnVideoViewStateChangeListener l : new ArrayList<>(listeners)) {
            l.onPlayerStateChanged(state);
        }
    }
}
