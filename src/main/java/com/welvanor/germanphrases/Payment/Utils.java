/*
 * Static helpers for the payment flow: encrypting request fields, checking for a stored token, and
 * showing or hiding one shared payment dialog. getPaymentEncryptedData wraps encryptPayment, which
 * reads its key from PrefManager on each call, AES/CBC-encrypts the UTF-8 bytes and returns Base64
 * without line breaks. The dialog helpers share the static paymentDialog field, so
 * showPaymentDialog replaces any earlier reference and hidePaymentDialog clears it.
 */
package com.welvanor.germanphrases.Payment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Base64;
import android.view.KeyEvent;

import com.welvanor.germanphrases.Activities.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Utils {
    private static final String TAG = "Utils";
    static PaymentDialog paymentDialog;



    /**
     * Prints the stack trace and returns null instead of throwing for any of the checked crypto
     * exceptions; PaymentManager puts the result straight into its request maps.
     */
    public static String getPaymentEncryptedData(String pureStr, Context context) {
        try {
            return Utils.encryptPayment(pureStr, context);
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encryptPayment(String str, Context context) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException,
            UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
        byte[] toByteArray;
        // The key must hold at least 16 characters, or substring(0, 16) below throws
        // StringIndexOutOfBoundsException, which getPaymentEncryptedData does not catch.
        String PaymentEncryptKey=new PrefManager(context).getPaymentEncryptKey();
        toByteArray = str.getBytes("UTF8");

        // Sixteen single-byte characters give a 16-byte key, which selects AES-128; the same bytes
        // also form the IvParameterSpec on the next line.
        SecretKeySpec key = new SecretKeySpec(PaymentEncryptKey.substring(0, 16).getBytes(), "AES");
        IvParameterSpec iv = new IvParameterSpec(PaymentEncryptKey.substring(0, 16).getBytes());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, key, iv);

        // NO_WRAP keeps the output on one line, so the encoded value has no embedded newlines when
        // sent as a form field.
        String encryptedString = Base64.encodeToString(cipher.doFinal(toByteArray), Base64.NO_WRAP);
        return encryptedString;
    }

    /**
     * A stored token equal to the text "null" is treated the same as an empty one, so only a real
     * token value counts as registered.
     */
    public static boolean isRegisteredDevice(Context context) {
        PrefManager prefManager = new PrefManager(context);
        return !prefManager.getToken().equals("null") && !prefManager.getToken().isEmpty();
    }
    /**
     * Builds a new dialog on each call; its dismiss callback passes the success flag and this
     * activity to BaseActivity.UpdateActivityAfterPayment.
     */
    public static void showPaymentDialog(Activity activity){

        paymentDialog = new PaymentDialog(activity, new PaymentDialog.PaymentDialogInterface() {
            @Override
            public void onDismiss(boolean isSuccess) {
                BaseActivity.UpdateActivityAfterPayment(isSuccess,activity);
            }
        });
        // disable dismiss paymentDialog by back key
        paymentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every key event that reaches the dialog, not only Back.
                return true;
            }
        });

        // A finishing or destroyed activity skips show(), but the static field still holds the new
        // dialog.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            paymentDialog.show();
        }
    }

    /**
     * Dismisses only when the activity is still alive and the dialog is showing; the field is
     * cleared either way, so a second call does nothing.
     */
    public static void hidePaymentDialog(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if(paymentDialog!=null && paymentDialog.isShowing()) {
                paymentDialog.dismiss();
            }
        }
        paymentDialog = null;
    }
}
