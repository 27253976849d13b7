/*
 * Declares the injection entry point that HiltBaseFragment calls on attach.
 */
package app.hilt.fragment;

import com.zalbedex.ui.market.MarketFragment;

public interface MarketFragmentInjector {
    void inject(MarketFragment marketFragment);
}
