/*
 * Callback reporting whether an interstitial ad was shown.
 */
package com.welvanor.germanphrases.util;

public interface ShowInterListener {
    void onShowInterstitial(boolean isShow);
}
