/*
 * Sets the adsManager field of an AllQuestionsFtdFragmentViewModel directly, overwriting any
 * earlier value.
 */
package lanmetix;

import com.zalbedex.managers.adsManager.AdsManager;
import com.zalbedex.ui.questions.AllQuestionsFtdFragmentViewModel;

public final class AdsManagerInjector {
  public static void setAdsManager(AllQuestionsFtdFragmentViewModel instance, AdsManager t) {
    instance.adsManager = t;
  }
}
