/*
 * Starts the launcher SplashActivity with country "de" against the local server and checks which
 * screen it opens next and what it stores on the way. start() waits up to 20 s of looper time for
 * that screen. The tests cover a normal start, a start with the server down, and a start whose
 * cached config turns on phone sign-in. They also cover a cached config that has no meta section.
 */
package com.welvanor.germanphrases.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.google.gson.Gson;
import com.welvanor.germanphrases.Models.Ad;
import com.welvanor.germanphrases.Payment.PrefManager;
import com.welvanor.germanphrases.TestSupport;
import com.welvanor.germanphrases.Utils.SharedManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher registers the device, checks purchases and opens the next screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.restartProcess();
        TestSupport.startServer();
        TestSupport.setCountry("de");
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    Activity start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return TestSupport.next(splash, 20000);
    }

    @Test
    public void registersChecksPurchasesAndOpensMain() throws Exception {
        Activity next = start();
        assertEquals(MainActivity.class, next.getClass());
        PrefManager pref = new PrefManager(next);
        // Registration stored a token and the Google product object, and the purchase check left
        // the user unpaid.
        assertFalse(pref.getToken().isEmpty());
        assertNotNull(pref.getGoogleProductObj());
        assertFalse(SharedManager.getInstance(next).isPurchased());
    }

    @Test
    public void opensMainWithTheServerDown() throws Exception {
        // Stopped before the splash is built; the second stopServer call in tearDown follows.
        TestSupport.stopServer();
        assertEquals(MainActivity.class, start().getClass());
        // With no server, main still opens and the token stays empty.
        assertEquals("", new PrefManager(RuntimeEnvironment.getApplication()).getToken());
    }

    @Test
    public void opensIntroOnFirstUseWhenTheCachedConfigEnablesPhoneSignIn() throws Exception {
        // Cached before the splash is built so the splash reads it; with enable_phone true a first
        // start opens IntroActivity.
        Ad config = new Gson().fromJson("{\"meta\":{\"enable_phone\":true,\"show_appopen_firsttime\":true},\"ads\":{\"items\":[]},\"autoUpdate\":{\"type\":\"2\",\"last_playstore_version\":\"1\"}}", Ad.class);
        SharedManager.getInstance(RuntimeEnvironment.getApplication()).setAdObj(config);
        assertEquals(IntroActivity.class, start().getClass());
    }

    @Test
    public void aFirstStartWithACachedConfigWithoutMetaOpensMain() throws Exception {
        // Without meta a first start still reaches MainActivity.
        Ad config = new Gson().fromJson("{\"ads\":{\"items\":[]},\"autoUpdate\":{\"type\":\"2\",\"last_playstore_version\":\"1\"}}", Ad.class);
        SharedManager.getInstance(RuntimeEnvironment.getApplication()).setAdObj(config);
        assertEquals(MainActivity.class, start().getClass());
    }
}
