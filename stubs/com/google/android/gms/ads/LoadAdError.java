// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no Google Play services
// and no ad network on this machine. Every ad load is attempted and answers "no fill".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /**
     * The answer to every load here: there is no ad network to fill the request.
     */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
