/*
 * Returns the view model class name as the key. The name is never null, so
 * checkNotNullFromProvides never throws.
 */
package app.fragments;

import dagger.internal.Preconditions;

public final class ViewModelKeyProvider {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(ViewModelClassName.getViewModelClassName());
    }
}
