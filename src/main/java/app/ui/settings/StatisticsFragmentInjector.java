package app.ui.settings;

import com.zalbedex.ui.settings.StatisticsFragment;

/**
 * 의존성 주입을 위한 인젝터 인터페이스.
 */
public interface StatisticsFragmentInjector {
  /**
   * Implemented by the component that injectIfNeeded casts to this type.
   */
  void inject(StatisticsFragment fragment);
}
