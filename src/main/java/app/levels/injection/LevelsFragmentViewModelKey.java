package app.levels.injection;

import dagger.internal.Preconditions;

/** Helper class to access view model's key */
public final class LevelsFragmentViewModelKey {
    /**
     * Throws NullPointerException on null. The returned constant name is never null.
     */
    public static String key() {
        return Preconditions.checkNotNullFromProvides(LevelsFragmentViewModelName.viewModelClassName());
    }
}
