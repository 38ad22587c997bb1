/*
 * Relays reward-video events to the JS function whose name loadRewardVideoAd stored in
 * AppActivity.sRewardAdCallbackName. Load and playback errors send REWARD_AD_ERROR, and closing
 * sends REWARD_AD_OK. Reward, completion and skip events only set the shared sRewardAdComplete
 * flag.
 */
package com.telrotia.yqtfn;

import android.util.Log;

import com.telrotia.smallgamesdk.callback.RewardVideoAdCallBack;
import com.telrotia.smallgamesdk.model.AdConfig;

/**
 * 激励回调
 *
 */
final class RewardAdCallback implements RewardVideoAdCallBack {

    private AppActivity activity;

    RewardAdCallback(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRewardVerify(AdConfig config, boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // The flag is set whatever rewardVerify, rewardAmount or errorCode hold, so an unverified
        // reward is treated here like a verified one.
        AppActivity.sRewardAdComplete = true;
        Log.d("HSTag", "onRewardVerify: ");
    }

    @Override
    public final void onRewardVideoAdLoad(AdConfig config) {
        Log.d("HSTag", "onRewardVideoAdLoad: ");

    }

    @Override
    public final void onRewardVideoCached(AdConfig config) {
        Log.d("HSTag", "onRewardVideoCached: ");

    }

    @Override
    public final void onVideoComplete(AdConfig config) {
        AppActivity.sRewardAdComplete = true;
        Log.d("HSTag", "onVideoComplete: ");
    }

    @Override
    public final void onVideoError(AdConfig config) {
        AppActivity.sRewardAdComplete = false;
        AppActivity.invokeJs(AppActivity.sRewardAdCallbackName, JsCallbackResult.REWARD_AD_ERROR);
        Log.d("HSTag", "onVideoError: ");
    }

    @Override
    public final void onAdShow(AdConfig config) {
        Log.d("HSTag", "onAdShow: ");

    }

    @Override
    public final void onAdVideoBarClick(AdConfig config) {
        Log.d("HSTag", "onAdVideoBarClick: ");

    }

    @Override
    public final void onAdClose(AdConfig config) {
        // The flag is set right before the test, so every close sends cb(1), even one with no
        // reward or completion event. The flag is cleared afterwards for the next ad.
        AppActivity.sRewardAdComplete = true;
        if (AppActivity.sRewardAdComplete) {
            AppActivity.invokeJs(AppActivity.sRewardAdCallbackName, JsCallbackResult.REWARD_AD_OK);
        }

        AppActivity.sRewardAdComplete = false;
        Log.d("HSTag", "onAdClose: ");
    }

    @Override
    public final void onSkippedVideo(AdConfig config) {
        AppActivity.sRewardAdComplete = true;
        Log.d("HSTag", "onSkippedVideo: ");

    }

    @Override
    public final void onIdle(AdConfig config) {
        Log.d("HSTag", "onIdle: ");

    }

    @Override
    public final void onLoadError(AdConfig config, int code, String message) {
        // onLoadError and onVideoError both send cb(0), so JS can't tell a failed load from a
        // failed playback by the code alone.
        AppActivity.sRewardAdComplete = false;
        AppActivity.invokeJs(AppActivity.sRewardAdCallbackName, JsCallbackResult.REWARD_AD_ERROR);
        Log.d("HSTag", "onLoadError: ");
    }
}
