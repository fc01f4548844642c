/*
 * Holds app-wide constants: ad switches, language names and codes, keys, request codes and counts.
 */
package com.welvanor.germanphrases.util;

public class Constants {

    /**
     * These are not final, so these switches can be changed at run time; both start false.
     */
    public static boolean IS_GOOGLE_ADMOB = false;
    public static boolean IS_GOOGLE_APPBRAIN = false;

    /**
     * These three have no initializer and hold null until some code assigns them.
     */
    public static String ROOT;
    public static String ORIGIN_LANG;
    public static String DESTINATION_LANG;
    /**
     * Prefix for the picture folder in the app's assets, in the android_asset URL form.
     */
    public static final String ASSET_PICTURE_DIR = "file:///android_asset/picture/";
    public static final String BASE_URL = "https://www.google.com";
    public static final int SPLASH_COUNT_SOUND = 4;
    public static final int SPLASH_COUNT_ACT = 1;

    public static final int REQUEST_PERMISSION_CODE = 1;
    /**
     * Standard extra name for the message body of an SMS intent; it pairs with the smsto: scheme
     * in SMSTO.
     */
    public static final String SMS_body = "sms_body";

    public static final String PHRASE_CAT = "PHRASE_CAT";
    public static final String PHRASE_TITLE = "PHRASE_TITLE";
    public static final String ESSENTIAL_CAT = "ESSENTIAL_CAT";
    public static final String ESSENTIAL_TITLE = "ESSENTIAL_TITLE";

    public static final String GERMAN = "german";
    public static final String ENGLISH = "english";
    public static final String FRENCH = "french";
    public static final String SPANISH = "spanish";
    public static final String PERSIAN = "persian";
    public static final String ARABIC = "arabic";
    public static final String ITALIAN = "italian";
    public static final String TURKISH = "turkish";
    public static final String RUSSIAN = "russian";

    public static final String EN = "en";
    public static final String FA = "fa";
    public static final String KEY_VERSION_CODE = "avc";
    public static final String KEY_VERSION_NAME = "avn";
    public static final String SMSTO = "smsto:";
    public static final String KEY_S = "s";
    public static final String KEY_S_VALUE = "m";
    public static final String KEY_PACKAGE_NAME = "tn";
    public static final String KEY_SHA1 = "pc1";
    public static final int RATE_COUNT = 3;
    public static final String url_validation = "http://203.0.113.10/api/is_valid";

}
