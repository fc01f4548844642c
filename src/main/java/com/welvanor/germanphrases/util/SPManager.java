/*
 * Wraps SharedPreferences in two ways. Instance methods read and write int, boolean and string
 * values in the app's default preferences file and commit each write synchronously. Static methods
 * use a separate private file: they store the Ad object as Gson JSON and read the encrypt and
 * decrypt keys, reopening the file through init on every call.
 */
package com.welvanor.germanphrases.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welvanor.germanphrases.model.entity.Ad;
import com.google.gson.Gson;

public class SPManager {

    public static final String CURRENT_LANGUAGE = "current_language";
    public static final String VERSION_CODE = "version_code";
    public static final String SPLASH_AD_SOUND = "splash_ad_sound";
    public static final String SHOW_INTER_AdMOB = "showInterAdMob";
    public static final String STATE_SHOW_INTER_BEFORE = "stateShowInterBefore";
    public static final String STATE_SHOW_APP_BRAIN = "stateShowAppBrain";
    public static final String CUSTOM_DIALOG_SKIP_COUNT = "custom_dialog_skip_count";
    public static final String RATE_DIALOG = "rate_dialog";
    public static final String ENCRYPT_KEY = "encrypt_key";
    public static final String DECRYPT_KEY = "decrypt_key";

    /**
     * commit writes to disk before returning; each save opens its own editor, so one value is
     * written per call.
     */
    public void savePreferencesInt(Context context, String keyFlag, int Value) {

        SharedPreferences.Editor preferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        preferencesEditor.putInt(keyFlag, Value);
        preferencesEditor.commit();
    }

    /**
     * Keys never saved read as 0; loadPreferencesBool and loadPreferencesStr fall back to false
     * and the empty string in the same way.
     */
    public int loadPreferencesInt(Context context, String keyFlag) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(keyFlag, 0);
    }

    public void savePreferencesBool(Context context, String keyFlag, boolean Value) {

        SharedPreferences.Editor preferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        preferencesEditor.putBoolean(keyFlag, Value);
        preferencesEditor.commit();
    }

    public boolean loadPreferencesBool(Context context, String keyFlag) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(keyFlag, false);
    }

    public void savePreferencesStr(Context context, String keyFlag, String Value) {

        SharedPreferences.Editor preferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        preferencesEditor.putString(keyFlag, Value);
        preferencesEditor.commit();
    }

    public String loadPreferencesStr(Context context, String keyFlag) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(keyFlag, "");
    }

    // Ad object and keys are kept in a separate preferences file

    private static final String SPB = "SpManagerCrossword";
    /**
     * Reassigned by init at the start of each static method, so no method depends on an earlier
     * call.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static final String AD = "AD";

    private static void init(Context context) {
        sharedPreferences = context.getSharedPreferences(SPB, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Saves with apply, which writes to disk in the background, unlike the commit used by the
     * instance methods.
     */
    public static void setAdObj(Context context, Ad ad) {
        Gson gson = new Gson();
        String adStr = gson.toJson(ad);
        init(context);
        editor.putString(AD, adStr);
        editor.apply();
    }

    /**
     * With nothing stored the string is null and Gson returns null, so callers must handle a null
     * Ad.
     */
    public static Ad getAdObj(Context context) {
        init(context);
        String adStr = sharedPreferences.getString(AD, null);
        return new Gson().fromJson(adStr, Ad.class);
    }

    /**
     * Reads the SPB file, not the default one, so a value saved with savePreferencesStr under
     * DECRYPT_KEY is not seen here; an absent key yields the fallback string given below.
     */
    public static String getDecryptKey(Context context) {
        init(context);
        return sharedPreferences.getString(DECRYPT_KEY, "YOUR_DECRYPT_KEY");
    }

    public static String getEncryptKey(Context context) {
        init(context);
        return sharedPreferences.getString(ENCRYPT_KEY, "YOUR_ENCRYPT_KEY");
    }
}
