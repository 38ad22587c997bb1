/*
 * Turns SDK banner events into caller callbacks and recorded events on the owning BannerAd, and
 * empties its container when the ad is closed.
 */
package ads.display;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.telrotia.smallgamesdk.callback.BannerAdCallBack;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

import app.account.GromoreAdManager;

public final class BannerListener implements TTAdBannerListener {
    private BannerAd owner;

    public BannerListener(BannerAd bannerAd) {
        this.owner = bannerAd;
    }

    @Override
    public final void onAdClicked() {
        HsLogUtil.d("gromore", "banner广告点击");
        // While GromoreAdManager's shared callBack is null, a click neither reaches the caller nor
        // gets recorded. onAdShow has no such check.
        if (GromoreAdManager.getInstance().callBack == null) {
            return;
        }
        BannerAdCallBack bannerAdCallBack = this.owner.callback;
        if (bannerAdCallBack != null) {
            bannerAdCallBack.onAdClicked( this.owner.config );
        }
        // A click is recorded only after the caller has been notified.
        this.owner.reportAdEvent( "banner", "onAdClicked" );
    }

    @Override
    public final void onAdClosed() {
        HsLogUtil.d("gromore", "banner广告 onAdClosed");
        // Only the child views are removed; bannerViewAd and bannerView keep their references.
        this.owner.container.removeAllViews();
    }

    @Override
    public final void onAdLeftApplication() {
        HsLogUtil.d("gromore", "banner广告 onAdLeftApplication");
    }

    @Override
    public final void onAdOpened() {
        HsLogUtil.d("gromore", "banner广告 onAdOpened");
    }

    @Override
    public final void onAdShow() {
        HsLogUtil.d("gromore", "banner广告 onAdShow");
        BannerAdCallBack bannerAdCallBack = this.owner.callback;
        if (bannerAdCallBack != null) {
            bannerAdCallBack.onAdShow(this.owner.config);
        }
        // A show is recorded only after the caller has been notified.
        this.owner.reportAdEvent( "banner", "onAdShow" );
    }

    @Override
    public final void onAdShowFail(AdError adError) {
        HsLogUtil.d("gromore", "banner广告 onAdShowFail");
        BannerAdCallBack bannerAdCallBack = this.owner.callback;
        if (bannerAdCallBack != null) {
            // A show failure reaches the caller but records no event, and no reload is scheduled.
            bannerAdCallBack.onError(this.owner.config, adError.code, adError.message);
        }
    }
}
