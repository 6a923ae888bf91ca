/*
 * Reports whether the holder's banner can be shown, giving the SDK's ready status only when a
 * banner view exists and reports itself valid, and the not-ready status otherwise.
 */
package app.mediation.nativead;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.concurrent.Callable;

public final class BannerReadyCallable implements Callable {

  public final AdRequestHolder holder;

  @Override
  public final Object call() {
    UnifiedBannerView bannerView = this.holder.bannerView;
    return bannerView != null && bannerView.isValid() ? MediationConstant.AdIsReadyStatus.AD_IS_READY
        : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
  }

  public BannerReadyCallable(final AdRequestHolder adHolder) {
    this.holder = adHolder;
  }
}
