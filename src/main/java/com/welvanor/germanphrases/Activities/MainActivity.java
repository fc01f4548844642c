/*
 * The app's home screen. It applies the saved language, then builds two grids from one database
 * list of categories: the first six entries are levels and the next eight are phrase groups. Taps
 * are gated by network and purchase state, either through an interstitial ad or through the
 * payment dialog. At startup, settings from the stored ad object choose how updates are checked: a
 * Play in-app update, an update dialog, or reading the store page. After that, a custom dialog may
 * be shown, limited by a skip counter. onResume refreshes the profile, the study-time display and
 * any pending in-app update, and exiting needs two back presses.
 */
package com.welvanor.germanphrases.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welvanor.germanphrases.Adapters.LevelAdapter;
import com.welvanor.germanphrases.Adapters.PhraseCatsAdapter;
import com.welvanor.germanphrases.Data.DatabaseRepository;
import com.welvanor.germanphrases.Data.Entity.Level;
import com.welvanor.germanphrases.Data.Entity.Word;
import com.welvanor.germanphrases.Models.Ad;
import com.welvanor.germanphrases.Models.AutoUpdate;
import com.welvanor.germanphrases.Models.Dialog;
import com.welvanor.germanphrases.Payment.DirectPayment.PaymentManager;
import com.welvanor.germanphrases.Payment.MelderelPaymentManager;
import com.welvanor.germanphrases.Payment.Utils;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.Utils.AutoUpdateDialog;
import com.welvanor.germanphrases.Utils.Constants;
import com.welvanor.germanphrases.Utils.CustomDialog;
import com.welvanor.germanphrases.Utils.ImageAdsManager;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.ActivityMainBinding;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set by the first back press and cleared by a delayed Handler callback, so a second press
     * exits only inside that window.
     */
    private boolean doubleBackToExitPressedOnce = false;
    ActivityMainBinding binding;
    LevelAdapter adapter;
    PhraseCatsAdapter phraseAdapter;
    /**
     * Both lists are replaced in setupLevels with views of the database list, so setupLevels must
     * run before setupPhrases builds its adapter from phrases.
     */
    List<Level> levels = new ArrayList<>();
    List<Level> phrases = new ArrayList<>();
    /**
     * Request code passed to the Play update flow.
     */
    private static final int RC_APP_UPDATE = 100;
    /**
     * Created only in checkInAppUpdateAvailability and null otherwise, which is why
     * checkNewAppVersionState and unregisterInstallStateUpdListener check it first.
     */
    private AppUpdateManager appUpdateManager ;
    PaymentManager paymentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is applied before inflation so the layout's strings resolve in the chosen
        // locale.
        LanguageUtil.changeLanguage(this,SharedManager.getInstance(this).getCurrentLanguage());
        binding=ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (mUtil.isNetworkValid(this)&&!shared.isPurchased()){
            Utils.showPaymentDialog(activity);
        }
        if (mUtil.isConnection(this)) {
            // The update check is skipped entirely while ImageAdsManager.AD_STATE is true.
            if (!ImageAdsManager.AD_STATE)
                check_update();
        }
        Log.e("TAG", "onCreate: main act" );
        initViews();
        // The order matters: setupLevels fills phrases, which setupPhrases then hands to its
        // adapter.
        setupLevels();
        setupPhrases();
    }

    private void setupPhrases() {
        binding.phrasesView.setLayoutManager(new GridLayoutManager(this,2));
        phraseAdapter=new PhraseCatsAdapter(this,phrases);
        binding.phrasesView.setAdapter(phraseAdapter);
        phraseAdapter.setAdapterItemClicked((type, position) -> {
            // Offline or purchased users open the category with no ad. Otherwise a set inter flag
            // is consumed to skip the ad once, and if it is not set the page opens from the ad's
            // completion callback.
            if (!mUtil.isNetworkValid(this) || shared.isPurchased()) {
                openPhrasePage(phrases.get(position));
                return;
            }
            if (shared.getInterFlag()){
                shared.setInterFlag(false);
                openPhrasePage(phrases.get(position));
            }else {
                showInterstitialAd(binding.getRoot(), done -> openPhrasePage(phrases.get(position)));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before recreate(), because recreation runs onResume again and would
        // otherwise recreate forever.
        if (Constants.changed_lang) {
            Constants.changed_lang=false;
            LanguageUtil.changeLanguage(this, shared.getCurrentLanguage());
            recreate();
        }else LanguageUtil.changeLanguage(this, shared.getCurrentLanguage());
        // Only the value "m" selects the boy avatar; any other gender string shows the girl
        // avatar.
        binding.avatarImg.setImageResource(shared.getGender().equals("m") ? R.drawable.btn_boy:R.drawable.btn_girl);
        binding.mainActName.setText(shared.getProfileName().isEmpty()?getString(R.string.default_name):shared.getProfileName());
        // The splash ad check runs only in AdMob mode and only for users who have not purchased.
        if (Constants.IS_GOOGLE_ADMOB&&!shared.isPurchased()){
            checkSplashAd();
        }
        // After the purchase page, the lists are rebuilt only if the purchase went through. The
        // flag is cleared either way, so this happens once per visit.
        if (Constants.isShownPurchasePage){
            if (shared.isPurchased()){
                UpdateActivity();
            }
            Constants.isShownPurchasePage=false;
        }
        // Integer division turns the stored time into whole minutes, for example 150 becomes 2 and
        // 59 becomes 0. Math.toIntExact throws ArithmeticException if the quotient does not fit in
        // an int.
        int timeMin = Math.toIntExact(shared.getTimeStudy() / 60);
        // Zero minutes shows the character and the "let's go" prompt; any other value shows
        // progress set to that many minutes.
        if (timeMin==0){
            binding.charMain.setVisibility(View.VISIBLE);
            binding.progressMain.setVisibility(View.GONE);
            binding.timeTxt.setVisibility(View.GONE);
            binding.timeToPractice.setText(getString(R.string.lets_go));
        }else {
            binding.charMain.setVisibility(View.GONE);
            binding.progressMain.setVisibility(View.VISIBLE);
            binding.timeTxt.setVisibility(View.VISIBLE);
            binding.timeToPractice.setText(getString(R.string.time_to_practice));
            binding.progressMain.setProgress(timeMin);
            binding.timeTxt.setText(mUtil.getStringTime(timeMin, MainActivity.this));
        }
        // Checked on every resume so that an in-app update which finished downloading, or an
        // immediate one left unfinished, is picked up again.
        checkNewAppVersionState();
    }

    /**
     * Rebuilds both grids so that the purchased state, now true, removes the ad and payment
     * gating, and hides any open payment dialog.
     */
    private void UpdateActivity() {
        Utils.hidePaymentDialog(this);
        setupLevels();
        setupPhrases();
    }

    private void initViews() {
        binding.btnStart.setOnClickListener(this);
        binding.avatar.setOnClickListener(this);
        // Offline with English selected, the start button is hidden with INVISIBLE, which keeps
        // its space in the layout.
        if (!mUtil.isNetworkValid(this) && shared.getCurrentLanguage().equals("en"))
            binding.btnStart.setVisibility(View.INVISIBLE);
        if (mUtil.isNetworkValid(activity)&& !shared.isPurchased()&&shared.isFirstUse())
            mUtil.animateView(binding.btnStart);
    }

    private void setupLevels() {
        // subList needs at least 14 entries; a shorter list throws IndexOutOfBoundsException.
        // Indices 0 to 5 become levels and 6 to 13 become the eight phrase categories.
        List<Level> allCats= new DatabaseRepository(getApplication()).getLevels();
        levels=allCats.subList(0, 6);
        phrases=allCats.subList(6, 14);
        binding.levelsView.setLayoutManager(new GridLayoutManager(this,2));
        adapter=new LevelAdapter(this,levels);
        binding.levelsView.setAdapter(adapter);
        // Online, unpurchased users can open only items of type 1, via the ad or inter-flag logic;
        // any other type shows the payment dialog. Offline or purchased users open every item
        // directly.
        adapter.setAdapterItemClicked((type, position) -> {
            if (mUtil.isNetworkValid(this) && !shared.isPurchased()){
                if (type==1){
                    if (shared.getInterFlag()){
                        shared.setInterFlag(false);
                        openCategoryPage(levels.get(position));
                    }else {
                        showInterstitialAd(binding.getRoot(), done -> openCategoryPage(levels.get(position)));
                    }
                }else{
                    Utils.showPaymentDialog(activity);
                }
            }else openCategoryPage(levels.get(position));
        });
    }

    private void openCategoryPage(Level level) {
        // The Level is passed under the "key_category" extra, which LevelActivity reads.
        Intent intent=new Intent(this, LevelActivity.class);
        intent.putExtra("key_category",level);
        startActivity(intent);
    }
    private void openPhrasePage(Level cat) {
        // Phrase pages receive their category under the "selected_phrase_cat" extra.
        Intent intent=new Intent(this, PhraseActivity.class);
        intent.putExtra("selected_phrase_cat",cat);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // While ImageAdsManager.AD_STATE is true, the back press does nothing at all.
        if (!ImageAdsManager.AD_STATE) {
            // A rate state of -1 turns rating prompts off. A value of 3 shows the rate dialog
            // instead of exiting and resets to 1. Every other value rises by one on each confirmed
            // exit, for example 1 to 2 and then 2 to 3, so the third back-out shows the prompt.
            int rate_state = shared.getRateState();
            if (rate_state != -1) {
                if (rate_state == 3) {
                    shared.setRateState(1);
                    mUtil.showRateDialog(activity);
                } else {
                    if (doubleBackToExitPressedOnce) {
                        shared.setRateState(rate_state + 1);
                        // The billing helper is disposed before the app leaves to the launcher.
                        MelderelPaymentManager.getInstance().disposeIabHelper();
                        // Sends the user to the home screen and finishes this activity, so the app
                        // leaves the foreground instead of returning to an earlier screen.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        return;
                    }
                    this.doubleBackToExitPressedOnce = true;
                    mUtil.showCustomSnackbar(binding.getRoot(), getString(R.string.exit_app), 2000);
                    // In this branch the window lasts 2500 ms, longer than the 2000 ms snackbar;
                    // the branch without rating uses 2000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2500);
                }
            } else {
                if (doubleBackToExitPressedOnce) {
                    MelderelPaymentManager.getInstance().disposeIabHelper();
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    return;
                }
                this.doubleBackToExitPressedOnce = true;
                mUtil.showCustomSnackbar(binding.getRoot(), getString(R.string.exit_app), 2000);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }
    /**
     * Returns early when there is no stored ad object. With an auto-update section, the store
     * version decides between an in-app update for type "1" and an update dialog for type "2", and
     * the custom-dialog check follows either way. Without that section, the store page is read
     * asynchronously and its result makes the same choice. Failures are logged, not thrown.
     */
    private void check_update(){
        Log.e("language", "check_update...");
        Ad ad_obj=shared.getAdObj();
        if (ad_obj==null)
            return;
        try {
            if (mUtil.isConnection(this)){
                if (ad_obj!=null && ad_obj.getAutoUpdate()!=null){
                    AutoUpdate autoUpdate = ad_obj.getAutoUpdate();
                    String type = autoUpdate.getType();
                    try {
                        // An empty version skips updating. A non-numeric version makes parseInt
                        // throw NumberFormatException, which only the outer catch handles, so no
                        // custom dialog is checked in that case.
                        if (!autoUpdate.getLast_playstore_version().equalsIgnoreCase("") &&
                                Integer.parseInt(autoUpdate.getLast_playstore_version()) > getVersionCode()) {
                            if (type.equalsIgnoreCase("1"))
                                checkInAppUpdateAvailability();
                            else if (type.equalsIgnoreCase("1")) {

                            } else if (type.equalsIgnoreCase("2"))
                                show_auto_update_dialog(ad_obj);
                            checkCustomDialogPermitted(ad_obj);
                        }else
                            checkCustomDialogPermitted(ad_obj);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        // Runs off the main thread; onPostExecute continues the decision once the
                        // page has been read.
                        new FetchAppVersionFromGooglePlayStore().execute();
                    }catch (Exception e){
                        e.printStackTrace();
                        checkCustomDialogPermitted(ad_obj);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("TAG", "check_update: "+e.getMessage() );
            e.printStackTrace();
        }
    }
    /**
     * A dialog type of "" or "0" turns the dialog off. With a skip count of 0 it shows every time.
     * With a skip count of 3, the first and second calls store 1 and 2 and return, and the third
     * computes 3, resets the counter to 0 and shows, so it appears on every third eligible call.
     */
    private void prepare_custom_dialog(){
        try{

            Ad ad_obj=shared.getAdObj();
            if (ad_obj==null||ad_obj.getDialog()==null)
                return;
            Dialog d=ad_obj.getDialog();
            String type=d.getType();
            if (type.equalsIgnoreCase("")|| type.equalsIgnoreCase("0"))
                return;
            if (d!=null){
                if (d.getSkip_count()==0){
                    show_custom_dialog(d);
                }else{
                    int skip_counter=shared.getDialogSkipCount()+1;
                    if (skip_counter<d.getSkip_count()){
                        shared.setDialogSkipCount(skip_counter);
                        return;
                    }else{
                        shared.setDialogSkipCount(0);
                        show_custom_dialog(d);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void show_custom_dialog(Dialog d) {
        try{
            // The callback given to CustomDialog finishes this activity when the dialog invokes
            // it. The transparent window lets the dialog's own layout define its visible shape.
            CustomDialog customDialog=new CustomDialog(this,d,()->finish());
            customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customDialog.setOnDismissListener(di -> {

            });
            customDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case R.id.btn_start:
                if (!mUtil.isNetworkValid(this) || shared.isPurchased()) {
                    openTestActivity();
                } else {
                    // Online, unpurchased users reach the test only when the first selected word
                    // belongs to lesson 1 or the list is empty; otherwise the payment dialog
                    // appears.
                    List<Word> selectedWords=new DatabaseRepository(getApplication()).getTestWordsAllCats();
                    if (!selectedWords.isEmpty() && selectedWords.get(0).lesson_id!=1){
                        Utils.showPaymentDialog(activity);
                    }else{
                        if (shared.getInterFlag()){
                            shared.setInterFlag(false);
                            openTestActivity();
                        }else {
                            showInterstitialAd(binding.getRoot(), done -> openTestActivity());
                        }
                    }
                }
                break;
        }
    }

    private void openTestActivity() {
        Intent intent=new Intent(this, WordActivity.class);
        // View type 1 tells WordActivity to open in its test mode.
        intent.putExtra("word_view_type",1);
        startActivity(intent);
    }
    private void show_auto_update_dialog(Ad ad_obj) {
        try{
            // The store-page path passes null here, so AutoUpdateDialog receives either the ad
            // object or null.
            AutoUpdateDialog autoUpdateDialog=new AutoUpdateDialog(this,ad_obj);
            autoUpdateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            autoUpdateDialog.setOnCancelListener(di -> {

            });
            autoUpdateDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void checkCustomDialogPermitted(Ad ad_obj){
        // A null ad object does nothing, so no dialog appears.
        if (ad_obj!=null){
            AutoUpdate autoUpdate = ad_obj.getAutoUpdate();
            try{
                // No auto-update section, an empty store version, or one newer than the installed
                // build allows the dialog. When the app is current, it is shown only if the dialog
                // is flagged isDllast. Only NameNotFoundException is converted here, so other
                // exceptions reach the caller.
                if (autoUpdate == null || "".equalsIgnoreCase(autoUpdate.getLast_playstore_version()) || Integer.parseInt(autoUpdate.getLast_playstore_version())>getVersionCode()){
                    prepare_custom_dialog();
                }else if (ad_obj.getDialog()!=null && ad_obj.getDialog().isDllast()){
                    prepare_custom_dialog();
                }
            }catch (PackageManager.NameNotFoundException e){
                // A missing package surfaces as an unchecked RuntimeException to the caller.
                throw new RuntimeException(e);
            }
        }

    }

    //CHECK UPDATE FROM GOOGLE PLAY-STORE
    @SuppressLint("StaticFieldLeak")
    private class FetchAppVersionFromGooglePlayStore extends AsyncTask<String, Void, String> {
        /**
         * Runs on a background thread. It fetches the app's English store page with a 5 second
         * timeout and finds elements whose own text contains "Current Version". It keeps the text
         * of their sibling elements, and the last sibling of the last match wins. It returns null
         * on an IOException or when nothing matches.
         */
        @Override
        protected String doInBackground(String... strings){
            String playstoreVersion=null;
            try {
                Document doc= Jsoup.connect("https://play.google.com/store/apps/details?id="+ getPackageName()+"&hl=en").timeout(5000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").referrer("https://www.google.com").get();
                if (doc != null) {
                    Elements specElm = doc.getElementsContainingOwnText("Current Version");
                    for (Element h : specElm) {
                        if (h.siblingElements() != null) {
                            Elements sibElm = h.siblingElements();
                            for (Element v : sibElm) {
                                playstoreVersion = v.text();
                            }
                        }
                    }
                }
            }catch (IOException e){
                e.printStackTrace();
                Log.e("TAG", e.getMessage() );
            }
            return playstoreVersion;
        }

        /**
         * Runs on the main thread. A numeric version higher than the installed code shows the
         * update dialog with a null ad object; anything else falls back to the custom-dialog
         * check. A text such as "1.2.3" makes parseInt throw, which is caught and logged, so
         * neither path runs.
         */
        @Override
        protected void onPostExecute(String newVersion) {
            try{
                if (!TextUtils.isEmpty(newVersion) && getVersionCode() < Integer.parseInt(newVersion)){
                    Log.e("TAG", "new Version: "+newVersion );
                    show_auto_update_dialog(null);
                }else{
                    Log.e("TAG", "incorrect result for new version");
                    Ad ad_obj=shared.getAdObj();
                    checkCustomDialogPermitted(ad_obj);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Receives flexible-download progress. A finished download prompts the user to install, an
     * installed update stops listening, and other states are only logged.
     */
    InstallStateUpdatedListener installStateUpdatedListener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED){
            popupSnackBarForCompleteUpdateAndUnregister();
        } else if (state.installStatus() == InstallStatus.INSTALLED){
            unregisterInstallStateUpdListener();
        } else {
            Log.e("TAG", "InstallStateUpdatedListener: state: " + state.installStatus());
        }
    };
    /**
     * Unregisters first so no install callbacks reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        unregisterInstallStateUpdListener();
        super.onDestroy();
    }

    private void unregisterInstallStateUpdListener() {
        if (appUpdateManager != null && installStateUpdatedListener != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    /**
     * Stores the manager in the field so checkNewAppVersionState can query it on later resumes.
     * The listener is registered only for flexible updates, and before the flow starts, so
     * download progress reaches it.
     */
    private void checkInAppUpdateAvailability() {
        appUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(info -> {
            // Prefer a flexible update, fall back to an immediate one
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)){
                    appUpdateManager.registerListener(installStateUpdatedListener);
                    startAppUpdateFlexible(info);
                } else if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    startAppUpdateImmediate(info);
                }
            }
        });
        appUpdateInfoTask.addOnFailureListener(e -> Log.e("TAG", "checkInAppUpdateAvailability: "+e.getMessage() ));
    }

    /**
     * Immediate updates run full screen under Play's control, so no install listener is needed.
     */
    private void startAppUpdateImmediate(AppUpdateInfo info) {
        try {
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, this, RC_APP_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
    /**
     * If the flexible flow cannot start, no download will report back, so the listener is removed.
     */
    private void startAppUpdateFlexible(AppUpdateInfo info) {
        try {
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, this, RC_APP_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            unregisterInstallStateUpdListener();
        }
    }
    /**
     * The indefinite snackbar stays until the user taps install, which asks Play to complete the
     * downloaded update. The listener is removed because no later state is needed.
     */
    private void popupSnackBarForCompleteUpdateAndUnregister() {
        Snackbar snackbar =
                Snackbar.make(binding.getRoot(), getString(R.string.update_done), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getString(R.string.install), view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.orange));
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.white));
        snackbar.show();
        unregisterInstallStateUpdListener();
    }
    /**
     * Does nothing unless an in-app update was started this session. A downloaded flexible update
     * shows the install prompt again, and an immediate update left in progress is resumed.
     */
    private void checkNewAppVersionState() {
        if (appUpdateManager != null) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
                //FLEXIBLE:
                if (info.installStatus() == InstallStatus.DOWNLOADED){
                    popupSnackBarForCompleteUpdateAndUnregister();
                }
                //IMMEDIATE:
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS){
                    startAppUpdateImmediate(info);
                }
            });
        }
    }

    /**
     * Install version code, compared as an integer with the store version strings in check_update,
     * checkCustomDialogPermitted and onPostExecute.
     */
    private int getVersionCode() throws PackageManager.NameNotFoundException {
        return this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;

    }
}
