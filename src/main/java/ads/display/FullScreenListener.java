/*
 * Turns full-screen video playback events into caller callbacks and recorded events. Any show
 * failure or video error sends the owner back through FullScreenVideoAd.scheduleLoad, which
 * reloads after a delay. Clicks and shows are recorded through reportAdEvent. Close, skip and
 * completion only notify the caller.
 */
package ads.display;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.telrotia.smallgamesdk.callback.FullScreenVideoAdCallBack;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

public final class FullScreenListener implements TTFullVideoAdListener {
    private FullScreenVideoAd owner;

    public FullScreenListener(FullScreenVideoAd fullScreenVideoAd) {
        this.owner = fullScreenVideoAd;
    }

    @Override
    public final void onFullVideoAdClick() {
        // The click is stored under the status "onAdVideoBarClick", matching the name of the
        // caller callback.
        this.owner.reportAdEvent( "fullVideo", "onAdVideoBarClick" );
        HsLogUtil.d("gromore", "全屏广告 onFullVideoAdClick");
        FullScreenVideoAdCallBack fullScreenVideoAdCallBack = this.owner.callback;
        if (fullScreenVideoAdCallBack != null) {
            fullScreenVideoAdCallBack.onAdVideoBarClick( this.owner.config );
        }
    }

    @Override
    public final void onFullVideoAdClosed() {
        HsLogUtil.d("gromore", "全屏广告 onFullVideoAdClosed");
        FullScreenVideoAdCallBack fullScreenVideoAdCallBack = this.owner.callback;
        if (fullScreenVideoAdCallBack != null) {
            // Closing does not start a reload; the next load must come from elsewhere.
            fullScreenVideoAdCallBack.onAdClose( this.owner.config );
        }
    }

    @Override
    public final void onFullVideoAdShow() {
        HsLogUtil.d("gromore", "全屏广告 onFullVideoAdShow");
        // A show is recorded, but the caller gets no show callback.
        this.owner.reportAdEvent( "fullVideo", "onAdShow" );
    }

    @Override
    public final void onFullVideoAdShowFail(AdError adError) {
        HsLogUtil.d("gromore", "全屏广告 onFullVideoAdShowFail");
        HsLogUtil.d("gromore", "重新加载全屏广告");
        // The caller is not told about the failure; a reload is queued 5 seconds later.
        FullScreenVideoAd.scheduleLoad( this.owner );
    }

    @Override
    public final void onSkippedVideo() {
        HsLogUtil.d("gromore", "全屏广告 onSkippedVideo");
        FullScreenVideoAdCallBack fullScreenVideoAdCallBack = this.owner.callback;
        if (fullScreenVideoAdCallBack != null) {
            fullScreenVideoAdCallBack.onSkippedVideo( this.owner.config );
        }
    }

    @Override
    public final void onVideoComplete() {
        HsLogUtil.d("gromore", "全屏广告 onVideoComplete");
        FullScreenVideoAdCallBack fullScreenVideoAdCallBack = this.owner.callback;
        if (fullScreenVideoAdCallBack != null) {
            fullScreenVideoAdCallBack.onVideoComplete( this.owner.config );
        }
    }

    @Override
    public final void onVideoError() {
        HsLogUtil.d("gromore", "全屏广告 onVideoError");
        // As with a show failure, the caller is not told and a delayed reload is queued.
        FullScreenVideoAd.scheduleLoad( this.owner );
    }
}
