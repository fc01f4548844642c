/*
 * Receives the SMS Retriever broadcast and turns its result into OtpListener calls. On success it
 * takes the digits before the trailing app hash and passes them to onOtpReceived; on timeout it
 * calls onOtpTimeout. After either outcome it starts the retriever again, because each run ends
 * after one message or one timeout. The listener has to be set through setOtpListener before the
 * broadcast arrives; with none set, results are dropped but the retriever is still restarted.
 */
package com.welvanor.germanphrases.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class SmsReceiver extends BroadcastReceiver {

    private static final String TAG = "SmsReceiver";

    private OtpListener otpListener;

    public void setOtpListener(OtpListener listener) {
        this.otpListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive called. Action: " + intent.getAction());
        // Other actions, a missing extras bundle or a missing status are ignored, and the
        // retriever is not restarted.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                if (status != null) {
                    // Status codes other than SUCCESS and TIMEOUT match no case, so nothing is
                    // reported and no restart happens.
                    switch (status.getStatusCode()) {
                        case CommonStatusCodes.SUCCESS:
                            String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                            String otp = null;
                            if (message != null && otpListener != null) {
                                // Joins every digit in the message before the 11-character app
                                // hash it ends with, so "Code: 12-34 FA+9qCX9VSu" gives "1234";
                                // a message with no digits there gives an empty string.
                                String text = message.trim();
                                otp = text.substring(0, Math.max(0, text.length() - AppSignatureHelper.NUM_BASE64_CHAR)).replaceAll("\\D+", "");
                                otpListener.onOtpReceived(otp);
                            }
                            restartSmsRetriever(context);
                            break;

                        case CommonStatusCodes.TIMEOUT:
                            if (otpListener != null) {
                                otpListener.onOtpTimeout();
                            }
                            restartSmsRetriever(context);
                            break;
                    }
                }
            }
        }
    }

    private void restartSmsRetriever(Context context) {
        // Runs asynchronously; the outcome is only logged, and the caller gets no signal either
        // way.
        SmsRetriever.getClient(context).startSmsRetriever()
                .addOnSuccessListener(aVoid -> Log.d(TAG, "SMS Retriever restarted"))
                .addOnFailureListener(e -> Log.e(TAG, "Failed to restart SMS Retriever", e));
    }

    public interface OtpListener {
        void onOtpReceived(String otp);
        void onOtpTimeout();
    }
}
