// Stand-in for the Melderel billing library (ir.melderel.billingclient): no billing app on this
// machine. It answers UNPAID: set-up succeeds, inventory queries find no purchase, and every
// purchase flow fails. Only test code can give it a purchase.
package ir.melderel.billingclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import ir.melderel.billingclient.util.IabResult;
import ir.melderel.billingclient.util.Inventory;
import ir.melderel.billingclient.util.Purchase;

/**
 * Answers every call later on the main thread, as the real helper answers from the billing app.
 * A disposed helper answers nothing more.
 */
public class IabHelper {
    public static final int RESULT_OK = 0;
    public static final int RESULT_BILLING_UNAVAILABLE = 3;
    public static final int RESULT_ERROR = 6;

    /**
     * The purchases the billing app would hold for this user. Nothing in the app adds to it (no
     * billing app takes payments here); only tests in this package do.
     */
    final List<Purchase> owned = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean setupDone = false;
    private boolean disposed = false;

    /**
     * The real helper binds to the billing app through the context; there is none to bind to here.
     */
    public IabHelper(Context context) {
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        handler.post(() -> {
            if (disposed) return;
            setupDone = true;
            listener.onIabSetupFinished(new IabResult(RESULT_OK, "Setup successful."));
        });
    }

    public boolean isSetupDone() {
        return setupDone && !disposed;
    }

    /**
     * Answers an inventory of the purchases held, or a failure with no inventory before set-up.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        handler.post(() -> {
            if (disposed) return;
            if (!setupDone) {
                listener.onQueryInventoryFinished(new IabResult(RESULT_ERROR, "Billing is not set up."), null);
                return;
            }
            Inventory inventory = new Inventory();
            for (Purchase purchase : owned) inventory.addPurchase(purchase);
            listener.onQueryInventoryFinished(new IabResult(RESULT_OK, "Inventory refresh successful."), inventory);
        });
    }

    /**
     * There is no billing app to take the payment, so the flow fails and no purchase is made.
     */
    public void launchPurchaseFlow(final String sku, final OnIabPurchaseFinishedListener listener) {
        handler.post(() -> {
            if (disposed) return;
            IabResult result = setupDone
                    ? new IabResult(RESULT_BILLING_UNAVAILABLE, "No billing app to pay for " + sku + ".")
                    : new IabResult(RESULT_ERROR, "Billing is not set up.");
            listener.onIabPurchaseFinished(result, null);
        });
    }

    public void dispose() {
        disposed = true;
        setupDone = false;
    }
}
