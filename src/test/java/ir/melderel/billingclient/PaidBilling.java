package ir.melderel.billingclient;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.welvanor.germanphrases.Payment.MelderelPaymentManager;

import ir.melderel.billingclient.util.Purchase;

/** Test code only: the billing stand-in holds a paid product for this user, as the billing app would. */
public final class PaidBilling {
    private PaidBilling() {}

    public static void own(Context context, String sku) {
        MelderelPaymentManager manager = MelderelPaymentManager.getInstance();
        manager.start(context, (result, inventory) -> {});
        shadowOf(Looper.getMainLooper()).idle();
        manager.getmHelper().owned.add(new Purchase(sku, "test-purchase-token"));
    }
}
