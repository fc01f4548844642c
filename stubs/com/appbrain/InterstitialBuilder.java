// Stand-in for the AppBrain SDK (com.appbrain): no ad network on this machine. Interstitial loads
// answer "no fill", show() reports that nothing was shown, and banners report no ad.
package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialBuilder {
    private InterstitialListener listener;

    private InterstitialBuilder() {
    }

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    /**
     * The placement would choose the ad kind; every placement answers "no fill" here.
     */
    public InterstitialBuilder setAdId(AdId adId) {
        return this;
    }

    public InterstitialBuilder setListener(InterstitialListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Would run after a shown interstitial is closed; none is ever shown here, so it is not kept.
     */
    public InterstitialBuilder setOnDoneCallback(Runnable onDoneCallback) {
        return this;
    }

    /**
     * Attempts a load for the ad id: with no ad network to ask, the listener is told "no fill" on
     * the main thread.
     */
    public void preload(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(InterstitialListener.InterstitialError.NO_FILL);
        });
    }

    /**
     * Nothing was loaded, so nothing is shown.
     */
    public boolean show(Context context) {
        return false;
    }
}
