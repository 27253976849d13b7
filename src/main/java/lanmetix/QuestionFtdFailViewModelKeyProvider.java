package lanmetix;

import nullcheck.NullChecks;
import provision.ProvisionFactory;

public final class QuestionFtdFailViewModelKeyProvider implements ProvisionFactory {
  /**
   * Key string for this view model: its class name, checked non-null.
   */
  public static String getKey() {
    return NullChecks.checkNotNull(QuestionFtdFailViewModelName.getClassName());
  }
}
