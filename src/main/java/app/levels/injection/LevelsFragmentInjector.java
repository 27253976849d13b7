/*
 * The fragment component implements this, and the base class calls it.
 */
package app.levels.injection;

import com.zalbedex.ui.levels.LevelsFragment;

/** Injector for com.zalbedex.ui.levels.LevelsFragment */
public interface LevelsFragmentInjector {
    void inject(LevelsFragment injectedInstance);
}
