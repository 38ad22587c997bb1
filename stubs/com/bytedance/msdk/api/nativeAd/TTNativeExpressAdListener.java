// Stand-in for the mediation ad SDK's TTNativeExpressAdListener.
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

/** Native ad events plus the outcome of render(). */
public interface TTNativeExpressAdListener extends TTNativeAdListener {
    void onRenderFail(View view, String message, int code);

    void onRenderSuccess(float width, float height);
}
