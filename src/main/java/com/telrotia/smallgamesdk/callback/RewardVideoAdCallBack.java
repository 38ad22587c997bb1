/*
 * Rewarded video events over the ad's life, each with its AdConfig. Load errors and playback
 * errors have separate methods. onRewardVerify reports the reward check: whether it passed, the
 * amount and name, and an error code and message.
 */
package com.telrotia.smallgamesdk.callback;

import com.telrotia.smallgamesdk.model.AdConfig;

/**
 * Rewarded video ad events for the game.
 */
public interface RewardVideoAdCallBack {
    void onRewardVideoAdLoad(AdConfig config);

    void onRewardVideoCached(AdConfig config);

    void onLoadError(AdConfig config, int code, String message);

    void onIdle(AdConfig config);

    void onAdShow(AdConfig config);

    void onAdVideoBarClick(AdConfig config);

    void onVideoComplete(AdConfig config);

    void onVideoError(AdConfig config);

    void onSkippedVideo(AdConfig config);

    void onRewardVerify(AdConfig config, boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

    void onAdClose(AdConfig config);
}
