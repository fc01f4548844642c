/*
 * Tests phone sign-in on IntroActivity, reached through SplashActivity or opened directly, against
 * a local server whose issued codes PaymentServer.lastCode reads back. Helpers enter the number
 * and press start, type a four-character code into the four boxes, run the main looper until a
 * condition holds, and search a view tree for visible text. Outcomes are read from PrefManager's
 * stored number and token, from the next started activity and from the text on screen. Each test
 * resets process state and restarts the server first.
 */
package com.welvanor.germanphrases.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.welvanor.germanphrases.Models.Ad;
import com.welvanor.germanphrases.Payment.DirectPayment.PaymentManager;
import com.welvanor.germanphrases.Payment.PrefManager;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.TestSupport;
import com.welvanor.germanphrases.Utils.SharedManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import paymentserver.PaymentServer;

/** Phone sign-in on the intro screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    /**
     * Every test uses this one number, so PaymentServer.lastCode(NUMBER) gives the code most
     * recently sent to it.
     */
    static final String NUMBER = "09121234567";
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Read in assertions for the saved number and token; device ids are also written through it.
     */
    final PrefManager pref = new PrefManager(app);

    @Before
    public void setUp() throws Exception {
        TestSupport.restartProcess();
        TestSupport.startServer();
        TestSupport.setCountry("ir");
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    IntroActivity open() {
        return Robolectric.buildActivity(IntroActivity.class, new Intent(app, IntroActivity.class)).setup().get();
    }

    void sendCode(IntroActivity intro) throws Exception {
        intro.binding.edtNumber.setText(NUMBER);
        intro.binding.btnStart.performClick();
        // Waits until the progress indicator is no longer VISIBLE, that is, until the send request
        // has been answered. waitFor's result is ignored here, so a timeout does not fail inside
        // this helper.
        waitFor(() -> intro.binding.pgLoading.getVisibility() != View.VISIBLE);
    }

    void type(IntroActivity intro, String code) {
        TextView[] boxes = {intro.binding.et0, intro.binding.et1, intro.binding.et2, intro.binding.et3};
        // Puts one character in each box, so "4821" puts 4, 8, 2 and 1 into et0 to et3. A code
        // shorter than four characters throws StringIndexOutOfBoundsException.
        for (int i = 0; i < 4; i++) boxes[i].setText(code.substring(i, i + 1));
    }

    /** The screen the intro opens once the server has answered. */
    static Activity opened(IntroActivity intro) throws Exception {
        // peekNextStartedActivity leaves the queued intent in place, so TestSupport.next can still
        // take it and return the activity it starts.
        waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
        return TestSupport.next(intro, 100);
    }

    /** Runs what the main looper has due, without moving its clock, until the server has answered. */
    public static boolean waitFor(BooleanSupplier answered) throws Exception {
        // Polls at most 500 times, sleeping 10 ms of real time between idles, so about 5 s in all.
        // The sleeps give time for answers from outside the main looper, while idle runs only
        // tasks already due and so leaves the app's timers where they are.
        for (int t = 0; t < 500 && !answered.getAsBoolean(); t++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The last check is returned so callers can assert that the answer came; sendCode ignores
        // it.
        return answered.getAsBoolean();
    }

    /**
     * Searches the tree depth first for a visible TextView whose text matches exactly. A view that
     * is GONE or INVISIBLE hides its whole subtree, even children that are visible themselves.
     */
    public static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void signsInWithTheTypedCodeAndOpensMain() throws Exception {
        // A cached ad object with meta.enable_phone set. The cast below requires the splash to
        // open IntroActivity with it.
        SharedManager.getInstance(app).setAdObj(new Gson().fromJson("{\"meta\":{\"enable_phone\":true},\"ads\":{\"items\":[]},\"autoUpdate\":{\"type\":\"2\",\"last_playstore_version\":\"1\"}}", Ad.class));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        IntroActivity intro = (IntroActivity) TestSupport.next(splash, 20000);
        // This is the token stored before sign-in. The final assertion requires confirmation to
        // replace it with a different, non-empty one.
        String registered = pref.getToken();
        sendCode(intro);
        // Once the code is sent, the number page (intro1) is hidden and the code page names the
        // number.
        assertEquals(View.GONE, intro.binding.intro1.getVisibility());
        assertTrue(intro.binding.desc22.getText().toString().contains(NUMBER));
        type(intro, PaymentServer.lastCode(NUMBER));
        Activity main = opened(intro);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(intro.isFinishing());
        assertEquals(NUMBER, pref.getNumber());
        assertFalse(pref.getToken().isEmpty());
        assertNotEquals(registered, pref.getToken());
    }

    @Test
    public void codeOfTheRetrievedSmsFillsTheBoxesAndConfirms() throws Exception {
        IntroActivity intro = open();
        sendCode(intro);
        String code = PaymentServer.lastCode(NUMBER);
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        // the app hash the message ends with may hold digits too; they are not part of the code
        sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your code: " + code + "\nFA+9qCX9VSu");
        app.sendBroadcast(sms);
        assertEquals(MainActivity.class, opened(intro).getClass());
        // The whole code fills the autofill field and its fourth character lands in et3; for code
        // 4821 that box shows 1.
        assertEquals(code, intro.binding.edtAutofill.getText().toString());
        assertEquals(code.substring(3), intro.binding.et3.getText().toString());
        assertEquals(NUMBER, pref.getNumber());
    }

    @Test
    public void wrongCodeIsRefusedAndOneResendAfterTheTimerGivesANewCode() throws Exception {
        IntroActivity intro = open();
        sendCode(intro);
        String code = PaymentServer.lastCode(NUMBER);
        // Picks a code that is sure to differ from the issued one.
        type(intro, code.equals("0000") ? "1111" : "0000");
        assertTrue(waitFor(() -> shows(intro.getWindow().getDecorView(), intro.getString(R.string.wrong_OTP))));
        // Resend has no click listener while the countdown runs.
        assertFalse(intro.binding.txtResend.hasOnClickListeners());
        TestSupport.run(90_000);
        assertTrue(intro.binding.txtTimer.getText().toString().startsWith("00 : "));
        TestSupport.run(31_000);
        // After 121000 in all, the timer is gone and resend can be clicked.
        assertEquals(View.GONE, intro.binding.txtTimer.getVisibility());
        intro.binding.txtResend.performClick();
        waitFor(() -> intro.binding.pgLoading.getVisibility() != View.VISIBLE);
        String second = PaymentServer.lastCode(NUMBER);
        // The resend issued a new code and restarted the timer. A second click during that
        // countdown does nothing: the indicator stays INVISIBLE and no activity starts.
        assertEquals(View.VISIBLE, intro.binding.txtTimer.getVisibility());
        intro.binding.txtResend.performClick();
        assertEquals(View.INVISIBLE, intro.binding.pgLoading.getVisibility());
        assertNull(shadowOf(intro).getNextStartedActivity());
        // a wrong code does not keep the right one from being confirmed
        type(intro, second.equals("0000") ? "1111" : "0000");
        assertTrue(waitFor(() -> shows(intro.getWindow().getDecorView(), intro.getString(R.string.wrong_OTP))));
        type(intro, second);
        assertEquals(MainActivity.class, opened(intro).getClass());
    }

    @Test
    public void expiredCodeIsRefused() throws Exception {
        // A lifetime of 0 makes the code expired by the time it is confirmed. The property is
        // cleared in finally so later tests get the server's normal lifetime.
        System.setProperty("paymentserver.otp_lifetime_ms", "0");
        try {
            IntroActivity intro = open();
            sendCode(intro);
            type(intro, PaymentServer.lastCode(NUMBER));
            assertTrue(waitFor(() -> shows(intro.getWindow().getDecorView(), intro.getString(R.string.timeout_OTP))));
            assertNull(shadowOf(intro).getNextStartedActivity());
            // A refused code stores no number.
            assertEquals("", pref.getNumber());
        } finally {
            System.clearProperty("paymentserver.otp_lifetime_ms");
        }
    }

    @Test
    public void numberOfAnotherDeviceIsRefusedAndSkipOpensMain() throws Exception {
        // another device has confirmed the number first
        pref.setDeviceId("other-device");
        // Confirms the number as "other-device" through PaymentManager directly, then changes the
        // id, so the intro's attempt comes from a different device.
        boolean[] answered = new boolean[2];
        PaymentManager.getInstance(app).sendOtp(NUMBER, new PaymentManager.SendOtpListener() {
            public void onErrorSent(String s) {}
            public void onSent() { answered[0] = true; }
        });
        waitFor(() -> answered[0]);
        PaymentManager.getInstance(app).confirmOtp(PaymentServer.lastCode(NUMBER), NUMBER, new PaymentManager.ConfirmOtpListener() {
            public void onErrorSent(String s) {}
            public void onSent() { answered[1] = true; }
        });
        assertTrue(waitFor(() -> answered[1]));
        pref.setDeviceId("this-device");

        IntroActivity intro = open();
        sendCode(intro);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), intro.getString(R.string.conflict_number)));
        // Cancelling the conflict dialog returns to the number page with the field cleared.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(View.VISIBLE, intro.binding.intro1.getVisibility());
        assertEquals("", intro.binding.edtNumber.getText().toString());
        // Skip opens main without any sign-in.
        intro.binding.btnSkip.performClick();
        assertEquals(MainActivity.class, opened(intro).getClass());
    }

    @Test
    public void aFailedResendCanBeTriedAgain() throws Exception {
        IntroActivity intro = open();
        sendCode(intro);
        // Moves past the timer, then stops the server so the resend fails with try_again. After
        // the server restarts, a second click must still be accepted: a code reaches the server
        // and the timer runs again.
        TestSupport.run(121_000);
        TestSupport.stopServer();
        intro.binding.txtResend.performClick();
        assertTrue(waitFor(() -> shows(intro.getWindow().getDecorView(), intro.getString(R.string.try_again))));
        TestSupport.startServer();
        intro.binding.txtResend.performClick();
        assertTrue(waitFor(() -> PaymentServer.lastCode(NUMBER) != null));
        waitFor(() -> intro.binding.pgLoading.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, intro.binding.txtTimer.getVisibility());
    }
}
