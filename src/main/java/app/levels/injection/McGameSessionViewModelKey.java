package app.levels.injection;

import dagger.internal.Preconditions;

/** Helper class to access view model's key */
public final class McGameSessionViewModelKey {
    /**
     * Throws NullPointerException on null, which the constant name never is.
     */
    public static String key() {
        return Preconditions.checkNotNullFromProvides(McGameSessionViewModelName.viewModelClassName());
    }
}
