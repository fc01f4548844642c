// Stand-in for the Melderel billing library (ir.melderel.billingclient): no billing app on this
// machine. It answers UNPAID: set-up succeeds, inventory queries find no purchase, and every
// purchase flow fails. Only test code can give it a purchase.
package ir.melderel.billingclient.util;

import ir.melderel.billingclient.IabHelper;

public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == IabHelper.RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
