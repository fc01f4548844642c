/*
 * Builds the home screen. It loads the featured phrase, that phrase's category, its dictionary
 * entries, and the phrase and essential category lists with their origin-language entries from
 * MyViewModel, then shows them in a collapsing header and two grids whose taps open detail
 * activities, often after an interstitial. It attaches the banner to mLayout_banner at most once
 * per visit, guarded by isAddedBanner. A back-press counter in the rate_dialog preference decides
 * when a rating dialog replaces leaving. When online it may show a remotely configured custom
 * dialog and checks for a newer version, using Play in-app updates, a version code from the ad
 * settings or the version text scraped from the Play Store page.
 */
package com.welvanor.germanphrases.view.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.model.entity.Ad;
import com.welvanor.germanphrases.model.entity.AutoUpdate;
import com.welvanor.germanphrases.model.entity.EssentialCategories;
import com.welvanor.germanphrases.model.entity.EssentialCategoriesDictionary;
import com.welvanor.germanphrases.model.entity.PhraseCategories;
import com.welvanor.germanphrases.model.entity.PhraseCategoriesDictionary;
import com.welvanor.germanphrases.model.entity.PhraseDictionary;
import com.welvanor.germanphrases.model.entity.Phrases;
import com.welvanor.germanphrases.util.Constants;
import com.welvanor.germanphrases.util.LanguageUtil;
import com.welvanor.germanphrases.util.SPManager;
import com.welvanor.germanphrases.view.adapter.EssentialCategoryAdapter;
import com.welvanor.germanphrases.view.adapter.PhraseCategoryAdapter;
import com.welvanor.germanphrases.viewmodel.MyViewModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Acts as the click listener for its own ad and popup views and for both category adapters, so
 * every tap is routed into onClick, onPhraseItemClick or onEssentialItemClick.
 */
public class MainActivity extends MyActivity implements View.OnClickListener, PhraseCategoryAdapter.OnItemClickListener, EssentialCategoryAdapter.OnItemClickListener {
    private static final String TAG = "MainActivity";
    /**
     * Column counts for the two GridLayoutManagers: phrase categories use 2 per row and essential
     * categories use 3.
     */
    public static final int PHRASE_COLUMNS = 2, ESSENTIAL_COLUMNS = 3;

    private RecyclerView mRecycler_phrases_cat,
    mRecycler_essentials_cat;
    private AppBarLayout mAppBarLayout;
    private RelativeLayout mLayout_app_bar,
            mLayout_banner;
    private CoordinatorLayout mLayout_main_act;
    private TextView mOrigin_txt,
    mDestination_txt;
    private ImageView mPhrase_image,
            mBack_image,
    mAd_image_big,
    mAd_image_small;
    private LinearLayout mLayout_ad1,
            mLayout_ad_type,
    mLayout_ad,
    mLayout_popup;
    private Toolbar mToolbar;
    /**
     * Installed version code, written by checkNewVersion just before the Play Store fetch starts,
     * and read back in FetchAppVersionFromGooglePlayStore.onPostExecute to compare against the
     * scraped value.
     */
    private int versionCode;
    private List<PhraseCategories> pcList;
    private List<PhraseDictionary> pdList;
    private List<PhraseCategoriesDictionary> pcdList;
    private List<EssentialCategories> ecList;
    private List<EssentialCategoriesDictionary> ecdList;
    private Phrases mPhrases;
    private PhraseCategories mPhraseCategories;
    private MyViewModel myViewModel;
    /**
     * True once the loaded banner has been put into mLayout_banner for the current visit; every
     * path that adds the banner checks it first, and opening a detail activity clears it so
     * onResume can add the banner again.
     */
    private boolean isAddedBanner;
    private AppUpdateManager appUpdateManager;
    private static final int REQ_CODE_VERSION_UPDATE = 100;
    private InstallStateUpdatedListener installStateUpdatedListener;
    /**
     * Same object as this, set in onCreate and used as the Context and listener inside lambdas and
     * anonymous classes.
     */
    private MainActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applies the saved current_language preference before super.onCreate and setContentView,
        // so whatever it changes is already in effect when the layout is inflated.
        LanguageUtil.changeLanguage(this, new SPManager().loadPreferencesStr(this, "current_language"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivity = this;
        // The view model is scoped to this activity; all data below is fetched from it
        // synchronously during onCreate.
        myViewModel = new ViewModelProvider(mainActivity).get(MyViewModel.class);
        mPhrases = myViewModel.getPhrase();
        // Without a featured phrase, pdList and mPhraseCategories stay null; setupValues then
        // returns before filling the header and the category colour is never applied.
        if (mPhrases != null) {
            pdList = myViewModel.getPhraseDictionary(mPhrases.getId(), Constants.ORIGIN_LANG, Constants.DESTINATION_LANG);
            mPhraseCategories = myViewModel.getSinglePhraseCategories(mPhrases.getCategory_id());
        }
        // Both category lists must be loaded before the next two lines, because getPhraseCatIds
        // and getEssentialCatIds iterate pcList and ecList to build the id lists passed to the
        // dictionary queries.
        pcList = myViewModel.getPhraseCategories();
        ecList = myViewModel.getEssentialCategories();
        pcdList = myViewModel.getPhraseCD(getPhraseCatIds(), Constants.ORIGIN_LANG);
        ecdList = myViewModel.getEssentialCD(getEssentialCatIds(), Constants.ORIGIN_LANG);
        initView();
        changeToolbarState();
        // The stored colour has no leading hash, so one is prepended; for example "1E88E5" becomes
        // "#1E88E5".
        if (mPhraseCategories != null) changeStatusBarColor("#" + mPhraseCategories.getStatus_color());
        setupValues();
        setupPhraseCatRecycler();
        setupEssentialCatRecycler();
        // Calls initialRateDlgAd only when the back-press counter already equals
        // Constants.RATE_COUNT, that is, on the launch where the next back press will open the
        // rate dialog instead of leaving.
        if (spManager.loadPreferencesInt(mainActivity, "rate_dialog") == Constants.RATE_COUNT)
            initialRateDlgAd();
        // The custom dialog and the version checks are skipped entirely when utils reports no
        // connection.
        if (utils.isConnection(mainActivity)) {
            checkCustomDialogPermitted();
            checkForNewVersion();
        }
    }

    private void initView() {
        mLayout_main_act = findViewById(R.id.mLayout_main_act);
        mOrigin_txt = findViewById(R.id.mOrigin_txt);
        mDestination_txt = findViewById(R.id.mDestination_txt);
        mPhrase_image = findViewById(R.id.mPhrase_image);
        mBack_image = findViewById(R.id.mBack_image);
        mLayout_ad1 = findViewById(R.id.mLayout_ad1);
        mLayout_ad = findViewById(R.id.mLayout_ad);
        mLayout_popup = findViewById(R.id.mLayout_popup);
        mLayout_app_bar = findViewById(R.id.mLayout_app_bar);
        mRecycler_phrases_cat = findViewById(R.id.mRecycler_phrases_cat);
        mRecycler_essentials_cat = findViewById(R.id.mRecycler_essentials_cat);
        mAppBarLayout = findViewById(R.id.mAppBarLayout);
        mToolbar = findViewById(R.id.mToolbar);
        mLayout_banner = findViewById(R.id.adView);
        mLayout_ad_type = findViewById(R.id.layout_ad_type);
        mAd_image_big = findViewById(R.id.ad_image_big);
        mAd_image_small = findViewById(R.id.ad_image_small);
    }

    /**
     * All three views send their clicks to onClick, which switches on the view id.
     */
    private void setupClickListener() {
        mLayout_popup.setOnClickListener(mainActivity);
        mLayout_ad.setOnClickListener(mainActivity);
        mLayout_ad1.setOnClickListener(mainActivity);
    }

    private void setupValues() {

        // When no banner has loaded yet, a callback is stored that adds it later. The callback
        // checks isBannerLoaded and isAddedBanner again, so it adds the banner at most once even
        // if onLoadedBanner or onResume got there first.
        if (mAdViewBanner == null || !isBannerLoaded) {
            callback = () -> {
                if (isBannerLoaded && !isAddedBanner) {
                    isAddedBanner = true;
                    setAdMobBanner(mLayout_banner);
                }
            };
            // With Constants.IS_GOOGLE_APPBRAIN set, the AppBrain banner goes into the same
            // container straight away, independent of the stored callback.
            if (Constants.IS_GOOGLE_APPBRAIN) setAppBrainBanner(mLayout_banner);
        }


        setupClickListener();
        // Without a phrase and its category the header keeps the layout's own look.
        if (mPhraseCategories == null || pdList == null) return;
        Picasso.get().load("file:///android_asset/picture/" + mPhraseCategories.getFade_image()).into(mPhrase_image);
        // Each entry in the origin language sets the upper text and every other language sets the
        // lower one; if a language appears more than once, the last entry wins.
        for (PhraseDictionary pd : pdList) {
            if (pd.getLang().equals(Constants.ORIGIN_LANG))
                mOrigin_txt.setText(pd.getMeaning());
            else mDestination_txt.setText(pd.getMeaning());
        }
        // The same category colour tints the collapsed toolbar, the back button background and the
        // expanded header. Color.parseColor throws IllegalArgumentException if the stored value is
        // not a valid hex colour.
        mToolbar.setBackgroundColor(Color.parseColor("#" + mPhraseCategories.getColor()));
        mBack_image.getBackground().setColorFilter(Color.parseColor("#" + mPhraseCategories.getColor()), PorterDuff.Mode.SRC_ATOP);
        mLayout_app_bar.getBackground().setColorFilter(Color.parseColor("#" + mPhraseCategories.getColor()), PorterDuff.Mode.SRC_ATOP);
    }

    private void setupPhraseCatRecycler() {
        // The adapter receives the categories together with their origin-language dictionary rows,
        // and clicks come back through onPhraseItemClick.
        GridLayoutManager layoutManager = new GridLayoutManager(mainActivity, PHRASE_COLUMNS);
        mRecycler_phrases_cat.setLayoutManager(layoutManager);
        PhraseCategoryAdapter adapter = new PhraseCategoryAdapter(mainActivity, pcList, pcdList);
        mRecycler_phrases_cat.setAdapter(adapter);
        adapter.setOnItemClickListener(mainActivity);
    }

    private void setupEssentialCatRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(mainActivity, ESSENTIAL_COLUMNS);
        mRecycler_essentials_cat.setLayoutManager(layoutManager);
        EssentialCategoryAdapter adapter = new EssentialCategoryAdapter(mainActivity, ecList, ecdList);
        mRecycler_essentials_cat.setAdapter(adapter);
        adapter.setOnItemClickListener(mainActivity);
    }

    /**
     * The rate_dialog preference counts back presses. -1 means the user has already rated, so back
     * always leaves. Otherwise each press stores count + 1 and leaves, until the stored value
     * equals Constants.RATE_COUNT; that press resets it to 0 and shows the rating dialog, and the
     * activity stays open.
     */
    private void setupBack() {
        int count = spManager.loadPreferencesInt(mainActivity, "rate_dialog");
        if (count != -1) {
            if (count == Constants.RATE_COUNT) {
                spManager.savePreferencesInt(mainActivity, "rate_dialog", 0);
                showRateDialog();
            } else {
                // Pre-increment stores the new value; with a stored 0, this press saves 1 and then
                // leaves through the normal back handling.
                spManager.savePreferencesInt(this, "rate_dialog", ++count);
                super.onBackPressed();
            }
        } else super.onBackPressed();
    }

    private void openEssentialActivity(EssentialCategories essentialCategories, String title) {
        startActivity(new Intent(mainActivity, EssentialActivity.class).putExtra("ESSENTIAL_CAT", essentialCategories).putExtra("ESSENTIAL_TITLE", title));
        // Cleared so that onResume puts the banner back into mLayout_banner when this screen
        // returns to the front.
        isAddedBanner = false;
    }

    private void openPhraseActivity(PhraseCategories phraseCategories, String title) {
        startActivity(new Intent(mainActivity, PhraseActivity.class).putExtra("PHRASE_CAT", phraseCategories).putExtra("PHRASE_TITLE", title));
        isAddedBanner = false;
    }

    private void changeToolbarState() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when fully expanded to minus getTotalScrollRange when
                // fully collapsed. The collapsed test comes first, so with a scroll range of 0 the
                // collapsed state wins. Only full collapse shows the toolbar; expanded and every
                // partial offset keep the large header.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    //  Collapsed
                    mLayout_app_bar.setVisibility(View.GONE);
                    mToolbar.setVisibility(View.VISIBLE);
                } else if (verticalOffset == 0) {
                    //  Expanded
                    mLayout_app_bar.setVisibility(View.VISIBLE);
                    mToolbar.setVisibility(View.GONE);
                } else {
                    //  Somewhere in between
                    mLayout_app_bar.setVisibility(View.VISIBLE);
                    mToolbar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The rate banner is only ever created for AdMob; with Constants.IS_GOOGLE_ADMOB off, the
     * dialog's ad area stays empty and its progress bar stays visible.
     */
    private void setupRateBannerAd(RelativeLayout layoutAd, ProgressBar progressBar) {
        if (Constants.IS_GOOGLE_ADMOB) {
            setAdMobRate(layoutAd, progressBar);
        }
    }

    private void setAdMobRate(RelativeLayout lRateBanner, ProgressBar progressBar) {
        // Reuses an existing rateBannerAdView when there is one, and otherwise builds a new
        // medium-rectangle AdView for this dialog.
        if (rateBannerAdView == null) {
            // The unit id comes from the remote ad settings when adObj exists, otherwise from the
            // R.string.arbnt resource.
            String rate_id = "";
            if (adObj != null) {
                rate_id = adObj.getRate_id();
            } else rate_id = this.getString(R.string.arbnt);

            AdView mAdView = new AdView(this);
            mAdView.setAdUnitId(rate_id);
            mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            lRateBanner.addView(mAdView);
            mAdView.loadAd(new AdRequest.Builder().build());
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The progress bar is hidden only when an ad actually loads; on a load failure
                    // it stays as it was.
                    progressBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                }
            });

        } else {
            lRateBanner.addView(rateBannerAdView);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void showRateDialog() {
        View rateView = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        RatingBar mRating = rateView.findViewById(R.id.mRating);
        // The key listener returns true for every key, so the dialog consumes all key events; the
        // back key additionally dismisses it.
        final AlertDialog alert = new AlertDialog.Builder(this).setTitle(getString(R.string.rate)).setView(rateView).setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
            }
            return true;
        }).show();
        // Any rating change stores -1 in rate_dialog, so the dialog is never offered again. It
        // then closes, and only a full 5.0 rating opens the store rating page; lower ratings just
        // show a snackbar.
        mRating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            spManager.savePreferencesInt(mainActivity, "rate_dialog", -1);
            alert.dismiss();
            if (mRating.getRating() == 5.0) {
                openAppRating(mainActivity);
            } else
                utils.showSnackBar(mLayout_main_act, R.string.rating_bar, mainActivity);
        });
        // The title and the ad area are looked up after show(), because an AlertDialog's views
        // exist only once it has been shown; before that, findViewById would return null.
        Typeface typeface = ResourcesCompat.getFont(this, R.font.black);
        RelativeLayout lRateBanner = rateView.findViewById(R.id.adView_rate);
        ProgressBar progressBar = rateView.findViewById(R.id.mProgress);
        setupRateBannerAd(lRateBanner, progressBar);
        TextView alertTitle = alert.findViewById(R.id.alertTitle);
        if (alertTitle != null) {
            alertTitle.setTypeface(typeface);
        }
        if (alertTitle != null) {
            alertTitle.setTextColor(getResources().getColor(R.color.colorYellow));
        }
    }

    /**
     * Collects the id of each phrase category in list order, for the dictionary query in onCreate;
     * an empty pcList yields an empty list.
     */
    private List<Integer> getPhraseCatIds() {
        List<Integer> ints = new ArrayList<>();
        for (PhraseCategories pc : pcList)
            ints.add(pc.getId());
        return ints;
    }

    private List<Integer> getEssentialCatIds() {
        List<Integer> ints = new ArrayList<>();
        for (EssentialCategories ec : ecList)
            ints.add(ec.getId());
        return ints;
    }

    /**
     * setCancelable(false) means back and outside touches cannot close this dialog, so the user
     * must press one of its buttons. The positive button opens the app's store page through utils.
     */
    private void forceUpdateDialog(String title, String desc, String button_ok_txt, String button_cancel_txt) {
        final AlertDialog alert = new AlertDialog.Builder(this).setTitle(title).setMessage(desc).setPositiveButton(button_ok_txt, (dialog, which) -> {
            utils.openAppRatingGoogle(mainActivity);
        }).setNegativeButton(button_cancel_txt, (dialog, which) -> {
            // A forced update turns the negative button into an exit: finishAffinity closes this
            // activity and the ones below it in the task. When the update is not forced, the press
            // only closes the dialog.
            if (adObj != null) {
                if (adObj.getAutoUpdate().isForce()) {
                    dialog.dismiss();
                    finishAffinity();
                }
            }
        }).setCancelable(false).show();
        Typeface typefaceHead = ResourcesCompat.getFont(this, R.font.extrabold);
        Typeface typefaceButton = ResourcesCompat.getFont(this, R.font.black);
        // Buttons and message views are looked up after show(), since AlertDialog creates them
        // during show and getButton returns null before that.
        TextView textView = alert.findViewById(android.R.id.message);
        TextView alertTitle = alert.findViewById(R.id.alertTitle);
        Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getResources().getColor(R.color.colorFade));
        positiveButton.setTextColor(getResources().getColor(R.color.colorYellow));
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.colorYellow));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTypeface(typefaceHead);
        }
        if (alertTitle != null) {
            alertTitle.setTextColor(getResources().getColor(R.color.colorYellow));
            alertTitle.setTypeface(typefaceHead);
        }
        positiveButton.setTypeface(typefaceHead);
        negativeButton.setTypeface(typefaceButton);

        // Both buttons share one set of params: full width, weight 8 and centred gravity.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 8.0f;
        params.gravity = Gravity.CENTER;
        negativeButton.setLayoutParams(params);
        positiveButton.setLayoutParams(params);
    }

    @SuppressLint("QueryPermissionsNeeded")
    private void customDialog(String title, String desc, String button_ok_txt, String button_cancel_txt) {
        // The positive action depends on the dialog type from the ad settings: "1" opens the
        // configured intent_uri, "2" sends an SMS with intent_body, and any other type does
        // nothing beyond closing.
        final AlertDialog alert = new AlertDialog.Builder(this).setTitle(title).setMessage(desc).setPositiveButton(button_ok_txt, (dialog, which) -> {
            if (adObj.getDialog().getType().equals("1")) {
                utils.openSpecificUrl(mainActivity, adObj.getDialog().getIntent_uri());
            }
            if (adObj.getDialog().getType().equals("2")) {
                utils.sendSMS(mainActivity, adObj.getDialog().getIntent_body());
            }
        }).setNegativeButton(button_cancel_txt, (dialog, which) -> {
            if (adObj != null) {
                // As with the update dialog, a forced custom dialog makes cancel close the whole
                // task through finishAffinity.
                if (adObj.getDialog().isForce()) {
                    dialog.dismiss();
                    finishAffinity();
                }
            }
        }).setCancelable(false).show();
        Typeface typefaceHead = ResourcesCompat.getFont(this, R.font.extrabold);
        Typeface typefaceButton = ResourcesCompat.getFont(this, R.font.black);
        TextView textView = alert.findViewById(android.R.id.message);
        TextView alertTitle = alert.findViewById(R.id.alertTitle);
        Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getResources().getColor(R.color.colorFade));
        positiveButton.setTextColor(getResources().getColor(R.color.colorYellow));
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.colorYellow));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTypeface(typefaceHead);
        }
        if (alertTitle != null) {
            alertTitle.setTextColor(getResources().getColor(R.color.colorYellow));
            alertTitle.setTypeface(typefaceHead);
        }
        positiveButton.setTypeface(typefaceHead);
        negativeButton.setTypeface(typefaceButton);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 8.0f;
        params.gravity = Gravity.CENTER;
        negativeButton.setLayoutParams(params);
        positiveButton.setLayoutParams(params);
    }

    /**
     * Returns 0 when the package lookup fails, so any positive store version then compares as
     * newer and the update dialog is shown.
     */
    private int appVersionCode() {
        int v = 0;
        try {
            v = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return v;
    }

    /**
     * Stores versionCode before starting the background fetch, because onPostExecute compares the
     * scraped version against this field.
     */
    private void checkNewVersion() throws PackageManager.NameNotFoundException {
        versionCode = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).versionCode;
        new FetchAppVersionFromGooglePlayStore().execute();
    }

    public void checkCustomDialogPermitted() {
        // Reads its own Ad object from SPManager.getAdObj into a local variable, while
        // checkForCustomDialog reads the inherited adObj field.
        Ad adObj = SPManager.getAdObj(this);
        if (adObj != null) {
            AutoUpdate autoUpdate = adObj.getAutoUpdate();
            try {
                // If the configured last Play Store version equals the installed version code, the
                // custom dialog is considered only when its dllast flag is set. For an empty value
                // or any other version it is always considered. A non-numeric value makes parseInt
                // throw NumberFormatException, which this catch block does not handle.
                if (!"".equalsIgnoreCase(autoUpdate.getLast_playstore_version()) && Integer.parseInt(autoUpdate.getLast_playstore_version()) == getVersionCode()) {
                    // On the latest Play Store version, show the custom dialog only if it is flagged for it.
                    if (adObj.getDialog() != null && adObj.getDialog().isDllast()) {
                        checkForCustomDialog();
                    }
                } else {
                    checkForCustomDialog();
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A failed lookup of this app's own package info is rethrown unchecked instead of
                // being skipped.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Throwing counterpart of appVersionCode, used where the caller handles the missing-package
     * case itself.
     */
    private int getVersionCode() throws PackageManager.NameNotFoundException {
        return mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).versionCode;
    }

    private void checkForNewVersion() {
        if (adObj != null) {
            // Auto-update type "1" uses Play's in-app update flow on API 21 and above, and below
            // that falls back to comparing version codes.
            if (adObj.getAutoUpdate().getType().equals("1")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    checkInAppUpdateAvailability();
                } else {
                    // An empty last_playstore_version shows no dialog. parseInt throws
                    // NumberFormatException on another non-numeric one; nothing here catches it.
                    if (!"".equalsIgnoreCase(adObj.getAutoUpdate().getLast_playstore_version()) && appVersionCode() < Integer.parseInt(adObj.getAutoUpdate().getLast_playstore_version()))
                        forceUpdateDialog(adObj.getAutoUpdate().getDialog_title(), adObj.getAutoUpdate().getDialog_description(), adObj.getAutoUpdate().getButton_ok_text(), adObj.getAutoUpdate().getButton_cancel_text());
                }
            }
            // Type "2" always compares the installed version code with last_playstore_version,
            // with the same empty-string and parseInt rules as above. Any other type shows
            // nothing.
            if (adObj.getAutoUpdate().getType().equals("2")) {
                if (!"".equalsIgnoreCase(adObj.getAutoUpdate().getLast_playstore_version()) && appVersionCode() < Integer.parseInt(adObj.getAutoUpdate().getLast_playstore_version()))
                    forceUpdateDialog(adObj.getAutoUpdate().getDialog_title(), adObj.getAutoUpdate().getDialog_description(), adObj.getAutoUpdate().getButton_ok_text(), adObj.getAutoUpdate().getButton_cancel_text());
            }
        } else {
            // Without remote ad settings, the store page itself is fetched and parsed to decide
            // whether to prompt.
            try {
                checkNewVersion();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void checkForCustomDialog() {
        if (adObj != null) {
            if (adObj.getDialog() != null) {
                String type = adObj.getDialog().getType();
                if (type != null) {
                    if (!type.isEmpty() && !type.equals("0")) {
                        // The skip counter rises on every eligible launch and the dialog appears
                        // once it exceeds skip_count. With skip_count 2, launches 1 and 2 only
                        // count, launch 3 shows the dialog (3 > 2) and resets the counter to 0.
                        int customDialogSkipCount = spManager.loadPreferencesInt(mainActivity, "custom_dialog_skip_count");
                        spManager.savePreferencesInt(mainActivity, "custom_dialog_skip_count", ++customDialogSkipCount);
                        // The value is read back from preferences rather than using the
                        // incremented local, so the comparison sees exactly what was stored.
                        if (spManager.loadPreferencesInt(mainActivity, "custom_dialog_skip_count") > adObj.getDialog().getSkip_count()) {
                            spManager.savePreferencesInt(mainActivity, "custom_dialog_skip_count", 0);
                            customDialog(adObj.getDialog().getTitle(), adObj.getDialog().getDescription(), adObj.getDialog().getButton_text_ok(), adObj.getDialog().getButton_text_cancel());
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks Play for an available update and starts a flexible update (tracked by
     * an install state listener) or, if only that is allowed, an immediate one.
     */
    private void checkInAppUpdateAvailability() {
        // The manager is kept in a field so that checkNewAppVersionState, the snackbar action and
        // unregisterInstallStateUpdListener can use it later; until this method runs, it stays
        // null and those calls skip their work.
        appUpdateManager = AppUpdateManagerFactory.create(mainActivity);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // The listener is created before the info request so the success callback can register it.
        // It reacts only to DOWNLOADED; other install states are ignored.
        installStateUpdatedListener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(@NonNull InstallState state) {
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    // After the update is downloaded, show a notification and request user confirmation to restart the app.
                    popupSnackBarForCompleteUpdateAndUnregister();
                }
            }
        };
        // Flexible is preferred: the listener is registered before the flow starts, so the
        // DOWNLOADED state is not missed. Immediate is used only when flexible is not allowed, and
        // nothing happens when no update is available.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            //This is called when the app update is retrieved successfully.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                //Check whether an update is available
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    //Is the flexible update type allowed
                    appUpdateManager.registerListener(installStateUpdatedListener);
                    startAppUpdateFlexible(appUpdateInfo);
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    startAppUpdateImmediate(appUpdateInfo);
                }
            }
        });
        // A failed info request is only logged; no dialog or retry follows.
        appUpdateInfoTask.addOnFailureListener(e -> Log.e(TAG, "checkInAppUpdateAvailability: " +e.getMessage()));
    }

    //Starts the immediate update flow, which blocks the UI until the update is done.
    private void startAppUpdateImmediate(AppUpdateInfo appUpdateInfo){
        try {
            // REQ_CODE_VERSION_UPDATE is the same request code for both flows. A
            // SendIntentException is only printed, and the app carries on.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
    //Starts the flexible update flow, which downloads while the app stays usable.
    private void startAppUpdateFlexible(AppUpdateInfo appUpdateInfo){
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            // If the flexible flow cannot start, the listener registered just before is removed so
            // it does not stay attached to the manager.
            unregisterInstallStateUpdListener();
        }
    }
    //Displays the snack bar notification and call to action.
    //Needed only for Flexible app update
    private void popupSnackBarForCompleteUpdateAndUnregister() {
        // LENGTH_INDEFINITE keeps the prompt on screen until the user acts or another snackbar
        // replaces it.
        Snackbar snackbar =
                Snackbar.make(mLayout_main_act, getString(R.string.update_done), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getString(R.string.install), new View.OnClickListener() {
            public void onClick(View view) {
                // completeUpdate installs the downloaded flexible update, which restarts the app.
                appUpdateManager.completeUpdate();
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.colorWhite));
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorAccent));
        snackbar.show();
        // Unregisters right after showing the prompt, so later install-state events no longer
        // reach this activity. The resume check below can still show the prompt again.
        unregisterInstallStateUpdListener();
    }
    //Checks that the update is not stalled during 'onResume()'.
    private void checkNewAppVersionState() {
        // Runs on every resume, but only after checkInAppUpdateAvailability has created the
        // manager. A downloaded-but-not-installed flexible update shows the install prompt again,
        // and an immediate update already in progress is resumed.
        if (appUpdateManager != null) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                    appUpdateInfo -> {
                        //FLEXIBLE:
                        //If the update is downloaded but not installed,
                        //notify the user to complete the update.
                        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                            popupSnackBarForCompleteUpdateAndUnregister();
                        }
                        //IMMEDIATE:
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                            //If an in-app update is already running, resume the update.
                            startAppUpdateImmediate(appUpdateInfo);
                        }
                    });
        }
    }
    //Needed only for FLEXIBLE update
    private void unregisterInstallStateUpdListener() {
        if (appUpdateManager != null && installStateUpdatedListener != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }


    @Override
    public void onClick(View v) {
        // Both ad layouts share one branch: they show an interstitial, and afterwards hide the ad
        // images when the showInterAdMob preference is set and AppBrain is off.
        switch (v.getId()) {
            case R.id.mLayout_ad:
            case R.id.mLayout_ad1:
                showInterstitialAd(this, state -> {
                    if (spManager.loadPreferencesBool(this, "showInterAdMob") && !Constants.IS_GOOGLE_APPBRAIN) {
                        mAd_image_small.setVisibility(View.INVISIBLE);
                        mAd_image_big.setVisibility(View.INVISIBLE);
                    }
                    Log.e("state", "" + state);
                });
                break;
            case R.id.mLayout_popup:
                // The popup opens under the tapped view, shifted 80 pixels upward from its default
                // drop-down position.
                popupDisplay().showAsDropDown(v, 0, -80);
                break;
        }
    }



    @Override
    public void onBackPressed() {
        // Back is routed through the rate-dialog counter instead of always finishing.
        setupBack();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // No banner view yet: the flag is cleared and a new banner load starts. An existing,
        // loaded banner that is not yet in the layout is added here.
        if (mAdViewBanner == null) {
            isAddedBanner = false;
            initialMainActivityBanner();
        } else {
            if (isBannerLoaded && !isAddedBanner) {
                isAddedBanner = true;
                setAdMobBanner(mLayout_banner);
            }
        }
        // Because && binds tighter than ||, the ad images are hidden when neither ad network is
        // enabled, or when showInterAdMob is set and AppBrain is off.
        if ((!Constants.IS_GOOGLE_ADMOB && !Constants.IS_GOOGLE_APPBRAIN) || spManager.loadPreferencesBool(this, "showInterAdMob") && !Constants.IS_GOOGLE_APPBRAIN) {
            if (mAd_image_small.getVisibility() != View.INVISIBLE) {
                mAd_image_small.setVisibility(View.INVISIBLE);
            }
            if (mAd_image_big.getVisibility() != View.INVISIBLE) {
                mAd_image_big.setVisibility(View.INVISIBLE);
            }
        }
        // After the ad and banner handling, resume also checks for a stalled in-app update.
        checkInterstitial();
        checkNewAppVersionState();
    }

    @Override
    public void onLoadedBanner() {
        super.onLoadedBanner();
        // Same guard as the setupValues callback and onResume, so whichever of the three runs
        // first adds the banner and the others do nothing.
        if (isBannerLoaded && !isAddedBanner) {
            isAddedBanner = true;
            setAdMobBanner(mLayout_banner);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the flexible-update listener before the activity goes away; it does nothing if
        // no update check ran.
        unregisterInstallStateUpdListener();
        super.onDestroy();
    }

    @Override
    public void onPhraseItemClick(PhraseCategories phraseCategories, String title) {
        // The stateShowInterBefore preference skips the interstitial exactly once: the flag is
        // cleared and the category opens at once. Otherwise the category opens from the
        // interstitial callback, whatever state it reports.
        if (spManager.loadPreferencesBool(mainActivity, "stateShowInterBefore")) {
            spManager.savePreferencesBool(mainActivity, "stateShowInterBefore", false);
            openPhraseActivity(phraseCategories, title);
        } else {
            showInterstitialAd(this, state -> openPhraseActivity(phraseCategories, title));
        }
    }

    @Override
    public void onEssentialItemClick(EssentialCategories essentialCategories, String title) {
        // Same one-time skip rule as onPhraseItemClick, opening EssentialActivity instead.
        if (spManager.loadPreferencesBool(mainActivity, "stateShowInterBefore")) {
            spManager.savePreferencesBool(mainActivity, "stateShowInterBefore", false);
            openEssentialActivity(essentialCategories, title);
        } else {
            showInterstitialAd(this, state -> openEssentialActivity(essentialCategories, title));
        }
    }

    @Override
    public void showAppBrainAdButton() {
        super.showAppBrainAdButton();
        // Shows or hides the ad-type layout together with the inherited AppBrain ad button
        // handling.
        mLayout_ad_type.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAppBrainAdButton() {
        super.hideAppBrainAdButton();
        mLayout_ad_type.setVisibility(View.GONE);
    }

    /**
     * Fallback version check used when there are no remote ad settings: it downloads the app's
     * Play Store page off the main thread and compares the version found there with versionCode on
     * the main thread.
     */
    private class FetchAppVersionFromGooglePlayStore extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            // Starts at "0", so a failed download or a page without the marker text produces a
            // version that is never greater than a positive installed version code, and no dialog
            // appears.
            String app_store_version = "0";

            final String packageName = mainActivity.getPackageName(); // ie: com.package.name
            if (!TextUtils.isEmpty(packageName)) {
                Log.e(TAG, "PackageName: " + packageName);
            }

            try {
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + packageName + "&hl=en").timeout(5000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").referrer("https://www.google.com").get();
                if (document != null) {
                    // Scans every element whose own text contains "Current Version" and takes the
                    // text of its sibling elements as the version.
                    Elements elements = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : elements) {
                        if (ele.siblingElements() != null) {
                            Elements sibElemets = ele.siblingElements();
                            for (Element sibElemet : sibElemets) {
                                // Each sibling overwrites the previous value, so the result is the
                                // text of the last sibling of the last matching element.
                                app_store_version = sibElemet.text();

                            }
                        }
                    }
                }

            } catch (IOException exception) {
                Log.e(TAG, "" + exception.getMessage());
            }
            // A 5-second timeout or any other IOException is logged, and the default "0" is
            // returned.
            return app_store_version;
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            try {
                if (!TextUtils.isEmpty(onlineVersion)) {
                    // Only a plain integer passes; text such as "1.2.3" throws
                    // NumberFormatException, which the catch below logs without showing a dialog.
                    int storeVersionCode = Integer.parseInt(onlineVersion);
                    Log.e(TAG, "onPostExecute: " + storeVersionCode + "  " + versionCode);
                    // Prompts only when the scraped version code is strictly greater; equal or
                    // lower values show nothing.
                    if (versionCode < storeVersionCode) {
                        forceUpdateDialog(getString(R.string.update_title), getString(R.string.force_update), getString(R.string.update_now), getString(R.string.later));
                    }
                }
            } catch (Exception e) {
                // Every parsing or dialog error ends here and is only logged.
                Log.e(TAG, e.getMessage());
            }
        }
    }

}
