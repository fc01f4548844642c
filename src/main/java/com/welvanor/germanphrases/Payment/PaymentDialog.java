/*
 * The constructor applies the stored language, inflates the layout, fills the prices and wires
 * both buttons. onStart starts a one-second countdown to the end of the offer, and onStop cancels
 * it, so the timer runs only while the dialog is shown. doPurchase is static and can run without
 * the dialog: it sets billing up through MelderelPaymentManager.setup, launches the purchase flow
 * for SKU, and on success saves the purchase through PrefManager and SharedManager. Its outcome
 * goes to a PurchaseListener, which the purchase button turns into the PaymentDialogInterface
 * callback.
 */
package com.welvanor.germanphrases.Payment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.welvanor.germanphrases.Payment.DirectPayment.PaymentManager;
import com.welvanor.germanphrases.Payment.DirectPayment.Product;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.Utils.Constants;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.DialogPaymentBinding;

import java.util.Locale;

import ir.melderel.billingclient.IabHelper;

/**
 * The premium offer: price and discount of the stored product, the time left of the offer that
 * started at registration, and the purchase through Melderel. Closing reports onDismiss(false), a
 * purchase that went through onDismiss(true); a failed purchase keeps the dialog open.
 */
public class PaymentDialog extends Dialog {
    private static final String TAG = "PaymentDialog";
    /**
     * The product id passed both to the purchase flow and to the server report in doPurchase.
     */
    private static final String SKU = "sub1";
    /**
     * The offer lasts this long from the registration time that SharedManager stores.
     */
    private static final long OFFER_DURATION = 24 * 60 * 60 * 1000L;

    private final Activity activity;
    private final DialogPaymentBinding binding;
    private CountDownTimer offerTimer;

    public interface PaymentDialogInterface {
        void onDismiss(boolean isSuccess);
    }

    public interface PurchaseListener {
        void onPurchaseFinished(boolean isSuccess);
    }

    public PaymentDialog(Activity activity, PaymentDialogInterface dialogInterface) {
        super(activity);
        this.activity = activity;
        // The language is applied before inflating so that the layout's strings come out in the
        // stored language.
        LanguageUtil.changeLanguage(activity, SharedManager.getInstance(activity).getCurrentLanguage());
        // Android requires window features to be requested before setContentView, so this call
        // must stay above the inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogPaymentBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        // Back and outside taps do not close the dialog; only the close button or a successful
        // purchase dismisses it, and both report through dialogInterface.
        setCancelable(false);
        if (getWindow() != null) {
            // A transparent window background lets the layout's own shape show, and the width
            // stretches to the screen.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setupPrices();

        binding.btnClose.setOnClickListener(v -> {
            dismiss();
            dialogInterface.onDismiss(false);
        });
        // On failure the listener gets false and nothing happens here, so the user can try again
        // from the same dialog.
        binding.btnPurchase.setOnClickListener(v -> doPurchase(activity, isSuccess -> {
            if (isSuccess) {
                dismiss();
                dialogInterface.onDismiss(true);
            }
        }));
    }

    /**
     * Falls back to the bundled price strings when no product is stored. The old price is struck
     * through and the saving is shown in percent when there is one.
     */
    private void setupPrices() {
        Product product = new PrefManager(activity).getGoogleProductObj();
        String newPrice = mUtil.formatPrice(product != null ? product.getProductPrice() : activity.getString(R.string.price_premium));
        String oldPrice = mUtil.formatPrice(product != null ? product.getProductDiscount() : activity.getString(R.string.discount_premium));
        binding.newPrice.setText(newPrice);
        binding.oldPrice.setText(oldPrice);
        // The OR keeps the view's existing paint flags and only adds the strike-through.
        binding.oldPrice.setPaintFlags(binding.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        long newValue = amount(newPrice);
        long oldValue = amount(oldPrice);
        // Example: old 1500 and new 1200 give (300 × 100) / 1500 = 20, shown as "20%". The integer
        // division truncates, so old 1300 and new 1200 give 7. This branch runs only when oldValue
        // exceeds newValue, which keeps oldValue above 0 and the division safe.
        if (oldValue > newValue) {
            binding.txtOff.setText(String.format(Locale.getDefault(), "%d%%", (oldValue - newValue) * 100 / oldValue));
            binding.txtOff.setVisibility(View.VISIBLE);
        } else {
            binding.txtOff.setVisibility(View.GONE);
        }
    }

    /**
     * The digits of a formatted price (Latin or Persian), separators skipped: "۱٬۲۰۰" gives 1200.
     */
    private static long amount(String formattedPrice) {
        long value = 0;
        // Character.isDigit also accepts Arabic-Indic and Persian digits, and Character.digit
        // gives their value. Any non-digit is skipped, including a decimal point, so "12.50" gives
        // 1250.
        for (char c : formattedPrice.toCharArray()) {
            if (Character.isDigit(c)) value = value * 10 + Character.digit(c, 10);
        }
        return value;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Time left = registration time + one day − now. Example: registered 3 hours ago, left is
        // 21 hours (75,600,000 ms). A negative or zero value means the offer is over, and no timer
        // starts.
        long left = SharedManager.getInstance(activity).getOfferTimer() + OFFER_DURATION - System.currentTimeMillis();
        if (left <= 0) {
            showOfferEnded();
            return;
        }
        binding.timerContainer.setVisibility(View.VISIBLE);
        binding.timerReplace.setVisibility(View.GONE);
        offerTimer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3725 s gives 01:02:05. The hours are not wrapped, and values stay below
                // 24 because left never exceeds one day.
                long seconds = millisUntilFinished / 1000;
                binding.txtTimer.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        seconds / 3600, (seconds / 60) % 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                showOfferEnded();
            }
        }.start();
    }

    private void showOfferEnded() {
        binding.timerContainer.setVisibility(View.GONE);
        binding.timerReplace.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStop() {
        // Cancelling stops ticks from writing to a hidden dialog's views. Nulling the field lets
        // the next onStart create a fresh timer with a newly computed time.
        if (offerTimer != null) {
            offerTimer.cancel();
            offerTimer = null;
        }
        super.onStop();
    }

    /**
     * Buys the premium product through Melderel. A purchase that goes through is stored, marks the
     * user purchased and is reported to the server once; a failure is shown to the user, who stays
     * unpaid.
     */
    public static void doPurchase(Activity activity, PurchaseListener listener) {
        // Each outcome path below calls mUtil.hidePurchaseDialog before reporting to the listener.
        mUtil.showProgressDialog(activity);
        MelderelPaymentManager manager = MelderelPaymentManager.getInstance();
        manager.setup(activity, setupResult -> {
            // The helper is read only after setup answers, because setup may have replaced it or,
            // on failure, disposed it and left null.
            IabHelper helper = manager.getmHelper();
            if (setupResult.isFailure() || helper == null) {
                onPurchaseFailed(activity, listener, R.string.setup_melderel_failed, setupResult.getMessage());
                return;
            }
            // The flag is set only once billing is ready, right before the purchase flow opens.
            Constants.isShownPurchasePage = true;
            helper.launchPurchaseFlow(SKU, (result, purchase) -> {
                if (result.isFailure() || purchase == null) {
                    onPurchaseFailed(activity, listener, R.string.payment_failed, result.getMessage());
                    return;
                }
                mUtil.hidePurchaseDialog();
                // Order on success: store the purchase JSON, mark the user purchased, report to
                // the server if not yet reported, then tell the listener.
                new PrefManager(activity).setPurchaseObj(purchase);
                SharedManager shared = SharedManager.getInstance(activity);
                shared.setPurchased(true);
                // The server report is skipped when getReportPaymentFlag is already true.
                if (!shared.getReportPaymentFlag()) {
                    PaymentManager.getInstance(activity).storeDeviceId(SKU);
                }
                listener.onPurchaseFinished(true);
            });
        });
    }

    private static void onPurchaseFailed(Activity activity, PurchaseListener listener, int messageId, String reason) {
        Log.e(TAG, "purchase failed: " + reason);
        mUtil.hidePurchaseDialog();
        // The purchase callback arrives later, so the toast is shown only while the activity is
        // still alive.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Toast.makeText(activity, messageId, Toast.LENGTH_LONG).show();
        }
        listener.onPurchaseFinished(false);
    }
}
