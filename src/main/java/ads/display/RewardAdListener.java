/*
 * Receives playback and reward events of a rewarded video ad and relays them through the owning
 * manager. Show and click are recorded via reportEvent. Show, click, close, reward verification,
 * completion, video error and skip are forwarded to the game callback when it is set. A show
 * failure or a video error schedules a fresh load through delayLoad, five seconds later.
 */
package ads.display;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

import java.util.Map;

public final class RewardAdListener implements TTRewardedAdListener {
    private RewardVideoAdManager mManager;

    public RewardAdListener(RewardVideoAdManager adManager) {
        mManager = adManager;
    }

    @Override
    public void onRewardedAdShow() {
        HsLogUtil.d("gromore", "激励广告 onRewardedAdShow");
        mManager.reportEvent("rewardVideo", "onAdShow");
        if (mManager.callBack != null) {
            // Copies the ad's current eCPM text into the shared config before the game is told, so
            // onAdShow can read it from adConfig.
            mManager.adConfig.setPreEcpm(mManager.rewardAd.getPreEcpm());
            mManager.callBack.onAdShow(mManager.adConfig);
        }
    }

    @Override
    public void onRewardedAdShowFail(AdError adError) {
        // The defaults keep the log line valid when a null error arrives; the network-level code
        // and message are used, not the SDK's own.
        int errCode = 0;
        String errMsg = "";
        if (adError != null) {
            errCode = adError.thirdSdkErrorCode;
            errMsg = adError.thirdSdkErrorMessage;
        }
        HsLogUtil.d("gromore", "激励广告 onRewardedAdShowFail, errCode: " + errCode + ", errMsg: " + errMsg);
        HsLogUtil.d("gromore", "重新加载激励广告");
        RewardVideoAdManager.delayLoad(mManager);
    }

    /**
     * 广告点击回调
     */
    @Override
    public void onRewardClick() {
        HsLogUtil.d("gromore", "激励广告 onRewardClick");
        mManager.reportEvent("rewardVideo", "onAdVideoBarClick");
        if (mManager.callBack != null) {
            mManager.callBack.onAdVideoBarClick(mManager.adConfig);
        }
    }

    /**
     * 广告关闭回调
     */
    @Override
    public void onRewardedAdClosed() {
        HsLogUtil.d("gromore", "激励广告 onRewardedAdClosed");
        if (mManager.callBack != null) {
            mManager.callBack.onAdClose(mManager.adConfig);
        }
    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        // getCustomData may return null, so the network name is read only when a map is present.
        Map<String, Object> customData = rewardItem.getCustomData();
        if (customData != null) {
            // String.valueOf turns a missing entry into the text "null", so the switch never
            // receives a null string and cannot throw.
            String adnName = String.valueOf(customData.get("adnName"));
            // 广点通时打印交易ID
            switch (adnName) {
                case "gdt":
                    HsLogUtil.d("gromore", "激励广告 rewardItem 广点通: " + customData.get("transId"));
                    break;
                default:
            }
        }
        HsLogUtil.d("gromore", "激励广告 onRewardVerify");
        if (mManager.callBack != null) {
            // The item's verify flag, amount and name are passed on; the error code and message are
            // fixed at 0 and an empty string.
            mManager.callBack.onRewardVerify(mManager.adConfig, rewardItem.rewardVerify(), (int) rewardItem.getAmount(),
                    rewardItem.getRewardName(), 0, "");
        }
    }

    @Override
    public void onVideoComplete() {
        HsLogUtil.d("gromore", "激励广告 onVideoComplete");
        if (mManager.callBack != null) {
            mManager.callBack.onVideoComplete(mManager.adConfig);
        }
    }

    /**
     * 视频播放出错回调
     */
    @Override
    public void onVideoError() {
        // The game is told about the error before the reload is scheduled.
        if (mManager.callBack != null) {
            mManager.callBack.onVideoError(mManager.adConfig);
        }
        HsLogUtil.d("gromore", "激励广告 onVideoError");
        RewardVideoAdManager.delayLoad(mManager);
    }

    /**
     * 跳过视频回调
     */
    @Override
    public void onSkippedVideo() {
        if (mManager.callBack != null) {
            mManager.callBack.onSkippedVideo(mManager.adConfig);
        }
    }
}
