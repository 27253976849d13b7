/*
 * Supplies the fully qualified class name of the market view model.
 */
package app.hilt.fragment;

public final class MarketViewModelName {
    public static String getViewModelClassName() {
        return "com.zalbedex.ui.market.MarketFragmentViewModel";
    }
}
