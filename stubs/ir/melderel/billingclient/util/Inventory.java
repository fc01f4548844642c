// Stand-in for the Melderel billing library (ir.melderel.billingclient): no billing app on this
// machine. It answers UNPAID: set-up succeeds, inventory queries find no purchase, and every
// purchase flow fails. Only test code can give it a purchase.
package ir.melderel.billingclient.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    /**
     * The stand-in billing app has no product catalogue, so it holds details for no SKU.
     */
    public SkuDetails getSkuDetails(String sku) {
        return null;
    }

    public void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }
}
