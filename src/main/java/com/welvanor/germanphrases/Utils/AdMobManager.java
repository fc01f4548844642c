/*
 * Loads and shows Google Mobile Ads formats for the app: app-open, interstitial, an adaptive
 * banner and a medium-rectangle rate banner. One instance, built by getInstance from the first
 * context it is given, keeps each loaded ad in a field until it is shown. Callers learn the
 * outcomes through the nested listener interfaces. Ad unit ids come from string resources unless
 * the stored Ad object from SharedManager supplies one, and interstitial load status and the last
 * failure time are written back to SharedManager. A load has to finish before the matching show
 * method has anything to display.
 */
package com.welvanor.germanphrases.Utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.welvanor.germanphrases.Models.Ad;
import com.welvanor.germanphrases.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AdMobManager {
    private static AdMobManager mInstance = null;

    private Context context;
    private static SharedManager shared;
    private NativeAdListener nativeAdListener;
    private static final String TAG = "AdMobManager.class.tag";

    private AdLoader nativeAdLoader;
    private NativeAd nativeAd;
    private NativeAdView nativeView;
    private InterstitialAd mInterstitialAd = null;
    private AppOpenAd appOpenAd = null;
    private IBannerListener bannerListener;

    /**
     * Keeps requestAdMobBanner from starting overlapping requests; it is set before loading and
     * cleared by either load callback.
     */
    public boolean isBannerLoading = false;
    public static boolean isNativeLoaded = false;
    /**
     * Static, so every caller sees whether an app-open ad is on screen; it is set when the ad
     * shows and cleared when it is dismissed.
     */
    public static boolean isShowingAppOpen = false;

    AdView bannerView;
    public RelativeLayout layout;
    public boolean rateLoaded = false;

    AdView rateView;

    public boolean isBannerLoaded = false;
    public boolean adRequest = false;

    /**
     * Read once in the constructor and used only by fetchAppOpenAd; the banner methods read
     * SharedManager again on each call.
     */
    public Ad response;
    public static List<NativeAd> nativeAdList = new ArrayList<>();
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public static boolean appOpenLoaded = false;

    /**
     * Called once for each app-open ad that loads, but only if it was set before the load
     * finished.
     */
    ShowAppOpenListener onReadyListener;


    /**
     * Private, so instances come only from getInstance.
     */
    private AdMobManager(Context context) {
        this.context = context;
        shared = SharedManager.getInstance(context);
        this.response = shared.getAdObj();
    }

    /**
     * The context from the first call is kept for the life of the instance and later contexts are
     * ignored. showAppOpenAd, showInterstitialAd and getAdSize cast it to Activity, so that first
     * context has to be an Activity.
     */
    public static AdMobManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AdMobManager(context);
        }
        return mInstance;
    }

    /**
     * Starts an asynchronous app-open load unless an ad is already held; onReadyListener is told
     * when the ad arrives.
     */
    public void fetchAppOpenAd(Activity activity) {
        String id = activity.getString(R.string.aoa);
        Ad ad = response;

        // An open-app id in the cached Ad replaces the resource id; a null Ad or a null id keeps
        // R.string.aoa.
        if (ad != null && ad.getOpen_app_id() != null) {
            id = response.getOpen_app_id();
        }

        if (isAppOpenAdAvailable()) {
            return; // Exit if an ad is already loaded and available
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                Log.d("LOG_TAG", "loaded app open");
                appOpenLoaded = true;

                if (onReadyListener != null) {
                    onReadyListener.onAdReady();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // After a failure appOpenAd stays null, so the next fetchAppOpenAd call requests
                // again.
                Log.d("LOG_TAG", "error::" + loadAdError);
            }
        };

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(activity, id, request, loadCallback);
    }


    public void setOnReadyListener(ShowAppOpenListener listener) {
        this.onReadyListener = listener;
    }

    /**
     * Whether a loaded app open ad is ready to be shown.
     */
    public boolean isAppOpenAdAvailable() {
        return appOpenAd != null;
    }


    /**
     * Stores the listener for the callbacks below. onShowAdState gets false when nothing could be
     * shown or showing failed, and true after the user dismisses the ad.
     */
    public void showAppOpenAd(IAppOpenListener appOpenListener) {

        this.appOpenListener = appOpenListener;
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAppOpen || !isAppOpenAdAvailable()) {
            Log.d("LOG_TAG", "Can not show ad.");
            Log.d("LOG_TAG", "isShowingAppOpen:" + isShowingAppOpen);
            Log.d("LOG_TAG", "isAvailable:" + isAppOpenAdAvailable());
            appOpenListener.onShowAdState(false);
            return;
        }
        Log.d("LOG_TAG", "Will show ad.");

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAppOpenAdAvailable() returns false.
                        appOpenAd = null;
                        isShowingAppOpen = false;
                        appOpenListener.onShowAdState(true);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // An ad that failed to show is not shown again, so the reference is
                        // cleared and fetchAppOpenAd can load a new one.
                        appOpenAd = null;
                        appOpenListener.onShowAdState(false);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Marks the ad as on screen, so a second showAppOpenAd call during the
                        // display is refused.
                        isShowingAppOpen = true;
                        appOpenListener.onShowFullScreen();
                    }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // The stored context has to be an Activity here, or this cast throws.
        appOpenAd.show((Activity) context);
    }

    /**
     * Always uses the R.string.ain unit id. The status is set to LOADING_INTER_STS now, then to
     * LOADED_INTER_STS or FAILED_INTER_STS when the load finishes.
     */
    public void loadInterstitialAd() {
        shared.setLoadingInter(Constants.LOADING_INTER_STS);
        String gInter = context.getString(R.string.ain);
        shared.getAdObj();

        Log.e("request_admob", "request InterstitialAd: ");

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, gInter, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitialAd = interstitialAd;
                shared.setLoadingInter(Constants.LOADED_INTER_STS);
                // Zero clears the failure time recorded by an earlier failed load.
                shared.setLastTimeAdmobFailure(0L);

                Log.i(TAG, "onAdLoaded");

                //Here is set the behavior for this interstitial ad when full screen content is dismissed.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        mInterstitialAd = null;
                        // mInterstitialListener was set by showInterstitialAd just before show, so
                        // it is the caller that asked for this display.
                        mInterstitialListener.onAdClosed();
                        shared.setLoadingInter(Constants.FAILED_INTER_STS);
                        // Reloading from the dismissal callback keeps one ad preloaded for the
                        // next showInterstitialAd.
                        loadInterstitialAd(); // Request new Full Page Ad

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // Nothing was shown: the caller is told so, and a new ad is loaded as
                        // after a dismissal.
                        mInterstitialAd = null;
                        mInterstitialListener.onAdNotLoaded();
                        shared.setLoadingInter(Constants.FAILED_INTER_STS);
                        loadInterstitialAd();
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.i(TAG, "failed error -> " + loadAdError.getMessage());

                mInterstitialAd = null;
                shared.setLoadingInter(Constants.FAILED_INTER_STS);
                Calendar.getInstance().getTime();
                // Stores the failure time in SharedManager in epoch milliseconds; unlike a
                // dismissal, a failed load requests no new ad here.
                shared.setLastTimeAdmobFailure(Calendar.getInstance().getTimeInMillis());

            }
        });
        Log.i(TAG, "req inter");
    }

    private IInterstitialListener mInterstitialListener;
    private IAppOpenListener appOpenListener;

    public interface IBannerListener {
        void onBannerFailed();
    }

    public interface IInterstitialListener {
        abstract void onAdClosed();

        abstract void onAdNotLoaded();
    }

    public interface IAppOpenListener {
        void onShowFullScreen();

        void onShowAdState(boolean state);
    }


    public interface NativeAdListener {
        void onAdFailedToLoad();
    }

    public interface ShowAppOpenListener {
        void onAdReady();
    }

    /**
     * Shows the preloaded interstitial if one is held, and otherwise calls onAdNotLoaded at once.
     * The listener is kept so the ad's callbacks can report a close or a failed show.
     */
    public void showInterstitialAd(IInterstitialListener listener) {

        mInterstitialListener = listener;
        if (mInterstitialAd != null) {
            // The stored context has to be an Activity for this cast.
            mInterstitialAd.show((Activity) context);
            // The reference is cleared right after show; the dismiss and show-failure callbacks
            // are held by the ad itself, so they still fire and trigger the reload.
            mInterstitialAd = null;
        } else {
            Log.d(TAG, "The interstitial ad wasn't ready yet.");
            listener.onAdNotLoaded();
            mInterstitialAd = null;

        }


    }

    /**
     * Loads a new adaptive banner unless the AdMob flag is off or a request is already running.
     * Once loaded, the banner goes into the layout given to set_banner_layout, and the listener,
     * which may be null, is told.
     */
    public void requestAdMobBanner(AdmobBannerLoad listener) {


        if (!Constants.IS_GOOGLE_ADMOB)
            return;

        if (isBannerLoading)
            return;

        isBannerLoading = true;

        Log.d("BANNERR", "request admob banner");


        String id = context.getString(R.string.abnt);
        Ad ad = shared.getAdObj();

        // Uses the stored Ad's banner id when there is one, and R.string.abnt otherwise.
        if (ad != null && ad.getBanner_id() != null)
            id = ad.getBanner_id();

        // Each request builds a new AdView and replaces bannerView.
        bannerView = new AdView(context);
        bannerView.setAdUnitId(id);

        bannerView.setAdSize(getAdSize());

        AdRequest adRequest =
                new AdRequest.Builder().build();
        bannerView.loadAd(adRequest);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {

                super.onAdFailedToLoad(error);
                // With bannerView cleared, setAdMobBanner returns false until a later banner
                // loads.
                bannerView = null;
                isBannerLoaded = false;
                isBannerLoading = false;
                Log.d("BANNERR", "   failed.... " + error.getMessage());

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("BANNERR", "   success.... ");
                isBannerLoading = false;
                isBannerLoaded = true;
                // The listener is called whether or not setAdMobBanner found a layout.
                setAdMobBanner();

                if (listener != null)
                    listener.onLoadBanner();

            }
        });
    }

    /**
     * Width in dp is widthPixels divided by density, truncated: 1080 px at density 2.625 gives 411
     * dp. The SDK then picks an anchored adaptive height for that width in the current
     * orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Return the optimal size depending on the orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Returns true only when both layout and bannerView exist. The layout is emptied whenever it
     * is set, even when no banner is ready.
     */
    public boolean setAdMobBanner() {
        if (layout != null) {
            layout.removeAllViews();
            if (bannerView != null) {
                // A view can have only one parent, so the banner is detached from any earlier
                // container before it is added here.
                if (bannerView.getParent() != null)
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                layout.addView(bannerView);
                return true;
            }
        }
        return false;
    }

    public void set_banner_layout(RelativeLayout layout_inside) {
        this.layout = layout_inside;
    }

    /**
     * Requests a medium-rectangle banner (300x250 dp) with the given context rather than the
     * stored one, and records the outcome in rateLoaded. The Ad object's rate id overrides
     * R.string.arbnt when it is present.
     */
    public void requestRateBanner(Context context) {

        String id;
        id = context.getString(R.string.arbnt);
        Ad ad = shared.getAdObj();

        // rateView now refers to this new view, and any earlier view is no longer tracked.
        rateView = new AdView(context);
        if (ad != null && ad.getRate_id() != null)
            id = ad.getRate_id();
        rateView.setAdUnitId(id);

        rateView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        rateView.loadAd(adRequest);

        Log.d("rateBanner", "request rate bn");

        rateView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                rateLoaded = true;
                Log.d("rateBanner", "loaded");

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                rateLoaded = false;
                Log.d("rateBanner", "failed" + loadAdError);
            }
        });

    }

    /**
     * Does nothing if requestRateBanner was never called. A loaded banner is added at once;
     * otherwise it requests again and adds the new view when that view loads. The progress bar is
     * hidden only when a banner is added.
     */
    public void showRateBanner(RelativeLayout layout, Context context, ProgressBar progress) {

        if (rateView != null) {
            if (rateView.getParent() != null)
                ((ViewGroup) rateView.getParent()).removeView(rateView);

            if (!rateLoaded) {
                Log.d("rateBanner", "req again");
                requestRateBanner(context);
                // Replaces the listener that requestRateBanner just attached, so success adds the
                // view directly, and a failed load leaves the progress bar showing.
                rateView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        progress.setVisibility(View.GONE);
                        layout.addView(rateView);
                    }
                });
                return;
            }

            progress.setVisibility(View.GONE);
            layout.addView(rateView);

        }
    }

}
