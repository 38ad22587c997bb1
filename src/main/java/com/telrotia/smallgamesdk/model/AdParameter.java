/*
 * A holder with no setters; its snake_case fields are filled by a reflective JSON parser such as
 * the Gson used in SdkHelper.fromJson. Any ad kind missing from the input stays null, so callers
 * must check it before reading its id.
 */
package com.telrotia.smallgamesdk.model;

/**
 * The ad configuration from the small-game platform: an ad id and size per ad kind.
 */
public class AdParameter {
    private AdIdBean banner_ad_id;
    private AdIdBean information_flow_ad_id;
    private AdIdBean video_ad_id;
    private AdIdBean interstitial_ad_id;
    private AdIdBean reward_video_ad_id;

    public AdIdBean getBanner_ad_id() {
        return banner_ad_id;
    }

    public AdIdBean getInformation_flow_ad_id() {
        return information_flow_ad_id;
    }

    public AdIdBean getVideo_ad_id() {
        return video_ad_id;
    }

    public AdIdBean getInterstitial_ad_id() {
        return interstitial_ad_id;
    }

    public AdIdBean getReward_video_ad_id() {
        return reward_video_ad_id;
    }

    public static class AdIdBean {
        private String value;
        /**
         * width and height are kept as the strings received; callers parse them if they need
         * numbers.
         */
        private String width;
        private String height;

        public String getValue() {
            return value;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }
}
