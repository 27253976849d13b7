package app.levels.injection;

import dagger.internal.Preconditions;

/** Helper class to access view model's key */
public final class LevelsMcFragmentViewModelKey {
    /**
     * Throws NullPointerException on null. The returned constant is never null.
     */
    public static String key() {
        return Preconditions.checkNotNullFromProvides(LevelsMcFragmentViewModelName.viewModelClassName());
    }
}
