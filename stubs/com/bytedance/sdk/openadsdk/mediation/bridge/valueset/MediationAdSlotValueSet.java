/*
 * Stand-in for the Pangle/CSJ ad SDK's mediation layer (GroMore, com.bytedance.sdk.openadsdk.mediation),
 * which no registry here serves.
 * The ad request as the layer hands it to a network adapter: the app's AdSlot plus the network's
 * own slot id (ADN id) and whether the network renders the ad itself (express), both from the
 * mediation rule of the slot (see MediationRules).
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

import com.bytedance.sdk.openadsdk.AdSlot;

public final class MediationAdSlotValueSet {
    private final AdSlot slot;
    private final String adnId;
    private final boolean express;

    public MediationAdSlotValueSet(AdSlot slot, String adnId, boolean express) {
        this.slot = slot;
        this.adnId = adnId;
        this.express = express;
    }

    public String getADNId() {
        return adnId;
    }

    public String getCodeId() {
        return slot.getCodeId();
    }

    public int getAdCount() {
        return slot.getAdCount();
    }

    public int getWidth() {
        return slot.getImgAcceptedWidth();
    }

    public int getHeight() {
        return slot.getImgAcceptedHeight();
    }

    public float getExpressWidth() {
        return slot.getExpressViewAcceptedWidth();
    }

    public float getExpressHeight() {
        return slot.getExpressViewAcceptedHeight();
    }

    public boolean isExpress() {
        return express;
    }

    public boolean isMuted() {
        return slot.getMediationAdSlot() != null && slot.getMediationAdSlot().isMuted();
    }

    public int getOrientation() {
        return slot.getOrientation();
    }

    /** GDT video limits in seconds (0: GDT's defaults) and video option (null: the default one). */
    public int getGdtMaxVideoDuration() {
        return 0;
    }

    public int getGdtMinVideoDuration() {
        return 0;
    }

    public Object getGdtVideoOption() {
        return null;
    }

    /** The user id and the per-network extras the app sets on a slot: its slots carry none. */
    public String getUserId() {
        return null;
    }

    public java.util.Map<String, Object> getExtraObject() {
        return null;
    }
}
