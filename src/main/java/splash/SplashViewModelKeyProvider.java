package splash;

public final class SplashViewModelKeyProvider {
  /**
   * The view model's class name: the key HiltViewModelFactory looks it up by.
   */
  public static String getViewModelKey() {
    return "com.zalbedex.ui.splash.SplashFragmentViewModel";
  }
}
