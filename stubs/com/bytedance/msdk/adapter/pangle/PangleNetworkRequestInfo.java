// Stand-in for the mediation ad SDK's PangleNetworkRequestInfo.
package com.bytedance.msdk.adapter.pangle;

/** The Pangle app id and slot id a splash load may fall back on. */
public class PangleNetworkRequestInfo {
    private final String appId;
    private final String slotId;

    public PangleNetworkRequestInfo(String appId, String slotId) {
        this.appId = appId;
        this.slotId = slotId;
    }
}
