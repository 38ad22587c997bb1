// Stand-in for the ad SDK download library's callback handler: a Handler that passes each message to a callback.
package com.ss.android.socialbase.downloader.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CallbackHandler extends Handler {
    public interface MessageCallback {
        void handleMsg(Message message);
    }

    private final MessageCallback messageCallback;

    public CallbackHandler(Looper looper, MessageCallback messageCallback) {
        super(looper);
        this.messageCallback = messageCallback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (messageCallback != null) {
            messageCallback.handleMsg(msg);
        }
    }
}
