/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, kssdk-ad aar), which no registry here serves.
 * No Kuaishou server is reachable, so every request is filled with plain placeholder ads (a solid
 * coloured view, content description "ks-ad"), delivered on the main thread as the SDK does. A feed
 * ad reports its show once its view is attached, a tap on it a click; a native ad reports its show
 * when the app registers its views, a tap on a registered view a click.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PlaceholderKsLoadManager implements KsLoadManager {

    static final int COLOR = Color.rgb(0xff, 0x55, 0x00);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int requestCount;

    private final Context context;

    PlaceholderKsLoadManager(Context context) {
        this.context = context;
    }

    private static Map<String, Object> extraInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("llsid", "ks-" + (++requestCount));
        return map;
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        MAIN.post(() -> {
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) ads.add(new Feed());
            listener.onFeedAdLoad(ads);
        });
    }

    @Override
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        MAIN.post(() -> {
            List<KsNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) ads.add(new Native());
            listener.onNativeAdLoad(ads);
        });
    }

    static final class Feed implements KsFeedAd {
        private final Map<String, Object> extra = extraInfo();
        private AdInteractionListener listener;
        private View view;

        @Override
        public View getFeedView(Context context) {
            if (view == null) {
                view = new View(context);
                view.setBackgroundColor(COLOR);
                view.setContentDescription("ks-ad");
                view.setMinimumHeight(200);
                view.setOnClickListener(v -> {
                    if (listener != null) listener.onAdClicked();
                });
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.removeOnAttachStateChangeListener(this);
                        if (listener != null) listener.onAdShow();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
            return view;
        }

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void render(AdRenderListener renderListener) {
            MAIN.post(() -> renderListener.onAdRenderSuccess(view));
        }

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return extra;
        }

        @Override
        public int getECPM() {
            return 100;
        }
    }

    static final class Native implements KsNativeAd {
        private final Map<String, Object> extra = extraInfo();

        @Override public String getActionDescription() { return "Open"; }
        @Override public String getAdDescription() { return "A Kuaishou ad"; }
        @Override public String getAppIconUrl() { return ""; }
        @Override public String getAppName() { return "Kuaishou"; }
        @Override public String getProductName() { return "Kuaishou"; }
        @Override public String getAdSource() { return "ks"; }
        @Override public String getAdSourceLogoUrl(int type) { return null; }
        @Override public int getInteractionType() { return 2; }
        @Override public float getAppScore() { return 5f; }
        @Override public String getCorporationName() { return "Kuaishou"; }
        @Override public long getAppPackageSize() { return 0L; }
        @Override public String getAppVersion() { return "1.0"; }
        @Override public String getPermissionInfoUrl() { return ""; }
        @Override public String getAppPrivacyUrl() { return ""; }
        @Override public String getIntroductionInfoUrl() { return ""; }
        @Override public int getECPM() { return 100; }
        @Override public int getMaterialType() { return 0; }
        @Override public List<KsImage> getImageList() { return Collections.emptyList(); }
        @Override public KsImage getVideoCoverImage() { return null; }
        @Override public int getVideoWidth() { return 0; }
        @Override public int getVideoHeight() { return 0; }
        @Override public String getVideoUrl() { return null; }
        @Override public View getVideoView(Context context, KsAdVideoPlayConfig config) { return null; }
        @Override public Map<String, Object> getMediaExtraInfo() { return extra; }

        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
            if (clickViews != null) {
                for (View v : clickViews) v.setOnClickListener(view -> listener.onAdClicked(view, this));
            }
            MAIN.post(() -> listener.onAdShow(this));
        }

        @Override public void setVideoPlayListener(VideoPlayListener listener) { }
        @Override public void setDownloadListener(KsAppDownloadListener listener) { }
        @Override public void setBidEcpm(long bidEcpm, long loseBidEcpm) { }
        @Override public void reportAdExposureFailed(int code, AdExposureFailedReason reason) { }
        @Override public void reportAdVideoPlayStart() { }
        @Override public void reportAdVideoPlayEnd() { }
    }
}
