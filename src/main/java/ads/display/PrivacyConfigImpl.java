/*
 * Supplies the ad SDK with fixed privacy answers; each method returns a constant, so the settings
 * cannot change while the app runs.
 */
package ads.display;

import com.bytedance.msdk.api.TTPrivacyConfig;

/**
 * 隐私配置：不使用地理位置和手机状态，限制个性化广告
 */
public final class PrivacyConfigImpl extends TTPrivacyConfig {
    @Override
    public boolean isCanUseLocation() {
        return false;
    }

    @Override
    public boolean isCanUsePhoneState() {
        return false;
    }

    @Override
    public boolean isLimitPersonalAds() {
        return true;
    }
}
