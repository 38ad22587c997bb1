/*
 * Starts rewarded-video loading for the TOUTIAO type. It fills a missing code id from the
 * manager's parameters and reuses one RewardVideoAdManager held on AdManager.
 */
package app.account;

import ads.display.AdManager;
import ads.display.RewardVideoAdManager;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.telrotia.smallgamesdk.callback.RewardVideoAdCallBack;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.model.AdConfig;

/**
 * 加载激励广告.
 */
public final class RewardVideoLoader implements Runnable {

    private GromoreAdManager manager;
    private AdConfig adConfig;
    private RewardVideoAdCallBack callBack;


    public RewardVideoLoader(GromoreAdManager manager, AdConfig adConfig, RewardVideoAdCallBack callBack) {
        this.manager = manager;
        this.adConfig = adConfig;
        this.callBack = callBack;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.adConfig.getSdk_type() == AdConfig.SDK_TYPE.TOUTIAO) {
            // A code id that is null or at most one character counts as missing. Filling it needs
            // manager.adParameter, which InitCallBack sets.
            if (this.adConfig.getCodeId() == null || this.adConfig.getCodeId().length() <= 1) {
                this.adConfig.setCodeId(this.manager.adParameter.getReward_video_ad_id().getValue());
            }
            AdManager adManager = AdManager.getInstance();
            // Only the first config and callback build the shared manager. Later calls reuse it
            // along with its stored config.
            if (adManager.rewardAd == null) {
                adManager.rewardAd = new RewardVideoAdManager(this.adConfig, this.callBack);
            }
            RewardVideoAdManager rewardVideoAd = adManager.rewardAd;
            if (rewardVideoAd.loading) {
                HsLogUtil.d("gromore","激励广告在预加载中，请勿重复预加载");
                return;
            }
            if (TTMediationAdSdk.configLoadSuccess()) {
                HsLogUtil.e("gromore","激励广告 load ad 当前config配置存在，直接加载广告");
                // The code id comes from the stored manager's config, which after the first load
                // can differ from this call's adConfig.
                rewardVideoAd.loadRewardVideo(rewardVideoAd.adConfig.getCodeId(), 1);
            } else {
                HsLogUtil.e("gromore","激励广告 load ad 当前config配置不存在，正在请求config配置....");
                TTMediationAdSdk.registerConfigCallback(rewardVideoAd.configCallback);
            }
        }
    }
}
