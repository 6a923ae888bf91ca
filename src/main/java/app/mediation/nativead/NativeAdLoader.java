/*
 * Starts a native ad request for a mediation slot, using the express ad type when the slot is
 * express and the unified type otherwise. Each branch picks the bidding or plain constructor from
 * the bridge's server bidding flag, applies optional video length limits and requests the slot's
 * ad count, with results going to the listener fields built with this loader.
 */
package app.mediation.nativead;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.GdtNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.HashMap;

public final class NativeAdLoader {

  public static final HashMap slotCache = new HashMap();
  public final ExpressAdListener expressListener = new ExpressAdListener(this);
  public final GdtNativeLoader gdtLoader;
  public final UnifiedAdLoadCallback unifiedListener = new UnifiedAdLoadCallback(this);
  public boolean loaded;
  public MediationAdSlotValueSet slotValueSet;

  public final void loadAd(final Context c, final MediationAdSlotValueSet slot) {
    // Saved first, so the slot is already set on the loader before the request starts.
    this.slotValueSet = slot;
    boolean isExpress = slot.isExpress();
    GdtNativeLoader bridge = this.gdtLoader;
    if (isExpress) {
      Context context = c.getApplicationContext();
      NativeExpressAD mAdManager;
      boolean bidding = bridge.isServerBidding();
      ExpressAdListener expressAdListener = this.expressListener;
      if (bidding) {
        // Full width with automatic height is the default; a positive express width replaces it,
        // e.g. 320.7 gives a 320 wide ad with -2 as the height.
        ADSize size = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        if (slot.getExpressWidth() > 0) {
          int expressWidth = (int) slot.getExpressWidth();
          size = new ADSize(expressWidth, -2);
        }
        // The express path takes the position id from the slot, while the unified path takes it
        // from the bridge.
        String posId = slot.getADNId();
        // Only bidding passes the bridge's adm string as an extra constructor argument; the other
        // branch loads by position id alone.
        String adm = bridge.getAdm();
        mAdManager = new NativeExpressAD(context, size, posId, expressAdListener, adm);
      } else {
        ADSize size = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        if (slot.getExpressWidth() > 0) {
          int expressWidth = (int) slot.getExpressWidth();
          size = new ADSize(expressWidth, -2);
        }
        String posId = slot.getADNId();
        mAdManager = new NativeExpressAD(context, size, posId, expressAdListener);
      }
      int maxVideoDuration = slot.getGdtMaxVideoDuration();
      int minVideoDuration = slot.getGdtMinVideoDuration();
      VideoOption option;
      // Zero or negative limits are skipped, leaving the SDK's own duration settings in place.
      if (minVideoDuration > 0) {
        mAdManager.setMinVideoDuration(minVideoDuration);
      }
      if (maxVideoDuration > 0) {
        mAdManager.setMaxVideoDuration(maxVideoDuration);
      }
      // Anything that is not a VideoOption, null included, falls back to a default built option.
      if (slot.getGdtVideoOption() instanceof VideoOption) {
        option = (VideoOption) slot.getGdtVideoOption();
      } else {
        option = new VideoOption.Builder().build();
      }
      mAdManager.setVideoOption(option);
      mAdManager.loadAD(slot.getAdCount());
    } else {
      Context context = c.getApplicationContext();
      NativeUnifiedAD mAdManager;
      boolean bidding = bridge.isServerBidding();
      UnifiedAdLoadCallback unifiedAdLoadCallback = this.unifiedListener;
      if (bidding) {
        String pos = bridge.getAdnId();
        String adm = bridge.getAdm();
        mAdManager = new NativeUnifiedAD(context, pos, unifiedAdLoadCallback, adm);
      } else {
        String pos = bridge.getAdnId();
        mAdManager = new NativeUnifiedAD(context, pos, unifiedAdLoadCallback);
      }
      int maxVideoDuration = slot.getGdtMaxVideoDuration();
      int minVideoDuration = slot.getGdtMinVideoDuration();
      if (minVideoDuration > 0) {
        mAdManager.setMinVideoDuration(minVideoDuration);
      }
      if (maxVideoDuration > 0) {
        mAdManager.setMaxVideoDuration(maxVideoDuration);
      }
      int count = slot.getAdCount();
      mAdManager.loadData(count);
    }
  }

  public NativeAdLoader(final GdtNativeLoader bridge) {
    this.gdtLoader = bridge;
  }
}
