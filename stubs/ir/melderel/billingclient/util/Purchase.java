// Stand-in for the Melderel billing library (ir.melderel.billingclient): no billing app on this
// machine. It answers UNPAID: set-up succeeds, inventory queries find no purchase, and every
// purchase flow fails. Only test code can give it a purchase.
package ir.melderel.billingclient.util;

public class Purchase {
    private final String sku;
    private final String token;

    public Purchase(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }
}
