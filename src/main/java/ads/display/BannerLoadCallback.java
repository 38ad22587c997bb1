/*
 * Handles the result of BannerAd.loadAd. On success it takes the banner view from the SDK, swaps
 * it into the owner's container and tells the caller that rendering succeeded. On failure it
 * passes the error code and message to the caller's onError. Both paths also log the SDK's load
 * details.
 */
package ads.display;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.telrotia.smallgamesdk.callback.BannerAdCallBack;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

public final class BannerLoadCallback implements TTAdBannerLoadCallBack {
    private BannerAd owner;
    public BannerLoadCallback(BannerAd bannerAd) {
        this.owner = bannerAd;
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        HsLogUtil.e("gromore", "banner广告加载失败 : 错误码：" + adError.code + ", 错误信息：" + adError.message);
        // The guard keeps the diagnostic log from dereferencing a missing ad object.
        if (this.owner.bannerViewAd != null) {
            HsLogUtil.e("gromore", "banner广告 adLoadInfo:" + this.owner.bannerViewAd.getAdLoadInfoList().toString());
        }
        BannerAdCallBack bannerAdCallBack = this.owner.callback;
        if (bannerAdCallBack != null) {
            bannerAdCallBack.onError(this.owner.config, adError.code, adError.message);
        }
    }

    @Override
    public final void onAdLoaded() {
        if (this.owner.bannerViewAd != null) {
            this.owner.bannerView = this.owner.bannerViewAd.getBannerView();
            if (this.owner.bannerView != null) {
                // The container is cleared before the view is added, so a second successful load
                // replaces the banner instead of stacking a new one on top.
                this.owner.container.removeAllViews();
                this.owner.container.addView( this.owner.bannerView );
                BannerAdCallBack bannerAdCallBack = this.owner.callback;
                if (bannerAdCallBack != null) {
                    // onRenderSuccess fires only when a view was actually obtained. A null view
                    // leaves the container unchanged, and the caller gets neither success nor
                    // error.
                    bannerAdCallBack.onRenderSuccess(this.owner.config);
                }
            }
            HsLogUtil.e("gromore", "banner广告adNetworkPlatformId: " + this.owner.bannerViewAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + this.owner.bannerViewAd.getAdNetworkRitId() + "   preEcpm: " + this.owner.bannerViewAd.getPreEcpm());
        }
        // This success line is logged even when bannerViewAd or its view was null.
        HsLogUtil.e("gromore", "banner广告加载成功");
        if (this.owner.bannerViewAd != null) {
            HsLogUtil.e("gromore", "banner广告 adLoadInfo:" + this.owner.bannerViewAd.getAdLoadInfoList().toString());
        }
    }
}
