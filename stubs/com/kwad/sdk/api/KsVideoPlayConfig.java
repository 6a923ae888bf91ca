/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, kssdk-ad aar), which no registry here serves.
 * How a reward/interstitial video plays: landscape or not, sound on or off.
 */
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {
    private final boolean landscape;
    private final boolean soundEnable;

    private KsVideoPlayConfig(Builder b) {
        landscape = b.landscape;
        soundEnable = b.soundEnable;
    }

    public boolean isShowLandscape() {
        return landscape;
    }

    public boolean isVideoSoundEnable() {
        return soundEnable;
    }

    public static final class Builder {
        private boolean landscape;
        private boolean soundEnable = true;

        public Builder showLandscape(boolean landscape) {
            this.landscape = landscape;
            return this;
        }

        public Builder videoSoundEnable(boolean enable) {
            this.soundEnable = enable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(this);
        }
    }
}
