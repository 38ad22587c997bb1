/*
 * Receives the result of FullScreenVideoAd.loadAd and keeps the owner's loaded and loading flags
 * in step. Loading or caching sets loaded, clears loading and notifies the caller. Failure clears
 * loaded and schedules a retry.
 */
package ads.display;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.telrotia.smallgamesdk.callback.FullScreenVideoAdCallBack;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

public final class FullScreenLoadCallback implements TTFullVideoAdLoadCallback {
    private FullScreenVideoAd owner;
    public FullScreenLoadCallback(FullScreenVideoAd fullScreenVideoAd) {
        this.owner = fullScreenVideoAd;
    }

    @Override
    public final void onFullVideoAdLoad() {
        // loaded is set before the caller runs, so a caller that checks it from onLoadSuccess sees
        // true.
        this.owner.loaded = true;
        HsLogUtil.d("gromore", "全屏广告 onFullVideoAdLoad....加载成功！");
        if (this.owner.fullVideoAd != null) {
            HsLogUtil.d("gromore", "全屏广告 ad load infos: " + this.owner.fullVideoAd.getAdLoadInfoList());
        }
        FullScreenVideoAdCallBack fullScreenVideoAdCallBack = this.owner.callback;
        if (fullScreenVideoAdCallBack != null) {
            fullScreenVideoAdCallBack.onLoadSuccess( this.owner.config );
        }
        this.owner.loading = false;
    }

    @Override
    public final void onFullVideoCached() {
        // The caching callback sets the same flags as the load callback, so either one alone marks
        // the ad as ready.
        this.owner.loaded = true;
        HsLogUtil.d("gromore", "全屏广告 onFullVideoCached....缓存成功！");
        FullScreenVideoAdCallBack fullScreenVideoAdCallBack = this.owner.callback;
        if (fullScreenVideoAdCallBack != null) {
            fullScreenVideoAdCallBack.onCached( this.owner.config );
        }
        this.owner.loading = false;
    }

    @Override
    public final void onFullVideoLoadFail(AdError adError) {
        // loading is left unchanged here; the retried loadAd sets it to true again.
        this.owner.loaded = false;
        HsLogUtil.e("gromore", "全屏广告加载失败！错误码：" + adError.code + ", 错误信息：" + adError.message);
        if (this.owner.fullVideoAd != null) {
            HsLogUtil.e("gromore", "全屏广告 load infos: " + this.owner.fullVideoAd.getAdLoadInfoList());
        }
        HsLogUtil.d("gromore", "重新加载全屏广告");
        // Each failure queues another attempt 5 seconds later with no limit, so repeated failures
        // keep retrying. The caller gets no error callback.
        FullScreenVideoAd.scheduleLoad( this.owner );
    }
}
