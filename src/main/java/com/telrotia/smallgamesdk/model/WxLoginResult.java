package com.telrotia.smallgamesdk.model;

/**
 * The small-game platform's answer to a WeChat login: the same shape as its device login answer.
 */
public class WxLoginResult extends SmallPlatformLoginModel {
}
