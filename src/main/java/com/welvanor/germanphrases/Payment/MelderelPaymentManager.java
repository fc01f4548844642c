package com.welvanor.germanphrases.Payment;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.welvanor.germanphrases.R;

import ir.melderel.billingclient.IabHelper;
import ir.melderel.billingclient.util.IabResult;

/**
 * Process-wide holder of the one Melderel billing helper. A helper whose set-up failed is disposed
 * and dropped, so getmHelper() is null until check_mHelper or start sets one up again.
 */
public class MelderelPaymentManager {
    private static final String TAG = "MelderelPaymentManager";
    private static MelderelPaymentManager instance;
    private IabHelper mHelper;

    public static MelderelPaymentManager getInstance() {
        if (instance == null) {
            instance = new MelderelPaymentManager();
        }
        return instance;
    }

    /**
     * Sets billing up when needed, then queries the purchases. A failed set-up is answered with its
     * result and a null inventory.
     */
    public void start(Context context, final IabHelper.QueryInventoryFinishedListener listener) {
        setup(context, result -> {
            if (result.isFailure() || mHelper == null) {
                listener.onQueryInventoryFinished(result, null);
            } else {
                mHelper.queryInventoryAsync(listener);
            }
        });
    }

    public IabHelper getmHelper() {
        return mHelper;
    }

    /**
     * Sets a new helper up when there is none, and tells the user when that fails.
     */
    public void check_mHelper(final Activity activity) {
        if (mHelper != null) return;
        setup(activity, result -> {
            if (result.isFailure() && !activity.isFinishing()) {
                Toast.makeText(activity, R.string.setup_melderel_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void disposeIabHelper() {
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }

    /**
     * Answers at once when the helper is already set up; otherwise replaces it with a new one and
     * answers when its set-up is done.
     */
    void setup(Context context, final IabHelper.OnIabSetupFinishedListener listener) {
        if (mHelper != null && mHelper.isSetupDone()) {
            listener.onIabSetupFinished(new IabResult(IabHelper.RESULT_OK, "Setup already done."));
            return;
        }
        disposeIabHelper();
        final IabHelper helper = new IabHelper(context.getApplicationContext());
        mHelper = helper;
        helper.startSetup(result -> {
            Log.d(TAG, "setup: " + result.getMessage());
            if (result.isFailure() && mHelper == helper) {
                disposeIabHelper();
            }
            listener.onIabSetupFinished(result);
        });
    }
}
