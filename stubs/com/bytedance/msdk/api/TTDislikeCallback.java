// Stand-in for the mediation ad SDK's TTDislikeCallback.
package com.bytedance.msdk.api;

/** The user's answer to an ad's dislike choice. */
public interface TTDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
