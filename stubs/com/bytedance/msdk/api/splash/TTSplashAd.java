// Stand-in for the mediation ad SDK's TTSplashAd.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.LocalAd;

/**
 * A splash ad. A show puts a solid placeholder into the container, tells onAdShow, and onAdDismiss when
 * the splash time is over; a click on it tells onAdClicked.
 */
public class TTSplashAd extends LocalAd {
    private static final int COLOUR = 0xFFFF9800;
    private static final long SPLASH_MILLIS = 3000;
    private TTSplashAdListener listener;

    public TTSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    /** The local load answers at once, so it never reaches the timeout. */
    public void loadAd(AdSlot slot, PangleNetworkRequestInfo requestInfo, TTSplashAdLoadCallback callback, int timeoutMillis) {
        load(callback::onSplashAdLoadFail, callback::onSplashAdLoadSuccess);
    }

    public void showAd(ViewGroup container) {
        if (!show(error -> listener.onAdShowFail(error), () -> listener.onAdShow())) {
            return;
        }
        container.addView(placeholder(COLOUR, null, null, () -> listener.onAdClicked()),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The dismiss always follows a fixed delay here, and onAdSkip is never sent, because the
        // placeholder has no skip button as the SDK's splash does.
        handler.postDelayed(() -> listener.onAdDismiss(), SPLASH_MILLIS);
    }
}
