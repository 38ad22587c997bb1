/*
 * String codes that preloadInfoFlownAd turns into a view gravity.
 */
package com.telrotia.yqtfn;

/**
 * GRAVITY    mInfoFlownContain视频的位置
 *
 */
public @interface GravityType {
    String CENTER = "1";
    String CENTER_TOP = "2";
    String CENTER_BOTTOM = "3";

}
