// Stand-in for the mediation ad SDK's RewardItem.
package com.bytedance.msdk.api.reward;

import java.util.Map;

/** The reward of a watched rewarded video; its custom data names the network ("adnName"). */
public interface RewardItem {
    boolean rewardVerify();

    float getAmount();

    String getRewardName();

    Map<String, Object> getCustomData();
}
