/*
 * Wraps one banner ad placement. The constructor hides the container and positions it from the
 * AdConfig margins and gravity. loadAd creates the SDK banner, attaches a BannerListener, and
 * requests an ad with a BannerLoadCallback, which puts the returned view into the container.
 * configCallback is a BannerConfigCallback that runs loadAd when the SDK settings arrive. The
 * listener's events call reportAdEvent, which stores an AdBean row in AdDatabase through
 * AsyncTaskRunner. The fields are public because those helper classes read and write them
 * directly.
 */
package ads.display;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.telrotia.smallgamesdk.callback.BannerAdCallBack;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.model.AdBean;
import com.telrotia.smallgamesdk.model.AdConfig;

import app.ad.db.AdDatabase;
import task.AsyncTaskRunner;

public final class BannerAd {
    public final AdConfig config;
    public final BannerAdCallBack callback;
    public FrameLayout container;
    /**
     * Stays null until loadAd runs, so reportAdEvent records nothing before the first load.
     */
    public TTBannerViewAd bannerViewAd;
    public View bannerView;
    public TTSettingConfigCallback configCallback = new BannerConfigCallback( this );
    private TTAdBannerListener bannerListener = new BannerListener( this );

    public BannerAd(AdConfig adConfig, BannerAdCallBack bannerAdCallBack) {
        this.callback = bannerAdCallBack;
        this.config = adConfig;
        this.container = adConfig.getAdContainer();
        // The container starts hidden with a transparent background (colour 0).
        this.container.setVisibility(View.GONE);
        this.container.setBackgroundColor(0);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height taken from the
        // banner.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = adConfig.getToTop();
        layoutParams.leftMargin = adConfig.getToLeft();
        layoutParams.rightMargin = adConfig.getToRight();
        layoutParams.bottomMargin = adConfig.getToBottom();
        layoutParams.gravity = adConfig.getGravity();
        this.container.setLayoutParams(layoutParams);
    }

    /**
     * Returns null only so it can serve as the value-returning lambda passed to
     * AsyncTaskRunner.call.
     */
    private Object saveAdRecord(AdBean adBean) {
        AdDatabase.getInstance( this.config.getContext() ).insert( adBean );
        HsLogUtil.d("gromore", "banner广告插入上报数据到数据库：" + adBean.toString());
        return null;
    }

    public final void loadAd() {
        // Each call builds a new TTBannerViewAd and replaces the previous reference, so later
        // events and reports read the newest instance.
        this.bannerViewAd = new TTBannerViewAd( this.config.getContext(), this.config.getCodeId() );
        this.bannerViewAd.setRefreshTime( 0 );
        this.bannerViewAd.setAllowShowCloseBtn( true );
        this.bannerViewAd.setTTAdBannerListener( this.bannerListener );
        this.bannerViewAd.loadAd( new AdSlot.Builder().setAdStyleType( 1 ).setBannerSize( 6 ).setImageAdSize( this.config.getExpressW(), this.config.getExpressH() ).build(), new BannerLoadCallback( this ) );
    }

    /**
     * Builds the row from the current bannerViewAd; the timestamp is in whole seconds, for example
     * 1234567 ms becomes 1234.
     */
    public final void reportAdEvent(String adType, String adStatus) {
        double ecpm;
        if (this.bannerViewAd == null) {
            return;
        }
        try {
            // A price string such as "12.5" gives 12.5; a null or non-numeric string throws and is
            // recorded as 0.0.
            ecpm = Double.parseDouble( this.bannerViewAd.getPreEcpm() );
        } catch (Exception unused) {
            ecpm = 0.0;
        }
        AdBean adBean = new AdBean( this.config.getCodeId(), adType, adStatus, 1, System.currentTimeMillis() / 1000, ecpm );
        AsyncTaskRunner.call( () -> saveAdRecord( adBean ) );
    }
}
