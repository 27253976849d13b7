package app.dialog;

import dagger.internal.Preconditions;

/**
 * Provides the key of the welcome dialog's view model.
 */
public final class WelcomeViewModelKeyProvider {
  public static String getViewModelKey() {
    // The key follows WelcomeViewModelClassName's string; keep that in step with the view model
    // class.
    return Preconditions.checkNotNullFromProvides(WelcomeViewModelClassName.className());
  }
}
