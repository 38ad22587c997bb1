/*
 * Starts the feed ad load from the mediation SDK's setting-config callback, so a load that waits
 * on the config runs once the config has arrived.
 */
package ads.display;

import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

/**
 * Defers the feed load until the SDK setting config has loaded.
 */
public final class FeedConfigCallback implements TTSettingConfigCallback {
    private FeedAdController controller;

    public FeedConfigCallback(FeedAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void configLoad() {
        HsLogUtil.e("gromore","信息流 load ad 在config 回调中加载广告");
        controller.loadAd();
    }
}
