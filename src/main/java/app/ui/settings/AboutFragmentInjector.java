package app.ui.settings;

import com.zalbedex.ui.settings.AboutFragment;

/**
 * 의존성 주입을 위한 인젝터 인터페이스.
 */
public interface AboutFragmentInjector {
  /**
   * Implemented by the component that injectIfNeeded casts to this type.
   */
  void inject(AboutFragment fragment);
}
