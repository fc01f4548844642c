/*
 * Runs phone-number verification before the main screen. The user enters a number, and a one-time
 * code is requested through PaymentManager. The four code boxes are then filled by hand or by the
 * SMS Retriever receiver, which is registered between onStart and onStop. Filling the last box,
 * pressing done on it, or tapping start on the code step all lead to requestConfirmOtp, where the
 * req_confirm flag allows one request at a time. A CountDownTimer started after each successful
 * send controls the resend link, and whether intro1 or intro2 is visible tells onClick which step
 * is showing; every exit to MainActivity goes through openMainActivity.
 */
package com.welvanor.germanphrases.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.welvanor.germanphrases.Payment.DirectPayment.PaymentManager;
import com.welvanor.germanphrases.Payment.DirectPayment.Transaction;
import com.welvanor.germanphrases.Payment.DirectPayment.TransactionsResponse;
import com.welvanor.germanphrases.Payment.PrefManager;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.Receiver.SmsReceiver;
import com.welvanor.germanphrases.Utils.DialogCallBack;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.ActivityIntroBinding;
import com.welvanor.germanphrases.databinding.DialogDeleteWordBinding;
import com.google.android.gms.auth.api.phone.SmsRetriever;

public class IntroActivity extends BaseActivity implements View.OnClickListener {
    ActivityIntroBinding binding;
    /**
     * Joined text of the four code boxes, refreshed from getOtpCode just before each confirm
     * request.
     */
    String codeInput = "";
    /**
     * Starts as four empty slots; setupBoxes replaces it with the bound boxes, so fillAutoBoxes
     * and isOtpComplete rely on initViews having run first.
     */
    private EditText[] digits = new EditText[4];
    CountDownTimer timer;
    /**
     * Countdown length in milliseconds, 120_000 being two minutes; the timer ticks once per
     * second.
     */
    int timeOut = 120_000;
    /**
     * True before any countdown and after one ends, false while one runs; the send error path
     * reads it to tell a failed resend apart from a running countdown.
     */
    boolean isTimeOut = true;
    boolean req_send = false;
    /**
     * Set on a confirm request and cleared by an error reply or the timer's onFinish. While a
     * confirm is under way, any further confirm attempt is ignored.
     */
    boolean req_confirm = false;
    PrefManager prefManager;
    private SmsReceiver smsReceiver;
    PaymentManager paymentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtil.changeLanguage(this, SharedManager.getInstance(this).getCurrentLanguage());
        binding = ActivityIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A new receiver is made on every start because onStop unregisters the previous one.
        smsReceiver = new SmsReceiver();
        smsReceiver.setOtpListener(new SmsReceiver.OtpListener() {
            @Override
            public void onOtpReceived(String otp) {
                binding.edtAutofill.setText(otp);
                fillAutoBoxes(otp);
                // The retriever is restarted after each delivered code or timeout so that a later
                // code, such as one from a resend, is also caught.
                SmsRetriever.getClient(IntroActivity.this).startSmsRetriever();
            }

            @Override
            public void onOtpTimeout() {
                Log.e("TAG", "onOtpTimeout: OTP Timeout");
                SmsRetriever.getClient(IntroActivity.this).startSmsRetriever();
            }
        });

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // From Android 13 a receiver registered at runtime must state whether it is exported; the
        // SMS Retriever broadcast is sent by Google Play services from outside this app, so the
        // exported flag is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(smsReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsReceiver, intentFilter);
        }
        SmsRetriever.getClient(IntroActivity.this).startSmsRetriever();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }

    /**
     * Writes the first four characters of otp into boxes 0 to 3 in order; setting the last box
     * fires its text watcher, which confirms the code, so an auto-filled code is submitted without
     * a tap.
     */
    private void fillAutoBoxes(String otp) {
        for (int i = 0; i < digits.length; i++) {
            digits[i].setText("" + otp.charAt(i));
            if (i == 3) {
                mUtil.hideKeyboard(binding.et3);
            }
        }


    }


    private void initViews() {
        binding.btnSkip.setOnClickListener(this);
        binding.btnStart.setOnClickListener(this);
        binding.txtChange.setOnClickListener(this);
        paymentManager = PaymentManager.getInstance(this);
        prefManager = new PrefManager(this);
        binding.edtNumber.requestFocus();
        mUtil.showKeyboard(binding.edtNumber);
        setupBoxes();
    }

    private void setupBoxes() {
        digits = new EditText[]{
                binding.et0, binding.et1, binding.et2, binding.et3
        };

        // Done or Enter on the number field requests a code, the same as tapping start on the
        // first step; autofill hints exist only from Android 8.
        binding.edtNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    binding.edtAutofill.setAutofillHints("smsOtp");
                }
                mUtil.hideKeyboard(binding.edtNumber);
                requestForCode();
                return true;
            }
            return false;
        });

        digits[0].requestFocus();

        for (int i = 0; i < digits.length; i++) {
            final int index = i;

            // Each box moves focus forward once it holds one character, and box 3 also hides the
            // keyboard and confirms when all four boxes are filled; deleting a character gives
            // length 0 and changes nothing.
            digits[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 1) {
                        if (index + 1 < digits.length) {
                            digits[index + 1].requestFocus();
                        } else {
                            digits[index].clearFocus();
                        }

                        if (index == 3) {
                            mUtil.hideKeyboard(binding.et3);
                            if (isOtpComplete()) {
                                codeInput = getOtpCode();
                                requestConfirmOtp(binding.edtNumber.getText().toString());
                            }
                        }
                    }
                }
            });

            // The keyboard action on the last box confirms the code, while on boxes 0 to 2 it only
            // moves focus to the next box, using the captured index current.
            if (i == 3) {
                digits[i].setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE ||
                            (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        if (isOtpComplete()) {
                            codeInput = getOtpCode();
                            requestConfirmOtp(binding.edtNumber.getText().toString());
                        }
                        return true;
                    }
                    return false;
                });
            } else {
                int current = i;
                digits[i].setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE ||
                            (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        digits[current + 1].requestFocus();
                        return true;
                    }
                    return false;
                });
            }
        }


    }


    private void requestConfirmOtp(String number) {
        // Typing, autofill, keyboard done and the start button can all reach here for the same
        // code; the flag lets only the first of them send a confirm.
        if (!req_confirm) {
            req_confirm = true;
            showLoadingOnButton();
            paymentManager.confirmOtp(codeInput, number, new PaymentManager.ConfirmOtpListener() {
                @Override
                public void onSent() {
                    hideLoadingOnButton();
                    prefManager.setNumber(number);
                    mUtil.showSnackBar(binding.getRoot(), getString(R.string.number_verified), IntroActivity.this);
                    // Payments are looked up only when a stored token exists and is not the text
                    // "null"; with no such token, this success path ends after the snackbar.
                    if (!prefManager.getToken().isEmpty() && !prefManager.getToken().equals("null")) {
                        paymentManager.requestGetPayments(new PaymentManager.GetPaymentsListener() {
                            @Override
                            public void onSuccessGetPayments(TransactionsResponse results) {
                                // Walks the transactions in order and stops at the first whose
                                // product id equals the stored Google product's id, marking the
                                // app purchased; with three transactions and a match at index 1,
                                // index 2 is never checked and openMainActivity runs once.
                                if (results.getList().size() > 0) {
                                    for (int i = 0; i < results.getList().size(); i++) {
                                        if (prefManager.getGoogleProductObj() != null) {
                                            if (((Transaction) results.getList().get(i)).getProductId().equals(prefManager.getGoogleProductObj().getProductId())) {
                                                shared.setPurchased(true);
                                                openMainActivity();
                                                Log.e("TAG", "purchased = true from server ");
                                                return;
                                            } else {
                                                Log.d("PAYMENT", "user not paid the app");
                                            }
                                        } else {
                                            Log.d("PAYMENT", "product obj is null");
                                            Log.e("TAG", "onSuccessGetPayments: product not purchased");
                                        }

                                    }
                                    // No matching purchase found: continue to the main screen once
                                    openMainActivity();
                                } else {
                                    Log.e("TAG", "onSuccessGetPayments: payment list empty");
                                    openMainActivity();
                                }
                            }

                            @Override
                            public void onErrorListener(String Error) {
                                // A failed payment lookup still opens the main screen, leaving the
                                // purchase flag as it was.
                                openMainActivity();
                            }
                        });

                    }
                }

                @Override
                public void onErrorSent(String error) {

                    hideLoadingOnButton();
                    // Clearing the flag lets the user correct the code and confirm again.
                    req_confirm = false;
                    // The reply code picks the message: "400" shows the expired-code text, "404"
                    // the wrong-code text, and anything else a generic retry text.
                    if (error.equals("400")) {
                        mUtil.showCustomSnackbar(binding.getRoot(), getString(R.string.timeout_OTP), 2000);
                    } else if (error.equals("404")) {
                        mUtil.showCustomSnackbar(binding.getRoot(), getString(R.string.wrong_OTP), 2000);

                    } else {
                        mUtil.showCustomSnackbar(binding.getRoot(), getString(R.string.try_again), 2000);
                    }
                    Log.e("TAG", "error_confirmOtp" + error.toString());
                }
            });
        }
    }

    private boolean isOtpComplete() {
        for (EditText editText : digits) {
            if (editText.getText().length() == 0) {
                return false;
            }
        }
        return true;
    }

    private String getOtpCode() {
        StringBuilder otp = new StringBuilder();
        for (EditText editText : digits) {
            otp.append(editText.getText().toString());
        }
        return otp.toString();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_skip:
                openMainActivity();
                break;
            case R.id.btn_start:
                // A visible intro1 means the number step, so start requests a code; otherwise the
                // code step is showing and start confirms the filled boxes.
                if (binding.intro1.getVisibility() == View.VISIBLE) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        binding.edtAutofill.setAutofillHints("smsOtp");
                    }
                    binding.edtAutofill.requestFocus();
                    requestForCode();

                } else {
                    if (isOtpComplete()) {
                        codeInput = getOtpCode();
                        requestConfirmOtp(binding.edtNumber.getText().toString());
                    }
                }
                break;
            // Goes back to the number step without cancelling the countdown; a new request
            // restarts it through startTimer.
            case R.id.txt_change:
                binding.intro1.setVisibility(View.VISIBLE);
                binding.intro2.setVisibility(View.GONE);
                binding.edtNumber.requestFocus();
                mUtil.showKeyboard(binding.edtNumber);
                break;
        }
        // Runs after every click, whichever view it came from, so the retriever is listening again
        // on either step.
        startSmsRetriever();
    }

    private void startSmsRetriever() {
        SmsRetriever.getClient(this).startSmsRetriever()
                .addOnSuccessListener(aVoid -> Log.d("OTP", "SmsRetriever started"))
                .addOnFailureListener(e -> Log.e("OTP", "SmsRetriever failed: " + e.getMessage()));
    }

    private void startTimer() {
        binding.et0.requestFocus();
        mUtil.showKeyboard(binding.et0);
        // A countdown still running from an earlier code stops here.
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(timeOut, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining whole seconds as mm : ss with a leading zero below 10; for
                // 65_000 ms left, time is 65, min 1 and sec 5, giving "01 : 05".
                int time = Math.toIntExact(millisUntilFinished / 1000);
                int min = (time / 60);
                int sec = (time % 60);
                String m, s;
                if (min > 9) {
                    m = String.valueOf(min);
                } else {
                    m = "0" + min;
                }
                if (sec > 9) {
                    s = String.valueOf(sec);
                } else {
                    s = "0" + sec;
                }
                binding.txtTimer.setText(m + " : " + s);
            }

            @Override
            public void onFinish() {
                isTimeOut = true;
                binding.txtTimer.setVisibility(View.GONE);
                // Resets the hidden label to what the first tick of a fresh countdown shows, 119
                // whole seconds read as "01 : 59".
                binding.txtTimer.setText("01 : 59");
                binding.txtResend.setAlpha(1f);
                req_confirm = false;
                // Resend works once. It replaces itself with a no-op listener, so another resend
                // is only possible after the next countdown ends, or after the resend failed.
                binding.txtResend.setOnClickListener(view -> {
                    requestForCode();
                    binding.txtTimer.setVisibility(View.VISIBLE);
                    binding.txtResend.setAlpha(.25f);
                    binding.txtResend.setOnClickListener(view1 -> {
                    });
                });
                binding.txtChange.setVisibility(View.GONE);
            }
        };
        timer.start();
        // Set after start, so the countdown counts as running until onFinish sets it back to true.
        isTimeOut = false;
    }

    private void requestForCode() {
        String number = binding.edtNumber.getText().toString();
        // An invalid number sends nothing and only shows a snackbar; the spinner is shown only for
        // an actual request.
        if (mUtil.isValidNumber(number)) {
            showLoadingOnButton();
            paymentManager.sendOtp(number, new PaymentManager.SendOtpListener() {
                @Override
                public void onSent() {
                    hideLoadingOnButton();
                    binding.intro1.setVisibility(View.GONE);
                    binding.intro2.setVisibility(View.VISIBLE);
                    binding.btnSkip.setVisibility(View.INVISIBLE);
                    // The skip button is hidden for five seconds after a code is sent, then shown
                    // again.
                    new Handler().postDelayed(() -> {
                        binding.btnSkip.setVisibility(View.VISIBLE);
                    }, 5000);
                    String msg = getString(R.string.introMsg1) + " " + number + " " + getString(R.string.introMsg2);
                    binding.desc22.setText(msg);
                    startTimer();
                }

                @Override
                public void onErrorSent(String error) {
                    hideLoadingOnButton();
                    // A failed resend (no countdown running) makes resend available again.
                    if (timer != null && isTimeOut) timer.onFinish();
                    // "205" from the send request opens the number-conflict dialog, whose
                    // change-number action returns to the number step with an empty field and the
                    // keyboard shown.
                    if (error.equals("205")) {
                        showErrorDialog(() -> {
                            binding.intro1.setVisibility(View.VISIBLE);
                            binding.intro2.setVisibility(View.GONE);
                            binding.btnSkip.setVisibility(View.VISIBLE);
                            binding.edtNumber.setText("");
                            binding.edtNumber.requestFocus();
                            mUtil.showKeyboard(binding.edtNumber);
                        });
                    } else {
                        mUtil.showCustomSnackbar(binding.getRoot(), getString(R.string.try_again), 2000);
                    }
                }
            });
        } else {
            mUtil.showSnackBar(binding.getRoot(), getString(R.string.invalid_number), this);

        }

    }


    /**
     * Builds a non-cancelable dialog from the DialogDeleteWord layout filled with the conflict
     * texts; the locale is applied again first so those texts follow the chosen language.
     */
    private void showErrorDialog(DialogCallBack callBack) {
        LayoutInflater inflater = getLayoutInflater();
        LanguageUtil.changeLanguage(IntroActivity.this, SharedManager.getInstance(IntroActivity.this).getCurrentLanguage());
        DialogDeleteWordBinding dialogBinding = DialogDeleteWordBinding.inflate(inflater);
        AlertDialog dialog = new AlertDialog.Builder(IntroActivity.this)
                .setView(dialogBinding.getRoot())
                .setCancelable(false)
                .create();
        // When the activity is already finishing the dialog is not shown, but its views and
        // listeners are still set up.
        if (!isFinishing())
            dialog.show();
        // The transparent window background lets the layout's own background show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBinding.dialogTitle.setText(getString(R.string.error_406_title));
        dialogBinding.dialogMsg.setText(getString(R.string.conflict_number));
        dialogBinding.txtCancel.setText(getString(R.string.change_number));
        dialogBinding.txtOk.setText(getString(R.string.call_support));
        // The support action leaves the dialog open; only the change-number action runs the
        // callback and then dismisses it.
        dialogBinding.btnOk.setOnClickListener(view -> {
            mUtil.openTelegramSupportChat(IntroActivity.this);
        });
        dialogBinding.btnCancel.setOnClickListener(view -> {
            callBack.onGetAction();
            dialog.dismiss();
        });


    }

    /**
     * Swaps the start button's label and arrow for a spinner while a request is under way; every
     * send and confirm reply calls hideLoadingOnButton to reverse it.
     */
    private void showLoadingOnButton() {
        binding.txtBtn.setVisibility(View.INVISIBLE);
        binding.icArrow.setVisibility(View.INVISIBLE);
        binding.pgLoading.setVisibility(View.VISIBLE);

    }

    private void hideLoadingOnButton() {
        binding.txtBtn.setVisibility(View.VISIBLE);
        binding.icArrow.setVisibility(View.VISIBLE);
        binding.pgLoading.setVisibility(View.INVISIBLE);
    }

    private void openMainActivity() {
        // Cancelling the timer stops onTick and onFinish from touching views after this activity
        // finishes.
        if (timer != null) timer.cancel();
        startActivity(new Intent(IntroActivity.this, MainActivity.class));
        finish();
    }


}
