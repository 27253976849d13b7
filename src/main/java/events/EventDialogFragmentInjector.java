/*
 * Sets the ads manager on an event dialog fragment that already exists, as member injection.
 */
package events;

import com.zalbedex.managers.adsManager.AdsManager;
import com.zalbedex.ui.EventDialogFragment;

public final class EventDialogFragmentInjector {
  public static void setAdsManager(EventDialogFragment instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }
}
