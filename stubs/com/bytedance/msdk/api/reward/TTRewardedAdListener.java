// Stand-in for the mediation ad SDK's TTRewardedAdListener.
package com.bytedance.msdk.api.reward;

import com.bytedance.msdk.api.AdError;

/** Rewarded video show events. */
public interface TTRewardedAdListener {
    void onRewardedAdShow();

    void onRewardedAdShowFail(AdError adError);

    void onRewardClick();

    void onRewardedAdClosed();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify(RewardItem rewardItem);

    void onSkippedVideo();
}
