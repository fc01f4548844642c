// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no Google Play services
// and no ad network on this machine. Every ad load is attempted and answers "no fill".
package com.google.android.gms.ads.nativead;

/**
 * Only held as a type by the app; no native ad is ever loaded here.
 */
public abstract class NativeAd {
}
