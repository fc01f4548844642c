/*
 * Collects Android helpers used across the app: screen width, styled snackbars, connectivity and
 * file checks, Play Store, URL and SMS intents, the signing-certificate fingerprint, version
 * lookups, and a parser that turns a compact JSON config into an Ad with optional AutoUpdate and
 * Dialog parts. The instance methods keep no fields of their own, so any Utils instance behaves
 * the same. createAppFolder writes the shared Constants.ROOT path. The static showProgressBar and
 * dismissProgress share one dialog reference. getCertificateSHA1Fingerprint relies on the private
 * byte2HexFormatted to turn its digest into text.
 */
package com.welvanor.germanphrases.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.model.entity.Ad;
import com.welvanor.germanphrases.model.entity.AutoUpdate;
import com.welvanor.germanphrases.model.entity.Dialog;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    /**
     * Log tag for the errors caught in decodeBase64 and openSpecificUrl.
     */
    private final static String TAG = Utils.class.getSimpleName();

    /**
     * One static reference is shared by every caller, so showProgressBar first closes a dialog
     * still showing and dismissProgress closes the newest one.
     */
    static AlertDialog progressDialog;

    /**
     * The context must be an Activity because it is cast to one; the result is the default
     * display's width in raw pixels, not density-independent units.
     */
    public static int getDeviceWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Builds a short snackbar on view v from a string resource id, with the accent color as
     * background, the extrabold font, text size from a dimension resource, and horizontally
     * centered text.
     */
    public void showSnackBar(View v, int string_id, Context context){

        Typeface custom_font = ResourcesCompat.getFont(context, R.font.extrabold);
        Snackbar snackbar = Snackbar.make(v, string_id, Snackbar.LENGTH_SHORT)
                .setActionTextColor(context.getResources().getColor(R.color.colorWhite));
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTypeface(custom_font);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_snack_bar) );
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

        // setTextAlignment exists only from API 17, so older devices rely on the gravity set just
        // above for centering.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 )
            textView.setTextAlignment( TextView.TEXT_ALIGNMENT_CENTER );

        snackbar.show();
    }

    /**
     * Returns true as soon as any network listed by getAllNetworkInfo is CONNECTED, and false when
     * the service or the list is missing or none is connected.
     */
    public boolean isConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (NetworkInfo ni : netInfo) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /*
     * Create App Folder.
     * */
    public void createAppFolder(Context context){
        // Overwrites the shared Constants.ROOT, so code that reads ROOT afterwards gets this
        // external-storage path named after the app; mkdirs also creates missing parent folders,
        // and an existing folder is left alone.
        Constants.ROOT = Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name);
        File file = new File(Constants.ROOT);
        if (!file.exists())
            file.mkdirs();
    }

    /*
     * Check File is exist?
     * */
    public boolean isFileExist(String filename, Context context){
        File file = new File(context.getFilesDir() + "/" + filename);
        // A zero-length file counts as absent, so an empty file in internal storage is reported
        // the same as a missing one.
        return file.exists() && file.length() != 0;
    }

    /*
     * Decode Base64 Raw Data.
     * */
    public String decodeBase64(String rawData){
        // Null or empty input returns an empty string without decoding.
        if ( rawData == null || rawData.isEmpty() )
            return "";
        byte[] data = Base64.decode(rawData, Base64.DEFAULT);
        String result = null;
        try {
            // If the charset lookup throws, the error is logged and null is returned, so a caller
            // may receive either "" or null when there is no text.
            result = new String(data, "UTF-8");
        } catch ( UnsupportedEncodingException e) {
            Log.e(TAG, ""+e.getMessage());
        }
        return result;
    }

    /*
     * Add to Map<Integer, List<String>> Hash Map.
     * */
    public synchronized void addToMap(int key, String attribute, HashMap<Integer, List<String>> structure) {
        // Get the attribute list for this item
        List<String> attributes = structure.get(key);
        // If we don't have a list, create one and add it and the
        // attribute to the map
        if (attributes == null) {
            attributes = new ArrayList<>();
            attributes.add(attribute);
            structure.put(key, attributes);
        }
        // If we already have a list add the attribute if its
        // not already there
        else{
            // Each key's list keeps insertion order without duplicates, e.g. adding "a", "b", "a"
            // under key 1 gives [a, b]; synchronized locks only this Utils instance, so calls made
            // on different instances are not serialized against each other.
            if (!attributes.contains(attribute))
                attributes.add(attribute);
        }
    }

    /*
     * Open Application in Google Play Store
     * */
    public void openAppRatingGoogle(Context context){
        // The running app's package name is the id appended to both the market URI and the web
        // fallback link.
        String link = context.getPackageName();
        boolean marketFound = false;

        //find all applications
        final Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link));
        final PackageManager manager = context.getPackageManager();
        // Lists every activity that can handle the market URI; the loop keeps only the one owned
        // by com.android.vending and pins the intent to it, so no app chooser appears.
        List<ResolveInfo> list = manager.queryIntentActivities(marketIntent, 0);

        for (final ResolveInfo info : list) {
            if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                final ActivityInfo activity = info.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                // make sure it does NOT open in the stack of your activity
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // reset the Play Store task if it is already running
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // clear any activities above the target in its task
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // set the component to be that of the google play store
                marketIntent.setComponent(name);
                //start the google play store and go to the link of your application
                context.startActivity(marketIntent);
                // The flag and the break stop at the first Play Store match, so at most one
                // activity is launched.
                marketFound = true;
                break;
            }
        }
        // if google play is not installed, use default http approach
        if (!marketFound) {
            // Without the Play Store, the package name is appended to the app_link string resource
            // and opened by whatever handles that URI.
            final Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.app_link) + link));
            context.startActivity(webIntent);
        }
    }

    /*
     * Open a link in an external app.
     * */
    public void openSpecificUrl( Context context, String link ){
        // An empty link does nothing; any exception thrown while parsing or launching, such as a
        // URI with no handling activity, is logged and not rethrown.
        try {
            if ( !link.isEmpty() ) {
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        }catch (Exception ex){
            Log.e(TAG, ""+ex.getMessage());
        }
    }

    /*
     * Open the SMS app with number and body taken from "number,body" data.
     * */
    public void sendSMS( Context context, String data ){
        String body = "";
        String phone = "";
        // Data is split on commas, e.g. "12345,Hello" gives phone "12345" and body "Hello"; in
        // "12345,a,b" only "a" becomes the body, and "12345," gives an empty body because split
        // drops trailing empty strings.
        String[] separated = data.split(",");
        if ( separated.length > 1 ) {
            body = separated[1];
        }

        if ( separated.length > 0 ){
            phone = separated[0];
        }

        // An empty phone, as from "" or ",text", launches nothing; the sms_body extra pre-fills
        // the message in the SMS app.
        if ( !phone.isEmpty() ) {
            Uri uri = Uri.parse("smsto:" + phone);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", body);
            context.startActivity(intent);
        }
    }

    /*
     * Get the SHA1 fingerprint of the app's signing certificate.
     * */
    public String getCertificateSHA1Fingerprint( Context context ) {
        // Reads the first signature of this app's own package, parses it as an X.509 certificate,
        // hashes it with SHA-1 and formats the hash as colon-separated uppercase hex.
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName,flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Signature[] signatures = packageInfo.signatures;
        byte[] cert = signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        String hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // The digest covers the whole encoded certificate, not only its key, and is 20 bytes
            // long, so the text has 20 hex pairs joined by 19 colons.
            byte[] publicKey = md.digest(c.getEncoded());
            hexString = byte2HexFormatted(publicKey);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return hexString;
    }

    /**
     * Integer.toHexString sign-extends negative bytes, so -1 yields "ffffffff", trimmed to the
     * last two digits "FF"; 10 yields "a", padded to "0A"; a colon follows every pair except the
     * last.
     */
    private String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) str.append(':');
        }
        return str.toString();
    }

    /**
     * Each field is set only when its key is present and not JSON null, so absent keys leave the
     * Ad's own defaults in place.
     */
    public Ad parse_ad_json( String rawData ){
        Ad ad = new Ad();
        try {
            JSONObject jsonObject = new JSONObject( rawData );

            if ( jsonObject.has("id") && !jsonObject.isNull("id") )
                ad.setId(jsonObject.getString("id"));

            if ( jsonObject.has("pn") && !jsonObject.isNull("pn") )
                ad.setPackagename(jsonObject.getString("pn"));

            if ( jsonObject.has("aapt") && !jsonObject.isNull("aapt") )
                ad.setApp_id(jsonObject.getString("aapt"));

            if ( jsonObject.has("abnt") && !jsonObject.isNull("abnt") )
                ad.setBanner_id(jsonObject.getString("abnt"));

            if ( jsonObject.has("ain") && !jsonObject.isNull("ain") )
                ad.setInter_id(jsonObject.getString("ain"));

            if ( jsonObject.has("arbnt") && !jsonObject.isNull("arbnt") )
                ad.setRate_id(jsonObject.getString("arbnt"));

            if ( jsonObject.has("ant") && !jsonObject.isNull("ant") )
                ad.setNative_id(jsonObject.getString("ant"));

            if ( jsonObject.has("art") && !jsonObject.isNull("art") )
                ad.setReward_id(jsonObject.getString("art"));

            if ( jsonObject.has("aoa") && !jsonObject.isNull("aoa") )
                ad.setApp_open_ad_id(jsonObject.getString("aoa"));

            if ( jsonObject.has("ppm") && !jsonObject.isNull("ppm") )
                ad.setPrivacy_melderel(jsonObject.getString("ppm"));

            // getBoolean accepts JSON booleans or the strings "true" and "false"; any other value
            // throws JSONException, which makes the whole parse return null.
            if ( jsonObject.has("gam") && !jsonObject.isNull("gam") )
                ad.setGoogle_admob(jsonObject.getBoolean("gam"));

            if ( jsonObject.has("gab") && !jsonObject.isNull("gab") )
                ad.setGoogle_apbrain(jsonObject.getBoolean("gab"));

            if ( jsonObject.has("timeout") && !jsonObject.isNull("timeout") )
                ad.setTimeOut(jsonObject.getString("timeout"));

            // The optional "au" object becomes an AutoUpdate attached to the Ad; without the key
            // the Ad gets no AutoUpdate from this method.
            if ( jsonObject.has("au") && !jsonObject.isNull("au") ){
                JSONObject jsonAutoUpdate = jsonObject.getJSONObject("au");
                AutoUpdate autoUpdate = new AutoUpdate();

                if ( jsonAutoUpdate.has("tp") && !jsonAutoUpdate.isNull("tp") )
                    autoUpdate.setType(jsonAutoUpdate.getString("tp"));

                if ( jsonAutoUpdate.has("lv") && !jsonAutoUpdate.isNull("lv") )
                    autoUpdate.setLast_playstore_version(jsonAutoUpdate.getString("lv"));

                if ( jsonAutoUpdate.has("dt") && !jsonAutoUpdate.isNull("dt") )
                    autoUpdate.setDialog_title(jsonAutoUpdate.getString("dt"));

                if ( jsonAutoUpdate.has("dd") && !jsonAutoUpdate.isNull("dd") )
                    autoUpdate.setDialog_description(jsonAutoUpdate.getString("dd"));

                if ( jsonAutoUpdate.has("bo") && !jsonAutoUpdate.isNull("bo") )
                    autoUpdate.setButton_ok_text(jsonAutoUpdate.getString("bo"));

                if ( jsonAutoUpdate.has("bc") && !jsonAutoUpdate.isNull("bc") )
                    autoUpdate.setButton_cancel_text(jsonAutoUpdate.getString("bc"));

                if ( jsonAutoUpdate.has("auf") && !jsonAutoUpdate.isNull("auf") )
                    autoUpdate.setForce(jsonAutoUpdate.getBoolean("auf"));

                ad.setAutoUpdate(autoUpdate);
            }

            // The optional "dli" object becomes a Dialog in the same key-by-key way.
            if ( jsonObject.has("dli") && !jsonObject.isNull("dli") ){
                JSONObject jsonDialog = jsonObject.getJSONObject("dli");
                Dialog dialog = new Dialog();

                if ( jsonDialog.has("dlfc") && !jsonDialog.isNull("dlfc") )
                    dialog.setForce(jsonDialog.getBoolean("dlfc"));

                if ( jsonDialog.has("dltp") && !jsonDialog.isNull("dltp") )
                    dialog.setType(jsonDialog.getString("dltp"));

                if ( jsonDialog.has("dlt") && !jsonDialog.isNull("dlt") )
                    dialog.setTitle(jsonDialog.getString("dlt"));

                if ( jsonDialog.has("dld") && !jsonDialog.isNull("dld") )
                    dialog.setDescription(jsonDialog.getString("dld"));

                if ( jsonDialog.has("dliu") && !jsonDialog.isNull("dliu") )
                    dialog.setIntent_uri(jsonDialog.getString("dliu"));

                if ( jsonDialog.has("dlib") && !jsonDialog.isNull("dlib") )
                    dialog.setIntent_body(jsonDialog.getString("dlib"));

                if ( jsonDialog.has("dlbto") && !jsonDialog.isNull("dlbto") )
                    dialog.setButton_text_ok(jsonDialog.getString("dlbto"));

                if ( jsonDialog.has("dlbtc") && !jsonDialog.isNull("dlbtc") )
                    dialog.setButton_text_cancel(jsonDialog.getString("dlbtc"));

                // getInt also throws on values it cannot read as a number, which fails the whole
                // parse.
                if ( jsonDialog.has("dlsc") && !jsonDialog.isNull("dlsc") )
                    dialog.setSkip_count(jsonDialog.getInt("dlsc"));

                if ( jsonDialog.has("dllast") && !jsonDialog.isNull("dllast") )
                    dialog.setDllast(jsonDialog.getBoolean("dllast"));

                ad.setDialog(dialog);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed input or a mistyped value yields null rather than a partly filled Ad, so
            // callers must check for null.
            return null;
        }

        return ad;
    }

    /*
     * Get App Information.
     * */
    public static int getVersionCode(Context context){
        // Returns 0 when the package lookup fails.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context){
        // Returns "" when the package lookup fails.
        String versionName = "";
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /*
     * Show Progress Bar
     * */
    public static void showProgressBar( Context context ){
        // Closing any dialog still showing first keeps at most one progress dialog tracked by the
        // shared reference.
        dismissProgress();
        View view = LayoutInflater.from(context).inflate(
                R.layout.fragment_progress_dialog, null, false);

        AlertDialog.Builder builder = new AlertDialog.Builder( context );
        builder.setView(view);

        progressDialog = builder.create();
        // Not cancelable, so back presses and outside taps leave it open until dismissProgress is
        // called.
        progressDialog.setCancelable(false);
        // A transparent window background leaves only the inflated layout visible; requireNonNull
        // throws if the dialog has no window.
        Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.show();
    }

    public static void dismissProgress(){
        // Only a dialog that is showing is cancelled and cleared; one that is no longer showing
        // stays referenced until the next showProgressBar replaces it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
