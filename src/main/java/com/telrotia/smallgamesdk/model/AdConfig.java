/*
 * Holds the settings for showing one ad: the ad id, the activity and container to use, a screen to
 * go to, sizes for image and template ads, pixel offsets from each screen edge, a gravity value
 * and which ad library to use. Each setter except setPreEcpm returns the same object, so calls can
 * be chained, as in new AdConfig().setCodeId(id).setExpress(true).setExpressW(300). All fields are
 * also public, so callers may assign them directly; nothing checks the values.
 */
package com.telrotia.smallgamesdk.model;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * 广告配置参数
 */

public class AdConfig {

    /**
     * Unset fields keep Java defaults: false for flags, 0 for offsets, sizes and gravity, and null
     * for references.
     */
    public boolean isExpress = false;//是否采用模板广告
    public boolean isHalfSize = false;//是否采用半屏尺寸
    public Class toActivity;//跳转的类名
    public String codeId;//广告id
    public int toLeft = 0;//根据屏幕像素偏移左
    public int toTop = 0;//根据屏幕像素偏移上
    public int toRight = 0;//根据屏幕像素偏移右
    public int toBottom = 0;//根据屏幕像素偏移下
    public int imageH = 0;//广告视频和图片的宽高
    public int imageW = 0;
    public int expressW = 0;//模板广告宽高
    public int expressH = 0;
    public Activity context;//上下文
    public int gravity;//方位
    /**
     * Defaults to Java null, not SDK_TYPE.NULL, until setSdk_type is called; a switch on the null
     * value throws NullPointerException.
     */
    public SDK_TYPE sdk_type;//广告SDK类型
    public FrameLayout adContainer; // 广告容器
    public String preEcpm;

    /**
     * NULL is an ordinary constant, distinct from a field that was never set.
     */
    public enum SDK_TYPE {
        NULL, TOUTIAO, TUIA, TOPON
    }

    public FrameLayout getAdContainer() {
        return adContainer;
    }

    public String getCodeId() {
        return codeId;
    }

    public Activity getContext() {
        return context;
    }

    public int getExpressH() {
        return expressH;
    }

    public int getExpressW() {
        return expressW;
    }

    public int getGravity() {
        return gravity;
    }

    public int getImageH() {
        return imageH;
    }

    public int getImageW() {
        return imageW;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public SDK_TYPE getSdk_type() {
        return sdk_type;
    }

    public Class getToActivity() {
        return toActivity;
    }

    public int getToBottom() {
        return toBottom;
    }

    public int getToLeft() {
        return toLeft;
    }

    public int getToRight() {
        return toRight;
    }

    public int getToTop() {
        return toTop;
    }

    public boolean isExpress() {
        return isExpress;
    }

    public boolean isHalfSize() {
        return isHalfSize;
    }

    public AdConfig setAdContainer(FrameLayout adContainer) {
        this.adContainer = adContainer;
        return this;
    }

    public AdConfig setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public AdConfig setContext(Activity context) {
        this.context = context;
        return this;
    }

    public AdConfig setExpress(boolean express) {
        isExpress = express;
        return this;
    }

    public AdConfig setExpressH(int expressH) {
        this.expressH = expressH;
        return this;
    }

    public AdConfig setExpressW(int expressW) {
        this.expressW = expressW;
        return this;
    }

    public AdConfig setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AdConfig setHalfSize(boolean halfSize) {
        isHalfSize = halfSize;
        return this;
    }

    public AdConfig setImageH(int imageH) {
        this.imageH = imageH;
        return this;
    }

    public AdConfig setImageW(int imageW) {
        this.imageW = imageW;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit in the middle of a chain and must
     * be called on its own.
     */
    public void setPreEcpm(String preEcpm) {
        this.preEcpm = preEcpm;
    }

    public AdConfig setSdk_type(SDK_TYPE sdk_type) {
        this.sdk_type = sdk_type;
        return this;
    }

    public AdConfig setToActivity(Class toActivity) {
        this.toActivity = toActivity;
        return this;
    }

    public AdConfig setToBottom(int toBottom) {
        this.toBottom = toBottom;
        return this;
    }

    public AdConfig setToLeft(int toLeft) {
        this.toLeft = toLeft;
        return this;
    }

    public AdConfig setToRight(int toRight) {
        this.toRight = toRight;
        return this;
    }

    public AdConfig setToTop(int toTop) {
        this.toTop = toTop;
        return this;
    }
}
