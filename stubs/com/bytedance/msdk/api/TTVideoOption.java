// Stand-in for the mediation ad SDK's TTVideoOption.
package com.bytedance.msdk.api;

/** Video settings passed in an AdSlot; the placeholder ads play no video. */
public class TTVideoOption {
    private boolean muted;

    private TTVideoOption() {
    }

    public static class Builder {
        private final TTVideoOption option = new TTVideoOption();

        public Builder setMuted(boolean muted) {
            option.muted = muted;
            return this;
        }

        public TTVideoOption build() {
            return option;
        }
    }
}
