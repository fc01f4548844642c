/*
 * Runs the start-up screen. It records version and first-run state, gets or creates an Android id
 * and an advertising id, registers the device with the payment server when no token is stored, and
 * checks purchase status through both the server and the Melderel billing client. At the same time
 * it posts app and certificate data to an ad-config endpoint, stores the decoded reply, and uses
 * it (or built-in defaults when none is cached) to choose AppBrain, AdMob behind a consent step,
 * or image ads. The payment and ad work run as separate callbacks, so setupAd and openMainActivity
 * only see the purchased flag as far as the payment callbacks have set it by then. The progress
 * bar moves through 40, 60, 75 and 100, and the ad paths end in start_next_activity.
 */
package com.welvanor.germanphrases.Activities;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;

import com.welvanor.germanphrases.Data.DatabaseRepository;
import com.welvanor.germanphrases.Models.Ad;
import com.welvanor.germanphrases.Models.AdList;
import com.welvanor.germanphrases.Network.APIClient;
import com.welvanor.germanphrases.Network.APIInterface;
import com.welvanor.germanphrases.Payment.DirectPayment.PaymentManager;
import com.welvanor.germanphrases.Payment.DirectPayment.Product;
import com.welvanor.germanphrases.Payment.DirectPayment.Transaction;
import com.welvanor.germanphrases.Payment.DirectPayment.TransactionsResponse;
import com.welvanor.germanphrases.Payment.MelderelPaymentManager;
import com.welvanor.germanphrases.Payment.PrefManager;
import com.welvanor.germanphrases.Payment.Utils;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.Utils.AdMobManager;
import com.welvanor.germanphrases.Utils.AppBrainManager;
import com.welvanor.germanphrases.Utils.Constants;
import com.welvanor.germanphrases.Utils.CryptoHandler;
import com.welvanor.germanphrases.Utils.ImageAdListener;
import com.welvanor.germanphrases.Utils.ImageAdsManager;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.ActivitySplashBinding;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import ir.melderel.billingclient.IabHelper;
import ir.melderel.billingclient.util.IabResult;
import ir.melderel.billingclient.util.Inventory;
import ir.melderel.billingclient.util.Purchase;
import ir.melderel.billingclient.util.SkuDetails;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen that ignores the back key and hands off to IntroActivity or MainActivity once the ad and
 * consent steps resolve.
 */
public class SplashActivity extends BaseActivity {

    ActivitySplashBinding binding;
    private final String TAG = "SplashActivity.tag.";
    SharedManager shared;
    PrefManager pref;
    AdMobManager adMobManager;
    AppBrainManager appBrainManager;
    String lang;
    PaymentManager paymentManager;
    MelderelPaymentManager melderelPaymentManager;
    /**
     * Set only when the app-open ad is actually shown; the delayed fallback in openMainActivity
     * reads it to decide whether to give up on that ad and continue by itself.
     */
    boolean isAppOpenShown = false;
    /**
     * Guards setupAdmobAds so AdMob setup and openMainActivity run once, even though the consent
     * success, form, failure and timeout callbacks may each call it.
     */
    boolean isAdmobSet = false;
    /**
     * Stays 0 when the package lookup fails. Then a saved code of 0 or more is never lower, so
     * checkFirstInstall clears the first-use flag.
     */
    int versionCode = 0;
    /**
     * Filled in checkFirstInstall from the saved value, or freshly built by setAndroidID.
     */
    String androidID = "";
    /**
     * Filled from the saved value, or later from the advertising id in setDeviceId's
     * onPostExecute; it is null there when the lookup threw.
     */
    String deviceID = "";
    private ConsentInformation consentInformation;
    /**
     * Static, so it keeps its value across instances of this screen in one process. 0 means no
     * consent outcome yet, 1 means a consent callback answered, and -1 means the timeout in
     * requestAdMobUMP gave up waiting.
     */
    static int gdprResponse = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before every other step here, because it creates shared, pref and the two
        // payment managers that the rest reads.
        initViews();
        Log.e("PAYMENT", "onCreate splasah : " + shared.isPurchased());

        // May start device registration or an asynchronous advertising-id lookup, each of which
        // can later run the server purchase check.
        checkFirstInstall();
        Constants.FROM_SPLASH = true;
        setupLanguage();
        // When Utils reports the device as registered, the server purchase check starts right
        // away. Otherwise it is started from DoRegister or setDeviceId once a token exists.
        if (Utils.isRegisteredDevice(this))
            getServerPaymentProducts();

        // Melderel is checked at start-up only when the user is not already marked purchased locally.
        // The server check can still call it later.
        if (!shared.isPurchased())
            setupMelderel();

    }

    /**
     * The first server product is taken as the paid product. A transaction with a matching product
     * id marks the user purchased and stops the loop. Each non-matching transaction before a match
     * calls setupMelderel again, so Melderel can be queried several times.
     */
    private void getServerPaymentProducts() {
        paymentManager.getProducts(new PaymentManager.GetProductsListener() {
            @Override
            public void onGetProducts(final ArrayList<Product> products) {
                // An empty product list is only logged: neither the payment query nor the Melderel
                // fallback runs on this path.
                if (products.size() > 0) {
                    // The first product is saved so the loop below can compare each transaction's
                    // product id with it.
                    pref.setGoogleProductObj(products.get(0));
                    paymentManager.requestGetPayments(new PaymentManager.GetPaymentsListener() {
                        @Override
                        public void onSuccessGetPayments(final TransactionsResponse results) {
                            Log.e("PAYMENT", "payments= success");
                            if (results.getList().size() > 0) {
                                for (int i = 0; i < results.getList().size(); i++) {
                                    // Checked on each pass; when the saved product reads back as
                                    // null, every transaction starts Melderel and none can mark
                                    // the user purchased.
                                    if (pref.getGoogleProductObj() != null) {
                                        if (((Transaction) results.getList().get(i)).getProductId().equals(pref.getGoogleProductObj().getProductId())) {
                                            shared.setPurchased(true);
                                            // The device id is reported with the same "sub1" id
                                            // that setupMelderel uses, and only while the report
                                            // flag is still false.
                                            if (!shared.getReportPaymentFlag())
                                                paymentManager.storeDeviceId("sub1");

                                            Log.e("PAYMENT", "user paid the app");

                                            Log.e(TAG, "purchased = true from server");

                                            break;
                                        } else {
                                            Log.e("PAYMENT", "user not paid the app");
                                            setupMelderel();
                                        }
                                    } else {
                                        setupMelderel();
                                        Log.e("PAYMENT", "product obj is null");
                                    }
                                }
                            } else {
                                // An empty transaction list is treated as "not paid on the server"
                                // and falls back to the Melderel check.
                                setupMelderel();
                                Log.e("PAYMENT", "result transactions is null");
                            }
                        }

                        @Override
                        public void onErrorListener(final String error) {
                            Log.e("PAYMENT", "get payments failed  " + error);
                            // A failed payments request falls back to Melderel, unlike a failed
                            // product request below, which only logs.
                            setupMelderel();
                        }
                    });
                } else {
                    Log.e(TAG, "onGetProducts: empty");
                }
                // Logged for an empty product list too, since it sits outside the size check.
                Log.e("PAYMENT", "get product successful.");
            }

            @Override
            public void onErrorListener(final String error) {
                Log.e("PAYMENT", "get product failed -> " + error);
            }
        });
    }


    /**
     * Checks the "sub1" purchase in Melderel. A null result does nothing. On failure, or with no
     * inventory, only cached SKU details are kept. A found purchase is stored and marks the user
     * purchased.
     */
    private void setupMelderel() {
        // The listener runs once the Melderel helper finishes its inventory query. Purchase state
        // is only written from inside it.
        melderelPaymentManager.start(getApplicationContext(), new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                // A missing helper is handed to check_mHelper, but the result below is still
                // processed in the same call.
                if (melderelPaymentManager.getmHelper() == null) {
                    Log.e("SETUP_MELDEREL", "mHelper is null");
                    melderelPaymentManager.check_mHelper(SplashActivity.this);
                }
                if (result != null) {
                    // Inventory can be null on this branch, which is why getSkuDetail checks it
                    // before use.
                    if (result.isFailure() || inventory == null) { // can't get on-line info about purchase.
                        Log.e("SETUP_MELDEREL", "onFailure: " + result.getMessage());

                        // SKU details are fetched only when none are cached yet, so an earlier
                        // copy is never overwritten on failure.
                        if (pref.getSkuDetailObj() == null) {
                            Log.d("Payment_Status", "There is no purchase.");
                            getSkuDetail(inventory);
                        }
                    } else {
                        Log.d("SETUP_MELDEREL", "onSuccess: " + result.getMessage());
                        // The same id serves as the subscription looked up here and as the id
                        // reported with storeDeviceId.
                        String sub1 = "sub1";
                        Purchase purchase = inventory.getPurchase(sub1);
                        if (purchase == null) {
                            Log.d("SETUP_MELDEREL", "There is no purchase.");
                            getSkuDetail(inventory);
                        } else {
                            // The purchase object is stored before the flag is raised, so anything
                            // that reads a true flag also finds the purchase.
                            pref.setPurchaseObj(purchase);
                            Log.d("SETUP_MELDEREL", "User  paid the app.");

                            Log.e(TAG, "purchased in melderel");
                            shared.setPurchased(true);
                            if (!shared.getReportPaymentFlag()) {
                                paymentManager.storeDeviceId(sub1);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Caches the "sub1" SkuDetails in pref when present. A null inventory or missing details leave
     * the cache as it was.
     */
    private void getSkuDetail(Inventory inventory) {
        if (inventory != null) {
            String sku1 = "sub1";
            SkuDetails skuDetails = inventory.getSkuDetails(sku1);
            if (skuDetails != null) {
                pref.setSkuDetailObj(skuDetails);
            }
        }
    }

    /**
     * Sets up the shared helpers and the activity field used as context by later callbacks.
     */
    private void initViews() {
        activity = this;
        shared = SharedManager.getInstance(activity);
        pref = new PrefManager(this);
        paymentManager = PaymentManager.getInstance(this);
        melderelPaymentManager = MelderelPaymentManager.getInstance();
        Ad adObj = shared.getAdObj();
        if (adObj != null) {
            // Empties the cached image-ad list and resets the interstitial index. Image ads then
            // count as valid in setupAd only after a fresh 200 reply refills the list.
            adObj.setAds(new AdList(new ArrayList<>())); // remove image ads
            shared.setAdObj(adObj);
            shared.setInterIndex(0);
        }
    }

    /**
     * Updates the stored version and first-use state, then makes sure both ids exist, registering
     * or fetching the advertising id as needed.
     */
    private void checkFirstInstall() {
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int savedVersionCode = shared.loadVersionCode();
        // Example: saved 5, installed 6 stores 6 and leaves the first-use flag alone; saved 6,
        // installed 6 clears it. This method never sets the flag to true.
        if (savedVersionCode < versionCode) {
            shared.setVersionCode(versionCode);
        } else {
            shared.setFirstUse(false);
        }

        // An empty string and the literal text "null" both count as "no saved id", so a new one is
        // built and stored.
        if (!pref.getAndroidId().isEmpty() && !pref.getAndroidId().equals("null"))
            androidID = pref.getAndroidId();
        else
            androidID = setAndroidID(this);// generate android id


        // With a saved device id, registration runs only when no usable token is stored. Without
        // one, the id is fetched first and setDeviceId decides what follows.
        if (!pref.getDeviceId().isEmpty() && !pref.getDeviceId().equals("null")) { // saved before
            deviceID = pref.getDeviceId();

            if (pref.getToken().isEmpty() || pref.getToken().equals("null"))
                DoRegister(androidID, deviceID); // register first time;

        } else // first time: generate device id
            setDeviceId();

    }

    /**
     * Joins the secure ANDROID_ID and the device model with an underscore, for example "abc" and
     * "X1" give "abc_X1", then saves it. It is static so any Context can use it.
     */
    public static String setAndroidID(Context ctx) {
        String androidID = Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID) + "_" + Build.MODEL;
        PrefManager pref = new PrefManager(ctx);
        pref.setAndroidId(androidID);
        return androidID;
    }

    /**
     * The advertising-id call blocks and may not run on the main thread, so it runs in
     * doInBackground. The rest of the flow continues in onPostExecute on the main thread.
     */
    public void setDeviceId() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String token = null;
                try {
                    token = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext()).getId();
                    new PrefManager(activity).setDeviceId(token);
                    Log.e(TAG, "getDeviceId: " + token);
                } catch (Exception e) {
                }
                return token;
            }

            @Override
            protected void onPostExecute(String token) {
                Log.i(TAG, "Access token retrieved:" + token);
                deviceID = token;
                // With a stored token the device is already registered, so only the server
                // purchase check runs, and only when not yet marked purchased. Without a token it
                // registers.
                if (!pref.getToken().isEmpty() && !pref.getToken().equals("null")) {
                    if (!shared.isPurchased()) {
                        Log.e(TAG, "purchased = false from shared ");
                        getServerPaymentProducts();
                    } else {
                        Log.e(TAG, "purchased = true from shared ");
                    }

                } else // first time run
                    DoRegister(androidID, deviceID);

            }

        }.execute();
    }

    /**
     * On success it saves the version code, token and user id, runs the server purchase check, and
     * starts the offer timer from the current time. Errors are only logged, with no retry here.
     */
    private void DoRegister(final String androidId, final String deviceId) {
        paymentManager.registerDevice(androidId, deviceId, new PaymentManager.RegisterDeviceListener() {
            @Override
            public void onRegistered(String userName, String token) {
                Log.d("PAYMENT", "device registered. ");
                shared.setVersionCode(versionCode);
                pref.setToken(token);
                pref.setUserId(userName);
                getServerPaymentProducts();
                shared.startOfferTimer(System.currentTimeMillis());
            }

            @Override
            public void onErrorListener(String error) {
                Log.d("PAYMENT", "register error -> " + error);
            }
        });
    }

    private void setupLanguage() {
        // The stored language is read into lang, but the locale is then set to the fixed code "fa"
        // before the ad-config request starts.
        lang = shared.getCurrentLanguage();
        LanguageUtil.changeLanguage(this, "fa");
        makeApiRequest();
    }

    private void makeApiRequest() {
        // First progress stage: 40 over 500 ms.
        setProgressAnimate(binding.loadingSplash, 40, 500);

        Log.e(TAG, "makeApiRequest:");
        DatabaseRepository mDatabase = new DatabaseRepository(getApplication());
        String packageName = getPackageName();
        // Stays null if encryption throws, and is then sent as the "tn" value.
        String secureKey = null;
        try {
            secureKey = CryptoHandler.getInstance().encrypt(packageName + "_" + CryptoHandler.getInstance().getCertificateSHA1Fingerprint(activity), activity);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        // Request parameters are the certificate fingerprint, the encrypted
        // package-and-fingerprint text, the version code and name, and two fixed values.
        Map<String, String> map = new HashMap<>();
        map.put("pc1", CryptoHandler.getInstance().getCertificateSHA1Fingerprint(activity));
        map.put("tn", secureKey);
        map.put("avc", String.valueOf(mUtil.getVersionCode(this)));
        map.put("avn", mUtil.getVersionName(this));
        map.put("s", "m");
        map.put("ads_ver", "1");

        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        String url = CryptoHandler.getInstance().decrypt(getString(R.string.my_url), activity) + "?package=" + getPackageName();
        url = url.replace("/v3/", "/v4/");
        url = url.replace("http://", "https://");
        apiInterface.getAdInfo(url, map, mUtil.getCountryBasedOnSimCardOrNetwork(activity)).enqueue(new Callback<Ad>() {
            @Override
            public void onResponse(Call<Ad> call, Response<Ad> response) {
                // A 400 reply shows an error and calls nothing further, so the screen stays on
                // this path with no transition.
                if (400 == response.code()) {
                    Log.e(TAG, "onResponse: must stay at splash");
                    Log.e(TAG, "onResponse: must stay at splash " + response.code());
                    mUtil.showSnackBar(binding.getRoot(), getString(R.string.login_error), SplashActivity.this);
                } else {

                    // Only a 200 reply replaces the cached ad config. Other codes keep the
                    // previous one, whose image list initViews already cleared.
                    if (response.code() == 200) {
                        Ad ad = response.body();
                        ad = decryptAd(ad);
                        shared.setAdObj(ad);
                        Log.e("request_admob", "sleep_time: " + shared.getAdObj().getInter_sleep());
                    }
                    setupAd();
                }
            }

            @Override
            public void onFailure(Call<Ad> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // A network failure continues with whatever config is cached.
                setupAd();
            }
        });
    }

    /**
     * Chooses the ad networks from the cached config. Every branch ends in start_next_activity,
     * openMainActivity or the consent step.
     */
    private void setupAd() {
        Log.e(TAG, "setupAd: ");
        setProgressAnimate(binding.loadingSplash, 60, 500);
        // Ads are skipped only for a purchased user with a working network. A purchased user
        // offline still goes through the ad branches.
        if (mUtil.isNetworkValid(this) && shared.isPurchased()) {
            Log.e("PAYMENT", "setupAd: no ads");
            start_next_activity();
        } else {
            Ad adObj = shared.getAdObj();
            if (adObj != null) {
                // Image ads need a network, the isCir flag and a non-empty list. Since initViews
                // emptied the list, only a fresh 200 reply can make this true.
                if (mUtil.isNetworkValid(this) && adObj.isCir() && !adObj.getAds().getItems().isEmpty()) {
                    Constants.is_valid_ads = true;
                    ImageAdsManager.getInstance(getApplicationContext()).getAdImages();
                } else {
                    Constants.is_valid_ads = false;
                }

                if (adObj != null && adObj.isGoogle_apbrain()) {
                    Constants.IS_GOOGLE_APPBRAIN = true;
                    appBrainManager = AppBrainManager.getInstance(this);

                } else {
                    Constants.IS_GOOGLE_APPBRAIN = false;
                }
                // With AdMob on, the consent step runs first and leads to openMainActivity through
                // setupAdmobAds. Without it, openMainActivity is called directly.
                if (adObj.isGoogle_admob()) {
                    Constants.IS_GOOGLE_ADMOB = true;
                    requestAdMobUMP();

                } else {
                    Constants.IS_GOOGLE_ADMOB = false;
                    openMainActivity();
                }
            } else {
                // With no config cached, AppBrain and AdMob are assumed on and image ads off.
                Constants.IS_GOOGLE_APPBRAIN = true;
                appBrainManager = AppBrainManager.getInstance(this);

                Constants.is_valid_ads = false;
                Constants.IS_GOOGLE_ADMOB = true;
                requestAdMobUMP();
            }

        }
    }

    private void openMainActivity() {
        Log.e(TAG, "showAppOpen ");
        // Example: on a first run whose meta forbids the app-open ad, the screen waits five
        // seconds and continues. A purchased online user continues at once.
        if ((mUtil.isNetworkValid(this) && shared.isPurchased()) || !isAppOpenShownPermitted()) {
            Log.e("PAYMENT", "app open: don't show");
            if (!isAppOpenShownPermitted()) { // not permitted
                DisplayLoadingSplashNotPermitted();
            } else {
                start_next_activity();
            }
        } else {
            // A stored timeout of 0 or a missing config falls back to the numeric string resource.
            // The same value drives the final progress animation and the fallback delay.
            int app_open_timout;
            if (shared.getAdObj() != null && shared.getAdObj().getTimeout() != 0)
                app_open_timout = shared.getAdObj().getTimeout();
            else {
                String timeStr = getString(R.string.timeout);
                app_open_timout = Integer.parseInt(timeStr);
            }
            setProgressAnimate(binding.loadingSplash, 100, app_open_timout);
            if (Constants.IS_GOOGLE_ADMOB) {

                if (adMobManager == null)
                    adMobManager = AdMobManager.getInstance(this);

                // Shows the ad only when it is loaded and the screen is not finishing. The single
                // "&" evaluates both sides, so isFinishing runs even when no ad is loaded.
                adMobManager.setOnReadyListener(() -> {
                    if (adMobManager != null && AdMobManager.appOpenLoaded & !isFinishing()) {
                        isAppOpenShown = true;
                        adMobManager.showAppOpenAd(new AdMobManager.IAppOpenListener() {
                            @Override
                            public void onShowAdState(boolean dismiss) {
                                // A dismissed ad goes straight on. Otherwise an image ad is tried
                                // when valid, and closing it continues.
                                if (dismiss) {
                                    Log.e("sleep_time: ", "dismiss app open");
                                    shared.setInterFlag(dismiss);
                                    start_next_activity();
                                } else {
                                    if (Constants.is_valid_ads) {
                                        mUtil.showProgressDialog(activity);
                                        ImageAdsManager.getInstance(SplashActivity.this).displayImageAd(SplashActivity.this, binding.adContainer, new ImageAdListener() {
                                            @Override
                                            public void onShowAd(boolean dismiss) {

                                            }

                                            @Override
                                            public void onCloseAd(boolean dismiss) {
                                                start_next_activity();
                                            }
                                        });
                                    } else {
                                        shared.setInterFlag(dismiss);
                                        start_next_activity();
                                    }
                                }
                            }

                            @Override
                            public void onShowFullScreen() {
                                Log.e(TAG, "onShowFullScreen appOpen: ");
                            }

                        });
                    }
                });

                // After the timeout, an ad not yet shown is dropped. Clearing adMobManager also
                // stops a late ready callback from showing it, since its lambda reads that field.
                new android.os.Handler().postDelayed(() -> {
                    if (!isAppOpenShown) // drop
                    {
                        AdMobManager.appOpenLoaded = false;
                        adMobManager = null;
                        Log.e(TAG, "showAppOpen: drop appOpen");

                        if (Constants.is_valid_ads) {
                            mUtil.showProgressDialog(SplashActivity.this);
                            ImageAdsManager.getInstance(SplashActivity.this).displayImageAd(SplashActivity.this, binding.adContainer, new ImageAdListener() {
                                @Override
                                public void onShowAd(boolean dismiss) {

                                }

                                @Override
                                public void onCloseAd(boolean dismiss) {
                                    start_next_activity();
                                }
                            });
                        } else {
                            start_next_activity();
                        }
                    }
                }, app_open_timout);


            } else {
                // With AdMob off, an image ad is shown when valid, and closing it continues;
                // otherwise the screen continues at once.
                if (Constants.is_valid_ads) {
                    mUtil.showProgressDialog(SplashActivity.this);
                    ImageAdsManager.getInstance(SplashActivity.this).displayImageAd(SplashActivity.this, binding.adContainer, new ImageAdListener() {
                        @Override
                        public void onShowAd(boolean dismiss) {

                        }

                        @Override
                        public void onCloseAd(boolean dismiss) {
                            start_next_activity();
                        }
                    });
                } else {
                    start_next_activity();
                }
            }

        }
    }

    /**
     * Fixed five-second wait used when the app-open ad is not permitted on the first run.
     */
    private void DisplayLoadingSplashNotPermitted() {
        if (!isAppOpenShownPermitted())
            new android.os.Handler().postDelayed(() -> start_next_activity(), 5000);
    }

    /**
     * After the first run the app-open ad is always permitted. On the first run it is permitted
     * when there is no cached ad config or meta, or when its meta allows it.
     */
    private boolean isAppOpenShownPermitted() {
        if (!shared.isFirstUse()) { // not first run
            return true;
        } else {
            return shared.getAdObj() == null || shared.getAdObj().getMeta() == null || shared.getAdObj().getMeta().isShow_appopen_firsttime();
        }
    }

    private void requestAdMobUMP() {
        Log.e(TAG, "requestAdMobUMP ");
        // Requests consent information with the under-age tag set to false.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // When ads can already be requested, no consent update or form is needed.
        if (consentInformation.canRequestAds()) { // must request ads
            Log.e(TAG, "requestAdMobUMP: canRequestAds");
            setupAdmobAds();
            return;
        }

        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    Log.e(TAG, "requestAdMobUMP: loadAndShow gdprResponse -> " + gdprResponse);

                    // Only the first answer shows the form. Example: if the timeout already set
                    // -1, a late success skips the form and goes straight to setupAdmobAds.
                    if (gdprResponse == 0) {
                        gdprResponse = 1;
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                this, formError -> {
                                    if (formError != null)
                                        Log.e("requestAdMobUMP", " failed " + String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
                                    gdprResponse = 1;
                                    setupAdmobAds();
                                    Log.e(TAG, "requestAdMobUMP: gathered admob");

                                }
                        );
                    } else
                        setupAdmobAds(); // already gathered

                },
                formError -> {
                    if (gdprResponse == 0) {
                        gdprResponse = 1;
                        Log.e(TAG, " failed " + String.format("%so: %s", formError.getErrorCode(), formError.getMessage()));
                        setupAdmobAds();
                    } else
                        setupAdmobAds();
                }
        );
        int timout;
        String timeout = getString(R.string.timeout);
        int defaultTimeout = Integer.parseInt(timeout);
        // As in openMainActivity, a stored timeout of 0 is replaced by the default.
        timout = SharedManager.getInstance(activity).getAdObj() != null && SharedManager.getInstance(activity).getAdObj().getTimeout() != 0 ? SharedManager.getInstance(activity).getAdObj().getTimeout() : defaultTimeout;

        new android.os.Handler().postDelayed(() -> {
            Log.e(TAG, "drop AdMobUMP gdprResponse -> " + gdprResponse);
            // If no consent callback has answered by then, -1 marks the wait as abandoned and
            // AdMob setup proceeds.
            if (gdprResponse == 0) {
                gdprResponse = -1;
                Log.e(TAG, "drop gdpr ");
                setupAdmobAds();
            }
        }, timout);
    }

    /**
     * Starts the Mobile Ads SDK and preloads the app-open and interstitial ads unless the user is
     * purchased and online. In both cases it marks setup done and moves on to openMainActivity.
     */
    private void setupAdmobAds() {
        if (!isAdmobSet) {
            if (!shared.isPurchased() || !mUtil.isNetworkValid(this)) {
                // Third progress stage: 75 over 500 ms.
                setProgressAnimate(binding.loadingSplash, 75, 500);
                initAdmob();

                adMobManager = AdMobManager.getInstance(activity);
                adMobManager.fetchAppOpenAd(activity);
                adMobManager.loadInterstitialAd();
            }
            isAdmobSet = true;
            openMainActivity();
        }
    }

    /**
     * Initializes the Mobile Ads SDK with the application context. The completion callback only
     * logs.
     */
    private void initAdmob() {
        MobileAds.initialize(getApplication(), status -> Log.e("TAAAG", "initial admob completed"));
    }

    /**
     * Base64-decodes each id and privacy field of the reply in place and returns the same object.
     * Fields not listed here, such as flags, timeout, meta and the ad list, are kept as received.
     */
    private Ad decryptAd(Ad ad) {
        ad.setId(mUtil.decodeBase64(ad.getId()));
        ad.setPackagename(mUtil.decodeBase64(ad.getPackagename()));
        ad.setApp_id(mUtil.decodeBase64(ad.getApp_id()));
        ad.setBanner_id(mUtil.decodeBase64(ad.getBanner_id()));
        ad.setOpen_app_id(mUtil.decodeBase64(ad.getOpen_app_id()));
        ad.setInter_id(mUtil.decodeBase64(ad.getInter_id()));
        ad.setRate_id(mUtil.decodeBase64(ad.getRate_id()));
        ad.setNative_id(mUtil.decodeBase64(ad.getNative_id()));
        ad.setReward_id(mUtil.decodeBase64(ad.getReward_id()));
        ad.setPrivacy_google(mUtil.decodeBase64(ad.getPrivacy_google()));
        ad.setPrivacy_cafe(mUtil.decodeBase64(ad.getPrivacy_cafe()));
        ad.setPrivacy_melderel(mUtil.decodeBase64(ad.getPrivacy_melderel()));

        return ad;
    }

    @Override
    public void onBackPressed() {
        return;
    }

    /**
     * Sets the interstitial flag, then opens IntroActivity only when the config's meta enables the
     * phone step and this is the first run; otherwise it opens MainActivity. finish removes the
     * splash from the back stack.
     */
    private void start_next_activity() {
        shared.setInterFlag(true);
        Ad adObj = shared.getAdObj();

        // Also stored in the static Constants field. It is false when there is no config or no
        // meta.
        Constants.SHOW_OTP = adObj != null && adObj.getMeta() != null && adObj.getMeta().getEnable_phone();
        Intent i = (Constants.SHOW_OTP && shared.isFirstUse()) ? new Intent(SplashActivity.this, IntroActivity.class) : new Intent(SplashActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Whole seconds since the stored splash time. Example: stored 10000 ms, now 75500 ms gives
     * 65500 / 1000 = 65. The division truncates before abs is applied.
     */
    public long getDiffenceTime() {
        long currentTime = System.currentTimeMillis();
        long oldTime = shared.getSplashTime();
        return Math.abs((currentTime - oldTime) / 1000);
    }

    /**
     * Animates the SeekBar's progress property from its current value to progressTo over
     * animationDuration ms, slowing toward the end. Each call starts a new animator without
     * cancelling earlier ones.
     */
    private void setProgressAnimate(SeekBar progressBar, int progressTo, int animationDuration) {
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressTo);
        animation.setDuration(animationDuration);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }
}
