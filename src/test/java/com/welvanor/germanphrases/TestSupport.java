package com.welvanor.germanphrases;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.welvanor.germanphrases.Data.DataBase;
import com.welvanor.germanphrases.Data.DatabaseRepository;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import paymentserver.PaymentServer;

/**
 * The host's part in tests: the stand-in server on this machine, the SIM country, the app's
 * process restarted between tests, and screens followed as the system would start them.
 */
public final class TestSupport {
    private TestSupport() {}

    private static int port;

    /** Starts the stand-in server (fresh state) and points the app at it. */
    public static void startServer() throws Exception {
        port = PaymentServer.start(port, "stubs");
        System.setProperty("germanphrases.server", "http://127.0.0.1:" + port + "/");
    }

    public static void stopServer() {
        PaymentServer.stop();
    }

    /** The SIM and network country: "ir" makes the user count as in Iran. */
    public static void setCountry(String iso) {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimCountryIso(iso);
        shadowOf(tm).setNetworkCountryIso(iso);
    }

    /** Drops the app's singletons, as a restart of the app's process would. */
    public static void restartProcess() throws Exception {
        Object db = get(DataBase.class, "contentDB");
        if (db != null) ((DataBase) db).close();
        clear(DataBase.class, DatabaseRepository.class,
                com.welvanor.germanphrases.Utils.SharedManager.class,
                com.welvanor.germanphrases.Payment.DirectPayment.PaymentManager.class,
                com.welvanor.germanphrases.Payment.MelderelPaymentManager.class,
                com.welvanor.germanphrases.Utils.AdMobManager.class,
                com.welvanor.germanphrases.Utils.AppBrainManager.class,
                com.welvanor.germanphrases.Utils.ImageAdsManager.class,
                // the snackbar queue: an earlier test's snackbar, never timed out, would hold back
                // the next one until the garbage collector drops it
                Class.forName("com.google.android.material.snackbar.SnackbarManager"));
    }

    /** Lets the main looper run for the given time, leaving the app's threads time to answer. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs until the activity starts another one, and starts it as the system would, or null. */
    public static Activity next(Activity from, long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() != null) {
                shadowOf(from).getNextStartedActivity();
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
                    return Robolectric.buildActivity(c, i).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            run(100);
        }
        return null;
    }

    static Object get(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    static void clear(Class<?>... classes) throws Exception {
        for (Class<?> c : classes) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()
                        && !java.util.Collection.class.isAssignableFrom(f.getType()) && f.getType() != String.class) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }
}
