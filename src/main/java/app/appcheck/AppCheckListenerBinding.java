package app.appcheck;

import interop.AppCheckTokenListener;

/** Token listener that {@link AppCheckTokenProvider} registers with App Check. */
public final class AppCheckListenerBinding implements AppCheckTokenListener {

  /**
   * Takes the provider that this listener is bound to.
   */
  public AppCheckListenerBinding(AppCheckTokenProvider appCheck) {
  }
}
