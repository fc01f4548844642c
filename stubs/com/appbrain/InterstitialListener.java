// Stand-in for the AppBrain SDK (com.appbrain): no ad network on this machine. Interstitial loads
// answer "no fill", show() reports that nothing was shown, and banners report no ad.
package com.appbrain;

public interface InterstitialListener {
    void onPresented();

    void onDismissed(boolean clicked);

    void onClick();

    void onAdLoaded();

    void onAdFailedToLoad(InterstitialError error);

    enum InterstitialError {
        NO_FILL
    }
}
