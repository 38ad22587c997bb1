// Stand-in for the mediation ad SDK's TTMediationAdSdk.
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Initialisation. The configuration counts as loaded as soon as initialize runs; callbacks registered
 * before that wait for it, later ones are told at once. Each is told once, on the main looper.
 */
public final class TTMediationAdSdk {
    private static final List<TTSettingConfigCallback> waiting = new ArrayList<>();
    private static boolean configLoaded;

    private TTMediationAdSdk() {
    }

    public static synchronized void initialize(Context context, TTAdConfig config) {
        configLoaded = true;
        for (TTSettingConfigCallback callback : waiting) {
            tell(callback);
        }
        waiting.clear();
    }

    public static synchronized boolean configLoadSuccess() {
        return configLoaded;
    }

    public static synchronized void registerConfigCallback(TTSettingConfigCallback callback) {
        if (configLoaded) {
            tell(callback);
        } else if (!waiting.contains(callback)) {
            waiting.add(callback);
        }
    }

    public static synchronized void unregisterConfigCallback(TTSettingConfigCallback callback) {
        waiting.remove(callback);
    }

    private static void tell(TTSettingConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::configLoad);
    }
}
