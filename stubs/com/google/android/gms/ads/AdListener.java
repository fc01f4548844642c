// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no Google Play services
// and no ad network on this machine. Every ad load is attempted and answers "no fill".
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
