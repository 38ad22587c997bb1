// Stand-in for the mediation ad SDK's TTNativeAdListener.
package com.bytedance.msdk.api.nativeAd;

/** Native ad events: its first showing on screen and its clicks. */
public interface TTNativeAdListener {
    void onAdClick();

    void onAdShow();
}
