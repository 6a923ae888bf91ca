/*
 * Stand-in for the Tencent GDT (YLH) ad SDK (com.qq.e), which no registry here serves.
 * How an ad's video plays.
 */
package com.qq.e.ads.cfg;

public final class VideoOption {
    private final boolean autoPlayMuted;

    private VideoOption(Builder b) {
        autoPlayMuted = b.autoPlayMuted;
    }

    public boolean getAutoPlayMuted() {
        return autoPlayMuted;
    }

    public static final class Builder {
        private boolean autoPlayMuted = true;

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
