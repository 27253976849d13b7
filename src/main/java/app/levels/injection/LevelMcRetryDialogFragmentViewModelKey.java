package app.levels.injection;

import dagger.internal.Preconditions;

/** Helper class to access view model's key */
public final class LevelMcRetryDialogFragmentViewModelKey {
    /**
     * Throws NullPointerException on null. The returned constant name is never null, so it never
     * fires.
     */
    public static String key() {
        return Preconditions.checkNotNullFromProvides(LevelMcRetryDialogFragmentViewModelName.viewModelClassName());
    }
}
