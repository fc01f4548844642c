package com.welvanor.germanphrases.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.welvanor.germanphrases.Utils.AdMobManager;
import com.welvanor.germanphrases.Utils.AppBrainManager;
import com.welvanor.germanphrases.Utils.Constants;
import com.welvanor.germanphrases.Utils.ImageAdListener;
import com.welvanor.germanphrases.Utils.ImageAdsManager;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.ShowInterListener;
import com.welvanor.germanphrases.Utils.mUtil;

/**
 * Base of the app's screens: holds the activity and the SharedManager, shows interstitials between
 * screens and keeps the AdMob interstitial loaded.
 */
public class BaseActivity extends AppCompatActivity {

    public Activity activity;
    public SharedManager shared;

    /**
     * How long the loading dialog shows before an interstitial is asked for.
     */
    private static final int LOADING_AD_DELAY = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        shared = SharedManager.getInstance(this);
    }

    /**
     * Shows one interstitial, then calls listener with true when an ad was shown and closed, false
     * when none was. Paid users in Iran get no ads (as at the splash). Otherwise, after a short
     * loading dialog, AdMob is tried first, AppBrain when AdMob has none, and an image ad of the
     * config (over root) when AppBrain has none either. The result is kept as the interstitial flag,
     * which lets the next screen skip its ad.
     */
    public void showInterstitialAd(View root, ShowInterListener listener) {
        if ((mUtil.isNetworkValid(this) && shared.isPurchased())
                || (!Constants.IS_GOOGLE_ADMOB && !Constants.IS_GOOGLE_APPBRAIN && !Constants.is_valid_ads)) {
            listener.onShowInterResult(false);
            return;
        }
        InterChain chain = new InterChain(root, listener);
        mUtil.showProgressDialog(activity);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mUtil.hideProgressDialog(activity);
            chain.showAdMob();
        }, LOADING_AD_DELAY);
    }

    /**
     * Reloads the AdMob interstitial when its last load failed and the config's sleep time
     * (inter_sleep) has passed since that failure.
     */
    public void checkSplashAd() {
        if (shared.getLoadingInter() == Constants.FAILED_INTER_STS && mUtil.requestAdmobTimeLast(activity))
            AdMobManager.getInstance(activity).loadInterstitialAd();
    }

    /**
     * Refreshes the screen after the payment dialog closed: a purchase unlocks the content and
     * removes the ads, so the activity is recreated.
     */
    public static void UpdateActivityAfterPayment(boolean isSuccess, Activity activity) {
        if (isSuccess && activity != null && !activity.isFinishing())
            activity.recreate();
    }

    /**
     * One interstitial request going through the ad networks in turn. The listener is answered
     * once; a late answer of a network (AppBrain also reports failed preloads) is ignored.
     */
    private class InterChain {
        private final View root;
        private final ShowInterListener listener;
        private boolean done = false;

        InterChain(View root, ShowInterListener listener) {
            this.root = root;
            this.listener = listener;
        }

        void showAdMob() {
            if (!Constants.IS_GOOGLE_ADMOB) {
                showAppBrain();
                return;
            }
            AdMobManager.getInstance(activity).showInterstitialAd(new AdMobManager.IInterstitialListener() {
                @Override
                public void onAdClosed() {
                    answer(true);
                }

                @Override
                public void onAdNotLoaded() {
                    checkSplashAd();
                    showAppBrain();
                }
            });
        }

        void showAppBrain() {
            if (done) return;
            if (!Constants.IS_GOOGLE_APPBRAIN) {
                showImageAd();
                return;
            }
            AppBrainManager.getInstance(activity).showAppBrainInterstitialAd(new AppBrainManager.IInterstitialListener() {
                @Override
                public void onAdClosed() {
                    answer(true);
                }

                @Override
                public void onAdNotLoaded() {
                    showImageAd();
                }
            }, activity);
        }

        void showImageAd() {
            if (done) return;
            if (!Constants.is_valid_ads || !(root instanceof ViewGroup)) {
                answer(false);
                return;
            }
            // the image ad hides the loading dialog once its image is ready
            mUtil.showProgressDialog(activity);
            ImageAdsManager.getInstance(activity).displayImageAd(activity, (ViewGroup) root, new ImageAdListener() {
                @Override
                public void onShowAd(boolean dismiss) {
                }

                @Override
                public void onCloseAd(boolean dismiss) {
                    answer(dismiss);
                }
            });
        }

        void answer(boolean shown) {
            if (done) return;
            done = true;
            mUtil.hideProgressDialog(activity);
            shared.setInterFlag(shown);
            listener.onShowInterResult(shown);
        }
    }
}
