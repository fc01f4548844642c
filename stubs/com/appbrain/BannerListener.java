// Stand-in for the AppBrain SDK (com.appbrain): no ad network on this machine. Interstitial loads
// answer "no fill", show() reports that nothing was shown, and banners report no ad.
package com.appbrain;

public interface BannerListener {
    void onAdRequestDone(boolean hasAd);

    void onClick();
}
