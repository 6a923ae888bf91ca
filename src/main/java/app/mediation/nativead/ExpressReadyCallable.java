/*
 * Answers whether the holder's express ad can be shown: the SDK ready status when an ad is present
 * and reports itself valid, and the not-ready status when it is missing or invalid.
 */
package app.mediation.nativead;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class ExpressReadyCallable implements Callable {

  public final ExpressAdHolder holder;
  @Override
  public final Object call() {
    LiteAbstractAD ad = this.holder.ad;
    return ad != null && ad.isValid() ? MediationConstant.AdIsReadyStatus.AD_IS_READY
        : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
  }

  public ExpressReadyCallable(final ExpressAdHolder adHolder) {
    this.holder = adHolder;
  }
}
