/*
 * Returns the view model class name string, checked non-null by Dagger's Preconditions.
 */
package lanmetix;

import dagger.internal.Preconditions;

public final class QuestionViewModelKeyProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(QuestionViewModelName.getClassName());
  }
}
