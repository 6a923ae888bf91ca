/*
 * Stand-in for the GDT adapter of the Pangle mediation layer (GroMore's mediation_gdt_adapter aar,
 * com.bytedance.msdk.adapter.gdt), which no registry here serves. The mediation layer creates it by
 * this class name for a feed/native slot its rules give to GDT ("gdt"), and hands the load to the
 * adapter's loading code, which the app carries as app.mediation.nativead.NativeAdLoader. No server
 * bidding here: requests carry no adm.
 */
package com.bytedance.msdk.adapter.gdt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import app.mediation.nativead.NativeAdLoader;

public final class GdtNativeLoader extends MediationAdLoaderImpl {

    @Override
    protected void realLoader(Context context, MediationAdSlotValueSet slot) {
        new NativeAdLoader(this).loadAd(context, slot);
    }
}
