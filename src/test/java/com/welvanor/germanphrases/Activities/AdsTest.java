/*
 * Robolectric tests of when ads appear. Each test resets process state through TestSupport, starts
 * the local server and sets the country to Iran. Some tests go through SplashActivity into
 * MainActivity and measure the splash on Robolectric's uptime clock. Others first put an ad
 * object, a failure time or the purchase flag into SharedManager and then build activities. Two
 * tests use reflection to reach private SDK callbacks inside AdMobManager and AppBrainManager, so
 * they can feed load, show and dismiss events by hand.
 */
package com.welvanor.germanphrases.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;

import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.gson.Gson;
import com.welvanor.germanphrases.Models.Ad;
import com.welvanor.germanphrases.TestSupport;
import com.welvanor.germanphrases.Utils.AdMobManager;
import com.welvanor.germanphrases.Utils.AppBrainManager;
import com.welvanor.germanphrases.Utils.Constants;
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

import java.lang.reflect.Field;

/** Ads for unpaid users on the no-fill stand-ins (AdMob, AppBrain), none for paid users. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    SharedManager shared;

    @Before
    public void setUp() throws Exception {
        TestSupport.restartProcess();
        TestSupport.startServer();
        TestSupport.setCountry("ir");
        shared = SharedManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * Returns the activity that TestSupport.next yields after the splash, cast to MainActivity. If
     * the splash opens another screen, the test fails with a ClassCastException.
     */
    MainActivity startFromSplash() throws Exception {
        return (MainActivity) TestSupport.next(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20000);
    }

    /**
     * TestSupport.run(100) comes before the click because findViewHolderForAdapterPosition returns
     * null for a row that is not laid out, and the click would then throw a NullPointerException.
     */
    void clickLevel(MainActivity main, int position) throws Exception {
        TestSupport.run(100);
        main.binding.levelsView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void appOpenIsDroppedAfterTheTimeoutAndTheSecondLevelWaitsForAnInterstitial() throws Exception {
        long start = SystemClock.uptimeMillis();
        MainActivity main = startFromSplash();
        // The splash must last at least R.string.timeout milliseconds of Robolectric uptime. This
        // shows the app-open wait ran until its timeout before main opened.
        assertTrue(SystemClock.uptimeMillis() - start >= Integer.parseInt(main.getString(com.welvanor.germanphrases.R.string.timeout)));
        // The interstitial flag is set after the splash. So the first level click opens
        // LevelActivity at once, without an ad, and clears the flag.
        assertTrue(shared.getInterFlag());

        clickLevel(main, 0);
        assertEquals(LevelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(shared.getInterFlag());

        // With the flag now false, the second click shows a loading dialog and starts no activity.
        // After 1500 the dialog is gone, the AppBrain listener has been set for the interstitial
        // attempt, and only then does LevelActivity start.
        clickLevel(main, 0);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        TestSupport.run(1500);
        assertFalse(loading.isShowing());
        assertNotNull(AppBrainManager.getInstance(main).mInterstitialListener);
        assertEquals(LevelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(shared.getInterFlag());
    }

    @Test
    public void paidUsersInIranGetNoAds() throws Exception {
        shared.setPurchased(true);
        long start = SystemClock.uptimeMillis();
        MainActivity main = startFromSplash();
        // A purchased user skips the ad wait, so the splash must finish in under 2000 ms of
        // uptime.
        assertTrue(SystemClock.uptimeMillis() - start < 2000);
        // A zero failure time shows that AdMob recorded no failed load for a paid user.
        assertEquals(0, shared.getLastTimeAdmobFailure());
        clickLevel(main, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LevelActivity.class.getName(), next.getComponent().getClassName());
        // No dialog at all was shown, not even the loading dialog that the first test sees before
        // LevelActivity.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void onResumeTheInterstitialIsReloadedOnlyAfterTheConfigSleep() throws Exception {
        // inter_sleep is 60000. The checks below expect an interstitial reload on resume only when
        // the stored AdMob failure is more than 60000 ms old.
        shared.setAdObj(new Gson().fromJson("{google_admob:true,inter_sleep:60000,meta:{},ads:{items:[]},autoUpdate:{type:'1',last_playstore_version:'1'}}", Ad.class));
        Constants.IS_GOOGLE_ADMOB = true;
        // A failure 1000 ms ago lies inside the sleep, so creating MainActivity leaves the stored
        // time unchanged.
        long recent = System.currentTimeMillis() - 1000;
        shared.setLastTimeAdmobFailure(recent);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(recent, shared.getLastTimeAdmobFailure());

        // 61000 ms ago lies past the 60000 sleep, so pause and resume start a reload. In this
        // setup that load fails, leaving FAILED_INTER_STS and a newer failure time.
        long old = System.currentTimeMillis() - 61000;
        shared.setLastTimeAdmobFailure(old);
        main.pause().resume();
        TestSupport.run(100);
        assertEquals(Constants.FAILED_INTER_STS, shared.getLoadingInter());
        assertTrue(shared.getLastTimeAdmobFailure() > old);
    }

    @Test
    public void anAppOpenAdThatFailsToShowIsDroppedAndANewOneIsFetched() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdMobManager admob = AdMobManager.getInstance(activity);
        admob.fetchAppOpenAd(activity);
        // fetchAppOpenAd keeps its load callback in a private field. Reading it lets the test
        // deliver an ad whose show always reports failure.
        Field callback = AdMobManager.class.getDeclaredField("loadCallback");
        callback.setAccessible(true);
        AppOpenAd.AppOpenAdLoadCallback first = (AppOpenAd.AppOpenAdLoadCallback) callback.get(admob);
        // the network fills the request with an ad that has expired by the time it is shown
        first.onAdLoaded(new AppOpenAd() {
            FullScreenContentCallback content;
            public void setFullScreenContentCallback(FullScreenContentCallback c) { content = c; }
            public void show(Activity a) { content.onAdFailedToShowFullScreenContent(new AdError(4, "The ad has expired.", "test")); }
        });
        AdMobManager.appOpenLoaded = false;
        boolean[] shown = {true};
        admob.showAppOpenAd(new AdMobManager.IAppOpenListener() {
            public void onShowFullScreen() {}
            public void onShowAdState(boolean state) { shown[0] = state; }
        });
        // A failed show reports false to the listener and drops the ad. The next fetch then
        // creates a new callback instead of treating the old request as still pending.
        assertFalse(shown[0]);
        assertFalse(admob.isAppOpenAdAvailable());
        admob.fetchAppOpenAd(activity);
        assertNotSame(first, callback.get(admob));
    }

    @Test
    public void aDismissedAppBrainAdIsAnsweredOnceThoughTheNextPreloadFails() throws Exception {
        AppBrainManager appBrain = AppBrainManager.getInstance(RuntimeEnvironment.getApplication());
        TestSupport.run(100);
        int[] closed = {0}, notLoaded = {0};
        // These counters record how often each listener method is called.
        appBrain.mInterstitialListener = new AppBrainManager.IInterstitialListener() {
            public void onAdClosed() { closed[0]++; }
            public void onAdNotLoaded() { notLoaded[0]++; }
        };
        // Reflection reaches the manager's InterstitialBuilder and the SDK listener inside it, so
        // the test can fire the dismiss event directly.
        Field builderField = AppBrainManager.class.getDeclaredField("interstitialBuilder");
        builderField.setAccessible(true);
        InterstitialBuilder builder = (InterstitialBuilder) builderField.get(appBrain);
        Field listenerField = InterstitialBuilder.class.getDeclaredField("listener");
        listenerField.setAccessible(true);
        // the user closes the shown ad, then the preload of the next one finds none
        ((InterstitialListener) listenerField.get(builder)).onDismissed(false);
        builder.preload(RuntimeEnvironment.getApplication());
        TestSupport.run(100);
        // The dismiss yields exactly one onAdClosed, and the failed preload that follows must not
        // also call onAdNotLoaded.
        assertEquals(1, closed[0]);
        assertEquals(0, notLoaded[0]);
    }
}
