// Stand-in for the mediation ad SDK's TTNativeAdLoadCallback.
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

/** The outcome of a native load (the failure method's name is spelled as the callers spell it). */
public interface TTNativeAdLoadCallback {
    void onAdLoaded(List<TTNativeAd> ads);

    void onAdLoadedFial(AdError adError);
}
