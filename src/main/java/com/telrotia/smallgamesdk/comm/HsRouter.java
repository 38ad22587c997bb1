/*
 * Builds HS platform request URLs as the "hs_base_url" string setting followed by a command's
 * path. For example, GUEST_LOGIN gives the base plus "/mobile/login/anyLogin". The base is read
 * from resources on every call and nothing is cached, so SdkContext must exist and the setting
 * must be defined.
 */
package com.telrotia.smallgamesdk.comm;

import android.support.compat.SdkHelper;

import com.telrotia.smallgamesdk.SdkContext;

/**
 * URLs of the HS platform: the "hs_base_url" setting and each command's path.
 */
public final class HsRouter {

    public enum Cmd {
        GUEST_LOGIN("/mobile/login/anyLogin"),
        ACTIVATION("/mobile/activation/index"),
        BINDID_CARD("/mobile/index/bindIdCard"),
        GETIDCARDCONFIGBYAPP("/mobile/index/getIdCardConfigByApp"),
        GET_REALNAME_STATUS("/mobile/AntiAddiction/verifyRealInfo"),
        GETNOIDCARDALERTTIME("/mobile/index/getNoIdCardAlertTime"),
        GET_MINOR_ALERT("/mobile/antiAddiction/getMinorAlert"),
        AD_COUNT("/mobile/report/adCount"),
        TRACK_DATA("/mobile/report/gameData"),
        ONLINE_TIME("/mobile/report/onlineTime");

        final String path;

        Cmd(String path) {
            this.path = path;
        }
    }

    public static String getUrl(Cmd cmd) {
        return SdkHelper.getSetting(SdkContext.getContext(), "hs_base_url") + cmd.path;
    }
}
