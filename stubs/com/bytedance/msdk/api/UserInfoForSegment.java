// Stand-in for the mediation ad SDK's UserInfoForSegment.
package com.bytedance.msdk.api;

import java.util.Map;

/** User attributes for audience segments. */
public class UserInfoForSegment {
    private Map<String, String> customInfos;

    public void setCustomInfos(Map<String, String> customInfos) {
        this.customInfos = customInfos;
    }
}
