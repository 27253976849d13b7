package app.ui.settings;

/**
 * SettingsFragmentViewModel 클래스의 전체 이름을 제공합니다.
 */
public final class SettingsViewModelName {
  public static String getClassName() {
    // Must match the view model's fully qualified class name, because the view model key is
    // derived from it.
    return "com.zalbedex.ui.settings.SettingsFragmentViewModel";
  }
}
