/*
 * Stand-in for the Pangle/CSJ ad SDK's mediation layer (GroMore, com.bytedance.sdk.openadsdk.mediation),
 * which no registry here serves.
 * The app's self-render layout ids for a native ad.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationViewBinder {
    public final int layoutId;
    public final int titleId;
    public final int mediaViewId;
    public final int logoLayoutId;

    public MediationViewBinder(int layoutId, int titleId, int mediaViewId, int logoLayoutId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
        this.mediaViewId = mediaViewId;
        this.logoLayoutId = logoLayoutId;
    }
}
