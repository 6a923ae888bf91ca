/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, kssdk-ad aar), which no registry here serves.
 * The SDK's own KsAdVideoPlayConfig.
 */
package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsAdVideoPlayConfig;

public class KSAdVideoPlayConfigImpl implements KsAdVideoPlayConfig {
    private boolean videoSoundEnable;

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    @Override
    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }
}
