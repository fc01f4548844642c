/*
 * Shows one phrase category as a two-column grid and plays each phrase's sound, downloading the
 * sound first when it is not yet stored in the app's files directory. onCreate reads the category
 * and its title from the launching Intent. It asks MyViewModel for the category's entry ids and
 * then for those entries, and hands the list to EssentialAdapter. The adapter reports taps back
 * through onItemClick, which goes to setupDownload. Started downloads are kept in soundTasks so
 * onBackPressed can cancel them and stop playback. Banner and interstitial handling use state held
 * by the MyActivity base class.
 */
package com.welvanor.germanphrases.view.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.model.entity.EssentialCategories;
import com.welvanor.germanphrases.model.entity.EssentialDictionary;
import com.welvanor.germanphrases.util.Constants;
import com.welvanor.germanphrases.util.DownloadSoundTask;
import com.welvanor.germanphrases.util.LanguageUtil;
import com.welvanor.germanphrases.util.SPManager;
import com.welvanor.germanphrases.util.SoundManager;
import com.welvanor.germanphrases.view.adapter.EssentialAdapter;
import com.welvanor.germanphrases.viewmodel.MyViewModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class EssentialActivity extends MyActivity implements View.OnClickListener, EssentialAdapter.OnItemClickListener {

    private static final String TAG = "EssentialActivity";

    /**
     * Number of columns in the phrase grid.
     */
    public static final int ESSENTIAL_COLUMNS = 2;
    private MyViewModel myViewModel;
    private EssentialCategories mEssentialCatObj;
    private String mEssentialTitle;
    private RecyclerView mRecycler_essentials;
    private EssentialActivity essentialActivity;
    private EssentialAdapter essentialAdapter;
    private TextView mApp_bar_text;
    private ImageView mEssential_image, mAd_image;
    private LinearLayout mLayout_back, mLayout_ad, mLayout_ad_type, mLayout_popup;
    private RelativeLayout mLayout_essential_act, mLayout_banner_ad;
    private List<EssentialDictionary> edList;
    /**
     * Position of the most recent tap; a finished download plays only if this still equals its own
     * position, so tapping item 3 and then item 5 while 3 downloads plays only 5.
     */
    private int lastSoundPosition;
    private DownloadSoundTask soundTask;
    /**
     * Every started download task, kept for the activity's lifetime so onBackPressed can cancel
     * any still running.
     */
    private List<DownloadSoundTask> soundTasks = new ArrayList<>();
    /**
     * Set once setAdMobBanner has been called, so the callback, onLoadedBanner and onResume attach
     * the banner only once; onResume clears it when the base banner view is null.
     */
    boolean isAddedBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and setContentView, so any locale change it makes is in place
        // when the layout is inflated.
        LanguageUtil.changeLanguage(this, new SPManager().loadPreferencesStr(this, "current_language"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essential);

        essentialActivity = this;

        // If the category extra is missing, this is null and the getId call below throws.
        mEssentialCatObj = (EssentialCategories) getIntent().getSerializableExtra("ESSENTIAL_CAT");
        mEssentialTitle = getIntent().getStringExtra("ESSENTIAL_TITLE");

        myViewModel = new ViewModelProvider(essentialActivity).get(MyViewModel.class);
        // Two-step lookup: first the ids of the entries in this category, then the entries
        // themselves in the origin and destination languages fixed in Constants.
        List<Integer> essentialIds = myViewModel.getEssentialsId(mEssentialCatObj.getId());
        edList = myViewModel.getEssentialDictionaries(essentialIds, Constants.ORIGIN_LANG, Constants.DESTINATION_LANG);

        // initView must run first, because setupValues and setupEssentialRecycler use the views it
        // looks up.
        initView();
        // getColor returns an ARGB int, so the hex string includes the alpha digits; an opaque
        // color gives eight digits starting with ff.
        changeStatusBarColor("#" + Integer.toHexString(getResources().getColor(R.color.colorYellow)));
        setupValues();
        setupEssentialRecycler();
    }

    private void initView() {
        mApp_bar_text = findViewById(R.id.mApp_bar_text);
        mEssential_image = findViewById(R.id.mEssential_image);
        mRecycler_essentials = findViewById(R.id.mRecycler_essentials);
        mLayout_essential_act = findViewById(R.id.mLayout_essential_act);
        mLayout_ad = findViewById(R.id.mLayout_ad);
        mLayout_back = findViewById(R.id.mLayout_back);
        mLayout_popup = findViewById(R.id.mLayout_popup);
        mLayout_banner_ad = findViewById(R.id.adView);
        mLayout_ad_type = findViewById(R.id.layout_ad_type);
        mAd_image = findViewById(R.id.ad_image);
    }

    private void setupClickListener() {
        mLayout_back.setOnClickListener(essentialActivity);
        mLayout_ad.setOnClickListener(essentialActivity);
        mLayout_popup.setOnClickListener(essentialActivity);
    }

    private void setupValues() {

        // This runs only while no banner is loaded. It stores a callback that attaches the AdMob
        // banner once loading finishes, and it also requests an AppBrain banner into the same
        // container when that flag is set.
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

        // OnClickListener to views
        setupClickListener();

        // The category image is loaded from the app's assets picture folder by its file name.
        Picasso.get().load("file:///android_asset/picture/" + mEssentialCatObj.getSingle_image()).into(mEssential_image);
        mApp_bar_text.setText(mEssentialTitle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayout_back:
                onBackPressed();
                break;
            case R.id.mLayout_ad:

                // When the interstitial call reports back, the ad button image is hidden if the
                // showInterAdMob preference is set and AppBrain is off; the loaded flag is only
                // logged.
                showInterstitialAd(this, mIsLoaded -> {
                    if (spManager.loadPreferencesBool(this, "showInterAdMob") && !Constants.IS_GOOGLE_APPBRAIN)
                        mAd_image.setVisibility(View.INVISIBLE);
                    Log.e("state", mIsLoaded + "");
                });

                break;
            case R.id.mLayout_popup:
                // Shows the popup below the tapped view, shifted up by 80 pixels.
                popupDisplay().showAsDropDown(v, 0, -80);
                break;
        }
    }

    private void setupEssentialRecycler() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(essentialActivity, ESSENTIAL_COLUMNS);
        mRecycler_essentials.setLayoutManager(gridLayoutManager);
        essentialAdapter = new EssentialAdapter(essentialActivity, edList);
        mRecycler_essentials.setAdapter(essentialAdapter);

        // The activity itself receives item taps, which arrive in onItemClick.
        essentialAdapter.setOnItemClickListener(essentialActivity);
    }

    @Override
    public void onItemClick(String mSoundPath, int mSoundPosition, String mSoundLang) {
        Log.e(TAG, "onItemClick: " + mSoundPath);
        checkSplashSound(mSoundPosition, -1, mSoundLang);
        setupDownload(mSoundPath, mSoundPosition, mSoundLang);
    }

    private void setupDownload(String mSoundPath, final int mSoundPosition, final String mSoundLang) {
        try {
            // This is recorded before any check, so a later download completion can tell whether
            // its tap is still the latest.
            lastSoundPosition = mSoundPosition;

            // download the sound if it isn't stored yet
            if (!utils.isFileExist(mSoundPath.replace("/", ""), essentialActivity)) {

                // Without a connection nothing is downloaded, and a snackbar reports the error.
                if (utils.isConnection(essentialActivity)) {

                    // audio url and local file name
                    List<String> param = new ArrayList<>();
                    // The list holds the full URL (the url_sound string plus the path), then the
                    // local file name with every slash removed, e.g. "a/b.mp3" becomes "ab.mp3".
                    // The same flattened name is used for the existence check and for playback.
                    param.add(getString(R.string.url_sound) + mSoundPath);
                    param.add(mSoundPath.replace("/", ""));

                    soundTask = new DownloadSoundTask(new DownloadSoundTask.AsyncDLResponse() {
                        @Override
                        public void processFinish() {
                            // The download indicator is cleared for every finished task, but sound
                            // and animation start only when this tap is still the latest.
                            essentialAdapter.endDlUI(mSoundPosition, mSoundLang);

                            try {
                                if (lastSoundPosition == mSoundPosition) {
                                    SoundManager.playSound(essentialActivity.getFilesDir() + "/" + mSoundPath.replace("/", ""));
                                    essentialAdapter.startScaleAnim(mSoundPosition, mSoundLang);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "" + e.getMessage());
                            }
                        }

                        @Override
                        public void processStart() {
                            essentialAdapter.startDlUI(mSoundPosition, mSoundLang);
                        }
                    }, essentialActivity);

                    // The thread pool lets several downloads run at once instead of queuing on
                    // AsyncTask's serial default executor.
                    soundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, param);
                    soundTasks.add(soundTask);

                } else {
                    utils.showSnackBar(mLayout_essential_act, R.string.error_connection, essentialActivity);
                }

            } else {
                // playSound
                SoundManager.playSound(essentialActivity.getFilesDir() + "/" + mSoundPath.replace("/", ""));
                essentialAdapter.startScaleAnim(mSoundPosition, mSoundLang);
            }
        } catch (Exception e) {
            // Any failure, including a null sound path, is only logged, and the tap then has no
            // effect.
            Log.e(TAG, "" + e.getMessage());
        }
    }

    @Override
    public void onLoadedBanner() {
        // Attaches the banner when the base class reports that it has loaded, unless it is already
        // attached.
        super.onLoadedBanner();

        if (isBannerLoaded && !isAddedBanner) {
            isAddedBanner = true;
            setAdMobBanner(mLayout_banner_ad);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With no banner view, the flag is cleared and a new banner is requested. Otherwise an
        // already loaded banner is attached if it is not yet.
        if (mAdViewBanner == null) {
            isAddedBanner = false;
            initialMainActivityBanner();
        } else {
            if (isBannerLoaded && !isAddedBanner) {
                isAddedBanner = true;
                setAdMobBanner(mLayout_banner_ad);
            }
        }

        // && binds tighter than ||, so the ad button image is hidden when neither ad network is
        // enabled, or when showInterAdMob is set and AppBrain is off.
        if (!Constants.IS_GOOGLE_ADMOB && !Constants.IS_GOOGLE_APPBRAIN
                || spManager.loadPreferencesBool(this, "showInterAdMob") && !Constants.IS_GOOGLE_APPBRAIN) {
            if (mAd_image.getVisibility() != View.INVISIBLE)
                mAd_image.setVisibility(View.INVISIBLE);
        }

        checkInterstitial();
    }

    @Override
    public void onBackPressed() {

        // Stopping playback and cancelling every pending download before leaving keeps a late
        // download from playing sound or touching the adapter after the screen closes.
        SoundManager.killMediaPlayer();

        for (DownloadSoundTask task : soundTasks) task.cancel(true);

        super.onBackPressed();
    }

    @Override
    public void showAppBrainAdButton() {
        super.showAppBrainAdButton();
        // The ad type layout follows the base class's AppBrain button: it is shown here and
        // removed from layout with GONE in hideAppBrainAdButton.
        mLayout_ad_type.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAppBrainAdButton() {
        super.hideAppBrainAdButton();
        mLayout_ad_type.setVisibility(View.GONE);
    }
}
