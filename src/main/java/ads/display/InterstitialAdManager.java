/*
 * Owns one interstitial full-video ad slot. It builds and loads the ad, tracks load state in
 * public flags, and hands event reports to a background runner that stores them in a local
 * database. The paired listener and load callback write adLoaded and loading back into this
 * object. On failure they call delayLoad, which reposts loadFullVideoAd after five seconds, so
 * each failure triggers another attempt.
 */
package ads.display;

import android.support.compat.SdkHelper;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.telrotia.smallgamesdk.callback.InterstitialAdCallBack;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.model.AdBean;
import com.telrotia.smallgamesdk.model.AdConfig;

import app.minor.UiHandler;
import app.ad.db.AdDatabase;
import task.AsyncTaskRunner;

public final class InterstitialAdManager {
    /**
     * Replaced on every load; the callbacks and reportEvent always read the current ad through
     * this field.
     */
    public TTFullVideoAd fullVideoAd;
    public InterstitialAdCallBack callBack;
    //是否已经加载广告
    public boolean adLoaded;
    //是否正在加载广告
    public boolean loading;
    public AdConfig adConfig;
    /**
     * Config完成后的回调
     */
    public TTSettingConfigCallback configCallback = new InterstitialConfigCallback(this);
    public TTFullVideoAdListener fullVideoListener = new InterstitialAdListener(this);

    public InterstitialAdManager(AdConfig config, InterstitialAdCallBack callBack) {
        this.callBack = callBack;
        this.adConfig = config;
    }

    public void loadFullVideoAd() {
        fullVideoAd = new TTFullVideoAd(adConfig.getContext(), adConfig.getCodeId());

        TTVideoOption option = SdkHelper.getVideoOption();//build TTVideoOption
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(option)
                .setUserID(SPUtils.getInstance().getInt("uid") + "")
                .setMediaExtra("media_extra") //用户透传的信息
                .setOrientation(1)
                .build();
        // Set before the request; only the load and cache success callbacks clear it.
        loading = true;
        fullVideoAd.loadFullAd(adSlot, new InterstitialLoadCallback(this));
    }

    private Object saveReportToDb(AdBean bean) {
        AdDatabase.getInstance(adConfig.getContext()).insert(bean);
        HsLogUtil.d("gromore", "插屏广告插入上报数据到数据库：" + bean.toString()); // 输出到控制台
        return null;
    }

    public void reportEvent(String eventType, String event) {
        if (fullVideoAd == null) return;
        double ecpm;
        try {
            // getPreEcpm returns text, so "12.5" gives 12.5, while null or non-numeric text throws
            // and falls back to 0.
            ecpm = Double.parseDouble(fullVideoAd.getPreEcpm());
        } catch (Exception e) {
            ecpm = 0;
        }
        // Timestamp is in whole seconds: 12,345,678 ms becomes 12,345.
        AdBean reportBean = new AdBean(adConfig.getCodeId(), eventType, event, 1, System.currentTimeMillis() / 1000, ecpm);
        // The database write is handed to AsyncTaskRunner instead of running inline, and the
        // lambda's null result is not used.
        AsyncTaskRunner.call(() -> saveReportToDb(reportBean));
    }

    public static void delayLoad(InterstitialAdManager manager) {
        HsLogUtil.d("gromore", "延迟加载 插屏广告");
        ReloadInterstitialRunnable runnable = new ReloadInterstitialRunnable(manager);
        // 1000 * 5 = 5000 ms, so the reload runs five seconds later on UiHandler's handler; each
        // call posts its own runnable, so repeated failures each queue a reload.
        UiHandler.handler.postDelayed(runnable, 1000 * 5);
    }

}
