/*
 * Runs the profile screen: it fills in the name, avatar, flag, copyable user id and premium prices
 * from stored preferences, and sends every row tap through one click handler. Phone verification
 * is a chain of steps. The edit or recovery dialog checks a number, requestForCode asks the
 * payment manager to send a code, the four-box code dialog collects it, and requestConfirmOtp
 * confirms it, saves the number and checks purchases against the stored product id. Whether the
 * premium box, recovery row, support row and reminder are shown depends on network state, purchase
 * state, Constants.SHOW_OTP and whether a number is already saved.
 */
package com.welvanor.germanphrases.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvanor.germanphrases.Payment.DirectPayment.PaymentManager;
import com.welvanor.germanphrases.Payment.DirectPayment.Product;
import com.welvanor.germanphrases.Payment.DirectPayment.Transaction;
import com.welvanor.germanphrases.Payment.DirectPayment.TransactionsResponse;
import com.welvanor.germanphrases.Payment.PaymentDialog;
import com.welvanor.germanphrases.Payment.PrefManager;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.Receiver.SmsReceiver;
import com.welvanor.germanphrases.Utils.Constants;
import com.welvanor.germanphrases.Utils.DialogCallBack;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.ActivityProfileBinding;
import com.welvanor.germanphrases.databinding.DialogDeleteWordBinding;
import com.welvanor.germanphrases.databinding.DialogEditProfileBinding;
import com.welvanor.germanphrases.databinding.DialogGetOtpBinding;
import com.welvanor.germanphrases.databinding.DialogRecoveryBinding;

/**
 * Acts as its own click listener, so every view registered in initViews is handled by the single
 * switch in onClick.
 */
public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Inflated in onCreate before initViews runs; every method that touches views depends on that
     * order.
     */
    ActivityProfileBinding binding;
    PaymentManager paymentManager;
    private SmsReceiver smsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before inflation, so the inflated layout sees whatever configuration changeLanguage
        // sets.
        LanguageUtil.changeLanguage(this, SharedManager.getInstance(this).getCurrentLanguage());
        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        binding.layoutEdit.setOnClickListener(this);
        binding.layoutSaved.setOnClickListener(this);
        binding.layoutLang.setOnClickListener(this);
        binding.layoutPrivacy.setOnClickListener(this);
        binding.layoutRate.setOnClickListener(this);
        binding.layoutRecovery.setOnClickListener(this);
        binding.layoutSupport.setOnClickListener(this);
        binding.cardUserId.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.boxPremium.setOnClickListener(this);

        // Must be set here, before any dialog can call requestForCode or requestConfirmOtp, since
        // both use it.
        paymentManager = PaymentManager.getInstance(this);

        // With no stored name, the default string is shown and updateProfileInfo is skipped, so
        // the avatar keeps whatever the layout sets.
        if (shared.getProfileName().isEmpty()) {
            binding.profileName.setText(getString(R.string.default_name));
        } else {
            updateProfileInfo();
        }

        // Only the exact code "fa" picks the fa flag; any other value shows the en flag.
        if (shared.getCurrentLanguage().equals("fa")) {
            binding.imgFlag.setImageResource(R.drawable.flag_fa);
        } else {
            binding.imgFlag.setImageResource(R.drawable.flag_en);
        }

        generateUserName();

        // The premium box and its prices appear only when the network check passes and nothing is
        // purchased yet.
        if (mUtil.isNetworkValid(this) && !shared.isPurchased()) {
            binding.boxPremium.setVisibility(View.VISIBLE);
            setupPrices();
        } else {
            binding.boxPremium.setVisibility(View.GONE);
            Log.e("PAYMENT", "profile: locale:"+mUtil.isNetworkValid(this) );
            Log.e("PAYMENT", "profile: paid:"+shared.isPurchased() );

        }

        // All four conditions must hold. Once a verified number is saved, the recovery row stays
        // hidden on every later opening of this screen.
        if (mUtil.isNetworkValid(this) && !shared.isPurchased() && Constants.SHOW_OTP && new PrefManager(this).getNumber().isEmpty()) {
            binding.layoutRecovery.setVisibility(View.VISIBLE);
            binding.line3.setVisibility(View.VISIBLE);
        } else {
            binding.layoutRecovery.setVisibility(View.GONE);
            binding.line3.setVisibility(View.GONE);

        }

        // The support row is only hidden here, when offline; otherwise it keeps the visibility the
        // layout gives it.
        if (!mUtil.isNetworkValid(this)) {
            binding.layoutSupport.setVisibility(View.GONE);
            binding.line4.setVisibility(View.GONE);
        }

        checkFillInfo();

    }

    /**
     * Builds the id as locale, store version and user id joined by dots. The last part is dropped
     * when the user id is null or empty. For example, "de", "3" and "42" give "de.3.42", and with
     * no id the result is "de.3".
     */
    private void generateUserName() {
        String locale = mUtil.getCountryBasedOnSimCardOrNetwork(this);
        PrefManager manager = new PrefManager(this);

        String uniqueId;
        if (manager.getUserId() != null && !manager.getUserId().equals("")) {
            uniqueId = locale + "." + mUtil.getStoreVersion(this) + "." + manager.getUserId();
        } else {
            uniqueId = locale + "." + mUtil.getStoreVersion(this);
        }

        binding.txtUserId.setText(uniqueId);
    }

    /**
     * Falls back to the string resources when no product object is stored, for both the current
     * price and the discount price.
     */
    private void setupPrices() {
        Product product = new PrefManager(activity).getGoogleProductObj();
        binding.newPrice.setText(mUtil.formatPrice(product != null ? product.getProductPrice() : activity.getString(R.string.price_premium)));
        binding.oldPrice.setText(mUtil.formatPrice(product != null ? product.getProductDiscount() : activity.getString(R.string.discount_premium)));
        // OR-ing the strike-through flag into the existing flags keeps any paint flags already set
        // on the view.
        binding.oldPrice.setPaintFlags(binding.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

    private void updateProfileInfo() {
        String name = shared.getProfileName();
        binding.profileName.setText(name);
        // Any gender other than "m", including an empty value, shows the girl avatar.
        binding.avatarImg.setImageResource(shared.getGender().equals("m")? R.drawable.btn_boy : R.drawable.btn_girl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.card_user_id:
                mUtil.copyToClipboard(binding.txtUserId.getText().toString(), this);
                break;
            case R.id.layout_edit:
                showEditDialog();
                break;
            case R.id.layout_lang:
                mUtil.showLanguageDialog(this);
                break;
            case R.id.layout_privacy:
                mUtil.openPrivacyLink(this);
                break;
            case R.id.layout_rate:
                mUtil.openAppRating(this);
                break;
            case R.id.layout_recovery:
                showRecoverDialog();
                break;
            case R.id.layout_saved:
                startActivity(new Intent(this, SavedActivity.class));
                break;
            case R.id.layout_support:
                mUtil.openTelegramSupportChat(this);
                break;
            case R.id.box_premium:
                // The payload callback is empty, so this screen takes no action on the purchase
                // result.
                PaymentDialog.doPurchase(this, payload -> {});
                break;
        }
    }

    /**
     * Opens a dialog that cannot be cancelled and edits the name, gender and, when SHOW_OTP is on,
     * the phone number. OK saves name and gender first; it then starts verification only for a
     * new, editable number and only when online.
     */
    private void showEditDialog() {

        LayoutInflater inflater = activity.getLayoutInflater();
        LanguageUtil.changeLanguage(activity, SharedManager.getInstance(activity).getCurrentLanguage());
        DialogEditProfileBinding dialogBinding = DialogEditProfileBinding.inflate(inflater);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogBinding.getRoot())
                .setCancelable(false)
                .create();

        // The dialog is shown only while the activity is not finishing; the views below are still
        // set up either way.
        if (!activity.isFinishing()) dialog.show();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        if (!shared.getProfileName().isEmpty())
            dialogBinding.edtName.setText(shared.getProfileName());

        // A verified number can no longer be edited
        if (!new PrefManager(this).getNumber().isEmpty()) {
            dialogBinding.edtNum.setText(new PrefManager(this).getNumber());
            // The disabled state is also the signal the OK handler checks later, so an already
            // verified number is never sent a new code.
            dialogBinding.edtNum.setEnabled(false);
        }

        // With SHOW_OTP off, the number field and its message are hidden, so the OK handler never
        // reaches the number branch.
        if (!Constants.SHOW_OTP) {
            dialogBinding.layoutNum.setVisibility(View.GONE);
            dialogBinding.numberMsg.setVisibility(View.GONE);
        } else {
            dialogBinding.layoutNum.setVisibility(View.VISIBLE);
            dialogBinding.numberMsg.setVisibility(View.VISIBLE);
        }


        // The selected gender is the fully opaque one
        dialogBinding.layoutBoy.setAlpha(shared.getGender().equals("m")? 1f : 0.5f);
        dialogBinding.layoutGirl.setAlpha(shared.getGender().equals("m")? 0.5f : 1f);

        dialogBinding.edtName.requestFocus();
        dialogBinding.edtName.setShowSoftInputOnFocus(true);
        // Posted, so the keyboard request runs after the dialog's views are attached to the window
        // and the field has focus.
        dialogBinding.edtName.post(() -> {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(dialogBinding.edtName, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        // The alpha value is the only record of the chosen gender; OK reads it back instead of a
        // separate field.
        dialogBinding.layoutBoy.setOnClickListener(v -> {
            dialogBinding.layoutBoy.setAlpha(1f);
            dialogBinding.layoutGirl.setAlpha(0.5f);
        });

        dialogBinding.layoutGirl.setOnClickListener(v -> {
            dialogBinding.layoutGirl.setAlpha(1f);
            dialogBinding.layoutBoy.setAlpha(0.5f);
        });

        dialogBinding.btnCancel.setOnClickListener(v-> {
            dialog.dismiss();
        });

        dialogBinding.btnOk.setOnClickListener(v-> {
            // Only an empty name is rejected; a name of spaces is accepted.
            if (dialogBinding.edtName.getText().toString().isEmpty()) {
                mUtil.showSnackBar(dialogBinding.getRoot(), getString(R.string.empty_name), this);
                return;
            }

            shared.setProfileName(dialogBinding.edtName.getText().toString());
            // The boy layout counts as selected only when its alpha is exactly 1f, which the
            // listeners above always set.
            shared.setGender((dialogBinding.layoutBoy.getAlpha() == 1f) ? "m" : "f");

            // The dialog is dismissed before verification starts, so later messages go to the
            // profile screen's root view.
            dialog.dismiss();
            updateProfileInfo();

            // checkFillInfo runs here only when offline or when SHOW_OTP is off. On the
            // verification path it runs after the code is confirmed.
            if (mUtil.isNetworkValid(this) && Constants.SHOW_OTP) {
                String number = dialogBinding.edtNum.getText().toString();
                // A disabled field, meaning an already verified number, or an empty field skips
                // sending a code.
                if (dialogBinding.edtNum.isEnabled() && !number.isEmpty()) {
                    if (!mUtil.isValidNumber(number)) {
                        // The dialog is gone, so the message shows on the profile screen.
                        mUtil.showSnackBar(binding.getRoot(), getString(R.string.invalid_number), this);
                        return;
                    }
                    // The code request is asynchronous while the code dialog opens at once. A
                    // "205" error then opens the conflict dialog on top of it.
                    requestForCode(number);
                    showGetOtpDialog(number);
                }
            } else {
                checkFillInfo();
            }


        });

    }

    /**
     * Asks for a number, checks it and requests a code, then closes. Unlike the edit dialog, it
     * does not open the code-entry dialog.
     */
    private void showRecoverDialog() {

        LayoutInflater inflater = activity.getLayoutInflater();
        LanguageUtil.changeLanguage(activity, SharedManager.getInstance(activity).getCurrentLanguage());
        DialogRecoveryBinding dialogBinding = DialogRecoveryBinding.inflate(inflater);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogBinding.getRoot())
                .setCancelable(false)
                .create();

        if (!activity.isFinishing()) dialog.show();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogBinding.edtNum.requestFocus();
        dialogBinding.edtNum.setShowSoftInputOnFocus(true);
        dialogBinding.edtNum.post(() -> {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(dialogBinding.edtNum, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        dialogBinding.btnCancel.setOnClickListener((v) -> {
            dialog.dismiss();
        });

        dialogBinding.btnOk.setOnClickListener(v -> {
            // The number is checked here and again inside requestForCode.
            if (!mUtil.isValidNumber(dialogBinding.edtNum.getText().toString())) {
                mUtil.showSnackBar(dialogBinding.getRoot(), getString(R.string.invalid_number), this);
                return;
            }
            requestForCode(dialogBinding.edtNum.getText().toString());
            dialog.dismiss();
        });

    }

    /**
     * Shows four one-digit boxes and a two-minute countdown with resend. Cancel is enabled only
     * after 5000 ms. OK joins the digits and sends them for confirmation with the number passed
     * in.
     */
    private void showGetOtpDialog(String number) {

        LayoutInflater inflater = activity.getLayoutInflater();
        LanguageUtil.changeLanguage(activity, SharedManager.getInstance(activity).getCurrentLanguage());
        DialogGetOtpBinding dialogBinding = DialogGetOtpBinding.inflate(inflater);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogBinding.getRoot())
                .setCancelable(false)
                .create();

        if (!activity.isFinishing()) dialog.show();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The order of this array sets the order of the digits in the code and the order in which
        // focus moves.
        EditText[] digits = {dialogBinding.et0, dialogBinding.et1, dialogBinding.et2, dialogBinding.et3};

        setupBoxes(digits);

        String msg = getString(R.string.introMsg1) + " " + number + " " + getString(R.string.introMsg2);
        dialogBinding.numberMsg.setText(msg);
        startTimer(dialogBinding, number);

        // Cancel becomes available only after a short delay
        new Handler().postDelayed(() -> {
            dialogBinding.btnCancel.setEnabled(true);
            dialogBinding.txtCancel.setAlpha(0.75f);
        }, 5000);

        dialogBinding.btnCancel.setOnClickListener((v) -> {
            dialog.dismiss();
        });

        dialogBinding.btnOk.setOnClickListener(v -> {

            // Boxes are joined without a length check, so an empty box shortens the code: "1",
            // "2", "" and "4" give "124".
            String codeInput = getOtpCode(digits);
            // Dismissing detaches the dialog's views, which cancels the countdown through the
            // listener in startTimer.
            dialog.dismiss();
            requestConfirmOtp(codeInput, number);

        });

    }

    /**
     * On success it saves the number, which hides the recovery row on later openings and locks the
     * number field in the edit dialog. It then checks purchases and the reminder. On failure it
     * shows the error text in a toast.
     */
    private void requestConfirmOtp(String codeInput, String number) {
        paymentManager.confirmOtp(codeInput, number, new PaymentManager.ConfirmOtpListener() {
            @Override
            public void onSent() {
                new PrefManager(ProfileActivity.this).setNumber(number);
                mUtil.showSnackBar(binding.getRoot(), getString(R.string.number_verified), ProfileActivity.this);
                checkPaymentState();
                checkFillInfo();
            }

            @Override
            public void onErrorSent(String error) {
                Toast.makeText(activity, "error_confirmOtp"+error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs only when the stored token is non-empty and not the literal text "null". It fetches the
     * transactions and, on the first one whose product id matches the stored product, marks the
     * app as purchased and opens the main screen.
     */
    private void checkPaymentState() {
        PrefManager prefManager = new PrefManager(this);
        if (!prefManager.getToken().isEmpty() && !prefManager.getToken().equals("null")){
            paymentManager.requestGetPayments(new PaymentManager.GetPaymentsListener() {
                @Override
                public void onSuccessGetPayments(TransactionsResponse transactionsResponse) {
                    if (transactionsResponse.getList().size() > 0) {
                        purchasedInfo:
                        for (int i = 0; i < transactionsResponse.getList().size(); i++) {

                            // When no product object is stored, every iteration only logs, and the
                            // purchase flag is never set.
                            if (prefManager.getGoogleProductObj() != null) {
                                if (((Transaction) transactionsResponse.getList().get(i)).getProductId().equals(prefManager.getGoogleProductObj().getProductId())) {

                                    shared.setPurchased(true);
                                    openMainActivity();
                                    Log.e("TAG", "purchased = true from server ");
                                    // The labelled break stops at the first match, so the main
                                    // screen is opened at most once per response.
                                    break purchasedInfo;
                                } else {
                                    Log.d("PAYMENT", "user not paid the app");
                                }
                            } else {
                                Log.d("PAYMENT", "product obj is null");
                                Log.e("TAG", "onSuccessGetPayments: product not purchased" );
                            }

                        }
                    } else {
                        Log.e("TAG", "onSuccessGetPayments: payment list empty" );
                    }
                }

                @Override
                public void onErrorListener(String statusCode) {
                }
            });
        }
    }

    private void openMainActivity() {
        // No finish call follows, so this screen stays on the back stack under the main screen.
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Focuses the first box, then moves focus forward as each box gets a character. Done or Enter
     * also moves focus forward, and on the last box it hides the keyboard.
     */
    private void setupBoxes(EditText[] digits) {

        digits[0].requestFocus();

        for (int i = 0; i < digits.length; i++) {

            final int index = i;

            // Move focus to the next box once a digit is entered
            digits[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Focus moves only when a box holds exactly one character; clearing a box does
                    // not move focus back.
                    if (s.length() == 1) {
                        if (index + 1 < digits.length) {
                            digits[index + 1].requestFocus();
                        } else {
                            digits[index].clearFocus();
                        }

                        // Index 3 is the last box of the four-element array built in
                        // showGetOtpDialog.
                        if (index == 3) {
                            mUtil.hideKeyboard(digits[3]);
                        }
                    }
                }
            });

            if (i == digits.length - 1) {
                // آخرین فیلد
                digits[i].setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE ||
                            (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        mUtil.hideKeyboard(digits[3]);
                        return true;
                    }
                    return false;
                });
            } else {
                // فیلدهای بین
                int nextIndex = i + 1;
                digits[i].setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE ||
                            (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        digits[nextIndex].requestFocus();
                        return true;
                    }
                    return false;
                });
            }
        }

    }

    /**
     * Joins the box texts in array order into one string.
     */
    private String getOtpCode(EditText[] digits) {
        StringBuilder otp = new StringBuilder();
        for (EditText digit : digits) {
            otp.append(digit.getText().toString());
        }
        return otp.toString();
    }

    /**
     * Shows the start value, focuses the first box and runs a countdown that can be restarted
     * through resend. For 120 seconds, 120 / 60 = 2 and 120 % 60 = 0, which are padded to "02 :
     * 00".
     */
    private void startTimer(DialogGetOtpBinding dialogBinding, String number) {
        // Countdown length in seconds
        long durationTime = 120L;
        int convertTime = Math.toIntExact(durationTime);

        int minute = (convertTime / 60);
        int seconds = (convertTime % 60);

        String minuteCounter = minute > 9 ? String.valueOf(minute) : "0" + minute;
        String secondsCounter = seconds > 9 ? String.valueOf(seconds) : "0" + seconds;

        dialogBinding.txtTimer.setText(minuteCounter + " : " + secondsCounter);

        dialogBinding.et0.requestFocus();
        mUtil.showKeyboard(dialogBinding.et0);

        // Ticks once every 1000 ms for 120 × 1000 = 120000 ms.
        CountDownTimer countDownTimer = new CountDownTimer(durationTime * 1000, 1000) {
            @Override
            public void onFinish() {
                dialogBinding.txtTimer.setText("01 : 59");
                dialogBinding.txtTimer.setVisibility(View.GONE);
                dialogBinding.txtResend.setAlpha(1f);
                // Resend works once per expiry: after a click its listener becomes a no-op until
                // this timer, started again, ends.
                dialogBinding.txtResend.setOnClickListener(v -> {
                    requestForCode(number);
                    dialogBinding.txtTimer.setVisibility(View.VISIBLE);
                    dialogBinding.txtResend.setAlpha(0.25f);
                    dialogBinding.txtResend.setOnClickListener(v1 -> {
                    });
                    // Restarts this same timer from the full 120 seconds.
                    start();
                });
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Tick values are not zero-padded: 65000 ms left gives 65 seconds, shown as "1 :
                // 5".
                int secondsLeft = Math.toIntExact(millisUntilFinished / 1000);
                int minuteTik = (secondsLeft / 60);
                int secondsTik = (secondsLeft % 60);
                dialogBinding.txtTimer.setText(minuteTik + " : " + secondsTik);
            }
        };

        countDownTimer.start();
        // The dialog's views leave the window when it is dismissed or the screen closes.
        dialogBinding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops ticks and the finish callback once the dialog is gone.
                countDownTimer.cancel();
            }
        });
    }

    /**
     * Checks the number again before calling sendOtp. The "205" error opens the conflict dialog,
     * and any other error shows a 2000 ms retry message.
     */
    private void requestForCode(String number) {
        if (!mUtil.isValidNumber(number)) {
            mUtil.showSnackBar(binding.getRoot(), getString(R.string.invalid_number), this);
            return;
        }
        paymentManager.sendOtp(number, new PaymentManager.SendOtpListener() {
            @Override
            public void onSent() {
            }

            @Override
            public void onErrorSent(String error) {
                // "205": number already registered to another user
                if (error.equals("205")) {
                    // Choosing to change the number runs this callback and reopens the edit
                    // dialog, then the conflict dialog dismisses itself.
                    showErrorDialog(() -> {
                        showEditDialog();
                    });
                } else {
                    mUtil.showCustomSnackbar(binding.getRoot(), getString(R.string.try_again), 2000);
                }
            }
        });
    }

    /**
     * Reuses the delete-word dialog layout with the number-conflict texts. OK opens support
     * without closing the dialog; Cancel runs the callback, then dismisses.
     */
    private void showErrorDialog(DialogCallBack callBack) {

        LayoutInflater inflater = getLayoutInflater();
        LanguageUtil.changeLanguage(this, SharedManager.getInstance(this).getCurrentLanguage());
        DialogDeleteWordBinding dialogBinding = DialogDeleteWordBinding.inflate(inflater);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .setCancelable(false)
                .create();

        if (!this.isFinishing()) dialog.show();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogBinding.dialogTitle.setText(getString(R.string.error_406_title));
        dialogBinding.dialogMsg.setText(getString(R.string.conflict_number));
        dialogBinding.txtCancel.setText(getString(R.string.change_number));
        dialogBinding.txtOk.setText(getString(R.string.call_support));

        dialogBinding.btnOk.setOnClickListener(view -> {
            mUtil.openTelegramSupportChat(this);
        });

        dialogBinding.btnCancel.setOnClickListener(view -> {
            callBack.onGetAction();
            dialog.dismiss();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks again when returning to this screen, so a name or number saved elsewhere can hide
        // the reminder.
        checkFillInfo();
    }

    /**
     * With SHOW_OTP on, the reminder is hidden only when both a name and a number are stored; with
     * it off, a name is enough. Nothing here makes the reminder visible again.
     */
    private void checkFillInfo() {
        if (Constants.SHOW_OTP) {
            if (shared.getProfileName().isEmpty() || new PrefManager(this).getNumber().isEmpty()) {

            } else {
                binding.infoReminder.setVisibility(View.GONE);
            }
        } else {
            if (!shared.getProfileName().isEmpty()) {
                binding.infoReminder.setVisibility(View.GONE);
            }
        }
    }
}
