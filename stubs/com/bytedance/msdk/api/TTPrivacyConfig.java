// Stand-in for the mediation ad SDK's TTPrivacyConfig.
package com.bytedance.msdk.api;

/** What the app allows the SDK to use; apps override the answers they want to change. */
public abstract class TTPrivacyConfig {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isLimitPersonalAds() {
        return false;
    }
}
