/*
 * Connects the mediation SDK's config-loaded event to InterstitialAdManager: configLoad logs at
 * debug level, then calls loadFullVideoAd on the manager given at construction.
 */
package ads.display;

import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

/**
 * Starts the first interstitial load only after the mediation config has finished loading.
 */
public final class InterstitialConfigCallback implements TTSettingConfigCallback {
    /**
     * Must be non-null, because configLoad calls it without a check.
     */
    private InterstitialAdManager mManager;

    public InterstitialConfigCallback(InterstitialAdManager adManager) {
        mManager = adManager;
    }

    @Override
    public void configLoad() {
        // 在config 回调中加载广告
        HsLogUtil.d("gromore", "load ad 在config 回调中加载广告");
        mManager.loadFullVideoAd();
    }
}
