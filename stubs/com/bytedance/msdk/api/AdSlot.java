// Stand-in for the mediation ad SDK's AdSlot.
package com.bytedance.msdk.api;

import android.widget.FrameLayout;

import java.util.Map;

/** The request settings of one load. The image size sizes the placeholder view (in dp); a reward video pays its reward. */
public class AdSlot {
    int imageWidth;
    int imageHeight;
    /**
     * This stub only stores these settings, and nothing here reads them back apart from the reward
     * name and amount; the SDK's own AdSlot exposes them through getters and applies them to its
     * ad requests.
     */
    private int adStyleType;
    private int bannerSize;
    private int adCount;
    private int orientation;
    private int downloadType;
    private int splashButtonType;
    private int rewardAmount;
    private String rewardName;
    private String userId;
    private String mediaExtra;
    private Map<String, String> customData;
    private TTVideoOption videoOption;
    private FrameLayout.LayoutParams gdtNativeAdLogoParams;

    private AdSlot() {
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setImageAdSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            slot.adStyleType = adStyleType;
            return this;
        }

        public Builder setBannerSize(int bannerSize) {
            slot.bannerSize = bannerSize;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            slot.downloadType = downloadType;
            return this;
        }

        public Builder setSplashButtonType(int splashButtonType) {
            slot.splashButtonType = splashButtonType;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setCustomData(Map<String, String> customData) {
            slot.customData = customData;
            return this;
        }

        public Builder setTTVideoOption(TTVideoOption videoOption) {
            slot.videoOption = videoOption;
            return this;
        }

        public Builder setGdtNativeAdLogoParams(FrameLayout.LayoutParams params) {
            slot.gdtNativeAdLogoParams = params;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
