/*
 * Checks the premium PaymentDialog for a user with country "ir", with purchases going through the
 * billing client from ir.melderel.billingclient. Each test reaches main through the splash, or
 * builds it directly. It then reads the dialog's prices and timer, tries a purchase, or clicks a
 * level to see whether the level is gated. PaidBilling.own marks a product as owned before start.
 * tearDown disposes the payment helper before stopping the server.
 */
package com.welvanor.germanphrases.Payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.germanphrases.Activities.LevelActivity;
import com.welvanor.germanphrases.Activities.MainActivity;
import com.welvanor.germanphrases.Activities.SplashActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.melderel.billingclient.PaidBilling;

/** The premium dialog for a user in Iran, the purchase through the billing stand-in, the gates. */
@RunWith(RobolectricTestRunner.class)
public class PaymentDialogTest {
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.restartProcess();
        TestSupport.startServer();
        TestSupport.setCountry("ir");
    }

    @After
    public void tearDown() {
        MelderelPaymentManager.getInstance().disposeIabHelper();
        TestSupport.stopServer();
    }

    static PaymentDialog shownPaymentDialog() {
        Dialog latest = null;
        // Keeps the last shown PaymentDialog that is still showing, so of several shown it picks
        // the newest.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof PaymentDialog && d.isShowing()) latest = d;
        return (PaymentDialog) latest;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void clickLevel(Activity main, int position) {
        RecyclerView levels = main.findViewById(R.id.levels_view);
        // Needs the list already laid out; for a position with no bound holder
        // findViewHolderForAdapterPosition returns null and this throws.
        levels.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void unpaidUserSeesTheOfferAndStaysUnpaidWhenBillingFails() throws Exception {
        // An unpaid user sees the dialog as soon as main opens after the splash.
        Activity main = TestSupport.next(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20000);
        PaymentDialog dialog = shownPaymentDialog();
        assertNotNull(dialog);
        assertEquals("149,000", text(dialog, R.id.new_price));
        assertEquals("299,000", text(dialog, R.id.old_price));
        assertEquals("50%", text(dialog, R.id.txt_off));
        // A fresh offer timer shows "23:59:" followed by seconds, just under a day left.
        assertTrue(text(dialog, R.id.txt_timer).startsWith("23:59:"));

        dialog.findViewById(R.id.btn_purchase).performClick();
        // The purchase fails here: a payment_failed toast appears, the dialog stays open and the
        // user stays unpaid.
        TestSupport.run(500);
        assertEquals(main.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(SharedManager.getInstance(app).isPurchased());
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());

        // Level position 1 is gated, so the click shows the dialog again.
        clickLevel(main, 1);
        assertNotNull(shownPaymentDialog());
    }

    @Test
    public void paidInTheBillingAppOpensTheGates() throws Exception {
        // Owning "sub1" before start makes the splash's purchase check mark the user paid, so no
        // dialog appears and level 1 opens LevelActivity.
        PaidBilling.own(app, "sub1");
        Activity main = TestSupport.next(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20000);
        assertTrue(SharedManager.getInstance(app).isPurchased());
        assertNull(shownPaymentDialog());
        clickLevel(main, 1);
        assertEquals(LevelActivity.class, TestSupport.next(main, 1000).getClass());
    }

    @Test
    public void offerStartedMoreThanADayAgoHasEnded() throws Exception {
        // Backdates the offer start by 25 hours: 25 × 60 × 60 × 1000 ms.
        SharedManager.getInstance(app).startOfferTimer(System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
        // Main is built directly, without the splash; its dialog hides timer_container and shows
        // timer_replace.
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        PaymentDialog dialog = shownPaymentDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.timer_container).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.timer_replace).getVisibility());
    }
}
