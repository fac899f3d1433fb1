// Stand-in for the hougong video player library (not served by any registry): a plain player that
// hands playback on to android.widget.VideoView.
package com.szss.hougong.video.listener;

/**
 * Told when the player's state changes. Play states are the STATE_ constants of VideoView (5 means
 * playback completed), player states its PLAYER_ constants.
 */
public interface OnVideoViewStateChangeListener {

    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
