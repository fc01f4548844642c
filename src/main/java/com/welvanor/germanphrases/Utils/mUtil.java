/*
 * Static helpers for the app's screens: version lookup, parsing of word-data strings, dialogs,
 * snackbars, network and country checks, and price formatting. Most helpers read settings from the
 * SharedManager singleton and its ad object, which supplies the ad interval, the privacy link and
 * the free-word count, with a local default when a value is missing. The rate, exit-test and
 * loading dialogs, and showSnackBar, first apply the saved language through LanguageUtil so that
 * the text they show matches it. The static progressDialog links showProgressDialog with
 * hideProgressDialog and hidePurchaseDialog, and the static selected field holds the language
 * dialog's pending choice until OK is tapped.
 */
package com.welvanor.germanphrases.Utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.welvanor.germanphrases.Data.Entity.Word;
import com.welvanor.germanphrases.Models.Ad;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.databinding.DialogExitLessonBinding;
import com.welvanor.germanphrases.databinding.DialogLanguageBinding;
import com.welvanor.germanphrases.databinding.LoadingAdDialogBinding;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TreeMap;

public class mUtil {
    private static final String CHANNEL_ID = "123456";
    /**
     * Holds the one loading dialog opened by showProgressDialog. Both hide methods dismiss it and
     * set it back to null, so a later show creates a new dialog.
     */
    static AlertDialog progressDialog;
    /**
     * Pending language code from showLanguageDialog. It is reset to the current language each time
     * that dialog opens and read when OK is tapped.
     */
    public static String selected = "";
    private static int checkNetCount = 0;

    /**
     * Returns 0 instead of throwing when the package lookup fails, so callers such as
     * getStoreVersion still get a number.
     */
    public static int getVersionCode(Context ctx) {
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    public static String getVersionName(Context ctx) {
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Turns a list-like string of type codes into readable names. The checks run in order and the
     * first match wins, so any code containing "n" becomes noun. Codes that match nothing pass
     * through unchanged. Example: "['n', 'adv']" becomes "n, adv", then noun and adverb, giving
     * "noun, adverb, ", and removeLastChar trims this to "noun, adverb".
     */
    public static String getWordType(String responseType) {
        String _responseType = responseType.replaceAll("[\\[\\]\\']", "");
        String[] typeList = _responseType.split(", ");
        StringBuilder stringBuilder = new StringBuilder();
        String type;
        for (int i = 0; i < typeList.length; i++) {
            type = typeList[i];
            if (type.contains("n"))
                type = "noun";
            else if (type.contains("adv"))
                type = "adverb";
            else if (type.contains("v"))
                type = "verb";
            else if (type.contains("adj"))
                type = "adjective";
            stringBuilder.append(type).append(", ");
        }
        // The separator appended after each type is two characters long, which is exactly what
        // removeLastChar drops.
        return removeLastChar(stringBuilder.toString(), ", ");
    }

    /**
     * True only when the saved language code is exactly "fa".
     */
    public static boolean isValidLanguage(Context ctx) {
        SharedManager sp = SharedManager.getInstance(ctx);
        String lang = sp.getCurrentLanguage();
        return lang.equals("fa");
    }

    /**
     * Strips square brackets and single quotes, so "['a', 'b']" becomes "a, b".
     */
    public static String getWordSynonym(String responseSynonym) {
        return responseSynonym.replaceAll("[\\[\\]\\']", "").replaceAll("'", "");

    }

    public static void openAppRating(Activity activity) {
        // The store page address is the store base URL resource followed by this app's package
        // name. Any failure to start the view intent is only logged.
        String url = activity.getString(R.string.store_base_url) + activity.getPackageName();

        try {
            Uri uri = Uri.parse(url);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(goToMarket);
        } catch (Exception e) {
            Log.e("RATE_TAG", e.getMessage() + "");
        }
    }

    /**
     * Uses the privacy URL from the stored ad object. The catch-all falls back to the bundled
     * resource string when the ad object or its URL is null, because trim then throws.
     */
    public static void openPrivacyLink(Context context) {
        SharedManager sp = SharedManager.getInstance(context);
        Ad adObj = sp.getAdObj();
        String privacy_melderel;
        try {
            privacy_melderel = adObj.getPrivacy_melderel().trim();
        } catch (Exception ex) {
            privacy_melderel = context.getString(R.string.ppm);
        }
        try {
            Uri uri = Uri.parse(privacy_melderel);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            Log.e("PRIVACY_TAG", e.getMessage() + "");
        }
    }

    /**
     * The text is copied whenever a clipboard service exists. The confirmation toast appears only
     * on devices that shouldShowToast accepts, so on other devices the copy happens without
     * feedback.
     */
    public static void copyToClipboard(String output, Context ctx) {
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", output);
        if (clipboard != null) clipboard.setPrimaryClip(clip);
        if (shouldShowToast()) {
            Toast.makeText(ctx, "Copied to clipboard", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lowercases the device manufacturer and returns true only when it contains one fixed brand
     * string.
     */
    private static boolean shouldShowToast() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("xiaomi");
    }

    /**
     * Picks the next test type from the previous one. -1 is treated as 3 and maps to types[0].
     * Otherwise 0 gives "6EnFa", 1 gives "4FaEn", 2 gives "6FaEn", 3 gives "4EnFa", and any value
     * of 4 or more also returns "4EnFa".
     */
    public static String getTestType(int lastType) {
        String[] types = {"4EnFa", "6FaEn", "4FaEn", "6EnFa"};
        if (lastType == -1) lastType = 3;
        if (4 - lastType <= 0) return "4EnFa";
        return types[3 - lastType];
    }

    /**
     * When str ends with _pChar, the last two characters are removed whatever the length of
     * _pChar. Null, empty or non-matching input is returned unchanged.
     */
    public static String removeLastChar(String str, String _pChar) {
        if (str != null && str.length() > 0 && str.endsWith(_pChar)) str = str.substring(0, str.length() - 2);
        return str;
    }

    public static boolean isFileExist(Context context, String fileName) {
        // Resolves the name against the app's internal files directory. A zero-length file counts
        // as missing.
        File audioFile = new File(context.getFilesDir() + "/" + fileName);
        return audioFile.exists() && audioFile.length() != 0;
    }

    /**
     * Scales by the display density and rounds, so 16 dp at density 2.625 gives 42 px.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Reports false both when there is no active network and when the lookup throws.
     */
    public static boolean isConnection(@NonNull Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 30 seconds
    public static boolean requestAdmobTimeLast(Context ctx) {
        // The default interval is 30000 ms. When an ad object is stored, its inter_sleep replaces
        // it and is compared as milliseconds.
        SharedManager sp = SharedManager.getInstance(ctx);
        int interval = 30000;
        if (sp.getAdObj() != null) {
            interval = sp.getAdObj().getInter_sleep();
        }
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        long interStartTime = sp.getLastTimeAdmobFailure();
        long adTimeInterval = currentTime - interStartTime;
        // True once more than the interval has passed since the last recorded ad failure. For
        // example, with a failure recorded 45000 ms ago and the default interval, this returns
        // true.
        return adTimeInterval > interval;
    }

    /**
     * Reads a range such as "12 - 20" and returns its inclusive size, 20 - 12 + 1 = 9. A missing
     * separator or a non-numeric part returns 0.
     */
    public static int getLessonWordsCount(String numbers) {
        try {
            String[] strNums = numbers.split(" - ");
            int firstNum = Integer.parseInt(strNums[0]);
            int secondNum = Integer.parseInt(strNums[1]);
            return secondNum - firstNum + 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static void showRateDialog(Activity activity) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        SharedManager sp = SharedManager.getInstance(activity);
        LanguageUtil.changeLanguage(activity, sp.getCurrentLanguage());
        View view = layoutInflater.inflate(R.layout.dialog_rate, null);
        final AlertDialog mAlertDialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(true)
                .create();
        // The dialog is shown before getWindow is used because its window background is set right
        // after.
        if (!activity.isFinishing()) mAlertDialog.show();
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RatingBar bar = view.findViewById(R.id.ratingbar);
        CardView submit = view.findViewById(R.id.btn_submit);

        // Submit starts with no listener attached. Each rating change replaces the click listener:
        // a rating above zero enables submit, and zero turns it into a dimmed no-op.
        bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating > 0) {
                    submit.setCardBackgroundColor(activity.getResources().getColor(R.color.orange));
                    submit.setAlpha(1f);
                    submit.setOnClickListener(v -> {
                        // Any submit with a rating sets the rate state to -1. Only ratings above 3
                        // also open the store page.
                        SharedManager.getInstance(activity).setRateState(-1);
                        mAlertDialog.dismiss();
                        if (bar.getRating() > 3) {
                            mUtil.openAppRating(activity);
                        }
                    });
                } else {
                    submit.setCardBackgroundColor(activity.getResources().getColor(R.color.black50));
                    submit.setAlpha(0.5f);
                    submit.setOnClickListener(v -> {
                    });
                }
            }
        });

    }

    /**
     * The dialog cannot be cancelled, so the user must press one of its two buttons. Only the exit
     * button runs the callback, after the dialog is dismissed.
     */
    public static void showExitTestDialog(Activity activity, DialogCallBack callBack) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        SharedManager sp = SharedManager.getInstance(activity);
        LanguageUtil.changeLanguage(activity, sp.getCurrentLanguage());
        DialogExitLessonBinding binding = DialogExitLessonBinding.inflate(layoutInflater);
        final AlertDialog mAlertDialog = new AlertDialog.Builder(activity)
                .setView(binding.getRoot())
                .setCancelable(false)
                .create();
        if (!activity.isFinishing()) mAlertDialog.show();
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding.btnKeep.setOnClickListener(v -> mAlertDialog.dismiss());
        binding.btnExit.setOnClickListener(v -> {
            mAlertDialog.dismiss();
            callBack.onGetAction();
        });

    }

    /**
     * Returns 1 or 0. Type 4 always returns 1 and type 1 always returns 0. Type 3 draws 1 or 0
     * with equal odds, and type 2 draws 1 with 25% odds and 0 with 75%.
     */
    public static int getRandomChoice(int type) {
        Integer[] choiceValues = {1, 0};

        List<Integer> choices = Arrays.asList(choiceValues);

        List<Double> probabilities = new ArrayList<>();
        if (type == 3) probabilities = Arrays.asList(0.5, 0.5);
        else if (type == 2) probabilities = Arrays.asList(0.25, 0.75);
        else if (type == 4) return choices.get(0);
        else if (type == 1) return choices.get(1);

        // Builds a cumulative map. For type 2 this is {0.25=1, 1.0=0}. Both weight pairs add up to
        // exactly 1.0 and nextDouble is below 1, so ceilingEntry always finds a key: a draw of 0.1
        // maps to 0.25 and returns 1, while 0.6 maps to 1.0 and returns 0.
        TreeMap<Double, Integer> map = new TreeMap<Double, Integer>();
        double total = 0;
        for (int i = 0; i < choices.size(); ++i) {
            double f = probabilities.get(i);
            total += f;
            map.put(total, choices.get(i));
        }

        System.out.printf("The generated is map %s%n", map);
        double value = new Random().nextDouble();
        final int choice = map.ceilingEntry(value).getValue();
        System.out.printf("The current value is %f corresponding to '%s'%n", value, choice);
        return choice;
    }

    /**
     * Only words in lesson 1 can be free. The free count defaults to 1 and is replaced by the ad
     * meta value when it is present. A count of 0 makes no word free.
     */
    public static boolean isFreeData(Context context, Word word) {
        SharedManager sp = SharedManager.getInstance(context);
        boolean isFree = false;
        if (word.lesson_id == 1) {
            int openWordCount = 1; // default
            if (sp.getAdObj() != null && sp.getAdObj().getMeta().getOpen_words_count() != null) {
                openWordCount = Integer.valueOf(sp.getAdObj().getMeta().getOpen_words_count());
            }
            if (openWordCount != 0) {
                // Takes the first openWordCount IDs from FREE_WORD_IDs, so a count of 3 frees the
                // first three listed IDs. If the count is larger than the array, copyOfRange pads
                // the copy with nulls, and those nulls never equal a word ID.
                Integer[] freeList = Arrays.copyOfRange(Constants.FREE_WORD_IDs, 0, openWordCount);
                for (Integer freeID : freeList) {
                    if (word.word_id.equals(freeID)) {
                        isFree = true;
                        break;
                    }
                }
            }
        }
        return isFree;
    }

    /**
     * Shows a short snackbar with a white background, centered orange text and the app font.
     */
    public static void showSnackBar(View view, String msg, Context context) {
        SharedManager sp = SharedManager.getInstance(context);
        LanguageUtil.changeLanguage(context, sp.getCurrentLanguage());
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
        View snackView = snackbar.getView();
        snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        TextView snackTextView = snackView.findViewById(R.id.snackbar_text);
        snackTextView.setTextColor(ContextCompat.getColor(context, R.color.orange));
        Typeface typeface = ResourcesCompat.getFont(context, R.font.iryekan_regular);
        snackTextView.setTypeface(typeface);
        snackTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        snackTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }


    /**
     * Swaps the snackbar's own content for the inflated layout_snackbar view. The message is shown
     * through that view's snackbar_text TextView, which is why the snackbar itself is created with
     * an empty string.
     */
    public static void showCustomSnackbar(View anchor, String message, int duration) {
        LayoutInflater inflater = LayoutInflater.from(anchor.getContext());
        View snackView = inflater.inflate(R.layout.layout_snackbar, null);
        TextView tv = snackView.findViewById(R.id.snackbar_text);
        tv.setText(message);

        Snackbar snackbar = Snackbar.make(anchor, "", duration);

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

        // Remove default padding
        snackbarLayout.setPadding(0, 0, 0, 0);

        // Stretch to full width
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
        // Casts the snackbar's layout params to FrameLayout params and sets their width to fill
        // the parent.
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        snackbarLayout.setLayoutParams(layoutParams);

        // Remove default content and add custom layout
        snackbarLayout.removeAllViews();
        snackbarLayout.addView(snackView);

        // Make background transparent
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT);

        snackbar.show();
    }

    /**
     * Removes spaces only. The number must then start with "09" and be exactly 11 characters, so
     * "0912 345 6789" passes, but a number written with dashes fails the length check.
     */
    public static boolean isValidNumber(String number) {
        if (number == null || number.isEmpty()) {
            return false;
        }
        number = number.replaceAll(" ", "");
        if (number.startsWith("09") && number.length() == 11) {
            return true;
        } else return false;
    }

    public static void showProgressDialog(Activity activity) {
        // No loading dialog is created while ImageAdsManager.AD_STATE is true.
        if (!ImageAdsManager.AD_STATE) {
            SharedManager sp = SharedManager.getInstance(activity);
            LanguageUtil.changeLanguage(activity, sp.getCurrentLanguage());
            LoadingAdDialogBinding binding = LoadingAdDialogBinding.inflate(activity.getLayoutInflater());

            // Each call replaces the static reference. A dialog that is still showing from an
            // earlier call is no longer tracked by the hide methods.
            progressDialog = new AlertDialog.Builder(activity)
                    .setView(binding.getRoot()).setCancelable(false).create();
            if (!activity.isFinishing()) progressDialog.show();
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static void hideProgressDialog(Activity activity) {
        // Does nothing once the activity is gone or finishing.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        if (progressDialog != null && progressDialog.isShowing()) {
            // The dismiss is posted to the UI thread. Any exception it raises, including one
            // caused by the reference already being cleared when the post runs, is caught and
            // printed.
            activity.runOnUiThread(() -> {
                try {
                    progressDialog.dismiss();
                    progressDialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        }
    }

    public static void openTelegramSupportChat(Activity activity) {
        try {
            // Try to open with the Telegram app first
            Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=ExampleSupport"));
            // Restricting the intent to the messaging app's package makes startActivity throw when
            // that app is missing. The exception sends control to the web fallback, and a toast is
            // shown only if the web intent also fails.
            telegramIntent.setPackage("org.telegram.messenger");
            activity.startActivity(telegramIntent);
        } catch (Exception e) {
            // If Telegram is not installed, open the web link
            try {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/share/url?url=https://t.me/ExampleSupport"));
                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(webIntent);
            } catch (Exception ex) {
                Toast.makeText(activity, "Telegram is not installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static boolean isNetworkValid(Context context) {
        // True only when the detected country code is "ir". The lookup runs a second time for the
        // comparison.
        if (getCountryBasedOnSimCardOrNetwork(context) == null) return false;
        return getCountryBasedOnSimCardOrNetwork(context).equalsIgnoreCase("ir");
    }

    public static void showKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Hides the keyboard using the view's window token. A null view or a missing service makes
     * this a no-op.
     */
    public static void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Dismisses the same shared dialog as hideProgressDialog, but directly on the calling thread
     * and without checking the activity.
     */
    public static void hidePurchaseDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Writes a fixed error-level log line.
     */
    private static void onTaskCompleted() {
        Log.e("TAG", "sendToPaymentPage: onTaskCompleted1");
    }

    private static void onTaskTimeout() {
        Log.e("TAG", "sendToPaymentPage: onTaskTimeout1");
    }

    /**
     * Tries three sources in order. The SIM country is used when it is a two-letter code.
     * Otherwise, on devices that are not CDMA, the network country is used when it is two letters.
     * Failing both, a system language of "fa" yields "ir". Anything else, or any exception,
     * returns null.
     */
    public static String getCountryBasedOnSimCardOrNetwork(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simCountry = telephonyManager.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) { // SIM country
                return simCountry.toLowerCase(Locale.US);
            } else if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA device
                String networkCountry = telephonyManager.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
            // If SIM country or network country is not available, fall back to the system language
            if (Resources.getSystem().getConfiguration().locale.getLanguage().equalsIgnoreCase("fa")) {
                return "ir";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decodeBase64(String input) {
        // Null input gives an empty string. Malformed Base64 makes Base64.decode throw
        // IllegalArgumentException, which is not caught here.
        if (input == null) return "";
        byte[] decodeValue = Base64.decode(input, Base64.DEFAULT);
        try {
            return new String(decodeValue, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.d("TAG", e.getMessage() + "");
        }
        return null;
    }

    /**
     * Null or empty input returns "". Otherwise spaces, commas, the Persian comma and the toman
     * word are removed. A rial amount is divided by 10, and the result is grouped in thousands.
     */
    public static String formatPrice(String price) {
        String _price = "";
        if (price != null && !price.isEmpty()) {
            _price = price.replace(" ", "").replace(",", "")
                    .replace("،", "").replace("تومان", "");
            if (_price.contains("ریال")) {
                // Integer division by 10 turns rials into tomans. For example, "12,000ریال"
                // becomes "12000", then 1200, then "1,200". Text that Integer.valueOf cannot parse
                // throws here.
                _price = Integer.valueOf(_price.replace("ریال", "")) / 10 + "";
            }
            _price = getNumber(_price).toString();
            if (!_price.equals("0")) {
                // DecimalFormat uses the default locale's symbols, so the grouping separator can
                // differ between devices.
                DecimalFormat formatter = new DecimalFormat("#,###");
                _price = formatter.format(Double.valueOf(_price));
            } else _price = "0";
        }
        return _price;
    }


    /**
     * Parses with a Persian-locale NumberFormat, which reads from the start of the string. A
     * ParseException is rethrown unchecked, so callers such as formatPrice fail on text with no
     * leading number.
     */
    public static Long getNumber(String localeNum) {
        NumberFormat numFormat = NumberFormat.getInstance(new Locale("fa"));
        Number from = null;
        try {
            from = numFormat.parse(localeNum);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return from.longValue();
    }

    public static String getStoreVersion(Context context) {
        // Prefixes the version code, so version 57 gives "M57" and a failed lookup gives "M0".
        int versionCode = getVersionCode(context);
        return "M" + versionCode;
    }

    /**
     * Up to 60 minutes the text is plain minutes, so 60 stays "60 minute". Above that it is split
     * into hours and minutes: 125 gives 2 hours and 5 minutes.
     */
    public static String getStringTime(int progress, Context context) {
        String tr = progress + " " + context.getString(R.string.minute);
        if (progress > 60) {
            int hour = progress / 60;
            int minute = progress % 60;
            tr = hour + " " + context.getString(R.string.hour);
            tr = tr + " " + context.getString(R.string.and) + " ";
            tr = tr + minute + " " + context.getString(R.string.minute);
        }
        return tr;
    }

    public static void showLanguageDialog(Activity activity) {
        DialogLanguageBinding binding = DialogLanguageBinding.inflate(activity.getLayoutInflater());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(binding.getRoot());
        final AlertDialog dialog = builder.create();
        if (!activity.isFinishing()) dialog.show();
        SharedManager sp = SharedManager.getInstance(activity);
        // Opening this dialog clears the first-use flag even if the user later cancels it.
        sp.setFirstUse(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SharedManager sharedManager = SharedManager.getInstance(activity);
        // The current language's box is highlighted and selected first. A tap moves the highlight
        // and records the choice in the static selected field.
        selected = sharedManager.getCurrentLanguage();
        // Only "en" highlights the English box. Every other code highlights the Persian box.
        if (sharedManager.getCurrentLanguage().equals("en")) {
            binding.layoutEn.setBackgroundResource(R.drawable.box_gray);
        } else binding.layoutFa.setBackgroundResource(R.drawable.box_gray);

        // This is called after create, so it does not change the dialog that was already built.
        builder.setCancelable(true);
        binding.layoutEn.setOnClickListener(v -> {
            selected = "en";
            binding.layoutEn.setBackgroundResource(R.drawable.box_gray);
            binding.layoutFa.setBackgroundResource(0);
        });
        binding.layoutFa.setOnClickListener(v -> {
            selected = "fa";
            binding.layoutFa.setBackgroundResource(R.drawable.box_gray);
            binding.layoutEn.setBackgroundResource(0);
        });
        binding.btnCancel.setOnClickListener(v -> dialog.dismiss());
        binding.closeDlg.setOnClickListener(v -> dialog.dismiss());
        // The language is saved and applied, and Constants.changed_lang set, only when the choice
        // differs from the stored language. The activity is recreated either way.
        binding.btnOk.setOnClickListener(v -> {
            if (!selected.equals(sharedManager.getCurrentLanguage())) {
                sharedManager.setCurrentLanguage(selected);
                Constants.changed_lang = true;
                LanguageUtil.changeLanguage(activity, sharedManager.getCurrentLanguage());
            }
            // After a 300 ms delay the dialog is dismissed and the activity is recreated. The
            // Handler uses the looper of the click's thread.
            new Handler().postDelayed(() -> {
                dialog.dismiss();
                activity.recreate();
            }, 300);
        });
    }

    /**
     * Pulses the card between 90% and 110% scale around its center. Each half-cycle takes 500 ms
     * and reverses, and the animation repeats until it is cleared.
     */
    public static void animateView(CardView catCard) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        catCard.startAnimation(scaleAnimation);
    }

    /**
     * Maps level pairs to color resource IDs: levels 1 and 2 give black, 3 and 4 orange, and 5 and
     * 6 yellow. Any other level returns 0, which is not a valid resource ID, so callers must
     * handle it before resolving a color.
     */
    public static int getLevelColor(int levelID) {
        switch (levelID) {
            case 1:
            case 2:
                return R.color.black;
            case 3:
            case 4:
                return R.color.orange;
            case 5:
            case 6:
                return R.color.yellow;
            default:
                return 0;
        }
    }

}
