// Stand-in for the mediation ad SDK's TTRewardAd.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.LocalAd;

import java.util.Collections;
import java.util.Map;

/** A rewarded video ad; a show plays show, complete, the slot's verified reward and close, and uses the ad up. */
public class TTRewardAd extends LocalAd {
    private AdSlot slot;

    public TTRewardAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadRewardAd(AdSlot slot, TTRewardedAdLoadCallback callback) {
        this.slot = slot;
        load(callback::onRewardVideoLoadFail, callback::onRewardVideoAdLoad, callback::onRewardVideoCached);
    }

    public void showRewardAd(Activity activity, final TTRewardedAdListener listener) {
        final RewardItem reward = new RewardItem() {
            @Override
            public boolean rewardVerify() {
                // Always true in this stub, unlike the SDK, where a reward that fails verification
                // reports false.
                return true;
            }

            @Override
            public float getAmount() {
                return slot.getRewardAmount();
            }

            @Override
            public String getRewardName() {
                return slot.getRewardName();
            }

            @Override
            public Map<String, Object> getCustomData() {
                // Always names pangle in this stub, while the SDK puts the name of whichever
                // network served the ad under this key.
                return Collections.<String, Object>singletonMap("adnName", "pangle");
            }
        };
        show(listener::onRewardedAdShowFail, listener::onRewardedAdShow, listener::onVideoComplete,
                () -> listener.onRewardVerify(reward), listener::onRewardedAdClosed);
    }
}
