/*
 * Plays a short beep from a raw resource through one shared MediaPlayer and can also vibrate for
 * 200 ms. The player is created and prepared on the first call and reused afterwards. Sound plays
 * only when the ringer is in normal mode.
 */
package com.garmetor.hybrid.mgscancode.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.garmetor.hybrid.mgscancode.R;

import java.io.IOException;

public class BeepPlayer {
    private static MediaPlayer player;
    private static boolean soundEnabled;

    public static void playBeep(Activity activity, boolean vibrate) {
        soundEnabled = true;
        // Sound is only played in normal ringer mode
        AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            soundEnabled = false;
        }
        // There are three cases. If the player is ready and sound is allowed, it plays. If the
        // player is missing, it is built and plays only if allowed. If the player is ready but
        // ringer mode mutes sound, nothing happens.
        if (soundEnabled && player != null) {
            player.start();
        } else if (player == null) {
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Rewinding on completion lets the next start replay the beep from the
                    // beginning.
                    mediaPlayer.seekTo(0);
                }
            });

            AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.beep);
            try {
                player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                player.setVolume(0.5f, 0.5f);
                player.prepare();
                if (soundEnabled) {
                    player.start();
                }
            } catch (IOException e) {
                // Dropping the player makes the next call try to load the resource again.
                player = null;
            }
        }

        if (vibrate) {
            VibrateHelper.vibrate(activity, 200);
        }
    }
}
