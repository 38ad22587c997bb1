// Stand-in for the mediation ad SDK's TTUnifiedNativeAd.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.LocalAd;

import java.util.ArrayList;
import java.util.List;

/** Loads native ads: a successful load delivers one TTNativeAd. */
public class TTUnifiedNativeAd extends LocalAd {
    public TTUnifiedNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadAd(final AdSlot slot, final TTNativeAdLoadCallback callback) {
        load(callback::onAdLoadedFial, () -> {
            List<TTNativeAd> ads = new ArrayList<>();
            ads.add(new TTNativeAd(context, adUnitId, slot));
            callback.onAdLoaded(ads);
        });
    }
}
