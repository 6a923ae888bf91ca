/*
 * Adapts one KsNativeAd to the mediation native-ad bridge. The constructor copies the ad's text,
 * app, bidding and image or video fields into a value set sent once through notifyNativeValue,
 * then attaches the video-play and download listeners. Afterwards the host drives the adapter
 * through call(int, ValueSet, Class), which dispatches on a numeric method code to bind views,
 * read video details or the request id, release the ad, or report bid results. When mainThread is
 * set, binding and reads go through AdExecutor and reads wait at most 500 ms; otherwise they run
 * on the calling thread.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class KsNativeAdAdapter extends MediationNativeAd {

    /**
     * Set to null by the destroy code 8109; the branches below check it for null before use, and
     * code 8120 reports whether it is gone.
     */
    public KsNativeAd ksNativeAd;
    public final MediationAdSlotValueSet slotValueSet;
    /**
     * Chooses in call() whether work goes through AdExecutor (true) or runs directly on the
     * caller's thread (false).
     */
    public final boolean mainThread;

    /**
     * Created once per adapter and passed to registerViewForInteraction each time views are bound.
     */
    public final NativeInteractionListener interactionListener = new NativeInteractionListener(KsNativeAdAdapter.this);

    public final VideoPlayListener videoPlayListener = new VideoPlayListener(KsNativeAdAdapter.this);

    public final DownloadListener downloadListener = new DownloadListener(KsNativeAdAdapter.this);

    public KsNativeAdAdapter(KsNativeAd ksNativeAd, MediationAdSlotValueSet slotValueSet, Bridge gmBridge,
                             KsNativeLoader loader, boolean mainThread) {
        super(loader, gmBridge);

        this.ksNativeAd = ksNativeAd;
        this.slotValueSet = slotValueSet;
        this.mainThread = mainThread;

        MediationValueSetBuilder builder = MediationValueSetBuilder.create();

        builder.add(8061, ksNativeAd.getActionDescription());
        builder.add(8046, ksNativeAd.getAdDescription());
        builder.add(8048, ksNativeAd.getAppIconUrl());
        // The display name falls back from app name to product name to an empty string, and the
        // same value is stored under both 8049 and 8056.
        String appName = "";
        if (!TextUtils.isEmpty(ksNativeAd.getAppName())) {
            appName = ksNativeAd.getAppName();
        } else if (!TextUtils.isEmpty(ksNativeAd.getProductName())) {
            appName = ksNativeAd.getProductName();
        }
        builder.add(8049, appName);
        builder.add(8045, ksNativeAd.getAdSource());
        // Only interaction type 1 sets 8055 true; 8033 is false in both branches.
        if (ksNativeAd.getInteractionType() == 1) {
            builder.add(8055, true);
            builder.add(8033, false);
        } else {
            builder.add(8055, false);
            builder.add(8033, false);
        }

        builder.add(8082, (double)ksNativeAd.getAppScore());
        builder.add(8056, appName);
        builder.add(8057, ksNativeAd.getCorporationName());

        // Package size is stored twice: cast to int under 8047 and uncast under 8078.
        builder.add(8047, (int)ksNativeAd.getAppPackageSize());
        builder.add(8078, ksNativeAd.getAppPackageSize());
        builder.add(8081, ksNativeAd.getAppVersion());
        builder.add(8079, ksNativeAd.getPermissionInfoUrl());
        builder.add(8080, ksNativeAd.getAppPrivacyUrl());

        // Any Throwable from getIntroductionInfoUrl is printed and 8551 is left out, so building
        // continues.
        try {
            builder.add(8551, ksNativeAd.getIntroductionInfoUrl());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        builder.add(8059,
                BidUtils.convertInteractionType(ksNativeAd.getInteractionType()));

        // ECPM is sent only under client bidding, with negatives clamped to zero, e.g. -1.0
        // becomes 0.0.
        if (isClientBidding()) {
            builder.add(8016, Math.max(ksNativeAd.getECPM(), 0.0));
        }
        // Material type picks the value under 8060: type 2 gives 3 with the first image's url and
        // size, type 3 gives 4 with every image url, type 1 gives 5 with a cover image, anything
        // else gives -1. For types 2 and 3 a missing or empty image list leaves 8060 unset.
        if (ksNativeAd.getMaterialType() == 2) {
            if (ksNativeAd.getImageList() != null &&
                    !ksNativeAd.getImageList().isEmpty() &&
                    ksNativeAd.getImageList().get(0) != null) {
                builder.add(8060, 3);
                KsImage ksImage = ksNativeAd.getImageList().get(0);
                builder.add(8050, ksImage.getImageUrl());
                builder.add(8051, ksImage.getHeight());
                builder.add(8052, ksImage.getWidth());
            }
        } else if (ksNativeAd.getMaterialType() == 3) {
            if (ksNativeAd.getImageList() != null && ksNativeAd.getImageList().size() > 0) {
                builder.add(8060, 4);
                List<String> urlList = new ArrayList<>();
                for (KsImage ksImage : ksNativeAd.getImageList()) {
                    urlList.add(ksImage.getImageUrl());
                }
                builder.add(8053, urlList);
            }
        } else if (ksNativeAd.getMaterialType() == 1) {
            builder.add(8060, 5);
            KsImage videoCoverImg = ksNativeAd.getVideoCoverImage();
            if (videoCoverImg == null &&
                    ksNativeAd.getImageList() != null &&
                    !ksNativeAd.getImageList().isEmpty() &&
                    ksNativeAd.getImageList().get(0) != null) { // 如果无视频封面获取第一张广告图片
                videoCoverImg = ksNativeAd.getImageList().get(0);
            }

            // With neither a cover nor a usable first image, category 5 is sent without url or
            // size.
            if (videoCoverImg != null) {
                builder.add(8050, videoCoverImg.getImageUrl());
                builder.add(8051, videoCoverImg.getHeight());
                builder.add(8052, videoCoverImg.getWidth());
            }
        } else {
            builder.add(8060, -1);

        }

        notifyNativeValue(builder.build());

        // Destroy later removes only the video-play listener; the download listener set here stays
        // attached.
        this.ksNativeAd.setVideoPlayListener(videoPlayListener);
        this.ksNativeAd.setDownloadListener(downloadListener);
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    @Override
    public final Object call(int method, ValueSet valueSet, Class typeClass) {
        boolean mT = this.mainThread;

        if (method == 8159) {
            // bind the native views
            Activity activity = valueSet.objectValue(20033, Activity.class);
            ViewGroup nativeView = valueSet.objectValue(8067, ViewGroup.class);
            List<View> clickViews = valueSet.objectValue(8068, List.class);
            List<View> creativeViews = valueSet.objectValue(8069, List.class);
            Bridge customizeViewBinder = valueSet.objectValue(8071, Bridge.class);
            // Posted as AdShowTask mode 0, the binding runs later, so this call returns before the
            // views are bound; the direct path first converts the Bridge binder with
            // BidUtils.toViewBinder.
            if (mT) {
                AdShowTask showTask = new AdShowTask(
                        KsNativeAdAdapter.this, activity, nativeView, clickViews, creativeViews, customizeViewBinder, 0);
                AdExecutor.post(showTask);
            } else {
                bindNativeViews(activity, nativeView, clickViews, creativeViews, BidUtils.toViewBinder(customizeViewBinder));
            }
        } else if (method == 8161) {
            // video width
            if (mT) {
                // ExtraInfoCallable mode 0 serves this width branch; a wait past 500 ms, an
                // interruption or a task failure is printed and reported as 0, as is a null
                // result.
                Future<Integer> f = AdExecutor.submit(new ExtraInfoCallable(
                        KsNativeAdAdapter.this, 0));
                try {
                    Integer a = f.get(500, TimeUnit.MILLISECONDS);
                    return a == null ? 0 : a;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return 0;
            } else {
                return ksNativeAd != null ? ksNativeAd.getVideoWidth() : 0;
            }
        } else if (method == 8162) {
            // video height
            if (mT) {
                // Same as the width branch, with mode 1 for height.
                Future<Integer> f = AdExecutor.submit(new ExtraInfoCallable(
                        KsNativeAdAdapter.this, 1));
                try {
                    Integer a = f.get(500, TimeUnit.MILLISECONDS);
                    return a == null ? 0 : a;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return 0;
            } else {
                return ksNativeAd != null ? ksNativeAd.getVideoHeight() : 0;
            }
        } else if (method == 8163) {
            // video url
            String url = "";
            // Mode 2 reads the url through AdExecutor; on the direct path a url is read only when
            // custom video is in use, otherwise the empty string is kept.
            if (mT) {
                Future<String> f = AdExecutor.submit(new ExtraInfoCallable(
                        KsNativeAdAdapter.this, 2));
                try {
                    url = f.get(500, TimeUnit.MILLISECONDS);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (isUseCustomVideo()) {
                url = ksNativeAd != null ? ksNativeAd.getVideoUrl() : "";
            }
            // String.valueOf turns a null url, from a null future result or from getVideoUrl, into
            // the text "null".
            return String.valueOf(url);
        } else if (method == 8164) {
            // The provider is handed out only for custom video; otherwise null.
            return isUseCustomVideo() ? new CustomVideoProvider(KsNativeAdAdapter.this, 0) : null;
        } else if (method == 8320) {
            // Without custom video, or once the ad is released, this falls through to the final
            // checkClassType result.
            if (isUseCustomVideo() && ksNativeAd != null) {
                return new KsVideoWrapper(ksNativeAd);
            }

        } else if (method == 8109) {
            // destroy
            if (ksNativeAd != null) {
                // Detaches the video listener before dropping the reference, so a later destroy
                // call finds null and does nothing.
                ksNativeAd.setVideoPlayListener(null);
                ksNativeAd = null;
            }

        } else if (method == 8120) {
            // True once destroy (8109) has released the ad.
            return ksNativeAd == null;
        } else if (method == 8147) {
            // request id (llsid)
            if (mT) {
                // Mode 3 reads the llsid through AdExecutor; a timeout or any failure yields null.
                Future<String> f = AdExecutor.submit(new ExtraInfoCallable(
                        KsNativeAdAdapter.this, 3));
                try {
                    return f.get(500, TimeUnit.MILLISECONDS);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                return null;
            } else {
                // The direct path returns the llsid as text, or null if the ad is gone, the entry
                // is absent, or reading the extra info throws.
                try {
                    if (ksNativeAd != null) {
                        Object llsidObj = ksNativeAd.getMediaExtraInfo().get("llsid");
                        if (llsidObj != null) {
                            return llsidObj.toString();
                        }
                    }
                } catch (Throwable ignored) {
                }
                return null;
            }
        } else if (method == 8142) {
            // 竞价成功
            if (BidUtils.shouldNotifyBidWin(ksNativeAd)) {
                Map<String, Object> mapPrice = valueSet.objectValue(8006, Map.class);
                com.kwad.components.ad.feed.util.FeedUtils.INSTANCE.logMap("-------ks_bid_win --------- map = ", mapPrice);
                if (mapPrice != null) {
                    final long bidEcpm = BidUtils.getBidEcpm(mapPrice);
                    final long loseBidEcpm = BidUtils.getLoseBidEcpm(mapPrice);

                    MediationApiLog.i("-------ks_bid_win --------- bidEcpm = " + bidEcpm + " loseBidEcpm = " + loseBidEcpm);
                    // Rechecked here because destroy may already have released the ad.
                    if (ksNativeAd != null) {
                        ksNativeAd.setBidEcpm(bidEcpm, loseBidEcpm);
                    }
                }
            }
        } else if (method == 8144) {
            //竞价失败
            if (BidUtils.shouldNotifyBidLose(ksNativeAd)) {
                Map<String, Object> mapPrice = valueSet.objectValue(8006, Map.class);
                com.kwad.components.ad.feed.util.FeedUtils.INSTANCE.logMap("-------ks_bid_lose --------- map = ", mapPrice);
                if (mapPrice != null) {
                    final int failureCode = BidUtils.getFailureCode(mapPrice);
                    final int bidEcpm = BidUtils.getWinEcpm(mapPrice);

                    final int adnType = BidUtils.getAdnType(mapPrice);
                    final String adnName = BidUtils.getAdnName(mapPrice);

                    MediationApiLog.i("-------ks_bid_lose --------- bidEcpm = " + bidEcpm + " failureCode = " + failureCode);
                    if (ksNativeAd != null) {
                        AdExposureFailedReason exposureFailedReason = new AdExposureFailedReason();
                        exposureFailedReason.setWinEcpm(bidEcpm);
                        exposureFailedReason.setAdnType(adnType);
                        exposureFailedReason.setAdnName(adnName);
                        ksNativeAd.reportAdExposureFailed(failureCode, exposureFailedReason); // 反馈给平台
                    }
                }

            }
        }
        // Reached by every branch without an early return and by unknown codes.
        return MediationValueUtil.checkClassType(typeClass);
    }

    /**
     * Binds host views to the ad; only FrameLayout containers are handled and any other container
     * is ignored. The view binder supplies the logo and media view ids.
     */
    public final void bindNativeViews(final Context context,
                                 final ViewGroup container, List<View> clickViews, List<View> creativeViews, final MediationViewBinder mediationViewBinder) {
        // creativeViews are appended into the caller's own clickViews list, so both sets register
        // as clickable; if either list is null nothing is merged.
        if (clickViews != null && creativeViews != null) {
            clickViews.addAll(creativeViews);
        }

        if (container instanceof FrameLayout) {
            if (ksNativeAd != null) {
                ksNativeAd.registerViewForInteraction(container, clickViews, interactionListener);
            }

            // The logo is shown only when the ad has a source logo url for argument 1; a ViewGroup
            // slot is emptied and given a new ImageView filling it, while an ImageView slot is
            // loaded in place.
            if (ksNativeAd != null && ksNativeAd.getAdSourceLogoUrl(1) != null) {
                View iconView = container.findViewById(mediationViewBinder.logoLayoutId);
                if (iconView != null) {
                    iconView.setVisibility(View.VISIBLE);
                    if (iconView instanceof ViewGroup) {
                        ViewGroup iconContainer = (ViewGroup) iconView;
                        iconContainer.removeAllViews();
                        ImageView imageView = new ImageView(context);
                        new AdLogoLoader(imageView).execute(
                                ksNativeAd.getAdSourceLogoUrl(1));
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        iconContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    } else if (iconView instanceof ImageView) {
                        ImageView imageView = (ImageView) iconView;
                        new AdLogoLoader(imageView).execute(
                                ksNativeAd.getAdSourceLogoUrl(1));
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                }
            }

            // With custom video and a non-empty video url, binding stops here and the media view
            // is left untouched.
            if (isUseCustomVideo() && ksNativeAd != null && !TextUtils.isEmpty(ksNativeAd.getVideoUrl())) {
                return;  //显示外部视频时 且 有视频链接
            } else {
                FrameLayout mediaView = ((FrameLayout) container.findViewById(mediationViewBinder.mediaViewId));
                if (ksNativeAd != null && mediaView != null) {
                    KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
                    videoPlayConfig.setVideoSoundEnable(!slotValueSet.isMuted());// 是否静音  -- 由广告位控制
                    View videoView = ksNativeAd.getVideoView(context, videoPlayConfig);
                    // A null video view leaves the media view's current children in place.
                    if (videoView == null) {
                        return;
                    }
                    // The view must leave any earlier parent before addView, which rejects a child
                    // that already has one; the media view is cleared so only this video fills it.
                    removeSelfFromParent(videoView);
                    mediaView.removeAllViews();
                    mediaView.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        }
    }

}
