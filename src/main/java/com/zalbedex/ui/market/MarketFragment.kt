/*
 * Shows the market list and routes its traffic. Row taps on MarketAdapter come back through the
 * Callback overrides to the view model or the purchase manager. Three event streams, from the view
 * model, the purchase manager and the poll manager, drive the adapter and the coin flows. The
 * adapter exists from initViews until onDestroyView, and every stream is collected only while the
 * view is at least STARTED.
 */
package com.zalbedex.ui.market

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MarketAdapter
import app.databinding.FragmentMarketBinding
import app.hilt.fragment.HiltBaseFragment
import app.managers.PollManager
import app.managers.PurchaseManager
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.db.models.GameModel
import com.zalbedex.enums.EMarketNormalRowType
import com.zalbedex.ui.market.MarketFragmentViewModel.MarketEvent
import com.zalbedex.whatisit.R
import constants.AppLinkProvider
import helpers.StringResources
import kotlinx.coroutines.launch

/** The market: coin packs and premium, then the free coins (video, rate us, social rewards). */
class MarketFragment : HiltBaseFragment<FragmentMarketBinding>(), MarketAdapter.Callback {

    private val viewModel: MarketFragmentViewModel by viewModels()
    /**
     * Null until initViews; the event handlers use ?. so an event that arrives without an adapter
     * changes nothing.
     */
    private var marketAdapter: MarketAdapter? = null

    override val createBindingInflater get() = FragmentMarketBinding::inflate

    override val navigationId get() = R.id.marketFragment

    override val headerItem: HeaderItem
        get() = HeaderItem.createMarketHeader(StringResources.getString("free_coins"))

    override fun initViews() {
        // The fragment is the adapter's Callback, so row taps return to the overrides at the end
        // of the class.
        marketAdapter = MarketAdapter(this)
        getBinding().rvMarket.layoutManager = LinearLayoutManager(context)
        getBinding().rvMarket.adapter = marketAdapter
        // The rows come back as MarketEvent.InitComplete, which replaceItems puts on screen.
        viewModel.init()
    }

    override fun onResume() {
        super.onResume()
        // A social reward earned while the other app was open is handed out on return.
        viewModel.claimPendingReward()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // repeatOnLifecycle stops each collector when the view drops below STARTED and starts it
        // again on return, so no event is applied to a stopped screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is MarketEvent.InitComplete -> marketAdapter?.replaceItems(event.marketData)
                        is MarketEvent.OnNormalRowRewarded -> marketAdapter?.markRewarded(event.marketNormalRowType)
                        is MarketEvent.OnKingimGameDownloaded -> marketAdapter?.markDownloaded(event.index)
                        MarketEvent.OnRankUsRequested -> marketAdapter?.removeRateUsRow()
                        is MarketEvent.PurchaseCoins -> purchaseManager.purchaseProduct(requireActivity(), event.productId)
                        is MarketEvent.ShowRewardedAd -> adsManager.showRewardedVideo(event.rewardVideoData)
                        // These two events need no change on this screen.
                        MarketEvent.OnPremiumLongClick, MarketEvent.OnRewardFinished -> {}
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A coin purchase only asks the view model for the coin animation. Premium first
                // marks the adapter's premium state, then credits its reward amount through
                // onCoinsRewarded.
                purchaseManager.events.collect { event ->
                    when (event) {
                        is PurchaseManager.PurchaseEvent.OnCoinsPurchased -> viewModel.onCoinsAnimated(event.rewardAmount)
                        is PurchaseManager.PurchaseEvent.OnPremiumPurchased -> {
                            marketAdapter?.markPremium()
                            viewModel.onCoinsRewarded(event.rewardAmount)
                        }
                        else -> {}
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pollManager.events.collect { event ->
                    if (event is PollManager.PollEvent.OnRewardCenterClosed && event.isRewarded) {
                        // Only a closed reward center that paid out starts the coin animation; a
                        // close with isRewarded false is ignored.
                        viewModel.onCoinsAnimationRequested(event.rewardAmount)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the RecyclerView release its row views; initViews makes a new
        // adapter if the view is created again.
        getBinding().rvMarket.adapter = null
        super.onDestroyView()
    }

    override fun onGameClicked(packageName: String) = viewModel.openOrInstallApp(packageName)

    /**
     * The purchase is started with the source string "market".
     */
    override fun onPremiumClicked() = purchaseManager.purchasePremium(requireActivity(), "market")

    override fun onClaimClicked(gameModel: GameModel) = viewModel.onOurGameClaimed(gameModel)

    override fun onRateUsClicked() = viewModel.onRankUsClicked()

    override fun onPremiumToggled(isPremium: Boolean) = viewModel.onPremiumPurchaseLongClicked(isPremium)

    /**
     * The share text is the share_on_whatsapp string, one space, then the link from
     * AppLinkProvider.getWhatsappShareUrl().
     */
    override fun onNormalRowClicked(rowType: EMarketNormalRowType) =
        viewModel.onNormalRowClicked(rowType, "${StringResources.getString("share_on_whatsapp")} ${AppLinkProvider.getWhatsappShareUrl()}")

    override fun onIabItemClicked(productId: String) = viewModel.onPurchaseCoinsClicked(productId)
}
