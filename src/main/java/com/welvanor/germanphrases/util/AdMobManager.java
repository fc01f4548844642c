/*
 * Keeps one interstitial ad preloaded through the Mobile Ads SDK and shows it on request. A single
 * shared instance starts a load when it is built. isLoading and mInterstitialAd together mark it
 * as idle, loading or ready, and a second load is refused while one is pending. After an ad is
 * dismissed or fails to show, the caller's listener gets onAdClosed and the next load starts.
 * checkInterstitial lets callers retry a failed load once the device is online.
 */
package com.welvanor.germanphrases.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.welvanor.germanphrases.model.network.ConnectionUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdMobManager {
    SPManager spManager = new SPManager();
    private static AdMobManager mInstance = null;
    private InterstitialAd mInterstitialAd;
    private static final String TAG = AdMobManager.class.getSimpleName();
    String mInterstitialId;
    Context mContext;
    AdRequest adRequest;

    boolean isLoading;

    /**
     * Only the first call builds the manager; later calls return it and ignore their context and
     * ad unit id, until empty_instance clears it.
     */
    public static AdMobManager getInstance(Context context, String mInterstitialId) {
        if (mInstance == null) {
            mInstance = new AdMobManager(context, mInterstitialId);
        }
        return mInstance;
    }

    private AdMobManager(Context context, String mInterstitialId) {
        this.mInterstitialId = mInterstitialId;
        this.mContext = context;

        adRequest = new AdRequest.Builder().build();

        loadInterstitialAd();
    }

    /**
     * The old ad is cleared before loading, so showInterstitialAd reports onAdNotLoaded until the
     * new load succeeds.
     */
    private void loadInterstitialAd() {
        if (isLoading)
            return;
        mInterstitialAd = null;
        isLoading = true;

        InterstitialAd.load(mContext, this.mInterstitialId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                isLoading = false;
                mInterstitialAd = interstitialAd;
                Log.e(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(TAG, loadAdError.getMessage());
                isLoading = false;
                mInterstitialAd = null;
            }
        });
    }

    /**
     * mContext must be an Activity because it is cast for show; when no ad is ready the listener
     * gets onAdNotLoaded at once and no load is started here.
     */
    public void showInterstitialAd(IInterstitialListener iInterstitialListener) {
        this.mInterstitialListener = iInterstitialListener;

        if (mInterstitialAd != null) {
            mInterstitialAd.show((Activity) mContext);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    if (mInterstitialListener != null)
                        mInterstitialListener.onAdClosed();

                    loadInterstitialAd();

                    Log.e(TAG, "onAdDismissedFullScreenContent...");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    if (mInterstitialListener != null)
                        mInterstitialListener.onAdClosed();

                    loadInterstitialAd();
                    Log.e(TAG, "onAdFailedToShowFullScreenContent...");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // The reference is dropped once the ad is shown so the same ad cannot be shown
                    // twice; the dismiss or failure callback then loads the next one.
                    mInterstitialAd = null;
                    Log.e(TAG, "onAdShowedFullScreenContent...");
                }
            });
        } else {
            if (iInterstitialListener != null)
                iInterstitialListener.onAdNotLoaded();
        }
    }

    IInterstitialListener mInterstitialListener;

    public interface IInterstitialListener {
        void onAdNotLoaded();

        void onAdClosed();
    }

    /**
     * Starts a load only when the internet is available and the manager is neither loading nor
     * holding an ad.
     */
    public void checkInterstitial() {
        if (ConnectionUtils.isInternetAvailable(mContext)) {
            if (!isLoading && mInterstitialAd == null) {
                loadInterstitialAd();
            }
        }
    }

    /**
     * Only the static reference is cleared; this object and any load in flight stay alive, and the
     * next getInstance builds a new manager.
     */
    public void empty_instance() {
        try {
            mInstance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
