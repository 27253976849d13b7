package luckywheel;

public final class LuckyWheelDialogViewModelKeyProvider {
  /**
   * The view model's class name: the key HiltViewModelFactory looks it up by.
   */
  public static String getViewModelKey() {
    return "com.zalbedex.ui.luckyWheel.LuckyWheelDialogViewModel";
  }
}
