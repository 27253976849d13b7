package base;

public final class BaseFragmentViewModelKeyProvider {
  /**
   * The view model's class name: the key HiltViewModelFactory looks it up by.
   */
  public static String getViewModelKey() {
    return "com.zalbedex.base.BaseFragmentViewModel";
  }
}
