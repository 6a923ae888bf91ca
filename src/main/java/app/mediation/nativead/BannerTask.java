/*
 * Wraps a deferred action on a holder's banner view, picked by the code given at construction.
 */
package app.mediation.nativead;

import com.qq.e.ads.banner2.UnifiedBannerView;

public final class BannerTask implements Runnable {

  public final int action;
  public final AdRequestHolder banner;

  @Override
  public final void run() {
    // 0 destroys the banner, anything else sends the win notification
    switch (this.action) {
      case 0:
        UnifiedBannerView bannerView = this.banner.bannerView;
        if (bannerView != null) {
          bannerView.destroy();
        }
        break;
      default:
        // Assumes a banner view is set, unlike case 0, and casts the CPM to int before sending it.
        this.banner.bannerView.sendWinNotification((int) this.banner.getCpm());
    }
  }

  public BannerTask(final AdRequestHolder banner, final int action) {
    this.action = action;
    this.banner = banner;
  }
}
