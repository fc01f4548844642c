/*
 * Called by AdMobManager.requestAdMobBanner after a banner finishes loading.
 */
package com.welvanor.germanphrases.Utils;

public interface AdmobBannerLoad {
    void onLoadBanner();
}
