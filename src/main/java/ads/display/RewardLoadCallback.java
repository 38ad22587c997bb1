/*
 * Handles the outcome of a reward ad load request made by the manager. Load and cache success mark
 * the ad loaded, notify the game callback and clear loading. Failure marks it not loaded, logs the
 * error code, message and per-network load info, and schedules a retry five seconds later.
 */
package ads.display;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

public final class RewardLoadCallback implements TTRewardedAdLoadCallback {
    private RewardVideoAdManager mManager;

    public RewardLoadCallback(RewardVideoAdManager adManager) {
        mManager = adManager;
    }

    /**
     * 奖励视频广告加载成功回调
     */
    @Override
    public void onRewardVideoAdLoad() {
        mManager.adLoaded = true;
        HsLogUtil.e("gromore", "激励广告 load RewardVideo ad success !" + mManager.rewardAd.isReady());
        if (mManager.rewardAd != null) {
            HsLogUtil.e("gromore", "激励广告 reward ad loadinfos: " + mManager.rewardAd.getAdLoadInfoList());
        }

        if (mManager.callBack != null) {
            mManager.callBack.onRewardVideoAdLoad(mManager.adConfig);
        }

        // Cleared only after the game callback has run.
        mManager.loading = false;
    }

    /**
     * 奖励视频广告素材缓存成功回调
     */
    @Override
    public void onRewardVideoCached() {
        HsLogUtil.e("gromore", "激励广告 onRewardVideoCached....缓存成功" + mManager.rewardAd.isReady());
        // Sets the same state as load success, since caching is reported separately.
        mManager.adLoaded = true;
        if (mManager.callBack != null) {
            mManager.callBack.onRewardVideoCached(mManager.adConfig);
        }

        mManager.loading = false;
    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        mManager.adLoaded = false;
        HsLogUtil.e("gromore", "激励广告 onRewardVideoLoadFail 错误码 : " + adError.code + ", 错误信息：" + adError.message);
        if (mManager.rewardAd != null) {
            HsLogUtil.e("gromore", "激励广告 reward ad loadinfos: " + mManager.rewardAd.getAdLoadInfoList());
        }
        HsLogUtil.d("gromore", "重新加载激励广告");
        RewardVideoAdManager.delayLoad(mManager);
    }
}
