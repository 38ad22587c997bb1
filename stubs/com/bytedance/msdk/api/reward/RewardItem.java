// Stand-in for the mediation ad SDK's RewardItem.
package com.bytedance.msdk.api.reward;

import java.util.Map;

/** The reward of a watched rewarded video; its custom data names the network ("adnName"). */
public class RewardItem {
    private final Map<String, Object> customData;

    RewardItem(Map<String, Object> customData) {
        this.customData = customData;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }
}
