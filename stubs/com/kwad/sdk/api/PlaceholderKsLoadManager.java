/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, kssdk-ad aar), which no registry here serves.
 * No Kuaishou server is reachable, so every request is filled with plain placeholder ads (a solid
 * coloured view, content description "ks-ad"), delivered on the main thread as the SDK does. A feed
 * ad reports its show once its view is attached, a tap on it a click; a native ad reports its show
 * when the app registers its views, a tap on a registered view a click. A reward/interstitial video
 * plays over the activity's content for PLAY_MILLIS (a reward video gives its reward at the end), a
 * splash view reports its show once attached and ends after PLAY_MILLIS.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PlaceholderKsLoadManager implements KsLoadManager {

    static final int COLOR = Color.rgb(0xff, 0x55, 0x00);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final long PLAY_MILLIS = 3000L;
    private static int requestCount;

    private final Context context;

    PlaceholderKsLoadManager(Context context) {
        this.context = context;
    }

    private static Map<String, Object> extraInfo() {
        Map<String, Object> map = new HashMap<>();
        // In this stub llsid is a local counter ("ks-1", "ks-2", ...) shared by ads of every kind,
        // not an id returned by Kuaishou's server.
        map.put("llsid", "ks-" + (++requestCount));
        return map;
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        // Every load succeeds and posId is ignored; onError is never called, unlike the real SDK,
        // which reports failed or empty requests there.
        MAIN.post(() -> {
            List<KsFeedAd> ads = new ArrayList<>();
            // Math.max gives at least one ad even when adNum is 0.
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

    @Override
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        MAIN.post(() -> {
            List<KsRewardVideoAd> ads = Collections.singletonList(new Reward());
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    @Override
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        MAIN.post(() -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new Interstitial()));
        });
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        MAIN.post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new Splash());
        });
    }

    private static View placeholder(Context context, Runnable onClick) {
        View view = new View(context);
        view.setBackgroundColor(COLOR);
        view.setContentDescription("ks-ad");
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** A "video" over the activity's content: onStart now, onEnd once it has played and is gone. */
    private static void playOver(Activity activity, Runnable onStart, Runnable onClick, Runnable onEnd) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View view = placeholder(activity, onClick);
        content.addView(view, new FrameLayout.LayoutParams(-1, -1));
        onStart.run();
        MAIN.postDelayed(() -> {
            content.removeView(view);
            onEnd.run();
        }, PLAY_MILLIS);
    }

    static final class Reward implements KsRewardVideoAd {
        private final Map<String, Object> extra = extraInfo();
        private RewardAdInteractionListener listener;
        private boolean shown;

        @Override public boolean isAdEnable() { return !shown; }
        @Override public Map<String, Object> getMediaExtraInfo() { return extra; }
        /**
         * ECPM is fixed at 100 here, whereas the real SDK reports each loaded ad's own value.
         */
        @Override public int getECPM() { return 100; }
        /**
         * Bid results are dropped in this stub; the real SDK reports them to Kuaishou.
         */
        @Override public void setBidEcpm(long bidEcpm, long loseBidEcpm) { }
        @Override public void reportAdExposureFailed(int code, AdExposureFailedReason reason) { }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
            // config is ignored here, so neither orientation nor sound is applied as the real SDK
            // would.
            shown = true;
            playOver(activity, () -> {
                if (listener != null) listener.onVideoPlayStart();
            }, () -> {
                if (listener != null) listener.onAdClicked();
            }, () -> {
                if (listener == null) return;
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
                listener.onPageDismiss();
            });
        }
    }

    static final class Interstitial implements KsInterstitialAd {
        private final Map<String, Object> extra = extraInfo();
        private AdInteractionListener listener;
        private boolean shown;

        @Override public boolean isAdEnable() { return !shown; }
        @Override public Map<String, Object> getMediaExtraInfo() { return extra; }
        @Override public int getECPM() { return 100; }

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
            shown = true;
            playOver(activity, () -> {
                if (listener == null) return;
                listener.onAdShow();
                listener.onVideoPlayStart();
            }, () -> {
                if (listener != null) listener.onAdClicked();
            }, () -> {
                if (listener == null) return;
                listener.onVideoPlayEnd();
                listener.onAdClosed();
                listener.onPageDismiss();
            });
        }
    }

    static final class Splash implements KsSplashScreenAd {
        private final Map<String, Object> extra = extraInfo();
        private boolean shown;

        @Override public boolean isAdEnable() { return !shown; }
        @Override public Map<String, Object> getMediaExtraInfo() { return extra; }
        @Override public int getECPM() { return 100; }

        @Override
        public View getView(Context context, SplashScreenAdInteractionListener listener) {
            View view = placeholder(context, listener::onAdClicked);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    shown = true;
                    listener.onAdShowStart();
                    MAIN.postDelayed(listener::onAdShowEnd, PLAY_MILLIS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            return view;
        }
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

        /**
         * Every text, URL and number here is a fixed value, the same for each ad. The image list
         * is empty, and the video getters give null or 0, so no native ad in this stub has media.
         */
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
            // container is ignored and onAdShow is posted as soon as views are registered; the
            // real SDK reports the show only once the ad is exposed on screen.
            MAIN.post(() -> listener.onAdShow(this));
        }

        /**
         * These calls do nothing here, so no video or download events are ever sent.
         */
        @Override public void setVideoPlayListener(VideoPlayListener listener) { }
        @Override public void setDownloadListener(KsAppDownloadListener listener) { }
        @Override public void setBidEcpm(long bidEcpm, long loseBidEcpm) { }
        @Override public void reportAdExposureFailed(int code, AdExposureFailedReason reason) { }
        @Override public void reportAdVideoPlayStart() { }
        @Override public void reportAdVideoPlayEnd() { }
    }
}
