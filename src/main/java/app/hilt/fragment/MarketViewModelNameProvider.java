/*
 * Returns the market view model class name, passing it through a non-null check before handing it
 * out.
 */
package app.hilt.fragment;

import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MarketViewModelNameProvider {
    public static String getViewModelName() {
        return Preconditions.checkNotNullFromProvides(MarketViewModelName.getViewModelClassName());
    }
}
