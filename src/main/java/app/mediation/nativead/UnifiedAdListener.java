/*
 * Receives unified native load results from the SDK and forwards them to the owning caller's
 * loader, either as a success carrying the first usable ad wrapped with the caller's context and
 * slot, or as a failure with a code and message.
 */
package app.mediation.nativead;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public final class UnifiedAdListener implements NativeADUnifiedListener {

  public final AdShowCaller owner;

  @Override
  public final void onADLoaded(final List ads) {
    AdShowCaller caller = this.owner;
    // A null list and an empty one are reported the same way.
    if (ads == null || ads.size() <= 0) {
      caller.loader.notifyAdFailed(80001, "load list is empty");
      return;
    }
    // Only the first non-null ad is reported
    for (Object object : ads) {
      NativeUnifiedADData it = (NativeUnifiedADData) object;
      if (it != null) {
        NativeUnifiedAdWrapper nativeAdWrapper = new NativeUnifiedAdWrapper
            (caller, it, caller.context, caller.adSlot);
        caller.loader.notifyAdSuccess(nativeAdWrapper, this.owner.adSlot);
        return;
      }
    }
  }

  @Override
  public final void onNoAD(final AdError error) {
    AdShowCaller caller = this.owner;
    if (null != error) {
      caller.loader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
    } else {
      // A missing error object still fails the load, reusing the empty list code.
      caller.loader.notifyAdFailed(80001, "error is null");
    }
  }

  public UnifiedAdListener(final AdShowCaller caller) {
    this.owner = caller;
  }
}
