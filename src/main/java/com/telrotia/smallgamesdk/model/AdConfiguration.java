/*
 * A holder with chainable setters, each returning this, for example new
 * AdConfiguration().setGravity(g).setAdContainer(c).
 */
package com.telrotia.smallgamesdk.model;

import android.widget.FrameLayout;

/**
 * Where the game wants a banner or info-flow ad: its gravity and container.
 */
public class AdConfiguration {
    /**
     * Kept as a plain int, with no range check here.
     */
    private int gravity;
    private boolean express;
    private FrameLayout adContainer;

    public int getGravity() {
        return gravity;
    }

    public AdConfiguration setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AdConfiguration setExpress(boolean express) {
        this.express = express;
        return this;
    }

    public FrameLayout getAdContainer() {
        return adContainer;
    }

    public AdConfiguration setAdContainer(FrameLayout adContainer) {
        this.adContainer = adContainer;
        return this;
    }
}
