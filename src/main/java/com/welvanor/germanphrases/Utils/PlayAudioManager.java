package com.welvanor.germanphrases.Utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.welvanor.germanphrases.R;

/**
 * Plays one audio clip at a time through a single static MediaPlayer and pulses a shadow view
 * while it plays.
 */
public class PlayAudioManager {

    private static MediaPlayer mediaPlayer;
    public static final String TAG = "PlayAudioManager";
    static AnimatorSet set;
    // The icon and shadow of the clip last started, reset when a new clip cuts it off.
    static View playingImage, playingShadow;


    /**
     * Any clip already playing is released first, and its icon and shadow reset. prepare() blocks
     * until the source is ready and may throw to the caller. image must be an ImageView whose
     * context is an Activity.
     */
    public static void playAudio(String url, View image, View shadow) throws Exception {
        if (mediaPlayer != null && playingImage != null) {
            ((ImageView) playingImage).setImageResource(R.drawable.ic_play);
            if (set != null) set.cancel();
            playingShadow.setAlpha(0);
        }
        killMediaPlayer();
        playingImage = image;
        playingShadow = shadow;

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(url);
        mediaPlayer.prepare();

        PlaybackParams params = new PlaybackParams();
        params.setSpeed(.75f);  // playback speed
        mediaPlayer.setPlaybackParams(params);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                killMediaPlayer();
                // Skips view updates when the screen is finishing or already destroyed.
                if (((Activity) image.getContext()).isFinishing() || ((Activity) image.getContext()).isDestroyed()) {
                    return;
                }
                ((ImageView) image).setImageResource(R.drawable.ic_play);
                set.cancel();
                shadow.setAlpha(0);
            }
        });
        mediaPlayer.setOnPreparedListener(mp -> {
            mediaPlayer.start();
            if (((Activity) image.getContext()).isFinishing() || ((Activity) image.getContext()).isDestroyed()) {
                return;
            }
            ((ImageView) image).setImageResource(R.drawable.ic_pause);
            shadow.setAlpha(1);
            startAnimation(shadow);

        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                //Invoked when there has been an error during an asynchronous operation
                killMediaPlayer();
                // Returning true marks the error as handled, so MediaPlayer does not call
                // onCompletion afterwards; the icon and shadow are reset here instead.
                ((ImageView) image).setImageResource(R.drawable.ic_play);
                if (set != null) set.cancel();
                shadow.setAlpha(0);
                return true;
            }
        });
    }


    public static void killMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                // The reference is cleared only after release succeeds; if release throws, it
                // stays set.
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                Log.e(TAG, "" + e.getMessage());
            }
        }
    }

    /**
     * Pulse: scales 0.9 to 1.3 while fading 1 to 0 every 1000 ms, repeating until set.cancel().
     * Each call replaces the static set, so only the latest animation can be cancelled through it.
     */
    public static void startAnimation(View v) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0.9f, 1.3f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0.9f, 1.3f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f);

        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        alpha.setRepeatCount(ObjectAnimator.INFINITE);
        set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, alpha);
        set.setDuration(1000);
        set.start();
    }
}
