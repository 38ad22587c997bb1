/*
 * Handles the outcome of an interstitial load request started by the manager. Load and cache
 * success both mark the ad loaded, notify the game callback and clear the loading flag. Failure
 * marks it not loaded, logs the per-network load info and schedules a retry five seconds later.
 */
package ads.display;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

public final class InterstitialLoadCallback implements TTFullVideoAdLoadCallback {
    private InterstitialAdManager mManager;

    public InterstitialLoadCallback(InterstitialAdManager adManager) {
        mManager = adManager;
    }

    /**
     * 视频广告加载成功回调
     */
    @Override
    public void onFullVideoAdLoad() {
        mManager.adLoaded = true;
        HsLogUtil.d("gromore", "插屏广告 onFullVideoAdLoad....加载成功！");
        if (mManager.fullVideoAd != null) {
            HsLogUtil.d("gromore", "插屏广告 ad load infos: " + mManager.fullVideoAd.getAdLoadInfoList());
        }

        if (mManager.callBack != null) {
            mManager.callBack.onNativeAdLoad(mManager.adConfig);
        }

        // Cleared only after the game callback has run, so loading is still true while the game
        // reacts.
        mManager.loading = false;
    }

    @Override
    public void onFullVideoCached() {
        // Repeats the load-success state updates, since caching is reported separately from
        // loading.
        mManager.adLoaded = true;
        HsLogUtil.d("gromore", "插屏广告 onFullVideoCached....缓存成功！");
        if (mManager.callBack != null) {
            mManager.callBack.onCached(mManager.adConfig);
        }
        mManager.loading = false;
    }

    /**
     * 视频加载失败回调
     */
    @Override
    public void onFullVideoLoadFail(AdError adError) {
        mManager.adLoaded = false;
        HsLogUtil.d("gromore", "插屏广告 onFullVideoLoadFail....加载失败！");
        if (mManager.fullVideoAd != null) {
            HsLogUtil.d("gromore", "插屏广告 ad load infos: " + mManager.fullVideoAd.getAdLoadInfoList());
        }
        HsLogUtil.d("gromore", "重新加载插屏广告");
        InterstitialAdManager.delayLoad(mManager);
    }
}
