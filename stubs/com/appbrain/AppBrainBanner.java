// Stand-in for the AppBrain SDK (com.appbrain): no ad network on this machine. Interstitial loads
// answer "no fill", show() reports that nothing was shown, and banners report no ad.
package com.appbrain;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain view (layouts may hold it) that stays empty. Once attached to a window it requests an
 * ad and tells the listener set by then that none came.
 */
public class AppBrainBanner extends FrameLayout {
    private BannerListener bannerListener;

    public AppBrainBanner(Context context) {
        super(context);
    }

    public AppBrainBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> {
            if (bannerListener != null) bannerListener.onAdRequestDone(false);
        });
    }
}
