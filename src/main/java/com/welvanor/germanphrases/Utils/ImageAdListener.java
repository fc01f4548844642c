package com.welvanor.germanphrases.Utils;

/**
 * Events of an image ad shown by ImageAdsManager: onShowAd once its image is ready, onCloseAd when
 * it is closed or clicked (true) or could not be shown (false).
 */
public interface ImageAdListener {
    void onShowAd(boolean dismiss);

    void onCloseAd(boolean dismiss);
}
