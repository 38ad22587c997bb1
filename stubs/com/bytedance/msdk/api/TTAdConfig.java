// Stand-in for the mediation ad SDK's TTAdConfig.
package com.bytedance.msdk.api;

/** The settings given to TTMediationAdSdk.initialize. */
public class TTAdConfig {
    /**
     * This stub only stores these settings, and TTMediationAdSdk.initialize in these stubs ignores
     * the config it is given; the SDK's own initialize uses the app id and the other settings to
     * set itself up.
     */
    private String appId;
    private String appName;
    private String publisherDid;
    private boolean openAdnTest;
    private boolean panglePaid;
    private boolean debugLog;
    private boolean pangleTextureView;
    private int pangleTitleBarTheme;
    private boolean pangleShowNotify;
    private boolean pangleShowPageWhenScreenLock;
    private int[] pangleDirectDownloadNetworkTypes;
    private boolean pangleClearTaskReset;
    private UserInfoForSegment userInfoForSegment;
    private TTPrivacyConfig privacyConfig;

    private TTAdConfig() {
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder openAdnTest(boolean openAdnTest) {
            config.openAdnTest = openAdnTest;
            return this;
        }

        public Builder isPanglePaid(boolean panglePaid) {
            config.panglePaid = panglePaid;
            return this;
        }

        public Builder setPublisherDid(String publisherDid) {
            config.publisherDid = publisherDid;
            return this;
        }

        public Builder openDebugLog(boolean debugLog) {
            config.debugLog = debugLog;
            return this;
        }

        public Builder usePangleTextureView(boolean pangleTextureView) {
            config.pangleTextureView = pangleTextureView;
            return this;
        }

        public Builder setPangleTitleBarTheme(int theme) {
            config.pangleTitleBarTheme = theme;
            return this;
        }

        public Builder allowPangleShowNotify(boolean showNotify) {
            config.pangleShowNotify = showNotify;
            return this;
        }

        public Builder allowPangleShowPageWhenScreenLock(boolean showPage) {
            config.pangleShowPageWhenScreenLock = showPage;
            return this;
        }

        public Builder setPangleDirectDownloadNetworkType(int... networkTypes) {
            config.pangleDirectDownloadNetworkTypes = networkTypes;
            return this;
        }

        public Builder needPangleClearTaskReset() {
            config.pangleClearTaskReset = true;
            return this;
        }

        public Builder setUserInfoForSegment(UserInfoForSegment userInfo) {
            config.userInfoForSegment = userInfo;
            return this;
        }

        public Builder setPrivacyConfig(TTPrivacyConfig privacyConfig) {
            config.privacyConfig = privacyConfig;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
