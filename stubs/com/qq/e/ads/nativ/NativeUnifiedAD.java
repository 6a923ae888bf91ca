/*
 * Stand-in for the Tencent GDT (YLH) ad SDK (com.qq.e), which no registry here serves.
 * Loads self-render ads for a GDT slot (posId): placeholders with fixed texts, delivered on the main
 * thread; binding them registers the click views and reports the exposure. An empty posId gets GDT's
 * "no ad" error.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String posId;
    private final NativeADUnifiedListener listener;
    private int minVideoDuration;
    private int maxVideoDuration;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    /**
     * Nothing is requested from a server: any non-empty posId gets placeholder ads, where the GDT
     * SDK fetches real ones and can answer no ad.
     */
    public void loadData(int count) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(NativeExpressAD.NO_AD, "no ad for an empty posId"));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) ads.add(new Data());
            listener.onADLoaded(ads);
        });
    }

    static final class Data implements NativeUnifiedADData {
        private NativeADEventListener eventListener;
        private boolean destroyed;

        @Override public String getTitle() { return "GDT ad"; }
        @Override public String getDesc() { return "A GDT self-render ad"; }
        @Override public String getIconUrl() { return ""; }
        @Override public String getImgUrl() { return ""; }
        @Override public boolean isValid() { return !destroyed; }
        @Override public int getECPM() { return 100; }

        @Override
        public void bindAdToView(Context context, ViewGroup container, ViewGroup.LayoutParams logoParams, List<View> clickViews) {
            if (clickViews != null) {
                for (View v : clickViews) v.setOnClickListener(view -> { if (eventListener != null) eventListener.onADClicked(); });
            }
            // Exposure is posted at once after binding, seen or not; the GDT SDK reports it only
            // when the ad shows on screen.
            MAIN.post(() -> { if (eventListener != null) eventListener.onADExposed(); });
        }

        @Override
        public void setNativeAdEventListener(NativeADEventListener listener) {
            eventListener = listener;
        }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }
}
