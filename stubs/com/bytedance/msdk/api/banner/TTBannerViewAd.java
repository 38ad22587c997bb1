// Stand-in for the mediation ad SDK's TTBannerViewAd.
package com.bytedance.msdk.api.banner;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.LocalAd;

/** A banner whose view, once loaded, is a solid placeholder. */
public class TTBannerViewAd extends LocalAd {
    private static final int COLOUR = 0xFF3F51B5;
    private TTAdBannerListener listener;
    private int refreshTime;
    private boolean allowShowCloseBtn;

    public TTBannerViewAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void setRefreshTime(int seconds) {
        this.refreshTime = seconds;
    }

    public void setAllowShowCloseBtn(boolean allow) {
        this.allowShowCloseBtn = allow;
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(final AdSlot slot, TTAdBannerLoadCallBack callback) {
        load(callback::onAdFailedToLoad,
                () -> placeholder(COLOUR, slot, () -> {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }, () -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }),
                callback::onAdLoaded);
    }

    /** The placeholder view after a load; null before it and after destroy. */
    public View getBannerView() {
        return view;
    }
}
