/*
 * Keeps the state of one feed (native express) ad slot: its config, the container that receives
 * the view, the loading flag and the latest loaded ads. loadAd sends a request for a single ad to
 * TTUnifiedNativeAd and hands the result to FeedLoadCallback, which fills feedAds and renders the
 * first ad. recordAdEvent builds an AdBean row from the first ad's eCPM and passes the database
 * insert to AsyncTaskRunner.call.
 */
package ads.display;

import android.view.Gravity;
import android.widget.FrameLayout;

import app.ad.db.AdDatabase;
import task.AsyncTaskRunner;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.telrotia.smallgamesdk.callback.InfoFlownAdCallback;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.model.AdBean;
import com.telrotia.smallgamesdk.model.AdConfig;

import java.util.ArrayList;
import java.util.List;

public final class FeedAdController {
    public AdConfig config;//广告配置类
    public FrameLayout container;//本地容器
    public InfoFlownAdCallback callback;

    public TTUnifiedNativeAd unifiedAd;
    /**
     * Replaced wholesale by FeedLoadCallback on each successful load. AdManager.showFeedAd reads
     * it.
     */
    public List<TTNativeAd> feedAds = new ArrayList<TTNativeAd>();

    /**
     * Set to true by loadAd and cleared by FeedLoadCallback.onAdLoaded.
     */
    public boolean loading;
    /**
     * Only a default: the constructor overwrites it with the config's gravity.
     */
    public int gravity = Gravity.BOTTOM | Gravity.CENTER;
    public TTSettingConfigCallback configCallback = new FeedConfigCallback(this);

    /**
     * The container and gravity are copied from the config once, so later changes to the config
     * don't reach them.
     */
    public FeedAdController(AdConfig adConfig, InfoFlownAdCallback callback) {
        config = adConfig;
        this.callback = callback;
        container = adConfig.getAdContainer();
        gravity = adConfig.getGravity();
    }

    /**
     * Returns null only so it fits the callable form that AsyncTaskRunner.call takes.
     */
    private Object insertAdRecord(AdBean record) {
        AdDatabase db = AdDatabase.getInstance(config.getContext());
        db.insert(record);
        HsLogUtil.d("gromore","信息流广告插入上报数据到数据库：" + record.toString());
        return null;
    }

    public final void loadAd() {
        unifiedAd = new TTUnifiedNativeAd(config.getContext(), config.getCodeId());
        // Converts a 40 by 13 dp logo box to pixels with rounding. At density 3 this gives (120.5
        // → 120) by (39.5 → 39).
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(
                (int) (40 * config.getContext().getResources().getDisplayMetrics().density + 0.5f),
                (int) (13 * config.getContext().getResources().getDisplayMetrics().density + 0.5f),
                Gravity.TOP | Gravity.RIGHT);

        // The express width and height are divided by density to turn pixels into dp. At density
        // 3, a width of 1080 becomes 360.5 → 360.
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setImageAdSize(
                        (int) (config.getExpressW() / config.getContext().getResources().getDisplayMetrics().density + 0.5f),
                        (int) (config.getExpressH() / config.getContext().getResources().getDisplayMetrics().density + 0.5f)
                )
                .setAdCount(1)
                .setGdtNativeAdLogoParams(logoParams)
                .setDownloadType(1)
                .build();
        loading = true;
        unifiedAd.loadAd(adSlot, new FeedLoadCallback(this));
    }

    public final void recordAdEvent(String type, String eventTypeDescription) {
        if (feedAds == null) {
            return;
        }
        double ecpm;
        try {
            // An empty list throws IndexOutOfBoundsException and a non-numeric eCPM throws
            // NumberFormatException. Both end in an eCPM of 0.
            ecpm = Double.parseDouble(feedAds.get(0).getPreEcpm());
        } catch (Exception ignore) {
            ecpm = 0;
        }
        // The timestamp is in whole seconds, not milliseconds.
        AdBean record = new AdBean(
                config.getCodeId(),
                type,
                eventTypeDescription,
                1,
                System.currentTimeMillis() / 1000,
                ecpm
        );

        AsyncTaskRunner.call(() -> insertAdRecord(record));
    }
}
