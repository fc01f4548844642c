/*
 * Shows the phrases of one phrase category taken from the launching intent, with a collapsing
 * header tinted in the category colors, a list whose rows play a sound, and a floating menu that
 * opens related essential categories. onCreate applies the saved language, loads the phrase list
 * through the view model, then binds views, wires the header collapse, applies colors and banners,
 * and builds the list, in that order, since later steps read the views and lists filled by earlier
 * ones. Tapping a row goes to setupDownload, which plays a stored sound file or downloads it
 * first. Banner and interstitial handling is inherited from MyActivity, and isAddedBanner keeps
 * each banner from being attached twice.
 */
package com.welvanor.germanphrases.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.model.entity.EssentialCategories;
import com.welvanor.germanphrases.model.entity.EssentialCategoriesDictionary;
import com.welvanor.germanphrases.model.entity.PhraseCategories;
import com.welvanor.germanphrases.model.entity.PhraseDictionary;
import com.welvanor.germanphrases.util.Constants;
import com.welvanor.germanphrases.util.DownloadSoundTask;
import com.welvanor.germanphrases.util.LanguageUtil;
import com.welvanor.germanphrases.util.SPManager;
import com.welvanor.germanphrases.util.SoundManager;
import com.welvanor.germanphrases.view.adapter.PhraseAdapter;
import com.welvanor.germanphrases.viewmodel.MyViewModel;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PhraseActivity extends MyActivity implements View.OnClickListener, PhraseAdapter.OnItemClickListener {
    public static final String TAG = "PhraseActivity";
    private LinearLayout mLayout_popup;
    private LinearLayout mLayout_back;
    private LinearLayout mLayout_ad;
    private LinearLayout mLayout_ad1;
    private LinearLayout mLayout_ad_type;
    private RelativeLayout mLayout_banner_ad;
    private RelativeLayout mLayout_fabs;
    private RelativeLayout mLayout_app_bar_;
    private CoordinatorLayout mLayout_phrase_act;
    private ImageView mAd_image_big;
    private ImageView mAd_image_small;
    private ImageView mBack_image;
    private ImageView mPhrase_image;
    private Toolbar mToolbar;
    private AppBarLayout mAppBarLayout;
    private TextView mPhrase_title;
    private TextView mApp_bar_text;
    private RecyclerView mRecycler_phrases;
    private FloatingActionMenu mFab_menu;
    /**
     * One mini button per essential category id; length equals mNumberOfFabs and index i pairs
     * with ecList and ecdList index i.
     */
    private FloatingActionButton[] mFabs;
    private PhraseCategories mPhraseCatObj;
    private MyViewModel myViewModel;
    private PhraseActivity phraseActivity;
    private List<PhraseDictionary> pdList;
    private List<EssentialCategories> ecList;
    private List<EssentialCategoriesDictionary> ecdList;
    /**
     * Stays 0 when the category lists no essential ids, which hides the fab layout in addFabs.
     */
    private int mNumberOfFabs = 0;
    /**
     * True once the banner is attached to mLayout_banner_ad; reset to false when another activity
     * is opened or no banner view exists, so the banner is attached again.
     */
    boolean isAddedBanner;
    private String mPhraseTitle;
    private DownloadSoundTask soundTask;
    private PhraseAdapter phraseAdapter;
    /**
     * Row of the most recent tap, shared with download callbacks so that only the latest tap plays
     * once its file arrives.
     */
    private int lastSoundPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Change the app language
        String current_language = new SPManager().loadPreferencesStr(this, "current_language");
        // Runs before super.onCreate and setContentView so the layout's strings are resolved in
        // the saved language.
        LanguageUtil.changeLanguage(this, current_language);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase);
        phraseActivity = this;
        ecList = new ArrayList<>();

        myViewModel = new ViewModelProvider(phraseActivity).get(MyViewModel.class);

        mPhraseTitle = getIntent().getStringExtra("PHRASE_TITLE");
        mPhraseCatObj = (PhraseCategories) getIntent().getSerializableExtra("PHRASE_CAT");
        // The intent must carry a PhraseCategories under "PHRASE_CAT"; its id selects the phrase
        // ids, whose dictionary entries are fetched for the origin and destination languages.
        pdList = myViewModel.getPhraseDictionaries(myViewModel.getPhrasesId(mPhraseCatObj.getId()), Constants.ORIGIN_LANG, Constants.DESTINATION_LANG);

        initView();
        changeToolbarState();
        // Category colors are stored without '#', so one is prefixed; for example "3F51B5" becomes
        // "#3F51B5" before Color.parseColor, which throws on a malformed value.
        changeStatusBarColor("#" + mPhraseCatObj.getStatus_color());
        setupValues();
        setupPhraseRecycler();

    }

    private void initView() {
        mPhrase_title = findViewById(R.id.mPhrase_title);
        mApp_bar_text = findViewById(R.id.mApp_bar_text);
        mPhrase_image = findViewById(R.id.mPhrase_image);
        mBack_image = findViewById(R.id.mBack_image);
        mRecycler_phrases = findViewById(R.id.mRecycler_phrases);
        mAppBarLayout = findViewById(R.id.mAppBarLayout);
        mToolbar = findViewById(R.id.mToolbar);
        mLayout_app_bar_ = findViewById(R.id.mLayout_app_bar_);
        mLayout_fabs = findViewById(R.id.mLayout_fabs);
        mLayout_phrase_act = findViewById(R.id.mLayout_phrase_act);
        mFab_menu = findViewById(R.id.mFab_menu);
        mFab_menu.setIconAnimated(false);
        mLayout_ad = findViewById(R.id.mLayout_ad);
        mLayout_ad1 = findViewById(R.id.mLayout_ad1);
        mLayout_back = findViewById(R.id.mLayout_back);
        mLayout_popup = findViewById(R.id.mLayout_popup);
        mLayout_banner_ad = findViewById(R.id.adView);
        mLayout_ad_type = findViewById(R.id.layout_ad_type);
        mAd_image_big = findViewById(R.id.ad_image_big);
        mAd_image_small = findViewById(R.id.ad_image_small);
    }

    private void setupClickListener() {
        mLayout_back.setOnClickListener(phraseActivity);
        mLayout_ad.setOnClickListener(phraseActivity);
        mLayout_ad1.setOnClickListener(phraseActivity);
        mLayout_popup.setOnClickListener(phraseActivity);
    }

    private void setupValues() {
        // With no banner loaded yet, the stored callback attaches it once loading ends; the
        // isAddedBanner check keeps a second call from attaching it again.
        if (mAdViewBanner == null || !isBannerLoaded) {
            callback = () -> {
                if (isBannerLoaded && !isAddedBanner) {
                    isAddedBanner = true;
                    setAdMobBanner(mLayout_banner_ad);
                }
            };
            if (Constants.IS_GOOGLE_APPBRAIN) {
                setAppBrainBanner(mLayout_banner_ad);
            }
        }

        setupClickListener();
        // setFabSize must run before addFabs because it sets mNumberOfFabs and fills ecList and
        // ecdList, which addFabs reads.
        setFabSize();
        addFabs();

        //set phrase image
        String image_path = "file:///android_asset/picture/" + mPhraseCatObj.getFade_image();
        // Picasso loads the header image asynchronously from the app's assets "picture" folder.
        Picasso.get().load(image_path).into(mPhrase_image);

        mApp_bar_text.setText(mPhraseTitle);
        mPhrase_title.setText(mPhraseTitle);

        mToolbar.setBackgroundColor(Color.parseColor("#" + mPhraseCatObj.getColor()));
        // SRC_ATOP tints the existing background drawables with the category color while keeping
        // their shape.
        mBack_image.getBackground().setColorFilter(Color.parseColor("#" + mPhraseCatObj.getColor()), PorterDuff.Mode.SRC_ATOP);
        mLayout_app_bar_.getBackground().setColorFilter(Color.parseColor("#" + mPhraseCatObj.getColor()), PorterDuff.Mode.SRC_ATOP);
    }

    private void setupPhraseRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(phraseActivity);
        mRecycler_phrases.setLayoutManager(linearLayoutManager);
        phraseAdapter = new PhraseAdapter(phraseActivity, pdList, mPhraseCatObj.getStatus_color());
        mRecycler_phrases.setAdapter(phraseAdapter);
        // Registering the activity routes each row tap to onItemClick with the sound path, row
        // position and language.
        phraseAdapter.setOnItemClickListener(phraseActivity);
    }

    private void setupDownload(String mSoundPath, int mSoundPosition, String mSoundLang) {
        try {
            // Stored before any check, so a download started by an earlier tap finds a different
            // position on finishing. For example, tapping row 3 starts a download; tapping row 5
            // then sets this to 5; when row 3's file arrives, only its download UI ends and
            // nothing plays.
            lastSoundPosition = mSoundPosition;
            // The local file name is the sound path with every '/' removed, for example "de/a.mp3"
            // becomes "dea.mp3"; the same name is used when playing from the files directory.
            if (!utils.isFileExist(mSoundPath.replace("/", ""), phraseActivity)) {
                if (utils.isConnection(phraseActivity)) {
                    // The task receives the remote URL (url_sound resource plus path) first and
                    // the local file name second.
                    List<String> downList = new ArrayList<>();
                    downList.add(getString(R.string.url_sound) + mSoundPath);
                    downList.add(mSoundPath.replace("/", ""));

                    soundTask = new DownloadSoundTask(new DownloadSoundTask.AsyncDLResponse() {
                        @Override
                        public void processFinish() {
                            Log.d("Download=>", "processFinish" + ", soundPosition? " + mSoundPosition + ", soundLang? " + mSoundLang + ", last Sound Position? " + lastSoundPosition);
                            // Download UI for the row ends whether or not its sound still plays.
                            phraseAdapter.endDlUI(mSoundPosition, mSoundLang);
                            try {
                                if (lastSoundPosition == mSoundPosition) {
                                    SoundManager.playSound(phraseActivity.getFilesDir() + "/" + mSoundPath.replace("/", ""));
                                    phraseAdapter.startScaleAnim(mSoundPosition, mSoundLang);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage() + "");
                            }
                        }

                        @Override
                        public void processStart() {
                            Log.d("Download=>", "processStart" + ", soundPosition? " + mSoundPosition + ", soundLang? " + mSoundLang);
                            phraseAdapter.startDlUI(mSoundPosition, mSoundLang);
                        }
                    }, phraseActivity);
                    // THREAD_POOL_EXECUTOR lets downloads run in parallel instead of queuing on
                    // AsyncTask's default serial executor; soundTask keeps the most recently
                    // started task, which onStop cancels.
                    soundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, downList);
                } else {
                    // Without a connection a missing file is not played and only a snackbar is
                    // shown.
                    utils.showSnackBar(mLayout_phrase_act, R.string.error_connection, phraseActivity);
                }
            } else {
                SoundManager.playSound(phraseActivity.getFilesDir() + "/" + mSoundPath.replace("/", ""));
                phraseAdapter.startScaleAnim(mSoundPosition, mSoundLang);
            }
        } catch (Exception e) {
            // Concatenating "" turns a null exception message into a string before logging.
            Log.e(TAG, e.getMessage() + "");
        }
    }

    private void openEssentialActivity(EssentialCategories essentialCategories, String essentialCategoryTitle) {
        Intent essentialIntent = new Intent(phraseActivity, EssentialActivity.class);
        essentialIntent.putExtra("ESSENTIAL_CAT", essentialCategories);
        essentialIntent.putExtra("ESSENTIAL_TITLE", essentialCategoryTitle);
        startActivity(essentialIntent);
        // Resetting the flag lets onResume attach the banner again when the user returns here.
        isAddedBanner = false;
    }

    private void changeToolbarState() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and reaches minus the total scroll range
                // when fully collapsed; only the fully collapsed state swaps the large bar for the
                // toolbar, and both other branches show the large bar.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    mLayout_app_bar_.setVisibility(View.GONE);
                    mToolbar.setVisibility(View.VISIBLE);
                } else if (verticalOffset == 0) {
                    mLayout_app_bar_.setVisibility(View.VISIBLE);
                    mToolbar.setVisibility(View.GONE);
                } else {
                    mLayout_app_bar_.setVisibility(View.VISIBLE);
                    mToolbar.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setFabSize() {
        //set size fabs
        String essential_id = mPhraseCatObj.getEssential_cat_ids();
        // A null or empty id string leaves mNumberOfFabs at 0, so no essential buttons are built.
        if (essential_id == null || essential_id.length() == 0)
            return;

        // Ids are comma-separated, for example "4,7" gives [4, 7] and two buttons;
        // Integer.parseInt throws on spaces or non-digits, which is not caught here.
        String mStringArray[] = essential_id.split(",");
        mNumberOfFabs = mStringArray.length;
        Integer mIntArray[] = new Integer[mStringArray.length];
        for (int i = 0; i < mNumberOfFabs; i++) {
            mIntArray[i] = Integer.parseInt(mStringArray[i]);
        }
        ecList.clear();
        ecList.addAll(myViewModel.getEssentialCategories(mIntArray));

        List<Integer> eId = new ArrayList<>();
        // Requires the view model to return at least mNumberOfFabs categories; the ids are
        // collected in ecList order, and ecdList is read by the same index in addFabs.
        for (int i = 0; i < mNumberOfFabs; i++) {
            eId.add(ecList.get(i).getId());
        }
        ecdList = myViewModel.getEssentialCD(eId, Constants.ORIGIN_LANG);
    }

    private void addFabs() {
        if (mNumberOfFabs == 0) {
            // INVISIBLE rather than GONE keeps the fab layout's space in the screen layout.
            mLayout_fabs.setVisibility(View.INVISIBLE);
        } else {
            mLayout_fabs.setVisibility(View.VISIBLE);
            mFabs = new FloatingActionButton[mNumberOfFabs];
            for (int i = 0; i < mNumberOfFabs; i++) {
                // A final copy of the index is captured by the click lambda so each button opens
                // its own category.
                final int indexI = i;
                mFabs[indexI] = new FloatingActionButton(phraseActivity);
                mFabs[indexI].setLabelText(ecdList.get(indexI).getMeaning());
                setFabIcon(indexI);
                mFabs[indexI].setColorNormal(Color.parseColor("#" + mPhraseCatObj.getColor()));
                mFabs[indexI].setColorPressed(Color.parseColor("#" + mPhraseCatObj.getStatus_color()));
                // The menu button colors get the same values on every pass, so the loop leaves
                // them set to the category colors.
                mFab_menu.setMenuButtonColorNormal(Color.parseColor("#" + mPhraseCatObj.getColor()));
                mFab_menu.setMenuButtonColorPressed(Color.parseColor("#" + mPhraseCatObj.getStatus_color()));
                mFabs[indexI].setButtonSize(FloatingActionButton.SIZE_MINI);
                mFab_menu.addMenuButton(mFabs[indexI]);
                mFabs[indexI].setOnClickListener(v -> {
                    // When the stored flag is true, it is cleared and the category opens without
                    // an interstitial; otherwise the interstitial is shown and the category opens
                    // from its result callback.
                    boolean stateShowInterstitial = spManager.loadPreferencesBool(phraseActivity, "stateShowInterBefore");
                    if (stateShowInterstitial) {
                        spManager.savePreferencesBool(phraseActivity, "stateShowInterBefore", false);
                        // Open essential activity
                        openEssentialActivity(ecList.get(indexI), ecdList.get(indexI).getMeaning());
                    } else {
                        showInterstitialAd(this, result -> {
                            // Open essential activity
                            openEssentialActivity(ecList.get(indexI), ecdList.get(indexI).getMeaning());
                        });
                    }
                });
            }
        }
    }

    private void setFabIcon(int thisI) {
        InputStream istr = null;
        try {
            // Icons come from the essential category's fade image in the assets "picture" folder;
            // a failed open is logged and leaves istr null.
            istr = getAssets().open("picture/" + ecList.get(thisI).getFade_image());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage() + "");
        }
        mFabs[thisI].setImageDrawable(Drawable.createFromStream(istr, null));
        try {
            // The stream is closed only when the open succeeded.
            if (istr != null) istr.close();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage() + "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayout_ad:
            case R.id.mLayout_ad1:
                // After the interstitial, the ad images are hidden only when the "showInterAdMob"
                // preference is true and AppBrain is off.
                showInterstitialAd(this, result -> {
                    if (spManager.loadPreferencesBool(this, "showInterAdMob")) {
                        if (!Constants.IS_GOOGLE_APPBRAIN) {
                            mAd_image_small.setVisibility(View.INVISIBLE);
                            mAd_image_big.setVisibility(View.INVISIBLE);
                        }
                    }
                    Log.e("state", result + "");
                });
                break;
            case R.id.mLayout_back:
                onBackPressed();
                break;
            case R.id.mLayout_popup:
                // Shows the popup anchored below the tapped view, shifted 80 pixels upward.
                popupDisplay().showAsDropDown(v, 0, -80);
                break;
        }
    }

    @Override
    public void onItemClick(String mSoundPath, int mSoundPosition, String mSoundLang) {
        // checkSplashSound runs with -1 as its first argument before the sound is played or
        // downloaded.
        checkSplashSound(-1, mSoundPosition, mSoundLang);
        setupDownload(mSoundPath, mSoundPosition, mSoundLang);
    }

    @Override
    public void onLoadedBanner() {
        super.onLoadedBanner();
        // Same guard as the stored callback, so whichever of the two runs first attaches the
        // banner and the other does nothing.
        if (isBannerLoaded && !isAddedBanner) {
            isAddedBanner = true;
            setAdMobBanner(mLayout_banner_ad);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no banner view the flag is cleared and the banner is set up again; otherwise a
        // loaded banner that is not yet attached is attached now.
        if (mAdViewBanner == null) {
            isAddedBanner = false;
            initialMainActivityBanner();
        } else {
            if (isBannerLoaded && !isAddedBanner) {
                isAddedBanner = true;
                setAdMobBanner(mLayout_banner_ad);
            }
        }
        // Hide the ad images when no ad network is enabled or the AdMob interstitial was already shown
        if (!Constants.IS_GOOGLE_ADMOB && !Constants.IS_GOOGLE_APPBRAIN
                || spManager.loadPreferencesBool(this, "showInterAdMob") && !Constants.IS_GOOGLE_APPBRAIN) {
            // The visibility checks skip setVisibility calls when the image is already invisible.
            if (mAd_image_small.getVisibility() != View.INVISIBLE) {
                mAd_image_small.setVisibility(View.INVISIBLE);
            }
            if (mAd_image_big.getVisibility() != View.INVISIBLE) {
                mAd_image_big.setVisibility(View.INVISIBLE);
            }
        }
        checkInterstitial();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops playback and cancels the latest download task, interrupting its
        // thread if it is running.
        SoundManager.killMediaPlayer();
        if (soundTask != null) {
            soundTask.cancel(true);
        }
    }

    @Override
    public void showAppBrainAdButton() {
        super.showAppBrainAdButton();
        // The ad type layout is shown and hidden together with the parent's AppBrain ad button.
        mLayout_ad_type.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAppBrainAdButton() {
        super.hideAppBrainAdButton();
        mLayout_ad_type.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
