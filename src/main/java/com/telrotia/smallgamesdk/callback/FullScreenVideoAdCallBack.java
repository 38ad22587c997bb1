/*
 * Events the SDK reports to the game over a full-screen video ad's life: load and cache, show and
 * click, completion or skip, then close. Each carries the ad's AdConfig, and onError adds a code
 * and message.
 */
package com.telrotia.smallgamesdk.callback;

import com.telrotia.smallgamesdk.model.AdConfig;

/**
 * Full-screen video ad events for the game.
 */
public interface FullScreenVideoAdCallBack {
    void onLoadSuccess(AdConfig config);

    void onCached(AdConfig config);

    void onIdle(AdConfig config);

    void onAdShow(AdConfig config);

    void onAdVideoBarClick(AdConfig config);

    void onVideoComplete(AdConfig config);

    void onSkippedVideo(AdConfig config);

    void onAdClose(AdConfig config);

    void onError(AdConfig config, int code, String message);
}
