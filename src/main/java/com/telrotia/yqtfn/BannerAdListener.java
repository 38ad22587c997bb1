/*
 * Forwards banner events from the SDK to the JS side: showing and errors are reported through
 * AppActivity.invokeJs on the name kept in AppActivity.sBannerAdCallbackName, while clicks and
 * render success are only logged under HSTag.
 */
package com.telrotia.yqtfn;

import android.util.Log;

import com.telrotia.smallgamesdk.callback.BannerAdCallBack;
import com.telrotia.smallgamesdk.model.AdConfig;

/**
 * banner回调
 *
 */
final class BannerAdListener implements BannerAdCallBack {

    @Override
    public final void onAdClicked(AdConfig config) {
        Log.d("HSTag", "onAdClicked: ");
    }

    @Override
    public final void onAdShow(AdConfig config) {
        // The banner is on screen: JS hears it on the name from the latest showBannerAd call.
        AppActivity.invokeJs(AppActivity.sBannerAdCallbackName, JsCallbackResult.BANNER_AD_OK);
        Log.d("HSTag", "onAdShow: ");
    }

    @Override
    public final void onRenderSuccess(AdConfig config) {
        Log.d("HSTag", "onRenderSuccess: ");
    }

    @Override
    public final void onError(AdConfig config, int code, String message) {
        // Errors go to the same stored name as onAdShow, so JS tells the two apart only by the
        // result value passed.
        AppActivity.invokeJs(AppActivity.sBannerAdCallbackName, JsCallbackResult.BANNER_AD_ERROR);
        Log.d("HSTag", "onError: " + code + " " + message);
    }
}
