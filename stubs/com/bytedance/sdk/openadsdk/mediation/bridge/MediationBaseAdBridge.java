/*
 * Stand-in for the Pangle/CSJ ad SDK's mediation layer (GroMore, com.bytedance.sdk.openadsdk.mediation),
 * which no registry here serves.
 * Base of a network adapter's full-screen ad (reward video, interstitial, splash): the layer calls
 * it through call() (show 8113, destroy 8109, destroyed? 8120, ready? 8121, ...); it reaches the
 * layer's ad (the GM bridge it was made with) with the events of MediationGMAd.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

public abstract class MediationBaseAdBridge implements Bridge {
    protected final MediationAdSlotValueSet adSlotValueSet;
    protected final Bridge gmBridge;

    public MediationBaseAdBridge(MediationAdSlotValueSet values, Bridge gmBridge) {
        this.adSlotValueSet = values;
        this.gmBridge = gmBridge;
    }

    @Override
    public abstract <T> T call(int methodId, ValueSet valueSet, Class<T> returnType);

    public abstract void onDestroy();

    public abstract boolean hasDestroyed();

    public abstract MediationConstant.AdIsReadyStatus isReadyStatus();
}
