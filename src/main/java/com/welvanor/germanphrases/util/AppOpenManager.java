/*
 * Loads an app-open ad for one Activity and shows it when asked, reporting the outcome through
 * AppOpenListener. The constructor picks the ad unit id and starts the first fetch. fetchAd does
 * nothing while an ad is held, and both dismissal and a failed show drop the held ad so the next
 * fetchAd loads a fresh one. isShowingAd is static, so while one instance has an ad on screen no
 * instance shows another.
 */
package com.welvanor.germanphrases.util;

import android.app.Activity;
import android.util.Log;

import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.model.entity.Ad;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager {
    private static final String LOG_TAG = AppOpenManager.class.getSimpleName();
    /**
     * Static, so the id chosen by the most recently built instance is the one every later fetchAd
     * uses.
     */
    private static String AD_UNIT_ID;
    private AppOpenAd appOpenAd = null;
    /**
     * Set to the wall-clock time in milliseconds when an ad finishes loading.
     */
    public long loadTime = 0;
    private final Activity activity;

    private static boolean isShowingAd = false;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
        Ad ad = SPManager.getAdObj(this.activity);
        // The id saved with the stored Ad object wins; a missing object, a null id or an empty id
        // falls back to the string resource.
        if (ad != null && ad.getApp_open_ad_id() != null && !ad.getApp_open_ad_id().isEmpty()){
            AD_UNIT_ID = ad.getApp_open_ad_id();
        } else {
            AD_UNIT_ID = activity.getString(R.string.aoa);
        }
        fetchAd(this.activity);
    }

    public void fetchAd(final Activity activity) {
        // Only a held ad stops a fetch; a load that is still pending is not tracked.
        if (isAdAvailable()) return;

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Log.e(LOG_TAG, "onAdLoaded...!");
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves appOpenAd null, so the next fetchAd call tries again.
                Log.e(LOG_TAG, "onAdFailedToLoad...! " + loadAdError.getMessage());
            }
        };

        AppOpenAd.load(activity, AD_UNIT_ID, getAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * The listener gets onShowFullScreen when the ad appears, then onShowAdState(true) on
     * dismissal; onShowAdState(false) comes when no ad is held, one is already on screen, or
     * showing fails.
     */
    public void showAdIfAvailable(AppOpenListener listener) {
        Log.e(LOG_TAG, "" + isShowingAd + ", isAdAvailable: " + isAdAvailable());
        if (!isShowingAd && isAdAvailable()) {
            Log.e(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (listener != null) {
                                listener.onShowAdState(true);
                            }
                            appOpenAd = null;
                            isShowingAd = false;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            if (listener != null) {
                                listener.onShowAdState(false);
                            }
                            // An ad that failed to show is dropped too, so fetchAd loads a fresh one.
                            appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                            if (listener != null) {
                                listener.onShowFullScreen();
                            }
                        }
                    };

            // The callback is set before show so the showed, dismissed and failed events reach it.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(activity);

        } else {
            Log.e(LOG_TAG, "Can not show ad.");
            if (listener != null) {
                listener.onShowAdState(false);
            }
        }
    }

    public interface AppOpenListener {
        void onShowAdState(boolean show);

        void onShowFullScreen();
    }

    /**
     * Drops a held ad so the next fetchAd loads a new one; a load in flight can still set it
     * again.
     */
    public void empty_instance() {
        try {
            appOpenAd = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
