// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no Google Play services
// and no ad network on this machine. Every ad load is attempted and answers "no fill".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /**
     * Attempts the request: with no ad network to ask, the callback gets a "no fill" error, later on
     * the main thread as a real load would answer.
     */
    public void answer(final NoFillCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onNoFill(LoadAdError.noFill()));
    }

    public interface NoFillCallback {
        void onNoFill(LoadAdError error);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
