package ads.display;

import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

/**
 * Defers the feed load until the SDK setting config has loaded.
 */
public final class ConfigLoadCallback2 implements TTSettingConfigCallback {
    private FeedAdController controller;

    public ConfigLoadCallback2(FeedAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void configLoad() {
        HsLogUtil.e("gromore","信息流 load ad 在config 回调中加载广告");
        controller.loadAd();
    }
}
