/*
 * Stand-in for the Pangle/CSJ ad SDK's mediation layer (GroMore, com.bytedance.sdk.openadsdk.mediation),
 * which no registry here serves.
 * Constants the layer and its adapters share: whether an adapter's ad can be shown.
 */
package com.bytedance.sdk.openadsdk.mediation;

public final class MediationConstant {
    private MediationConstant() {
    }

    public enum AdIsReadyStatus {
        AD_IS_READY,
        AD_IS_NOT_READY,
        AD_IS_EXPIRED
    }
}
