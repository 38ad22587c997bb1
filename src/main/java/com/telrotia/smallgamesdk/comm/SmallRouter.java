/*
 * Works like the HS routes but for the small-game platform. Each URL is the "small_base_url"
 * setting plus the command's path, for example LOGIN gives the base plus "/api/login". The setting
 * is read again on every call, once SdkContext exists.
 */
package com.telrotia.smallgamesdk.comm;

import android.support.compat.SdkHelper;

import com.telrotia.smallgamesdk.SdkContext;

/**
 * URLs of the small-game platform: the "small_base_url" setting and each command's path.
 */
public final class SmallRouter {

    public enum Cmd {
        GET_GROMORE_CONFIG("/api/get_gromore_config"),
        LOGIN("/api/login"),
        REFRESH_TOKEN("/api/auth/token_refresh"),
        LEVEL_DATA_TRACK("/api/level"),
        AD_TRACK("/api/ad"),
        CUSTOM_TRACK("/api/incident"),
        LEVEL_UPDATE("/api/update_user"),
        AD_LOG_TRACK("/api/ad_log");

        final String path;

        Cmd(String path) {
            this.path = path;
        }
    }

    public static String getUrl(Cmd cmd) {
        return SdkHelper.getSetting(SdkContext.getContext(), "small_base_url") + cmd.path;
    }
}
