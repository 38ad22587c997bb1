/*
 * Interstitial ad events from load and cache to click, video end or skip, and close, each with the
 * ad's AdConfig. No error method is declared.
 */
package com.telrotia.smallgamesdk.callback;

import com.telrotia.smallgamesdk.model.AdConfig;

/**
 * Interstitial ad events for the game.
 */
public interface InterstitialAdCallBack {
    void onNativeAdLoad(AdConfig config);

    void onCached(AdConfig config);

    void onAdClicked(AdConfig config);

    void onVideoComplete(AdConfig config);

    void onSkippedVideo(AdConfig config);

    void onAdClose(AdConfig config);
}
