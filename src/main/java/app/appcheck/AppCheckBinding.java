package app.appcheck;

import tokenevents.TokenChangeListener;

/** Token listener bound to a {@link UserTokenProvider}. */
public final class AppCheckBinding implements TokenChangeListener {

  /**
   * Takes the provider that this listener is bound to.
   */
  public AppCheckBinding(UserTokenProvider app) {

  }
}
