/*
 * Holds the guest login answer, whose nested login info carries the player's integer uid, the only
 * value read from it.
 */
package com.telrotia.smallgamesdk.model;

/**
 * The HS platform's guest login answer.
 */
public class HttpBaseResult {
    private SdkLoginInfo sdkLoginInfo;

    public SdkLoginInfo getSdkLoginInfo() {
        return sdkLoginInfo;
    }

    public static class SdkLoginInfo {
        private int uid;

        public int getUid() {
            return uid;
        }
    }
}
