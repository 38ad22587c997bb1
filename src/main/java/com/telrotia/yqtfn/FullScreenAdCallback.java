/*
 * Turns full-screen video events from the ad SDK into JS callbacks, using the name that
 * AppActivity.showFullScreenAd stored in a static field. A close reports FULL_AD_OK and an error
 * reports FULL_AD_ERROR. The other events only log or set the shared completion flag.
 */
package com.telrotia.yqtfn;

import android.util.Log;

import com.telrotia.smallgamesdk.callback.FullScreenVideoAdCallBack;
import com.telrotia.smallgamesdk.model.AdConfig;

/**
 * 全屏回调
 *
 */
final class FullScreenAdCallback implements FullScreenVideoAdCallBack {

    private AppActivity activity;

    FullScreenAdCallback(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVideoComplete(AdConfig config) {
        AppActivity.sFullAdComplete = true;
        Log.d("HSTag", "onVideoComplete: ");
    }

    @Override
    public final void onAdShow(AdConfig config) {

    }

    @Override
    public final void onSkippedVideo(AdConfig config) {
        AppActivity.sFullAdComplete = true;
        Log.d("HSTag", "onSkippedVideo: ");
    }

    @Override
    public final void onAdVideoBarClick(AdConfig config) {
        Log.d("HSTag", "onAdVideoBarClick: ");
    }

    @Override
    public final void onAdClose(AdConfig config) {
        // The flag is set just before it is tested, so every close reports cb(1), whether the
        // video finished, was skipped or neither. The flag is then cleared for the next ad.
        AppActivity.sFullAdComplete = true;

        if (AppActivity.sFullAdComplete) {
            AppActivity.invokeJs(AppActivity.sFullAdCallbackName, JsCallbackResult.FULL_AD_OK);
        }

        AppActivity.sFullAdComplete = false;
        Log.d("HSTag", "onAdClose: ");
    }

    @Override
    public final void onCached(AdConfig config) {
        Log.d("HSTag", "onCached: ");
    }

    @Override
    public final void onError(AdConfig config, int code, String message) {
        // Clears the flag and sends cb(0) straight away to the stored name.
        AppActivity.sFullAdComplete = false;
        AppActivity.invokeJs(AppActivity.sFullAdCallbackName, JsCallbackResult.FULL_AD_ERROR);
        Log.d("HSTag", "onError----------: ");
    }

    @Override
    public final void onIdle(AdConfig config) {
        Log.d("HSTag", "onIdle: ");
    }

    @Override
    public final void onLoadSuccess(AdConfig config) {

    }
}
