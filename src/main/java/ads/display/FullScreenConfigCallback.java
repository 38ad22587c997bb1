/*
 * Starts the full-screen video load once the SDK reports that its settings are ready, by calling
 * loadAd on the owning FullScreenVideoAd.
 */
package ads.display;

import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

public final class FullScreenConfigCallback implements TTSettingConfigCallback {

    private FullScreenVideoAd owner;

    public FullScreenConfigCallback(FullScreenVideoAd fullScreenVideoAd) {
        this.owner = fullScreenVideoAd;
    }

    @Override
    public final void configLoad() {
        HsLogUtil.e("gromore", "load ad 在config 回调中加载广告");
        this.owner.loadAd();
    }
}
