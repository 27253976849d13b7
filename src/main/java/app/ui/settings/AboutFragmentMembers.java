package app.ui.settings;

import app.managers.SystemUtils;

import com.zalbedex.ui.settings.AboutFragment;

public final class AboutFragmentMembers {

  /**
   * Assigns the field directly, so systemUtils must stay accessible from this package.
   */
  public static void injectDependency(AboutFragment instance, SystemUtils deviceHelper){
    instance.systemUtils = deviceHelper;
  }
}
