/*
 * Starts the banner load once the SDK reports that its settings are ready, by calling loadAd on
 * the owning BannerAd.
 */
package ads.display;

import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

public final class BannerConfigCallback implements TTSettingConfigCallback {

    private BannerAd owner;

    public BannerConfigCallback(BannerAd bannerAd) {
        this.owner = bannerAd;
    }

    @Override
    public final void configLoad() {
        HsLogUtil.e("gromore", "banner广告在config 回调中加载广告");
        this.owner.loadAd();
    }
}
