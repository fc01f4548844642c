/*
 * Wraps the AppBrain SDK for a level-complete interstitial and a simple banner. The single
 * instance builds an InterstitialBuilder in its constructor and preloads at once. The builder's
 * done callback preloads again after each display, and the static isLoaded flag tracks whether an
 * ad is ready. showAppBrainInterstitialAd reports through IInterstitialListener: onAdClosed after
 * a dismissal, and onAdNotLoaded when nothing is ready or showing fails.
 */
package com.welvanor.germanphrases.Utils;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.appbrain.AdId;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;

public class AppBrainManager {

    public IInterstitialListener mInterstitialListener;
    private static AppBrainManager mInstance = null;
    /**
     * Static, so it outlives empty_instance; it is set by onAdLoaded and cleared on dismissal.
     */
    private static boolean isLoaded;
    private static String TAG = "AppBrainManager";

    /**
     * The context given here is captured by the done callback and used for every later preload.
     */
    private AppBrainManager(final Context context) {
        interstitialBuilder = InterstitialBuilder.create()
                .setAdId(AdId.LEVEL_COMPLETE)
                .setListener(new InterstitialListener() {
                    @Override
                    public void onPresented() {
                        Log.e(TAG, "onPresented: ");
                    }

                    @Override
                    public void onDismissed(boolean clicked) {
                        Log.e(TAG, "onDismissed: ");

                        if (mInterstitialListener != null) {
                            Log.e(TAG, "onDismissed1: ");
                            mInterstitialListener.onAdClosed();
                            // The caller has its answer; a failed preload of the next ad must not
                            // reach it as well.
                            mInterstitialListener = null;
                        }
                        isLoaded = false;
                    }

                    @Override
                    public void onClick() {
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.e(TAG, "onAdLoaded: ");
                        isLoaded = true;
                    }

                    @Override
                    public void onAdFailedToLoad(InterstitialError error) {
                        Log.e(TAG, "onAdFailedToLoad: ");
                        // A failed load is reported only while a caller's listener is waiting for
                        // an answer.
                        if (mInterstitialListener != null) {
                            mInterstitialListener.onAdNotLoaded();
                            isLoaded = false;
                        }

                    }
                })
                .setOnDoneCallback((new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "OnDoneCallback: ");
                        // Preloading after each display keeps the next interstitial ready without
                        // any outside call.
                        interstitialBuilder.preload(context);

                    }
                }));
        interstitialBuilder.preload(context);
    }

    private InterstitialBuilder interstitialBuilder;

    /**
     * Replaces any previous listener. When isLoaded is false, or show returns false, onAdNotLoaded
     * is called at once.
     */
    public void showAppBrainInterstitialAd(IInterstitialListener listener, Context context) {
        mInterstitialListener = listener;

        Log.d(TAG, "loaded is= " + isLoaded);

        if (isLoaded) {
            boolean shown = interstitialBuilder.show(context);
            if (!shown && mInterstitialListener != null){
                mInterstitialListener.onAdNotLoaded();
            }
            Log.d(TAG, "showAd, isShowing? " + shown);

        } else if (mInterstitialListener != null){
            mInterstitialListener.onAdNotLoaded();
        }
    }

    public static AppBrainManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppBrainManager(context);
        }
        return mInstance;
    }

    /**
     * Empties the container and adds a new banner on every call; the banner's listener ignores
     * both events.
     */
    public void showAppBrainBanner(Context context, ViewGroup bannerContainer) {
        bannerContainer.removeAllViews();
        final AppBrainBanner banner = new AppBrainBanner(context);
        bannerContainer.addView(banner);

        banner.setBannerListener(new BannerListener() {
            @Override
            public void onAdRequestDone(boolean hasAd) {
            }

            @Override
            public void onClick() {
            }
        });
    }

    /**
     * Dropping the instance makes the next getInstance build a new builder and preload again,
     * while the static isLoaded keeps its value.
     */
    public void empty_instance() {
        try {
            mInstance = null;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public interface IInterstitialListener {
        abstract void onAdClosed();

        abstract void onAdNotLoaded();
    }

}
