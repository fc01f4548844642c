// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no Google Play services
// and no ad network on this machine. Every ad load is attempted and answers "no fill".
package com.google.android.gms.ads;

/**
 * Only held as a field type by the app; no native ads are loaded here.
 */
public class AdLoader {
    private AdLoader() {
    }
}
