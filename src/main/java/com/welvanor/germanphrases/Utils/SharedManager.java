/*
 * Keeps the app's settings, counters and ad configuration in one private SharedPreferences file,
 * reached through a lazily created shared instance. Each getter reads one key with a fixed
 * default. Each setter writes through one Editor made in the constructor, some with apply (written
 * in the background) and some with commit (written before returning). The ad list is stored as a
 * Gson JSON string, and the interstitial index methods read it back to keep the index inside the
 * list, so they need an ad object to have been saved first.
 */
package com.welvanor.germanphrases.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.welvanor.germanphrases.Models.Ad;
import com.google.gson.Gson;

public class SharedManager {

    private static final String KEY_MIGRATION_DONE = "migration_done";
    private static final String PREFS_NAME = "app_prefs";
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private static SharedManager mInstance;

    /**
     * The first caller's context opens the file; contexts passed later are ignored.
     */
    public static SharedManager getInstance(final Context context) {
        if (mInstance == null) {
            mInstance = new SharedManager(context);
        }

        return mInstance;
    }

    public SharedManager(Context context) {
        pref = context.getSharedPreferences("germany_preference_name", Context.MODE_PRIVATE);
        // One Editor is reused for every write; each put is followed at once by apply or commit,
        // so no edit stays pending between calls.
        editor = pref.edit();
    }

    /*
        AD CONFIG
     */
    public Ad getAdObj() {
        Gson gson = new Gson();
        // Returns null when no ad was ever saved, because Gson.fromJson yields null for a null
        // string; ImageAdsManager checks for this before using the object.
        String json = pref.getString("remote_ad_object", null);
        return gson.fromJson(json, Ad.class);
    }

    public void setAdObj(Ad obj) {
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        editor.putString("remote_ad_object", json).apply();
    }

    public void setCurrentLanguage(String current_language_app) {
        editor.putString("current_language_app", current_language_app).commit();
    }

    public String getCurrentLanguage() {
        // Returns "fa" when no language was stored.
        return pref.getString("current_language_app", "fa");
    }

    public void setTestType() {
        // Cycles through 0 to 4 and wraps: 3 becomes 4, and 4 becomes 0.
        if (getTestType() == 4) {
            editor.putInt("test_type", 0).apply();
        } else {
            int cur = getTestType();
            editor.putInt("test_type", cur + 1).apply();
        }
    }

    public int getTestType() {
        return pref.getInt("test_type", 0);
    }

    public void setPurchased(boolean isPurchased) {
        editor.putBoolean("IS_PAID", isPurchased).commit();
    }

    public boolean isPurchased() {
        return pref.getBoolean("IS_PAID", false);
    }

    public String getDecryptKey() {
        return pref.getString("DECRYPT_KEY", "YOUR_DECRYPT_KEY");
    }

    public String getEncryptKey() {
        return pref.getString("ENCRYPT_KEY", "YOUR_ENCRYPT_KEY");
    }

    public void setLoadingInter(int sts) {
        editor.putInt("interstitial_ad_status", sts).apply();
    }

    public int getLoadingInter() {
        // Returns Constants.FAILED_INTER_STS when no status was stored.
        return pref.getInt("interstitial_ad_status", Constants.FAILED_INTER_STS);
    }

    public void setInterFlag(boolean isOrNot) {
        editor.putBoolean("INTER_FLAG", isOrNot).apply();
    }

    public boolean getInterFlag() {
        return pref.getBoolean("INTER_FLAG", false);
    }

    public void setList504Expanded(int state) {
        editor.putInt("list_504_expand_", state).apply();
    }

    public int getList504Expanded() {
        // Returns -1 when never set; the 1100 list getter below behaves the same.
        return pref.getInt("list_504_expand_", -1);
    }

    public void setList1100Expanded(int state) {
        editor.putInt("list_1100_expand_", state).apply();
    }

    public int getList1100Expanded() {
        return pref.getInt("list_1100_expand_", -1);
    }

    /**
     * Read, increment and write; the count starts from 0 when the key is absent.
     */
    public void addLearningDays() {
        int days = getLearningDays();
        days++;
        editor.putInt("LEARNING_DAYS", days).apply();
    }

    public int getLearningDays() {
        return pref.getInt("LEARNING_DAYS", 0);
    }

    public void setLastDateUsingApp(String date) {
        editor.putString("LAST_DAY", date).apply();
    }

    public String getLastDateUsingApp() {
        return pref.getString("LAST_DAY", "");
    }

    public void addWordsInDay(int day) {
        int wordsInDay = getWordsInDay(day);
        wordsInDay++;
        // Uses one key per day number: day 3 is stored under "WORDS_IN_DAY3" and starts from 0.
        editor.putInt("WORDS_IN_DAY" + day, wordsInDay).apply();
    }

    public int getWordsInDay(int day) {
        return pref.getInt("WORDS_IN_DAY" + day, 0);
    }

    public void setRateState(int state) {
        editor.putInt("RATE_DIALOG", state).apply();
    }

    public int getRateState() {
        // Returns 1 when no state was stored.
        return pref.getInt("RATE_DIALOG", 1);
    }

    public void setPremiumDlgStatus(boolean state) {
        editor.putBoolean("premium_dialog_show_or_not", state).apply();
    }

    public boolean getPremiumDlgStatus() {
        return pref.getBoolean("premium_dialog_show_or_not", true);
    }

    public int loadVersionCode() {
        return pref.getInt("VERSION_CODE", 0);
    }

    public void setVersionCode(int code) {
        editor.putInt("VERSION_CODE", code).apply();
    }

    public int getDialogSkipCount() {
        return pref.getInt("key_counter_login_user", 0);
    }

    public void setDialogSkipCount(int count) {
        editor.putInt("key_counter_login_user", count).apply();
    }


    public int getDbVersion() {
        return pref.getInt(Constants.DB_VERSION_KEY, 1);
    }

    public void setDbVersion(int code) {
        editor.putInt(Constants.DB_VERSION_KEY, code).apply();
    }


    public static final String USER_ID_SERVER = "user_id_from_server_register";

    public static final String index_for_display_inter = "indexForDisplayWhichInterstitialAd";

    public void setInterIndex(int index) {
        // A value at or beyond the list size is stored as 0, so callers can pass index + 1 to move
        // to the next ad; with 4 items, 4 becomes 0. Negative values are stored unchanged, and a
        // saved ad object is required.
        if (index >= getAdObj().getAds().getItems().size())
            index = 0;
        editor.putInt(index_for_display_inter, index).apply();
    }

    public int getInterIndex() {
        // Also clamps on read, so a value stored for a longer list still yields a valid position:
        // a stored 6 with 3 items gives 0.
        int max = getAdObj().getAds().getItems().size();
        int index = pref.getInt(index_for_display_inter, 0);
        if (index >= max)
            index = 0;
        return index;
    }


    public void setFirstUse(boolean firstUse) {
        editor.putBoolean("is_first_use", firstUse).apply();
    }

    public boolean isFirstUse() {
        return pref.getBoolean("is_first_use", true);
    }

    public long getLastTimeAdmobFailure() {
        return pref.getLong("last_failure_admob", 0);
    }

    public void setLastTimeAdmobFailure(long time) {
        Log.e("request_admob", "setLastTimeAdmobFailure: store in shared-> "+time );
        editor.putLong("last_failure_admob", time).apply();
    }

    public void setProfileName(String name) {
        editor.putString("user_profile_name", name).commit();
    }

    public String getProfileName() {
        return pref.getString("user_profile_name", "");
    }

    public void setTimeStudy(float millisec) {
        long last = getTimeStudy();
        // Adds millisec to the running total in double precision, then truncates to long: 1000
        // stored plus 250.7 gives 1250.
        double mil = last + (double) millisec;
        editor.putLong("studied_time", (long) mil).commit();
    }

    public long getTimeStudy() {
        long last = pref.getLong("studied_time", 0);
        return pref.getLong("studied_time", last);
    }

    public int getLastFolderIndex() {
        return pref.getInt("last_folder_image", 2);
    }

    public void setLastFolderIndex() {
        int last = getLastFolderIndex();
        int newVal = last + 1;
        // Keeps the value within 1 to 5: from 5 the next value would be 6, so it stores 5 - 4 = 1;
        // from the default 2 it goes to 3.
        if (newVal > 5)
            newVal = last - 4;
        editor.putInt("last_folder_image", newVal).commit();
    }

    public int getLastLessonID() {
        // Returns 1 when no lesson was stored.
        return pref.getInt("last_lesson_learned", 1);
    }

    public void setLastLessonID(int id) {
        editor.putInt("last_lesson_learned", id).commit();
    }

    public long getSplashTime() {
        return pref.getLong("splash_time", 0);
    }

    public void setSplashTime(long time) {
        editor.putLong("splash_time", time).commit();
    }

    public void startOfferTimer(long time) {
        editor.putLong("offer_timer", time).commit();
    }

    public long getOfferTimer() {
        return pref.getLong("offer_timer", 0);
    }

    public boolean getReportPaymentFlag() {
        return pref.getBoolean(Constants.REPORT_FLAG, false);
    }

    public void setReportPaymentFlag(boolean flag) {
        editor.putBoolean(Constants.REPORT_FLAG, flag).commit();
    }

    public String getGender() {
        return pref.getString("user_gender", "m");
    }

    public void setGender(String gender) {
        editor.putString("user_gender", gender).commit();
    }
}
