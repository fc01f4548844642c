package com.welvanor.germanphrases.Utils;

import com.welvanor.germanphrases.Network.APIClient;
import com.welvanor.germanphrases.R;

/**
 * Shared mutable statics: ad switches and states set at start-up, request and preference keys, and
 * the media addresses (under the server APIClient points at).
 */
public class Constants {

    public static boolean IS_GOOGLE_ADMOB = false;
    public static boolean IS_GOOGLE_APPBRAIN = false;
    public static boolean is_valid_ads = false;
    public static boolean SHOW_OTP = false;
    public static boolean FROM_SPLASH = false;
    public static boolean changed_lang = false;
    public static boolean isShownPurchasePage = false;

    public static int ACTIONBAR_COLOR = R.color.yellow;

    // interstitial load states kept by SharedManager.setLoadingInter
    public static int FAILED_INTER_STS = 0;
    public static int LOADING_INTER_STS = 1;
    public static int LOADED_INTER_STS = 2;

    // payment request keys
    public static String key_android_id = "android_id";
    public static String KEY_NETWORK = "network";
    public static String key_phone = "phone";
    public static String key_otp_code = "otp_code";

    // SharedManager keys
    public static String REPORT_FLAG = "report_payment_flag";
    public static String DB_VERSION_KEY = "db_version";

    // a word's image / sound file name is appended
    public static String URL_IMAGE = APIClient.getServerUrl() + "media/images/";
    public static String URL_SOUND = APIClient.getServerUrl() + "media/sounds/";

    // word ids of lesson 1 in the order they become free (mUtil.isFreeData)
    public static Integer[] FREE_WORD_IDs = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
}
