/*
 * Starts the first reward load once the ad SDK reports that its settings config is ready, passing
 * the manager's code id and ad type 1.
 */
package ads.display;

import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

public final class RewardConfigCallback implements TTSettingConfigCallback {

    private RewardVideoAdManager mManager;

    public RewardConfigCallback(RewardVideoAdManager adManager) {
        mManager = adManager;
    }

    @Override
    public void configLoad() {
        // 在config 回调中加载广告
        HsLogUtil.e("gromore", "激励广告 load ad 在config 回调中加载广告");
        mManager.loadRewardVideo(mManager.adConfig.getCodeId(), 1);
    }
}
