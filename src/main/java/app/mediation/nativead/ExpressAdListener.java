/*
 * Routes the result of a GDT express load, and later events on each view, to the mediation loader
 * held by owner. onADLoaded wraps each non-null view in a GdtExpressAdBridge with a fresh GM
 * bridge. It keys the wrapper by its view in ads, sets owner.loaded and reports all bridges in one
 * notifyAdSuccess. Render, exposure, click and close events look the view up in ads and are
 * dropped for a view it does not hold.
 */
package app.mediation.nativead;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Outcome and events of a GDT express load: each loaded view becomes one mediation ad, reported as
 * one batch; its render result, exposure, click and close go to that ad.
 */
public final class ExpressAdListener implements NativeExpressAD.NativeExpressADListener {
    public final NativeAdLoader owner;
    /**
     * Filled only by onADLoaded and never emptied here; each event finds its ad by the view object
     * GDT passes back.
     */
    private final Map<NativeExpressADView, GdtExpressAdBridge> ads = new HashMap<>();

    public ExpressAdListener(NativeAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        if (list == null || list.isEmpty()) {
            owner.gdtLoader.notifyAdFailed(80001, "load list is empty");
            return;
        }
        List<Bridge> bridges = new ArrayList<>();
        for (NativeExpressADView view : list) {
            // Null entries are skipped, so the batch can be shorter than the list GDT gave.
            if (view == null) continue;
            Bridge gmBridge = owner.gdtLoader.getGMBridge();
            ads.put(view, new GdtExpressAdBridge(view, gmBridge, owner.gdtLoader));
            bridges.add(gmBridge);
        }
        owner.loaded = true;
        owner.gdtLoader.notifyAdSuccess(bridges);
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        GdtExpressAdBridge ad = ads.get(view);
        if (ad != null) ad.notifyRenderFail(view, 80002, "render fail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        GdtExpressAdBridge ad = ads.get(view);
        if (ad != null) ad.notifyRenderSuccess(-1f, -2f);
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        GdtExpressAdBridge ad = ads.get(view);
        if (ad != null) ad.notifyOnShowAd();
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        GdtExpressAdBridge ad = ads.get(view);
        if (ad != null) ad.notifyOnClickAd();
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        GdtExpressAdBridge ad = ads.get(view);
        if (ad != null) ad.notifyOnDismiss();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {
    }

    @Override
    public void onNoAD(AdError error) {
        // A null error still reports a failure, with the same code that an empty load list uses.
        if (error != null) {
            owner.gdtLoader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
        } else {
            owner.gdtLoader.notifyAdFailed(80001, "error is null");
        }
    }
}
