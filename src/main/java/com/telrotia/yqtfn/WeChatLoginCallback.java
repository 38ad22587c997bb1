/*
 * Carries the JS callback name for one login request and answers it for each SDK outcome with a
 * status code and a message. The failure paths send fixed quoted text and ignore the SDK's error
 * string, which is only logged.
 */
package com.telrotia.yqtfn;

import android.util.Log;

import com.telrotia.smallgamesdk.callback.CallBack;

/**
 * Android 端微信登陆回调
 *
 */
final class WeChatLoginCallback implements CallBack {
    private String callbackName;

    WeChatLoginCallback(String callbackName) {
        this.callbackName = callbackName;
    }

    @Override
    public final void onSuc(String result) {
        Log.e("Primer", callbackName + "--------------微信登录成功 =" + result);
        // result goes into JS unquoted, so it must already be a valid JS expression such as JSON.
        AppActivity.invokeJs(callbackName, JsCallbackResult.WECHAT_LOGON_SUC, result);
    }

    @Override
    public final void onFail(String error) {
        Log.e("Primer", "---------------微信登录失败 name=" + callbackName + "    s=" + error);
        // The message is wrapped in escaped quotes because the three-argument invokeJs inserts it
        // raw. JS then receives cb(0, …) with a string literal as the second argument.
        AppActivity.invokeJs(callbackName, JsCallbackResult.WECHAT_LOGON_FAIL, "\"授权登录超时\"");
    }

    @Override
    public final void onDenied() {
        Log.e("Primer", "---------------微信登录失败拒绝授权" + callbackName);
        AppActivity.invokeJs(callbackName, JsCallbackResult.WECHAT_LOGON_DENIED, "\"拒绝授权\"");
    }

    @Override
    public final void onCancel() {
        Log.e("Primer", "---------------微信登录取消" + callbackName);
        AppActivity.invokeJs(callbackName, JsCallbackResult.WECHAT_LOGON_CANCEL, "\"取消登陆\"");
    }

    @Override
    public final void onOtherError(String error) {
        Log.e("Primer", "---------------微信登录其他错误 name=" + callbackName + "   s=" + error);
        AppActivity.invokeJs(callbackName, JsCallbackResult.WECHAT_LOGON_OTHER_ERROR, "\"其他错误\"");
    }
}
