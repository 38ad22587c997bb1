/*
 * Tracks one interstitial through AppActivity's static sInsertAdComplete flag and tells JS only
 * when the ad closes, on sInsertAdCallbackName. Completion and skipping set the flag; closing sets
 * it as well, reports, then clears it, so a close without either still counts as complete.
 */
package com.telrotia.yqtfn;

import android.util.Log;

import com.telrotia.smallgamesdk.callback.InterstitialAdCallBack;
import com.telrotia.smallgamesdk.model.AdConfig;

/**
 * 插屏回调
 *
 */
final class InterstitialAdListener implements InterstitialAdCallBack {

    @Override
    public final void onNativeAdLoad(AdConfig config) {
        Log.d("HSTag", "onNativeAdLoad: ");
    }

    @Override
    public final void onCached(AdConfig config) {
        Log.d("HSTag", "onCached: ");
    }

    @Override
    public final void onAdClicked(AdConfig config) {
        Log.d("HSTag", "onAdClicked: ");
    }

    @Override
    public final void onVideoComplete(AdConfig config) {
        // Completing or skipping marks the ad done; the result reaches JS only on close.
        AppActivity.sInsertAdComplete = true;
        Log.d("HSTag", "onVideoComplete: ");
    }

    @Override
    public final void onSkippedVideo(AdConfig config) {
        AppActivity.sInsertAdComplete = true;
        Log.d("HSTag", "onSkippedVideo: ");
    }

    @Override
    public final void onAdClose(AdConfig config) {
        AppActivity.sInsertAdComplete = true;
        // The same OK result is sent whether the video was completed, skipped or neither.
        AppActivity.invokeJs(AppActivity.sInsertAdCallbackName, JsCallbackResult.INSERT_AD_OK);
        // Reset after reporting, so the next ad starts out not complete.
        AppActivity.sInsertAdComplete = false;
        Log.d("HSTag", "onAdClose: ");
    }
}
