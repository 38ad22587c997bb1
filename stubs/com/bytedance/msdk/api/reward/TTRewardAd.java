// Stand-in for the mediation ad SDK's TTRewardAd.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.LocalAd;

import java.util.Collections;

/** A rewarded video ad; a show plays show, complete, reward and close, and uses the ad up. */
public class TTRewardAd extends LocalAd {
    public TTRewardAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadRewardAd(AdSlot slot, TTRewardedAdLoadCallback callback) {
        load(callback::onRewardVideoLoadFail, callback::onRewardVideoAdLoad, callback::onRewardVideoCached);
    }

    public void showRewardAd(Activity activity, final TTRewardedAdListener listener) {
        final RewardItem reward = new RewardItem(Collections.<String, Object>singletonMap("adnName", "pangle"));
        show(listener::onRewardedAdShowFail, listener::onRewardedAdShow, listener::onVideoComplete,
                () -> listener.onRewardVerify(reward), listener::onRewardedAdClosed);
    }
}
