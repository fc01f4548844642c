/*
 * Base activity that keeps the ad and language state shared by the screens built on it. Most ad
 * state sits in static fields, so every instance sees the same managers, banner views, ad unit ids
 * and banner callback until empty_objects resets them. The setup order matters: initialAdObj fills
 * adObj, initialTokens derives the ad ids from it, and only then should setupAdMob run, because it
 * builds the AdMob manager with whatever interstitialId holds at that moment. Sound plays reported
 * through checkSplashSound raise a counter in preferences, and updateSplashAdCount calls
 * showInterstitialAd when the counter reaches its limit; that method tries AdMob first and then
 * AppBrain, recording the outcome in two preference flags. The popup menu and the language dialog
 * store the chosen language and recreate the activity so the new language takes effect.
 */
package com.welvanor.germanphrases.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.model.entity.Ad;
import com.welvanor.germanphrases.util.AdMobManager;
import com.welvanor.germanphrases.util.AppBrainManager;
import com.welvanor.germanphrases.util.AppOpenManager;
import com.welvanor.germanphrases.util.Constants;
import com.welvanor.germanphrases.util.LanguageUtil;
import com.welvanor.germanphrases.util.SPManager;
import com.welvanor.germanphrases.util.Utils;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.HashMap;
import java.util.List;

public class MyActivity extends AppCompatActivity {

    public static final String TAG = "MyActivity";
    //Util objects
    public Utils utils;
    /**
     * Preference store holding the "splash_ad_sound" counter, the "stateShowInterBefore" and
     * "stateShowAppBrain" flags and the "current_language" code that the methods below read and
     * write.
     */
    public SPManager spManager;

    //my activity object
    private MyActivity myActivity;

    /**
     * Static, so one manager of each kind is shared across instances; each is created lazily on
     * first need and dropped by empty_objects.
     */
    public static  AdMobManager adMobManager;
    public static  AppOpenManager appOpenManager;
    public static  AppBrainManager appBrainManager;

    //Ad object
    public static Ad adObj;

    //Admob banner object
    public static boolean isFirstLoadBanner = false;
    /**
     * Set true or false by the main banner's listener; only its last load attempt counts.
     */
    public static boolean isBannerLoaded = false;
    /**
     * One banner view shared by every instance; setAdMobBanner moves it between layouts instead of
     * creating a new one.
     */
    public static AdView mAdViewBanner;
    public static AdView rateBannerAdView;

    //Ad tokens
    public static String interstitialId;
    /**
     * Filled by initialTokens and set to "" by empty_objects.
     */
    public static String bannerId;
    public static String rateId;

    //hashmap of splash item
    private HashMap<Integer, List<String>> essential_map = new HashMap<>();
    /**
     * Per-instance maps from a list position to the destination languages already counted for it,
     * so each position and language pair counts once until updateSplashAdCount clears both maps.
     */
    private HashMap<Integer, List<String>> phrase_map = new HashMap<>();

    //callback interface of banner
    public static BannerCallback callback;
    //region Interface of banner callback
    public interface BannerCallback {
        /**
         * Fired through the static callback on the first successful main banner load only.
         */
        void onLoadedBanner();
    }
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as the context for preference, inflater and ad manager calls made from listeners
        // later.
        myActivity = this;

        utils = new Utils();
        spManager = new SPManager();

        // Runs on every creation but only fills constants that are still null, so a language
        // chosen earlier in the process is kept.
        checkConstantsValues();
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse; on versions
     * below Lollipop nothing changes.
     */
    public void changeStatusBarColor(String color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    //region Popup display
    public PopupWindow popupDisplay() {

        // Builds and configures the popup but does not show it; the caller decides where to anchor
        // it.
        final PopupWindow popupWindow = new PopupWindow(myActivity);

        // inflate the custom popup layout
        LayoutInflater inflater =
                (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View inflatedView = inflater.inflate(R.layout.popup, null, false);
        // find the menu items in the popup layout
        LinearLayout rateLayout = inflatedView.findViewById(R.id.mLayout_rate);
        LinearLayout privacyLayout = inflatedView.findViewById(R.id.mLayout_privacy);
        LinearLayout languageLayout = inflatedView.findViewById(R.id.mLayout_language);
        ImageView language_image = inflatedView.findViewById(R.id.language_image);

        // Any stored value other than "en" shows the fa flag.
        String appLanguage = getCurrentLanguage();
        if (appLanguage.equals("en"))
            language_image.setImageResource(R.drawable.flag_en);
        else language_image.setImageResource(R.drawable.flag_fa);

        // The language entry appears only on MainActivity, because choosing a language recreates
        // the current activity.
        if (myActivity instanceof MainActivity)
            languageLayout.setVisibility(View.VISIBLE);
        else languageLayout.setVisibility(View.GONE);


        // set on-click listener for rate layout element
        rateLayout.setOnClickListener(v -> {

            openAppRating(myActivity);

            // Each menu action closes the popup after it starts its work.
            popupWindow.dismiss();
        });

        // set on-click listener for privacy layout element
        privacyLayout.setOnClickListener(v -> {

            utils.openSpecificUrl(myActivity, getPrivacyUrl());

            popupWindow.dismiss();
        });

        // set on-click listener for language layout element
        languageLayout.setOnClickListener(v -> {
            showLanguageDialog();
            popupWindow.dismiss();
        });

        // Focusable with outside touches enabled, so a tap outside the popup or the back key
        // closes it.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(inflatedView);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // add elevation (For Android versions above 5.0)
        // to popup
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(10);
        }

        return popupWindow;
    }

    /**
     * Prefers the privacy URL from the remote ad object when it is set and non-empty, otherwise
     * falls back to the string resource; both are trimmed.
     */
    private String getPrivacyUrl() {
        String privacyUrl = "";
        if (adObj != null && adObj.getPrivacy_melderel() != null && !adObj.getPrivacy_melderel().isEmpty()) {
            privacyUrl = adObj.getPrivacy_melderel().trim();
        } else {
            privacyUrl = getString(R.string.ppm).trim();
        }

        return privacyUrl;
    }

    /**
     * Builds the store URI by appending the package name to the app_link string; startActivity
     * throws ActivityNotFoundException if no app handles the intent.
     */
    public void openAppRating(Context context) {

        Intent mIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.app_link) + context.getPackageName()));

        context.startActivity(mIntent);
    }
    //endregion

    private void checkConstantsValues() {

        if (Constants.ORIGIN_LANG == null)
            Constants.ORIGIN_LANG = getString(R.string.s_source);

        if (Constants.DESTINATION_LANG == null)
            Constants.DESTINATION_LANG = getString(R.string.destination_lang);

    }

    /**
     * A value of -1 skips that list. Example: playing position 3 with "de" counts once; playing it
     * again with "de" adds nothing, while "fr" at position 3 counts again. One call can count
     * twice when both positions are set.
     */
    public void checkSplashSound(int essential_position, int phrase_position, String destination_lang) {

        if (essential_position != -1) {
            if (!essential_map.containsKey(essential_position)) {
                updateSplashAdCount();
                utils.addToMap(essential_position, destination_lang, essential_map);
            } else if (!essential_map.get(essential_position).contains(destination_lang)) {
                updateSplashAdCount();
                utils.addToMap(essential_position, destination_lang, essential_map);
            }
        }

        if (phrase_position != -1) {
            if (!phrase_map.containsKey(phrase_position)) {
                updateSplashAdCount();
                utils.addToMap(phrase_position, destination_lang, phrase_map);
            } else if (!phrase_map.get(phrase_position).contains(destination_lang)) {
                updateSplashAdCount();
                utils.addToMap(phrase_position, destination_lang, phrase_map);
            }
        }
    }

    /**
     * Example with a limit of 5: stored counts 0 to 4 are raised by one; at 5, if no interstitial
     * was shown before, one is requested and the count drops to 0; if one was, the flag is cleared
     * and the count stays at 5, so the next counted sound requests an ad. Both maps are cleared
     * whenever the limit is reached.
     */
    private void updateSplashAdCount() {
        int totalSplashAdSound = spManager.loadPreferencesInt(myActivity, "splash_ad_sound");
        if (totalSplashAdSound == Constants.SPLASH_COUNT_SOUND) {
            if (!spManager.loadPreferencesBool(this, "stateShowInterBefore")) {
                // The ad runs asynchronously and its result is ignored, so the counter resets
                // whether or not an ad actually appears.
                showInterstitialAd(this, all_pass -> { });
                totalSplashAdSound = 0;
            } else spManager.savePreferencesBool(this, "stateShowInterBefore", false);

            essential_map.clear();
            phrase_map.clear();
        } else totalSplashAdSound++;

        spManager.savePreferencesInt(myActivity, "splash_ad_sound", totalSplashAdSound);
    }

    /**
     * Receives true only when an ad was shown and then closed, false when no ad could be shown.
     */
    public interface ShowInterCallback {
        void onShowInter(boolean all_pass);
    }

    /**
     * Success sets "stateShowInterBefore" true and failure sets it false. "stateShowAppBrain"
     * turns true after an AppBrain ad closes and false after an AdMob ad closes or when AppBrain
     * is skipped, so AppBrain is never used for two requests in a row. The callback may be null.
     */
    public void showInterstitialAd(Context context, ShowInterCallback callback) {
        if (Constants.IS_GOOGLE_ADMOB) {
            setupAdMob();
            Utils.showProgressBar(context);
            // The no-argument Handler uses the calling thread's Looper, so this must be called
            // from a thread that has one; the 1.5 second delay keeps the progress dialog on screen
            // while the ad gets ready.
            new Handler().postDelayed(() -> {
                Utils.dismissProgress();

                adMobManager.showInterstitialAd(new AdMobManager.IInterstitialListener() {
                    @Override
                    public void onAdClosed() {
                        spManager.savePreferencesBool(myActivity, "stateShowInterBefore", true);
                        spManager.savePreferencesBool(myActivity, "stateShowAppBrain", false);
                        if (callback != null) callback.onShowInter(true);
                    }

                    @Override
                    public void onAdNotLoaded() {

                        // AdMob had nothing ready, so AppBrain is tried as a fallback unless it
                        // was the network used last time.
                        if (Constants.IS_GOOGLE_APPBRAIN && !spManager.loadPreferencesBool(myActivity, "stateShowAppBrain")) {
                            setupAppBrain();
                            appBrainManager.showAd(new AppBrainManager.IInterstitialListener() {
                                @Override
                                public void onAdClosed() {
                                    spManager.savePreferencesBool(myActivity, "stateShowInterBefore", true);
                                    spManager.savePreferencesBool(myActivity, "stateShowAppBrain", true);
                                    if (callback != null) callback.onShowInter(true);
                                }

                                @Override
                                public void onAdNotLoaded() {
                                    spManager.savePreferencesBool(myActivity, "stateShowInterBefore", false);
                                    if (callback != null) callback.onShowInter(false);
                                }
                            });
                        } else {
                            // Resetting "stateShowAppBrain" here lets the next request try
                            // AppBrain again.
                            spManager.savePreferencesBool(myActivity, "stateShowInterBefore", false);
                            spManager.savePreferencesBool(myActivity, "stateShowAppBrain", false);
                            if (callback != null) callback.onShowInter(false);
                        }
                    }
                });

            }, 1500);

        } else if (Constants.IS_GOOGLE_APPBRAIN) {
            // AppBrain-only mode uses the same skip rule: after one AppBrain ad, the next request
            // is skipped and the flag is reset.
            if (!spManager.loadPreferencesBool(myActivity, "stateShowAppBrain")) {
                setupAppBrain();
                Utils.showProgressBar(context);
                new Handler().postDelayed(() -> {
                    Utils.dismissProgress();

                    appBrainManager.showAd(new AppBrainManager.IInterstitialListener() {
                        @Override
                        public void onAdClosed() {
                            spManager.savePreferencesBool(myActivity, "stateShowInterBefore", true);
                            spManager.savePreferencesBool(myActivity, "stateShowAppBrain", true);
                            if (callback != null) callback.onShowInter(true);
                        }

                        @Override
                        public void onAdNotLoaded() {
                            spManager.savePreferencesBool(myActivity, "stateShowInterBefore", false);
                            if (callback != null) callback.onShowInter(false);
                        }
                    });

                }, 1500);
            } else {
                spManager.savePreferencesBool(myActivity, "stateShowInterBefore", false);
                spManager.savePreferencesBool(myActivity, "stateShowAppBrain", false);
                if (callback != null) callback.onShowInter(false);
            }

        } else {
            // Neither network is enabled, so the callback gets false at once.
            spManager.savePreferencesBool(myActivity, "stateShowInterBefore", false);
            spManager.savePreferencesBool(myActivity, "stateShowAppBrain", false);
            if (callback != null) callback.onShowInter(false);
        }
    }

    /**
     * Loads the stored ad object only once per process, since adObj is static and survives across
     * activities.
     */
    public void initialAdObj() {
        if (adObj == null)
            adObj = SPManager.getAdObj(myActivity);
    }

    /**
     * When adObj exists, its ids are used as they are, even if empty; only a missing adObj falls
     * back to the string resources.
     */
    public void initialTokens() {
        interstitialId = adObj != null ? adObj.getInter_id() : getString(R.string.ain);
        bannerId = adObj != null ? adObj.getBanner_id() : getString(R.string.abnt);
        rateId = adObj != null ? adObj.getRate_id() : getString(R.string.arbnt);
    }

    /**
     * The manager keeps the id passed at first creation; later changes to interstitialId have no
     * effect until empty_objects clears the manager.
     */
    public void setupAdMob() {
        if (adMobManager == null)
            adMobManager = AdMobManager.getInstance(myActivity, interstitialId);
    }

    public void setupAppBrain() {
        if (appBrainManager == null)
            appBrainManager = AppBrainManager.getInstance(myActivity);
    }

    public void initialAppOpenAd() {
        if (appOpenManager == null)
            appOpenManager = new AppOpenManager(this);
    }

    /**
     * Returns the code saved by languageSelected; this class handles "en" and "fa".
     */
    public String getCurrentLanguage() {
        return spManager.loadPreferencesStr(myActivity, "current_language");
    }

    //region Select language
    private void showLanguageDialog() {
        // The dialog is shown at once, and its views are wired up afterwards.
        View view = getLayoutInflater().inflate(R.layout.select_language_dialog, null);

        final AlertDialog languageDialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();

        String currentLang = getCurrentLanguage();

        LinearLayout mLayout_en = view.findViewById(R.id.mLayout_en);
        LinearLayout mLayout_fa = view.findViewById(R.id.mLayout_fa);
        Button save_button = view.findViewById(R.id.save_button);
        RadioButton mRadio_fa = view.findViewById(R.id.mRadio_fa);
        RadioButton mRadio_en = view.findViewById(R.id.mRadio_en);

        // Preselects the radio button that matches the saved language.
        checkRadioButtonState(currentLang, mRadio_fa, mRadio_en);

        changeButtonFont(save_button);

        // Tapping anywhere on a row checks its radio button.
        mLayout_en.setOnClickListener(v -> {
            if (!mRadio_en.isChecked())
                mRadio_en.setChecked(true);
        });
        mLayout_fa.setOnClickListener(v -> {
            if (!mRadio_fa.isChecked())
                mRadio_fa.setChecked(true);
        });

        // Each radio unchecks the other when checked, so at most one stays selected.
        mRadio_en.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mRadio_fa.setChecked(false);
            }
        });
        mRadio_fa.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mRadio_en.setChecked(false);
            }
        });

        save_button.setOnClickListener(v -> {

            // Acts only when the selection differs from the saved language, so saving the current
            // choice just closes the dialog; ORIGIN_LANG is updated before the activity is
            // recreated.
            if (mRadio_fa.isChecked() && !currentLang.equals("fa")) {
                Constants.ORIGIN_LANG = getString(R.string.origin_lang);

                languageSelected("fa");

            } else if (mRadio_en.isChecked() && !currentLang.equals("en")) {
                Constants.ORIGIN_LANG = getString(R.string.s_source);

                languageSelected("en");
            }

            // Closes the dialog whether or not the language changed.
            languageDialog.dismiss();
        });

    }

    /**
     * The language is saved first so the recreated activity reads the new value from preferences.
     */
    private void languageSelected(String selected_language) {
        spManager.savePreferencesStr(this, "current_language", selected_language);
        LanguageUtil.changeLanguage(this, selected_language);

        // Recreating reloads every layout and string with the new locale.
        recreate();
    }

    /**
     * Any code other than "fa", including an unknown one, selects English.
     */
    private void checkRadioButtonState(String current_lang, RadioButton mRadio_fa, RadioButton mRadio_en) {

        if (current_lang.equals("fa")) {
            mRadio_fa.setChecked(true);
            mRadio_en.setChecked(false);
        } else {
            mRadio_fa.setChecked(false);
            mRadio_en.setChecked(true);
        }
    }

    private void changeButtonFont(Button button) {
        Typeface font = ResourcesCompat.getFont(myActivity, R.font.black);
        button.setTypeface(font);
    }
    //endregion

    public void initialRateDlgAd() {
        // The rate-dialog banner is built once and reused; after a failed load it is set to null
        // so the next call builds and loads it again.
        if (Constants.IS_GOOGLE_ADMOB && rateBannerAdView == null) {
            rateBannerAdView = new AdView(this);
            rateBannerAdView.setAdUnitId(rateId);
            rateBannerAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);

            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Start loading the ad in the background.
            rateBannerAdView.loadAd(adRequest);
            // The listener is attached after loadAd; it receives the load result once loading
            // finishes.
            rateBannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    Log.e("RateBanner", "Ad Loaded...");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);

                    Log.e("RateBanner", "Ad Failed To Load...");
                    // Clearing the field lets initialRateDlgAd retry later.
                    rateBannerAdView = null;
                }
            });
        }
    }

    public void initialMainActivityBanner() {
        if (Constants.IS_GOOGLE_ADMOB) {
            // Unlike the rate banner, this builds a new AdView on every call and replaces the
            // shared one.
            mAdViewBanner = new AdView(this);
            mAdViewBanner.setAdUnitId(bannerId);
            mAdViewBanner.setAdSize(getAdSize());

            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Start loading the ad in the background.
            mAdViewBanner.loadAd(adRequest);
            mAdViewBanner.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);

                    isBannerLoaded = false;
                    // After a failure mAdViewBanner is null, so setAdMobBanner must not be called
                    // until a later load succeeds.
                    mAdViewBanner = null;

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    isBannerLoaded = true;

                    // isFirstLoadBanner stays true until empty_objects, so later reloads only
                    // update isBannerLoaded and do not notify again.
                    if (!isFirstLoadBanner) {
                        isFirstLoadBanner = true;
                        if (callback != null) callback.onLoadedBanner();
                        // Notifies both the static callback and this instance's hook, which is
                        // empty here and can be overridden.
                        onLoadedBanner();
                    }
                }
            });
        }
    }

    /**
     * Replaces whatever the container held with a new AppBrain banner and shows the AppBrain
     * button right away, assuming the request will succeed.
     */
    public void setAppBrainBanner(final ViewGroup viewGroup) {
        // Clear possible ad from previous time.
        viewGroup.removeAllViews();
        // Create a banner ad view.
        AppBrainBanner bannerAd = new AppBrainBanner(myActivity);
        // Add it to the root view
        viewGroup.addView(bannerAd);
        //show appBrain ad button
        showAppBrainAdButton();
        // Assign the listener which hides the banner if no ad can be shown.
        bannerAd.setBannerListener(new BannerListener() {
            @Override
            public void onAdRequestDone(boolean adRequestSuccess) {
                // A failed request removes the banner and hides the button again.
                if (!adRequestSuccess) {
                    viewGroup.removeAllViews();
                    //Hide show appBrain ad button
                    hideAppBrainAdButton();
                }
            }

            @Override
            public void onClick() {
            }
        });
    }

    /**
     * Converts the screen width from pixels to density-independent pixels. Example: 1080 px at
     * density 3.0 gives 360, and the adaptive banner is sized for that width.
     */
    public AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Requires mAdViewBanner to be non-null. A view can have only one parent, and adding it while
     * still attached elsewhere throws IllegalStateException, so it is first detached from the
     * layout that held it.
     */
    public void setAdMobBanner(final RelativeLayout mLayoutBigBanner) {
        mLayoutBigBanner.removeAllViews();

        // Remove the banner from its current parent.
        if (mAdViewBanner.getParent() != null) {
            ((ViewGroup) mAdViewBanner.getParent()).removeView(mAdViewBanner);
        }
        //add banner to layout
        mLayoutBigBanner.addView(mAdViewBanner);

        //Hide show appBrain ad button
        hideAppBrainAdButton();
    }

    /**
     * When the manager is missing it is only created here; the check itself runs on a later call.
     */
    public void checkInterstitial() {
        if (Constants.IS_GOOGLE_ADMOB) {
            if (adMobManager != null)
                adMobManager.checkInterstitial();
            else setupAdMob();
        }
    }

    /**
     * Resets every static ad field, the ad preferences and the three managers so the next setup
     * starts from scratch; any exception is printed and stops the remaining steps.
     */
    public void empty_objects() {
        try {
            adObj = null;
            callback = null;

            isFirstLoadBanner = false;
            isBannerLoaded = false;
            mAdViewBanner = null;
            rateBannerAdView = null;

            interstitialId = "";
            bannerId = "";
            rateId = "";

            // Both networks stay disabled until something sets these flags again, so
            // showInterstitialAd reports false until then.
            Constants.IS_GOOGLE_ADMOB = false;
            Constants.IS_GOOGLE_APPBRAIN = false;

            // The counter and flags are reset in preferences too, because they outlive the
            // process.
            spManager.savePreferencesInt(myActivity, "splash_ad_sound", 0);
            spManager.savePreferencesBool(myActivity, "showInterAdMob", false);
            spManager.savePreferencesBool(myActivity, "stateShowInterBefore", false);
            spManager.savePreferencesBool(myActivity, "stateShowAppBrain", false);

            // Each manager clears its own instance before the reference is dropped, so the next
            // setup call creates a new one.
            if (appOpenManager != null) {
                appOpenManager.empty_instance();
                appOpenManager = null;
            }

            if (adMobManager != null) {
                adMobManager.empty_instance();
                adMobManager = null;
            }

            if (appBrainManager != null) {
                appBrainManager.empty_instance();
                appBrainManager = null;
            }

        } catch (Exception e) { e.printStackTrace(); }
    }

    //Hide show appBrain ad button
    public void hideAppBrainAdButton() { }

    //show appBrain ad button
    public void showAppBrainAdButton() { }

    /**
     * Empty hook run on the first successful main banner load; subclasses override it to place the
     * banner.
     */
    public void onLoadedBanner() { }


}
