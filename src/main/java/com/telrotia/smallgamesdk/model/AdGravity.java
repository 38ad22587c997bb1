/*
 * Names seven ad placements, each paired with a short lowercase key read through value or
 * getValue().
 */
package com.telrotia.smallgamesdk.model;

public enum AdGravity {

    BOTTOM("bottom"),
    TOP("top"),
    CENTER("center"),
    CENTER_HORIZONTAL("center_h"),
    CENTER_VERTICAL("center_v"),
    LEFT("left"),
    RIGHT("right");

    public String value;

    AdGravity(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

}
