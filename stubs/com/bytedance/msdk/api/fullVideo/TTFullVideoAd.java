// Stand-in for the mediation ad SDK's TTFullVideoAd.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.LocalAd;

/** A full-screen video ad; a show plays show, complete and close, and uses the ad up. */
public class TTFullVideoAd extends LocalAd {
    public TTFullVideoAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadFullAd(AdSlot slot, TTFullVideoAdLoadCallback callback) {
        load(callback::onFullVideoLoadFail, callback::onFullVideoAdLoad, callback::onFullVideoCached);
    }

    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
        show(listener::onFullVideoAdShowFail, listener::onFullVideoAdShow, listener::onVideoComplete, listener::onFullVideoAdClosed);
    }
}
