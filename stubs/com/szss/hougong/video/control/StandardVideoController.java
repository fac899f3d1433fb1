// Stand-in for the hougong video player library (not served by any registry): a plain player that
// hands playback on to android.widget.VideoView.
package com.szss.hougong.video.control;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.szss.hougong.video.widget.video.VideoView;

/**
 * The controls over a VideoView: a cover image shown until playback starts (and again when it
 * completes), the title at the top and a play/pause button in the middle.
 */
public class StandardVideoController extends FrameLayout {

    private final ImageView thumb;
    private final TextView title;
    private final ImageView playButton;
    private VideoView mediaPlayer;

    public StandardVideoController(Context context) {
        super(context);
        thumb = new ImageView(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Connects the controls to the player they drive; called by VideoView.
     */
    public void setMediaPlayer(VideoView mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * The cover image view, for the app to load a cover into.
     */
    public ImageView getThumb() {
        return thumb;
    }

    private void togglePlay() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    /**
     * Updates the controls for a play state of the player.
     */
    public void setPlayState(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_ERROR:
                thumb.setVisibility(VISIBLE);
                playButton.setImageResource(android.R.drawable.ic_media_play);
                break;
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                thumb.setVisibility(GONE);
                playButton.setImageResource(android.R.drawable.ic_media_pause);
                break;
            case VideoView.STATE_PAUSED:
                playButton.setImageResource(android.R.drawable.ic_media_play);
                break;
            default:
                break;
        }
    }
}
