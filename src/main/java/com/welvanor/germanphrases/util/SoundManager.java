/*
 * Plays one audio file at a time through a single static MediaPlayer. playSound releases any
 * previous player before building a new one, and completion or an error releases it again through
 * killMediaPlayer.
 */
package com.welvanor.germanphrases.util;

import android.media.MediaPlayer;
import android.util.Log;

public class SoundManager {
    public static final String TAG = SoundManager.class.getSimpleName();

    private static MediaPlayer mediaPlayer = null;

    /**
     * Errors from setDataSource and prepare propagate to the caller; the new player then stays in
     * the field until the next killMediaPlayer.
     */
    public static void playSound(final String path) throws Exception {

        killMediaPlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepare();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                killMediaPlayer();
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                killMediaPlayer();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });

    }

    public static void killMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                Log.e(TAG, "" + e.getMessage());
            }
        }
    }

}
