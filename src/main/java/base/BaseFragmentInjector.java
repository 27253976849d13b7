/*
 * Places the ads, poll and purchase managers into a BaseFragment's fields, one static setter per
 * field. Each writes the field directly, so the fragment sees a manager only after its setter has
 * run.
 */
package base;

import app.managers.PollManager;
import app.managers.PurchaseManager;

import com.zalbedex.base.BaseFragment;
import com.zalbedex.managers.adsManager.AdsManager;

/**
 * Sets the members that every screen inherits from BaseFragment.
 */
public final class BaseFragmentInjector {
  public static void setAdsManager(BaseFragment<?> instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }

  public static void setPollManager(BaseFragment<?> instance, PollManager pollManager) {
    instance.pollManager = pollManager;
  }

  public static void setPurchaseManager(BaseFragment<?> instance, PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }
}
