/* Stand-in for the IMUI chat widget library (not served): keeps the player of voice items, so the proximity
 * sensor can replay through the earpiece. */
package com.imui.messagelist.messages;

import android.media.MediaPlayer;

public class ViewHolderController {
    private static ViewHolderController instance;
    private MediaPlayer mediaPlayer;

    public static synchronized ViewHolderController getInstance() {
        if (instance == null) {
            instance = new ViewHolderController();
        }
        return instance;
    }

    void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /** Plays the current voice again from its start. */
    public void replayVoice() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
        }
    }
}
