/*
 * Owns one rewarded video ad slot. It builds and requests the ad with a fixed reward name, an
 * amount of 3 and per-network custom data, tracks load state in public flags, and records events
 * to a local database off the calling path. Its config callback starts the first load. The load
 * callback and listener update the flags and call delayLoad on failure, which reloads after five
 * seconds using the code id in adConfig.
 */
package ads.display;

import android.support.compat.SdkHelper;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.telrotia.smallgamesdk.callback.RewardVideoAdCallBack;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.model.AdBean;
import com.telrotia.smallgamesdk.model.AdConfig;

import app.minor.UiHandler;
import app.ad.db.AdDatabase;
import task.AsyncTaskRunner;

import java.util.HashMap;
import java.util.Map;

public final class RewardVideoAdManager {
    public TTRewardAd rewardAd;
    public boolean adLoaded;
    public boolean loading;
    public AdConfig adConfig;
    public RewardVideoAdCallBack callBack;
    public TTSettingConfigCallback configCallback = new RewardConfigCallback(this);
    public TTRewardedAdListener rewardListener = new RewardAdListener(this);

    public RewardVideoAdManager(AdConfig config, RewardVideoAdCallBack callBack) {
        this.adConfig = config;
        this.callBack = callBack;
    }

    /**
     * 加载广告
     */
    public void loadRewardVideo(String mAdUnitId, int mRewardAdType) {
        // Set before the request; only the success callbacks reset it.
        loading = true;
        // Each call replaces rewardAd, so the listener and reportEvent always read the newest ad.
        rewardAd = new TTRewardAd(adConfig.getContext(), mAdUnitId);
        TTVideoOption option = SdkHelper.getVideoOption();//build TTVideoOption.
        // Per-network custom data keyed by network name; each value is sent with the request
        // through setCustomData.
        Map<String, String> extra = new HashMap<>();
        extra.put("pangle", "pangle media_extra");
        extra.put("gdt", "gdt custom data");
        extra.put("ks", "ks custom data");

        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(option)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3) //奖励的数量
                .setUserID(SPUtils.getInstance().getInt("uid") + "") //激励视频服务器验证时的userID
                .setAdStyleType(1) // 期望的广告样式
                .setCustomData(extra)
                .setOrientation(1)
                .build();


        // 请求广告
        rewardAd.loadRewardAd(adSlot, new RewardLoadCallback(this));
    }

    private Object saveReportToDb(AdBean bean) {
        AdDatabase.getInstance(adConfig.getContext()).insert(bean);
        HsLogUtil.d("gromore", "激励广告插入上报数据到数据库：" + bean.toString()); // 输出到控制台
        return null;
    }

    public void reportEvent(String eventType, String event) {
        if (rewardAd == null) return;
        double ecpm;
        try {
            // "12.5" parses to 12.5, while null or non-numeric text throws and falls back to 0.
            ecpm = Double.parseDouble(rewardAd.getPreEcpm());
        } catch (Exception e) {
            ecpm = 0;
        }
        // Timestamp is in whole seconds: 12,345,678 ms becomes 12,345.
        AdBean reportBean = new AdBean(adConfig.getCodeId(), eventType, event, 1, System.currentTimeMillis() / 1000, ecpm);
        AsyncTaskRunner.call(() -> saveReportToDb(reportBean));
    }

    public static void delayLoad(RewardVideoAdManager manager) {
        HsLogUtil.d("gromore", "延迟加载 激励广告");
        ReloadRewardRunnable runnable = new ReloadRewardRunnable(manager);
        // 1000 * 5 = 5000 ms; each failure posts its own runnable, so several failures queue
        // several reloads.
        UiHandler.handler.postDelayed(runnable, 1000 * 5);
    }
}
