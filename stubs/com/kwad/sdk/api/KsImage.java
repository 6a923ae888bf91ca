/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, kssdk-ad aar), which no registry here serves.
 * An image of a native ad.
 */
package com.kwad.sdk.api;

public interface KsImage {
    String getImageUrl();

    int getHeight();

    int getWidth();
}
