/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, kssdk-ad aar), which no registry here serves.
 * How a native ad's video view plays.
 */
package com.kwad.sdk.api;

public interface KsAdVideoPlayConfig {
    boolean isVideoSoundEnable();
}
