/*
 * Manages one full-screen video placement. loadAd creates the SDK ad, sets loading, and requests
 * it with a FullScreenLoadCallback that updates loaded and loading. configCallback runs loadAd
 * once the SDK settings are ready. FullScreenListener turns playback events into caller callbacks
 * and reportAdEvent rows. Failures go through scheduleLoad for a delayed retry. The fields are
 * public because those helper classes read and write them directly.
 */
package ads.display;

import android.support.compat.SdkHelper;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.telrotia.smallgamesdk.callback.FullScreenVideoAdCallBack;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.model.AdBean;
import com.telrotia.smallgamesdk.model.AdConfig;

import app.ad.db.AdDatabase;
import app.minor.UiHandler;
import task.AsyncTaskRunner;

public final class FullScreenVideoAd {

    public FullScreenVideoAdCallBack callback;
    public AdConfig config;
    public TTSettingConfigCallback configCallback = new FullScreenConfigCallback(this);
    public TTFullVideoAd fullVideoAd;
    public TTFullVideoAdListener listener = new FullScreenListener(this);
    /**
     * Set by the load callback on success or caching, and cleared on load failure.
     */
    public boolean loaded;
    /**
     * Set when a request starts and cleared once the ad loads or is cached.
     */
    public boolean loading;

    public FullScreenVideoAd(AdConfig adConfig, FullScreenVideoAdCallBack fullScreenVideoAdCallBack) {
        this.callback = fullScreenVideoAdCallBack;
        this.config = adConfig;
    }

    private Object saveAdRecord(AdBean adBean) {
        AdDatabase.getInstance( this.config.getContext() ).insert( adBean );
        HsLogUtil.d("gromore", "全屏广告插入上报数据到数据库：" + adBean.toString());
        return null;
    }

    /**
     * Each call posts a new FullScreenLoadTask on UiHandler.handler with a 5000 ms delay. Nothing
     * is cancelled, so two failures close together queue two loads.
     */
    public static void scheduleLoad(FullScreenVideoAd fullScreenVideoAd) {
        HsLogUtil.d("gromore", "延迟加载 全屏广告");
        UiHandler.handler.postDelayed( new FullScreenLoadTask( fullScreenVideoAd ), 5000 );
    }

    public final void loadAd() {
        // Each load replaces the previous TTFullVideoAd reference, so reportAdEvent prices the
        // newest instance.
        this.fullVideoAd = new TTFullVideoAd( this.config.getContext(), this.config.getCodeId() );
        // The stored integer "uid" (saved by AnonymousLoginCallback) is sent as text, for example
        // 42 becomes "42".
        AdSlot.Builder builder = new AdSlot.Builder().setTTVideoOption( SdkHelper.getVideoOption() ).setUserID( com.blankj.utilcode.util.SPUtils.getInstance().getInt( "uid" ) + "" ).setMediaExtra( "media_extra" ).setOrientation( 1 );
        this.loading = true;
        this.fullVideoAd.loadFullAd( builder.build(), new FullScreenLoadCallback( this ) );
    }

    /**
     * Works like the banner version: it returns nothing before the first loadAd, an unparsable
     * price is recorded as 0.0, and the time is in whole seconds.
     */
    public final void reportAdEvent(String adType, String adStatus) {
        double ecpm;
        if (this.fullVideoAd == null) {
            return;
        }
        try {
            ecpm = Double.parseDouble( this.fullVideoAd.getPreEcpm() );
        } catch (Exception unused) {
            ecpm = 0.0;
        }
        AdBean adBean = new AdBean( this.config.getCodeId(), adType, adStatus, 1, System.currentTimeMillis() / 1000, ecpm );
        AsyncTaskRunner.call( () -> saveAdRecord( adBean ) );
    }
}
