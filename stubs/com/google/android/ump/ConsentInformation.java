// Stand-in for the Google User Messaging Platform (com.google.android.ump): no Google Play services
// on this machine. Consent is answered "not required", so no consent form is ever shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the consent answer in the app's own preferences: ads may be requested once an update has
 * answered that consent is not required.
 */
public class ConsentInformation {
    private static final String PREFS = "consent_standin";
    private static final String KEY_NOT_REQUIRED = "consent_not_required";

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean canRequestAds() {
        return prefs.getBoolean(KEY_NOT_REQUIRED, false);
    }

    /**
     * Answers on the main thread, always with success: there is no consent service to ask, so
     * consent is recorded as not required. The failure listener is never called here.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            prefs.edit().putBoolean(KEY_NOT_REQUIRED, true).commit();
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
