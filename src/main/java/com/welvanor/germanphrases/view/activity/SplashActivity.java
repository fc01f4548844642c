/*
 * Runs the splash screen: it settles the interface language, fetches ad settings from a server,
 * gathers ad consent when needed and then opens MainActivity after a delay. onCreate applies a
 * stored language and goes straight to sendRequest; with none stored, checkValidation asks a
 * remote endpoint and falls back to the device locale or a language dialog, and each of those
 * paths that settles a language then calls sendRequest. sendRequest stores the decoded ad data and
 * calls setupAd, which either starts MainActivity at once or first goes through UMP consent and
 * setAdMob. The steps share state through SharedPreferences keys ("current_language",
 * "version_code", "rate_dialog", "stateShowInterBefore") and static Constants fields.
 */
package com.welvanor.germanphrases.view.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.model.entity.Ad;
import com.welvanor.germanphrases.model.network.APIClient;
import com.welvanor.germanphrases.model.network.APIInterface;
import com.welvanor.germanphrases.util.AppOpenManager;
import com.welvanor.germanphrases.util.Constants;
import com.welvanor.germanphrases.util.CryptoHandler;
import com.welvanor.germanphrases.util.LanguageUtil;
import com.welvanor.germanphrases.util.SPManager;
import com.welvanor.germanphrases.util.Utils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends MyActivity {

    public static final String TAG = "SplashActivity";
    /**
     * Holds this activity, set in initView, so the anonymous Retrofit callbacks and lambdas can
     * pass it as the Context.
     */
    private SplashActivity splashActivity;
    private SPManager spManager;
    /**
     * The language dialog, kept in a field so the save button can dismiss it and onDestroy can
     * close it if it is still showing.
     */
    private AlertDialog mAlertDialog;
    private Utils utils;
    /**
     * Assigned only in requestAdMobUMP; it stays null on paths that skip AdMob.
     */
    private ConsentInformation consentInformation;
    /**
     * Built in initView; checkValidation and sendRequest both rely on it already existing.
     */
    APIInterface apiInterface;
    private RelativeLayout mLayout_splash_act;

    TextView mIntro_txt, mTitle_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        empty_objects();

        // initView must run before checkVersionCode and the preference read below, because
        // spManager, utils and apiInterface are only created there and would otherwise be null.
        initView();

        //check version code
        checkVersionCode();

        //check language
        String current_lang = spManager.loadPreferencesStr(splashActivity, "current_language");
        // A stored language skips both the server check and the dialog. A stored "fa" maps
        // ORIGIN_LANG to R.string.origin_lang, and any other stored value maps it to
        // R.string.s_source. getCurrentLang then turns that name into a locale code, and the
        // labels are only filled after that locale switch.
        if (current_lang != null && !current_lang.isEmpty()) {
            Constants.ORIGIN_LANG = getString(current_lang.equals("fa") ? R.string.origin_lang : R.string.s_source);
            LanguageUtil.changeLanguage(this, getCurrentLang());
            mIntro_txt.setText(getString(R.string.phrases_title) + " " + getString(R.string.splash_and) + " " + getString(R.string.essentials_title));
            mTitle_txt.setText(getString(R.string.app_bar_title));
            sendRequest();
        } else {
            // With no stored language, the labels are filled from the current resources and
            // checkValidation decides the rest asynchronously.
            mIntro_txt.setText(getString(R.string.phrases_title) + " " + getString(R.string.splash_and) + " " + getString(R.string.essentials_title));
            mTitle_txt.setText(getString(R.string.app_bar_title));
            checkValidation();
        }
    }

    private void initView() {
        //set destination language static
        Constants.DESTINATION_LANG = getString(R.string.destination_lang);

        //initial objects
        splashActivity = this;
        utils = new Utils();
        spManager = new SPManager();
        apiInterface = APIClient.getClient().create(APIInterface.class);

        //initial views
        mIntro_txt = findViewById(R.id.mIntro_txt);
        mTitle_txt = findViewById(R.id.title_txt);
        mLayout_splash_act = findViewById(R.id.layout_splash_act);
    }

    /*
     * for updated user's
     * set rate dialog flag to 0 and version code to new one
     * */
    private void checkVersionCode() {
        // current_version_code stays 0 if the package lookup fails. A stored 0 is taken as a first
        // run and only records the version. Example: stored 5, installed 6 resets "rate_dialog" to
        // 0 and stores 6. A stored value equal to or above the installed one changes nothing.
        int current_version_code = 0;
        int old_version_code;
        try {
            current_version_code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        old_version_code = spManager.loadPreferencesInt(this, "version_code");

        if (old_version_code == 0)
            spManager.savePreferencesInt(this, "version_code", current_version_code);
        else if (spManager.loadPreferencesInt(this, "version_code") < current_version_code) {
            spManager.savePreferencesInt(this, "rate_dialog", 0);
            spManager.savePreferencesInt(this, "version_code", current_version_code);
        }
    }

    /**
     * Maps the language name held in Constants.ORIGIN_LANG to a two-letter locale code, for
     * example "persian" to "fa". A name that matches no case returns the empty string.
     */
    private String getCurrentLang() {
        String currentLang = "";
        switch (Constants.ORIGIN_LANG) {
            case "english":
                currentLang = "en";
                break;
            case "german":
                currentLang = "de";
                break;
            case "persian":
                currentLang = "fa";
                break;
            case "arabic":
                currentLang = "ar";
                break;
            case "turkish":
                currentLang = "tr";
                break;
            case "french":
                currentLang = "fr";
                break;
            case "russian":
                currentLang = "ru";
                break;
            case "spanish":
                currentLang = "es";
                break;
            case "italian":
                currentLang = "it";
                break;
        }

        return currentLang;
    }

    /**
     * Asynchronous check whose Retrofit callbacks run on the main thread. Only a 2xx response
     * whose JSON has is_valid true stores "fa" and continues to sendRequest. A false flag, a
     * non-2xx status, a body that can't be read or parsed, or a network failure all fall through
     * to checkDeviceLang.
     */
    private void checkValidation() {
        apiInterface.checkValidation("http://203.0.113.10/api/is_valid")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "check validation isSuccessful...!");
                            try {
                                // string() consumes the body. getBoolean throws JSONException when
                                // "is_valid" is missing or not a boolean, and that lands in the
                                // catch below.
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                if (jsonObject.getBoolean("is_valid")) {
                                    spManager.savePreferencesStr(splashActivity, "current_language", "fa");
                                    changeLanguage();
                                    sendRequest();
                                } else checkDeviceLang();
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                                checkDeviceLang();
                            }
                        } else {
                            Log.d(TAG, "check validation Failed...!");
                            checkDeviceLang();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.d(TAG, "check validation Failed...!");
                        checkDeviceLang();
                    }
                });
    }

    private void checkDeviceLang() {
        // Resources.getSystem() reads the device configuration rather than this app's resources,
        // so a locale the app has set itself doesn't affect the result. Only Persian is kept;
        // every other language collapses to "en". For example, a German device gives "en" and so
        // shows the dialog.
        String lang = Resources.getSystem().getConfiguration().locale.getLanguage().toLowerCase();
        lang = lang.equalsIgnoreCase("fa") ? "fa" : "en";

        //let the user choose unless the device is persian
        if (lang.equals("en")) showLanguageDialog();
        else {
            spManager.savePreferencesStr(splashActivity, "current_language", lang);
            changeLanguage();
            sendRequest();
        }
    }

    /**
     * Reads "current_language" back from preferences, so callers must save it first; each caller
     * here does. "fa" selects R.string.origin_lang and anything else selects R.string.s_source.
     */
    private void changeLanguage() {
        String currentLang = spManager.loadPreferencesStr(splashActivity , "current_language");
        Constants.ORIGIN_LANG = getString(currentLang.equals("fa") ? R.string.origin_lang : R.string.s_source);

        // When the selected resource string is empty, the locale and labels are left unchanged.
        if (!Constants.ORIGIN_LANG.isEmpty()) {
            //change device language
            LanguageUtil.changeLanguage(this, getCurrentLang());

            //set text views text by language
            mIntro_txt.setText(getString(R.string.phrases_title) + " " + getString(R.string.splash_and) + " " + getString(R.string.essentials_title));
            mTitle_txt.setText(getString(R.string.app_bar_title));
        }
    }

    /**
     * The dialog can't be cancelled, so the user must pick a language before the splash can
     * continue. Tapping a row checks its radio button, and each radio's listener unchecks the
     * other, so at most one stays checked. The save button starts in the grey style and turns
     * active once either radio is checked.
     */
    private void showLanguageDialog() {
        View view = getLayoutInflater().inflate(R.layout.select_language_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false);

        mAlertDialog = alertDialogBuilder.create();
        // Skips showing a window for an activity that is already finishing; the views below are
        // still wired either way.
        if (!isFinishing()) mAlertDialog.show();

        LinearLayout mLayout_en = view.findViewById(R.id.mLayout_en);
        LinearLayout mLayout_fa = view.findViewById(R.id.mLayout_fa);

        Button mSave_btn = view.findViewById(R.id.save_button);

        RadioButton mRadio_fa = view.findViewById(R.id.mRadio_fa);
        RadioButton mRadio_en = view.findViewById(R.id.mRadio_en);

        changeButtonSetting(mSave_btn);

        mLayout_en.setOnClickListener(v -> {
            if (!mRadio_en.isChecked()) mRadio_en.setChecked(true);
        });

        mLayout_fa.setOnClickListener(v -> {
            if (!mRadio_fa.isChecked()) mRadio_fa.setChecked(true);
        });

        mRadio_en.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                mRadio_fa.setChecked(false);
                mSave_btn.setBackgroundColor(getResources().getColor(R.color.colorChooseLanguageActive));
                mSave_btn.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        });

        mRadio_fa.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                mRadio_en.setChecked(false);
                mSave_btn.setBackgroundColor(getResources().getColor(R.color.colorChooseLanguageActive));
                mSave_btn.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        });

        // Pressing save with neither radio checked only shows a toast and keeps the dialog open.
        // Otherwise the choice is stored and applied, the locale is set again from ORIGIN_LANG,
        // the labels are refreshed, the dialog is closed, changeLanguage re-reads the stored
        // value, and the ad request starts.
        mSave_btn.setOnClickListener(v -> {
            if (!mRadio_en.isChecked() && !mRadio_fa.isChecked()) showToast();
            else {
                if (mRadio_fa.isChecked()) {
                    Constants.ORIGIN_LANG = getString(R.string.origin_lang);
                    LanguageUtil.changeLanguage(this, "fa");
                    spManager.savePreferencesStr(this, "current_language", "fa");
                } else if (mRadio_en.isChecked()) {
                    Constants.ORIGIN_LANG = getString(R.string.s_source);
                    LanguageUtil.changeLanguage(this, "en");
                    spManager.savePreferencesStr(this, "current_language", "en");
                }

                //set "language" change locale language
                LanguageUtil.changeLanguage(this, getCurrentLang());

                //set "textView" set language
                mIntro_txt.setText(getString(R.string.phrases_title) + " " + getString(R.string.splash_and) + " " + getString(R.string.essentials_title));
                mTitle_txt.setText(getString(R.string.app_bar_title));

                mAlertDialog.dismiss();

                changeLanguage();

                sendRequest();
            }
        });
    }

    /**
     * The toast is restyled only below Android 11, because from that release on a plain text
     * toast's getView() returns null.
     */
    private void showToast() {
        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.error_choose_language), Toast.LENGTH_SHORT);
        //settings toast message
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            TextView v = toast.getView().findViewById(android.R.id.message);
            v.setTypeface(ResourcesCompat.getFont(splashActivity, R.font.black));
            v.setTextColor(Color.WHITE);
            toast.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        toast.show();
    }

    /**
     * Gives the save button its inactive look; the radio listeners switch it to the active
     * colours.
     */
    private void changeButtonSetting(Button saveButton) {
        saveButton.setBackgroundColor(getResources().getColor(R.color.colorChooseLanguageDeActive));
        saveButton.setTextColor(getResources().getColor(R.color.colorTextChooseLanguageDeActive));
        saveButton.setTypeface(ResourcesCompat.getFont(splashActivity, R.font.black));
    }


    /**
     * Request parameters: pc1 is the signing certificate's SHA-1 fingerprint; tn is
     * "<package>_<fingerprint>" encrypted by CryptoHandler; avc and avn are the version code and
     * version name; s is fixed to "m". The endpoint comes from decrypting R.string.my_url, with
     * "/v3/" rewritten to "/v4/".
     */
    private void sendRequest() {
        final String pc1 = utils.getCertificateSHA1Fingerprint(splashActivity);
        String key = getPackageName() + "_" + utils.getCertificateSHA1Fingerprint(splashActivity);
        String encrypt_tn = CryptoHandler.getInstance().encryptRequest(key, splashActivity);

        HashMap<String, String> params = new HashMap<>();
        params.put("pc1", pc1);
        params.put("tn", encrypt_tn);
        params.put("avc", String.valueOf(Utils.getVersionCode(this)));
        params.put("avn", Utils.getVersionName(this));
        params.put("s", "m");

        String url = CryptoHandler.getInstance().decryptRequest(getString(R.string.my_url), splashActivity);
        url = url.replace("/v3/", "/v4/");

        apiInterface.getAdInfo(url, params, getPackageName())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // On a 2xx response, a parsed ad object is decoded and stored, a null
                        // parse result stores nothing, and a read error is only logged; setupAd
                        // runs in all three cases. A non-2xx response shows a snackbar and never
                        // calls setupAd, so the screen stays on the splash with back disabled. A
                        // network failure still calls setupAd.
                        if (response.isSuccessful()) {
                            try {
                                Ad ad = utils.parse_ad_json(response.body().string());
                                if (ad != null)
                                    SPManager.setAdObj(splashActivity, decryptAd(ad));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            setupAd();

                        } else {
                            utils.showSnackBar(mLayout_splash_act, R.string.error, splashActivity);
                            Log.e(TAG, "onResponse: must stay at splash");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e(TAG, "onFailure!");
                        setupAd();
                    }
                });
    }

    /**
     * Base64-decodes every ad field in place and returns the same object; a null ad is returned
     * unchanged.
     */
    private Ad decryptAd(Ad ad) {
        if (ad != null) {
            Utils utils = new Utils();
            ad.setId(utils.decodeBase64(ad.getId()));
            ad.setPackagename(utils.decodeBase64(ad.getPackagename()));
            ad.setApp_id(utils.decodeBase64(ad.getApp_id()));
            ad.setBanner_id(utils.decodeBase64(ad.getBanner_id()));
            ad.setInter_id(utils.decodeBase64(ad.getInter_id()));
            ad.setRate_id(utils.decodeBase64(ad.getRate_id()));
            ad.setNative_id(utils.decodeBase64(ad.getNative_id()));
            ad.setReward_id(utils.decodeBase64(ad.getReward_id()));
            ad.setApp_open_ad_id(utils.decodeBase64(ad.getApp_open_ad_id()));
            ad.setPrivacy_melderel(utils.decodeBase64(ad.getPrivacy_melderel()));
        }

        return ad;
    }

    /**
     * initialAdObj runs first because adObj is read just below. A null adObj falls into the AdMob
     * branch, which sets IS_GOOGLE_ADMOB and asks for consent. Only an adObj with google_admob
     * false goes straight to startMainActivity. The AppBrain setup is decided separately and can
     * run alongside either branch.
     */
    private void setupAd() {
        //setup objects
        initialAdObj();

        //initial tokens
        initialTokens();

        //init AppBrain
        if (adObj != null && adObj.isGoogle_apbrain()) {
            Constants.IS_GOOGLE_APPBRAIN = true;
            setupAppBrain();
        }

        if (adObj != null && !adObj.isGoogle_admob()) startMainActivity();
        else {
            Constants.IS_GOOGLE_ADMOB = true;
            requestAdMobUMP();
        }
    }

    /**
     * If the stored consent already allows ads, setAdMob runs at once. Otherwise the consent info
     * is refreshed and a form is shown when required. setAdMob runs after the form whether or not
     * it reported an error, and also when the refresh itself fails, so each branch reaches it
     * once.
     */
    private void requestAdMobUMP() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        if (consentInformation.canRequestAds()) setAdMob();
        else {
            consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    () -> {
                        Log.e(TAG, "requestAdMobUMP: hello");
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                this,
                                loadAndShowError -> {
                                    if (loadAndShowError != null)
                                        Log.w("TAGG", String.format("%s: %s",
                                                loadAndShowError.getErrorCode(), loadAndShowError.getMessage()));
                                    // Consent has been gathered.
                                    setAdMob();
                                    Log.e("TAGG", "requestAdMobUMP: gathered admob");
                                });
                    },
                    requestConsentError -> {
                        Log.w("TAGG", String.format("%so: %s",
                                requestConsentError.getErrorCode(), requestConsentError.getMessage()));
                        setAdMob();
                    });
        }
    }

    /**
     * The SDK is initialized before the app-open, banner and AdMob helpers are set up, and
     * navigation is scheduled last.
     */
    private void setAdMob() {
        MobileAds.initialize(getApplicationContext());

        initialAppOpenAd();

        initialMainActivityBanner();

        setupAdMob();

        startMainActivity();
    }

    //start main activity after the time out
    private void startMainActivity() {
        // The delay comes from the server's timeOut when it is non-empty, otherwise from
        // R.string.timeOut, and is parsed as milliseconds. For example, "3000" waits three
        // seconds. A value that isn't a whole number makes Long.parseLong throw
        // NumberFormatException.
        String time_out = (adObj != null && adObj.getTimeOut() != null && !adObj.getTimeOut().isEmpty()) ? adObj.getTimeOut() : getString(R.string.timeOut);
        new Handler().postDelayed(() -> {
            // When AdMob is active and appOpenManager exists, navigation waits for the app-open ad
            // callback, which reports whether an ad was shown; the progress view is hidden once
            // the ad goes full screen. Otherwise MainActivity opens with isShow false.
            if (Constants.IS_GOOGLE_ADMOB && appOpenManager != null)
                appOpenManager.showAdIfAvailable(new AppOpenManager.AppOpenListener() {
                    @Override
                    public void onShowAdState(boolean isShow) {
                        startMenuActivity(isShow);
                    }

                    @Override
                    public void onShowFullScreen() {
                        findViewById(R.id.progress).setVisibility(View.INVISIBLE);
                    }
                });
            else startMenuActivity(false);

        }, Long.parseLong(time_out));
    }

    /**
     * Stores whether the app-open ad was shown under "stateShowInterBefore", then finishes the
     * splash so back from MainActivity doesn't return here.
     */
    private void startMenuActivity(boolean isShow) {
        spManager.savePreferencesBool(this, "stateShowInterBefore", isShow);
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes the language dialog if it is still open when the activity is destroyed, so its
        // window doesn't outlive the activity.
        if (mAlertDialog != null) {
            if (mAlertDialog.isShowing()) mAlertDialog.dismiss();
        }
    }

    /**
     * The empty body swallows the back press, so the splash can't be left until navigation
     * happens.
     */
    @Override
    public void onBackPressed() {
        //disable clicking back
    }
}
