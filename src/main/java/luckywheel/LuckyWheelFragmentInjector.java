package luckywheel;

import com.zalbedex.ui.luckyWheel.LuckyWheelFragment;

/**
 * LuckyWheelFragment.injectIfNeeded casts the generated component to this, so it must implement it.
 */
public interface LuckyWheelFragmentInjector {
    void inject(LuckyWheelFragment luckyWheelFragment);
}
