// Stand-in for the mediation ad SDK's TTSettingConfigCallback.
package com.bytedance.msdk.api;

/** Told once the SDK configuration is loaded, i.e. after TTMediationAdSdk.initialize. */
public interface TTSettingConfigCallback {
    void configLoad();
}
