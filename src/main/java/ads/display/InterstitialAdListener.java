/*
 * Receives playback events of a full-screen interstitial ad and routes them through the owning
 * manager. Show and click are written as report rows via the manager's reportEvent. Close,
 * completion, skip and click go to the game's callback when one is set. A show failure or a video
 * error schedules a fresh load five seconds later and does not notify the game callback.
 */
package ads.display;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

public final class InterstitialAdListener implements TTFullVideoAdListener {
    /**
     * Shared owner whose callBack, adConfig and fullVideoAd are read on every event, so this
     * listener is tied to one manager.
     */
    private InterstitialAdManager mManager;

    public InterstitialAdListener(InterstitialAdManager adManager) {
        mManager = adManager;
    }

    /**
     * 视频播放页显示回调
     */
    @Override
    public void onFullVideoAdShow() {
        HsLogUtil.d("gromore", "插屏广告 onFullVideoAdShow");
        // Records the show with the ad's current eCPM; reportEvent does nothing if no ad object
        // has been built yet.
        mManager.reportEvent("interaction", "onAdShow");
    }

    /**
     * 视频显示失败回调
     */
    @Override
    public void onFullVideoAdShowFail(AdError adError) {
        HsLogUtil.d("gromore", "插屏广告 onFullVideoAdShowFail");
        HsLogUtil.d("gromore", "重新加载插屏广告");
        InterstitialAdManager.delayLoad(mManager);
    }

    /**
     * 视频播放页关闭回调
     */
    @Override
    public void onFullVideoAdClosed() {
        HsLogUtil.d("gromore", "插屏广告 onFullVideoAdClosed");
        // callBack may be null, so every forward to the game is guarded.
        if (mManager.callBack != null) {
            mManager.callBack.onAdClose(mManager.adConfig);
        }
    }

    /**
     * 视频播放完成回调
     */
    @Override
    public void onVideoComplete() {
        HsLogUtil.d("gromore", "插屏广告 onVideoComplete");
        if (mManager.callBack != null) {
            mManager.callBack.onVideoComplete(mManager.adConfig);
        }
    }

    /**
     * 视频播放失败回调
     */
    @Override
    public void onVideoError() {
        HsLogUtil.d("gromore", "插屏广告 onVideoError");
        /* 重新加载广告 */
        InterstitialAdManager.delayLoad(mManager);
    }

    /**
     * 跳过视频回调
     */
    @Override
    public void onSkippedVideo() {
        HsLogUtil.d("gromore", "插屏广告 onSkippedVideo");
        if (mManager.callBack != null) {
            mManager.callBack.onSkippedVideo(mManager.adConfig);
        }
    }

    /**
     * 广告点击回调
     */
    @Override
    public void onFullVideoAdClick() {
        mManager.reportEvent("interaction", "onAdVideoBarClick");
        HsLogUtil.d("gromore", "插屏广告 onFullVideoAdClick");
        if (mManager.callBack != null) {
            mManager.callBack.onAdClicked(mManager.adConfig);
        }
    }
}
