package app.ui.settings;

import app.analytics.DeviceHelper;

import com.zalbedex.ui.settings.AboutFragment;

public final class AboutFragmentMembers {

  /**
   * Assigns the field directly, so systemUtils must stay accessible from this package.
   */
  public static void injectDependency(AboutFragment instance, DeviceHelper deviceHelper){
    instance.systemUtils = deviceHelper;
  }
}
