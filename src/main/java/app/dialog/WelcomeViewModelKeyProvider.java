package app.dialog;

import jd.b_2;

import sd.a_2;

/**
 * Provides the key of the welcome dialog's view model.
 */
public final class WelcomeViewModelKeyProvider implements a_2 {
  public static String getViewModelKey() {
    // The key follows WelcomeViewModelClassName's string; keep that in step with the view model
    // class.
    return b_2.d(WelcomeViewModelClassName.className());
  }
}
