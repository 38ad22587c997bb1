/*
 * Outcomes of a request reported to the game: success with a result, failure, cancel, denial, or
 * another error with its text.
 */
package com.telrotia.smallgamesdk.callback;

/**
 * Result of a request such as the WeChat login.
 */
public interface CallBack {
    void onSuc(String result);

    void onFail(String error);

    void onCancel();

    void onDenied();

    void onOtherError(String error);
}
