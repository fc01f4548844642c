/*
 * Drives the profile screen for a user with country "ir", with the server running for registration
 * and for the one-time codes. open() runs the splash until it starts main, builds main from that
 * same intent and clicks its avatar to reach ProfileActivity. The tests cover the account card,
 * the copy to the clipboard, the premium prices, the name and gender dialog, the language dialog
 * and the outbound links. They also cover phone recovery and verifying a new number through the
 * OTP dialog. PaymentServer.lastCode reads the codes the server issued. Main is kept as an
 * ActivityController so a test can stop it and later restart it.
 */
package com.welvanor.germanphrases.Activities;

import static com.welvanor.germanphrases.Activities.IntroActivityTest.shows;
import static com.welvanor.germanphrases.Activities.IntroActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.welvanor.germanphrases.Models.Ad;
import com.welvanor.germanphrases.Payment.PrefManager;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.TestSupport;
import com.welvanor.germanphrases.Utils.SharedManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import paymentserver.PaymentServer;

/** The profile screen, opened from main's avatar, for a user in Iran. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * A number the recovery and edit dialogs accept, whereas "12345" is refused.
     */
    static final String NUMBER = "09351112233";
    final Context app = RuntimeEnvironment.getApplication();
    SharedManager shared;
    /**
     * Tests read the user id and the saved number through this, from the same application context
     * as the field above.
     */
    final PrefManager pref = new PrefManager(app);
    /**
     * A controller rather than an activity, so pause, stop, restart and resume can be driven on
     * main later.
     */
    ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        TestSupport.restartProcess();
        // Started before the splash registers the device; tearDown stops it after every test.
        TestSupport.startServer();
        TestSupport.setCountry("ir");
        shared = SharedManager.getInstance(app);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** Registers through the splash screen, then opens main as the splash does and its avatar. */
    ProfileActivity open() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toMain = null;
        // Polls up to 200 times with 100 ms of looper time each, up to 20 s in all, for the intent
        // the splash starts; toMain stays null if none comes.
        for (int t = 0; t < 200 && toMain == null; t++) {
            TestSupport.run(100);
            toMain = shadowOf(splash).getNextStartedActivity();
        }
        // Building main from the splash's own intent gives it the same extras as the real
        // hand-over.
        main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        main.get().findViewById(R.id.avatar).performClick();
        // Returns the activity the avatar click started, waiting up to 1000 ms.
        return (ProfileActivity) TestSupport.next(main.get(), 1000);
    }

    Dialog click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the newest dialog, which is the one the click opened as long as the click shows
        // one.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheAccountSavesTheProfileAndSwitchesTheLanguage() throws Exception {
        ProfileActivity profile = open();
        // Before any name is saved, the screen shows default_name.
        assertEquals(profile.getString(R.string.default_name), profile.binding.profileName.getText().toString());
        // The shown id is "ir.M1." followed by the stored user id, and tapping the card copies
        // that same text to the clipboard.
        String userId = "ir.M1." + pref.getUserId();
        assertEquals(userId, profile.binding.txtUserId.getText().toString());
        profile.binding.cardUserId.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(userId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.VISIBLE, profile.binding.boxPremium.getVisibility());
        // Prices are shown with a comma as the thousands separator.
        assertEquals("149,000", profile.binding.newPrice.getText().toString());
        assertEquals("299,000", profile.binding.oldPrice.getText().toString());

        Dialog edit = click(profile, R.id.layout_edit);
        ((EditText) edit.findViewById(R.id.edt_name)).setText("Sara");
        // Choosing girl stores gender "f" and sets the avatar to btn_girl.
        edit.findViewById(R.id.layout_girl).performClick();
        edit.findViewById(R.id.btn_ok).performClick();
        assertFalse(edit.isShowing());
        assertEquals("Sara", profile.binding.profileName.getText().toString());
        assertEquals(R.drawable.btn_girl, shadowOf(profile.binding.avatarImg.getDrawable()).getCreatedFromResId());
        assertEquals("f", shared.getGender());

        // Main is paused and stopped so it sits in the background during the language change, as
        // it would behind the profile screen.
        main.pause().stop();
        Dialog language = click(profile, R.id.layout_lang);
        language.findViewById(R.id.layout_en).performClick();
        language.findViewById(R.id.btn_ok).performClick();
        TestSupport.run(500);
        assertEquals("en", shared.getCurrentLanguage());
        // OK without a tap keeps the language, whatever an earlier dialog's tap was
        language = click(profile, R.id.layout_lang);
        // fa is tapped and then cancelled; a fresh dialog confirmed with OK and no tap keeps "en".
        language.findViewById(R.id.layout_fa).performClick();
        language.findViewById(R.id.btn_cancel).performClick();
        click(profile, R.id.layout_lang).findViewById(R.id.btn_ok).performClick();
        TestSupport.run(500);
        assertEquals("en", shared.getCurrentLanguage());
        MainActivity before = main.get();
        // Restarting main after the change yields a new instance, which shows the English "Start
        // test" and the saved name "Sara".
        main.restart().resume();
        TestSupport.run(500);
        assertNotSame(before, main.get());
        assertTrue(shows(main.get().getWindow().getDecorView(), "Start test"));
        assertTrue(shows(main.get().getWindow().getDecorView(), "Sara"));
    }

    @Test
    public void linksAndSavedWordsOpenTheirScreens() throws Exception {
        ProfileActivity profile = open();
        profile.binding.layoutPrivacy.performClick();
        // Privacy opens the ppm string, rate opens store_base_url plus the package, support opens
        // a tg: link, and saved words opens SavedActivity.
        assertEquals(profile.getString(R.string.ppm), shadowOf(profile).getNextStartedActivity().getDataString());
        profile.binding.layoutRate.performClick();
        assertEquals(profile.getString(R.string.store_base_url) + app.getPackageName(), shadowOf(profile).getNextStartedActivity().getDataString());
        profile.binding.layoutSupport.performClick();
        assertEquals("tg://resolve?domain=ExampleSupport", shadowOf(profile).getNextStartedActivity().getDataString());
        profile.binding.layoutSaved.performClick();
        assertEquals(SavedActivity.class, TestSupport.next(profile, 1000).getClass());
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        ProfileActivity profile = open();
        Dialog edit = click(profile, R.id.layout_edit);
        // OK with an empty name leaves the dialog open with the empty_name message and saves no
        // name.
        edit.findViewById(R.id.btn_ok).performClick();
        TestSupport.run(100);
        assertTrue(edit.isShowing());
        assertTrue(shows(edit.getWindow().getDecorView(), profile.getString(R.string.empty_name)));
        assertEquals("", shared.getProfileName());
    }

    @Test
    public void withSignInOnRecoverySendsACodeAndANewNumberIsVerifiedThroughTheOtpDialog() throws Exception {
        // a returning user, with the cached config turning sign-in on
        shared.setAdObj(new Gson().fromJson("{\"meta\":{\"enable_phone\":true},\"ads\":{\"items\":[]},\"autoUpdate\":{\"type\":\"2\",\"last_playstore_version\":\"1\"}}", Ad.class));
        // A returning user, not a first use, with enable_phone set; the recovery row is then
        // visible.
        shared.setFirstUse(false);
        ProfileActivity profile = open();
        assertEquals(View.VISIBLE, profile.binding.layoutRecovery.getVisibility());
        Dialog recovery = click(profile, R.id.layout_recovery);
        ((EditText) recovery.findViewById(R.id.edt_num)).setText("12345");
        // "12345" is refused, so the dialog stays open.
        recovery.findViewById(R.id.btn_ok).performClick();
        assertTrue(recovery.isShowing());
        ((EditText) recovery.findViewById(R.id.edt_num)).setText(NUMBER);
        // A valid number closes the dialog and the server issues a code for it; the latest dialog
        // is still the recovery one, so recovery opens no OTP dialog.
        recovery.findViewById(R.id.btn_ok).performClick();
        assertFalse(recovery.isShowing());
        assertTrue(waitFor(() -> PaymentServer.lastCode(NUMBER) != null));
        assertEquals(recovery, ShadowDialog.getLatestDialog());

        Dialog edit = click(profile, R.id.layout_edit);
        ((EditText) edit.findViewById(R.id.edt_name)).setText("Ali");
        ((EditText) edit.findViewById(R.id.edt_num)).setText("09121234567");
        // A new number in the edit dialog opens the OTP dialog and the server issues a code for
        // that number.
        edit.findViewById(R.id.btn_ok).performClick();
        Dialog otp = ShadowDialog.getLatestDialog();
        assertTrue(otp.isShowing());
        assertTrue(waitFor(() -> PaymentServer.lastCode("09121234567") != null));
        String code = PaymentServer.lastCode("09121234567");
        int[] boxes = {R.id.et0, R.id.et1, R.id.et2, R.id.et3};
        // The code fills the four boxes, one character each.
        for (int i = 0; i < 4; i++) ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        otp.findViewById(R.id.btn_ok).performClick();
        // Once the code is accepted the number is saved, and the edit dialog's number field is
        // then disabled.
        assertTrue(waitFor(() -> !pref.getNumber().isEmpty()));
        assertEquals("09121234567", pref.getNumber());
        EditText number = click(profile, R.id.layout_edit).findViewById(R.id.edt_num);
        assertFalse(number.isEnabled());
    }

    @Test
    public void anInvalidNewNumberIsToldOnTheProfileScreen() throws Exception {
        shared.setAdObj(new Gson().fromJson("{\"meta\":{\"enable_phone\":true},\"ads\":{\"items\":[]},\"autoUpdate\":{\"type\":\"2\",\"last_playstore_version\":\"1\"}}", Ad.class));
        shared.setFirstUse(false);
        ProfileActivity profile = open();
        Dialog edit = click(profile, R.id.layout_edit);
        ((EditText) edit.findViewById(R.id.edt_name)).setText("Ali");
        ((EditText) edit.findViewById(R.id.edt_num)).setText("12345");
        // An invalid number closes the edit dialog, the invalid_number message appears on the
        // profile screen, and no number is stored.
        edit.findViewById(R.id.btn_ok).performClick();
        assertFalse(edit.isShowing());
        assertTrue(waitFor(() -> shows(profile.getWindow().getDecorView(), profile.getString(R.string.invalid_number))));
        assertEquals("", pref.getNumber());
    }
}
