/*
 * Reports feed ad outcomes to JS: onAdShow sends the OK result and onRenderFail the error result,
 * both on AppActivity.sInfoFlownAdCallbackName, while load, render success and clicks are only
 * logged under HSTag.
 */
package com.telrotia.yqtfn;

import android.util.Log;

import com.telrotia.smallgamesdk.callback.InfoFlownAdCallback;
import com.telrotia.smallgamesdk.model.AdConfig;

/**
 * 信息流回调
 *
 */
final class InfoFlowAdListener implements InfoFlownAdCallback {

    /**
     * Set once by the constructor; the event methods reach the activity only through its static
     * members.
     */
    private AppActivity activity;

    InfoFlowAdListener(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeExpressAdLoad(AdConfig config) {
        Log.d("HSTag", "onNativeExpressAdLoad: ");
    }

    @Override
    public final void onRenderSuccess(AdConfig config) {
        Log.d("HSTag", "onRenderSuccess: ");
    }

    @Override
    public final void onRenderFail(AdConfig config, int code, String message) {
        // A failed load or render goes to the name stored by the latest showInfoFlownAd call.
        AppActivity.invokeJs(AppActivity.sInfoFlownAdCallbackName, JsCallbackResult.INFOFLOWN_AD_ERROR);
        Log.d("HSTag", "onRenderFail: " + code + " " + message);
    }

    @Override
    public final void onAdShow(AdConfig config) {
        // Only showing counts as success: a load or render success that is never shown sends
        // nothing to JS.
        AppActivity.invokeJs(AppActivity.sInfoFlownAdCallbackName, JsCallbackResult.INFOFLOWN_AD_OK);
        Log.d("HSTag", "onAdShow: ");
    }

    @Override
    public final void onAdClicked(AdConfig config) {
        Log.d("HSTag", "onAdClicked: ");
    }
}
