/*
 * Checks how MainActivity handles the back key and which dialogs it raises from the config cached
 * in SharedManager. On the back key, a first press arms the exit and a second press finishes the
 * activity, and once the rate state reaches 3 a press shows a rating dialog instead. Each test
 * restarts the process and sets the country before it fetches the SharedManager instance. config
 * writes an Ad into that cache before main() builds the activity, so setup already sees it.
 * shown() then picks out a dialog of the wanted class that is still on screen.
 */
package com.welvanor.germanphrases.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RatingBar;

import com.google.gson.Gson;
import com.welvanor.germanphrases.Models.Ad;
import com.welvanor.germanphrases.Payment.MelderelPaymentManager;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.TestSupport;
import com.welvanor.germanphrases.Utils.AutoUpdateDialog;
import com.welvanor.germanphrases.Utils.CustomDialog;
import com.welvanor.germanphrases.Utils.SharedManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Main's exit and rate dialog on back, and the update and server dialogs of a cached config. */
@RunWith(RobolectricTestRunner.class)
public class MainDialogsTest {
    /**
     * Fetched again in every setUp, after the process restart, so each test reads and writes
     * preferences through the current application.
     */
    SharedManager shared;

    @Before
    public void setUp() throws Exception {
        // Runs first, so the country set next and the SharedManager fetched after it both belong
        // to the freshly restarted process.
        TestSupport.restartProcess();
        TestSupport.setCountry("de");
        shared = SharedManager.getInstance(RuntimeEnvironment.getApplication());
    }

    MainActivity main() {
        // setup() drives create, start and resume, so any dialog the activity shows during those
        // steps is already on screen when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The config as the app caches it (SharedManager.setAdObj). */
    void config(String autoUpdate, String dialog) {
        // Gson's fromJson(String) parses leniently, which is why unquoted keys and single-quoted
        // values are accepted; passing "null" leaves autoUpdate unset in the cached Ad.
        shared.setAdObj(new Gson().fromJson("{meta:{},ads:{items:[]},autoUpdate:" + autoUpdate + ",dialog:" + dialog + "}", Ad.class));
    }

    <T extends Dialog> T shown(Class<T> type) {
        // getShownDialogs keeps every dialog shown since the last reset, dismissed ones included,
        // so isShowing filters those out; the first match wins and null means none is up.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        return null;
    }

    @Test
    public void doubleBackExitsAndTheThirdExitAsksForARatingThatOpensTheStore() throws Exception {
        // The server is needed only while the splash registers; the finally block stops it even
        // when the wait for the next screen fails.
        TestSupport.startServer();
        Activity first;
        try {
            first = TestSupport.next(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20000);
        } finally {
            TestSupport.stopServer();
        }
        // The payment helper exists while main runs and is null again once the double back has
        // finished main.
        assertNotNull(MelderelPaymentManager.getInstance().getmHelper());
        first.onBackPressed();
        assertFalse(first.isFinishing());
        first.onBackPressed();
        assertTrue(first.isFinishing());
        // Finishing also starts a HOME-category intent, so the exit lands on the launcher.
        assertTrue(shadowOf(first).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertNull(MelderelPaymentManager.getInstance().getmHelper());

        MainActivity second = main();
        second.onBackPressed();
        second.onBackPressed();
        // After the two exits in this test the counter reads 3, the value at which the next back
        // shows the rate dialog instead of arming the exit.
        assertEquals(3, shared.getRateState());

        MainActivity third = main();
        third.onBackPressed();
        assertFalse(third.isFinishing());
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        ((RatingBar) rate.findViewById(R.id.ratingbar)).setRating(5);
        // Five stars and submit dismiss the dialog, open store_base_url followed by the package
        // name, and set the rate state to -1.
        rate.findViewById(R.id.btn_submit).performClick();
        assertFalse(rate.isShowing());
        assertEquals(third.getString(R.string.store_base_url) + third.getPackageName(),
                shadowOf(third).getNextStartedActivity().getDataString());
        assertEquals(-1, shared.getRateState());
    }

    @Test
    public void aLowRatingOpensNoStoreAndEndsTheAsking() {
        // Starting at 3 makes the very first back raise the rate dialog.
        shared.setRateState(3);
        MainActivity main = main();
        main.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingbar)).setRating(3);
        // Three stars still dismiss the dialog but start no activity, so no store page opens.
        rate.findViewById(R.id.btn_submit).performClick();
        assertFalse(rate.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // With the state at -1 the two backs exit normally, and the rate dialog is still the
        // latest one, so no new dialog was shown.
        assertSame(rate, ShadowDialog.getLatestDialog());
        assertEquals(-1, shared.getRateState());
    }

    @Test
    public void aSecondBackAfterTheWindowOnlyArmsTheExitAgain() throws Exception {
        MainActivity main = main();
        main.onBackPressed();
        // Runs 2600 ms of looper time between the presses; the second press then arms the exit
        // again rather than finishing, and the count stays at 1.
        TestSupport.run(2600);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(1, shared.getRateState());
    }

    @Test
    public void typeTwoShowsTheUpdateDialogAndTypeOneAsksPlayWhichFailsHere() throws Exception {
        // autoUpdate type 2 shows the AutoUpdateDialog at setup, and dialog type 1 with skip_count
        // 0 shows a CustomDialog at the same time.
        config("{type:'2',last_playstore_version:'5'}", "{type:'1',skip_count:0}");
        MainActivity main = main();
        AutoUpdateDialog update = shown(AutoUpdateDialog.class);
        assertNotNull(shown(CustomDialog.class));
        // The force-update button dismisses the dialog and opens store_base_url followed by the
        // package name.
        update.findViewById(R.id.lUpdate_force).performClick();
        assertFalse(update.isShowing());
        assertEquals(main.getString(R.string.store_base_url) + main.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());

        // Clears the shown-dialog list so shown() only sees what the next activity raises.
        ShadowDialog.reset();
        config("{type:'1',last_playstore_version:'5'}", "{type:'1',skip_count:0}");
        main();
        // With type 1 no AutoUpdateDialog appears; the in-app update check is seen only through
        // its log message under tag "TAG".
        TestSupport.run(1000);
        assertNull(shown(AutoUpdateDialog.class));
        assertNotNull(shown(CustomDialog.class));
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.startsWith("checkInAppUpdateAvailability")));
    }

    @Test
    public void theServerDialogFollowsTypeSkipCountAndDllast() {
        // With skip_count 2 the first main shows no CustomDialog and the second does, after which
        // the stored skip count reads 0.
        config("{type:'2',last_playstore_version:'1'}", "{type:'1',skip_count:2,dllast:true,link:'https://example.org/news'}");
        main();
        assertNull(shown(CustomDialog.class));
        MainActivity main = main();
        CustomDialog dialog = shown(CustomDialog.class);
        assertEquals(0, shared.getDialogSkipCount());
        // With dllast true the OK button opens the config's link and finishes main.
        dialog.findViewById(R.id.lOk_custom_dialog).performClick();
        assertEquals("https://example.org/news", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());

        ShadowDialog.reset();
        config("{type:'2',last_playstore_version:'1'}", "{type:'1',skip_count:0,dllast:false}");
        main();
        config("{type:'2',last_playstore_version:'5'}", "{type:'0',skip_count:0}");
        main();
        // Neither main built after the reset leaves a CustomDialog showing, the last one because
        // its dialog type is 0.
        assertNull(shown(CustomDialog.class));
    }

    @Test
    public void withoutAnUpdateSectionTheServerDialogIsStillChecked() {
        // Dialog type 0, so main shows no CustomDialog during setup.
        config("{type:'2',last_playstore_version:'1'}", "{type:'0',skip_count:0}");
        MainActivity main = main();
        // the store page's answer, when the config has no update section
        config("null", "{type:'1',skip_count:0}");
        // Called directly with the re-read cached Ad, whose autoUpdate is null; the CustomDialog
        // still appears.
        main.checkCustomDialogPermitted(shared.getAdObj());
        assertNotNull(shown(CustomDialog.class));
    }
}
