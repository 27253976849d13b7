/*
 * Gives every screen fragment a shared base: it inflates and releases a view binding, refreshes
 * the activity-wide header on each resume, and opens dialogs through navigation. Subclasses supply
 * the binding inflater, navigationId, headerItem and initViews, and onViewCreated then calls
 * initViews, starts the flow collectors and registers dialog-result observers, in that order. The
 * collectors pass AdsManager events on to BaseFragmentViewModel, turn that view model's UiEvents
 * into alert dialogs or activity view-model calls, and act on ClickGuard events. Alert dialogs get
 * their arguments in a bundle and report back through saved-state keys on this fragment's
 * back-stack entry, which call the overridable onAlertDialog hooks.
 */
package com.zalbedex.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.dataClasses.RewardVideoData
import com.zalbedex.dataClasses.callbacks.AlertDialogCallback
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.enums.ERewardedAdType
import com.zalbedex.managers.adsManager.AdsManager
import com.zalbedex.ui.main.MainSharedViewModel
import com.zalbedex.whatisit.R
import common.Logger
import app.ext.navigateSafe
import ext.navigateSafe
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.managers.PollManager
import app.managers.PurchaseManager
import app.ui2.CoinAnimator as ClickGuard
import helpers.StringResources
import javax.inject.Inject

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    /**
     * Scoped to this fragment, so each fragment instance gets its own copy and its own event
     * stream.
     */
    private val baseViewModel: BaseFragmentViewModel by viewModels()
    /**
     * Scoped to the activity, so header, screen-block and coin-animation calls from any fragment
     * reach one shared instance.
     */
    private val activitySharedViewModel: BaseActivitySharedViewModel by activityViewModels()

    @Inject
    lateinit var pollManager: PollManager

    private val mainSharedViewModel: MainSharedViewModel by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: VB? = null
    /**
     * Called from onCreateView with attachToParent false.
     */
    abstract val createBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var purchaseManager: PurchaseManager

    /**
     * Default positive handling covers three dialog types and ignores all others, including the
     * NON default of showAlertDialog. An override that does not call super loses these three
     * actions.
     */
    open fun onAlertDialogPositiveClicked(dialogType: EAlertDialogType) {
        when (dialogType) {
            EAlertDialogType.BECOME_PREMIUM -> {
                purchaseManager.purchasePremium(requireActivity(), "after_interstitial")
            }

            EAlertDialogType.ANOTHER_REWARD_VIDEO -> {
                showExtraCoinsMarketRewardedAd(adsManager)
            }

            EAlertDialogType.FREE_SPIN -> {
                navigateToLuckyWheel()
            }

            else -> {}
        }
    }

    protected fun showExtraCoinsQuestionRewardedAd(adsManager: AdsManager) {
        adsManager.showRewardedVideo(
            RewardVideoData(ERewardedAdType.EXTRA_COINS, 60, "extra_coins_question")
        )
    }

    private fun showExtraCoinsMarketRewardedAd(adsManager: AdsManager) {
        // Only the placement string depends on whether this fragment's navigationId equals the
        // market destination id; the ad type and the 60 passed along match the question ad.
        val placement = if (navigationId == R.id.marketFragment) {
            "extra_coins_question_watch_again"
        } else {
            "extra_coins_market_watch_again"
        }

        adsManager.showRewardedVideo(
            RewardVideoData(
                ERewardedAdType.EXTRA_COINS,
                60,
                placement
            )
        )
    }

    protected fun showAlertDialog(
        title: String? = null,
        message: String? = null,
        positiveButton: String? = null,
        negativeButton: String? = null,
        titleImageRes: Int = 0,
        isDialogCancelable: Boolean = true,
        dialogType: EAlertDialogType = EAlertDialogType.NON
    ) {
        // Each argument is stored in the bundle under a fixed key, with null strings kept as
        // nulls, so the dialog destination must read exactly these keys. The dialogType passed
        // here is what the result handlers later switch on.
        navigateSafe(
            this, R.id.action_global_alertDialogFragment, navigationId,
            bundleOf(
                "title" to title,
                "message" to message,
                "positiveButton" to positiveButton,
                "negativeButton" to negativeButton,
                "titleImageRes" to titleImageRes,
                "isDialogCancelable" to isDialogCancelable,
                "dialogType" to dialogType
            )
        )
    }

    /**
     * Valid only while the view exists; calling it before onCreateView or after onDestroyView
     * yields no usable binding.
     */
    protected fun getBinding() = binding as VB
    abstract val navigationId: Int
    abstract val headerItem: HeaderItem?
    abstract fun initViews()

    open fun onAlertDialogNegativeClicked(dialogType: EAlertDialogType) {}
    open fun onAlertDialogDismissed(dialogType: EAlertDialogType) {}

    companion object {}

    /**
     * Each collector runs only while the view lifecycle is at least RESUMED. It is cancelled on
     * pause and restarted on the next resume, so the navigation and dialog calls inside never run
     * while the fragment is in the background.
     */
    open fun subscribeToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Ad events are not shown to the user directly. They are passed on to
                // baseViewModel, whose eventFlow, collected below, decides which dialog or
                // activity action follows.
                adsManager.adEventFlow.collect { event ->
                    when (event) {
                        is AdsManager.AdEvent.AdLoaded -> {
                            baseViewModel.onPremiumDialogClosed()
                        }

                        is AdsManager.AdEvent.OnExtraCoinsRewardedAdClosed -> {
                            baseViewModel.onRewardEarned(event.isRewarded, event.rewardAmount)
                        }

                        is AdsManager.AdEvent.InterstitialDismissed -> {
                            baseViewModel.onInterstitialClosed()
                        }

                        else -> {}
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The when has no else branch, so each UiEvent subtype must map to a dialog or an
                // activity call here.
                baseViewModel.eventFlow.collect { event ->
                    when (event) {
                        is BaseFragmentViewModel.UiEvent.UnblockScreen -> {
                            showAnotherRewardedDialog()
                        }

                        is BaseFragmentViewModel.UiEvent.InterstitialClosed -> {
                            activitySharedViewModel.showPremiumDialog()
                        }

                        is BaseFragmentViewModel.UiEvent.PremiumDialogClosed -> {
                            showRewardedFailureDialog()
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Events from ClickGuard are relayed to the shared activity view model or turned
                // into navigation and the free-spin dialog.
                ClickGuard.events.collect {
                    when (it) {
                        is ClickGuard.CoinAnimEvent.ShowCoinsAnimation -> {
                            activitySharedViewModel.showCoinsAnimation(it.coinsAmount, it.eCountAnimAction)
                        }

                        ClickGuard.CoinAnimEvent.NavigateMarketEvent -> {
                            navigateToMarket()
                        }

                        is ClickGuard.CoinAnimEvent.BlockScreen -> {
                            activitySharedViewModel.blockScreen(it.shouldBlock)
                        }

                        ClickGuard.CoinAnimEvent.ShowFreeSpinEvent -> {
                            showFreeSpinDialog()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = createBindingInflater.invoke(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be collected while the fragment instance stays
        // alive, for example on the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the shared header always reflects the fragment currently in the
        // foreground, even when headerItem is null.
        activitySharedViewModel.updateHeader(headerItem)
        activitySharedViewModel.updateHeaderCoinsAmount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initViews runs first so views are set up before any collected event touches them; the
        // result observers need navigationId and viewLifecycleOwner, both available from this
        // point.
        initViews()
        subscribeToViewModel()
        handleAlertDialogResults()
    }

    private fun showAnotherRewardedDialog() {
        // Uses the fragment's lifecycleScope rather than the view's, so the 200 ms wait survives
        // view destruction but is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            delay(200)
            showAlertDialog(
                title = StringResources.getString("another_rewarded_dialog_title"),
                message = StringResources.getString(
                    "another_rewarded_dialog_message",
                    input = listOf("60")
                ),
                positiveButton = StringResources.getString("another_rewarded_dialog_positive"),
                negativeButton = StringResources.getString("another_rewarded_dialog_negative"),
                dialogType = EAlertDialogType.ANOTHER_REWARD_VIDEO
            )
        }
    }

    /**
     * Single-button dialog; its REWARD_VIDEO_FAILURE type falls to the empty branch of the default
     * positive handler.
     */
    private fun showRewardedFailureDialog() {
        lifecycleScope.launch {
            showAlertDialog(
                title = StringResources.getString("rewarded_failure_dialog_title"),
                message = StringResources.getString("rewarded_failure_dialog_message"),
                positiveButton = StringResources.getString("rewarded_failure_dialog_neutral"),
                dialogType = EAlertDialogType.REWARD_VIDEO_FAILURE
            )
        }
    }

    private fun handleAlertDialogResults() {
        // Three separate keys carry dismiss, positive and negative outcomes; each is read from
        // this fragment's own back-stack entry, identified by navigationId.
        getNavigationDialogResult<AlertDialogCallback>(
            "alertDialogDismissResult",
            navigationId
        ) { callback ->
            Logger.logMessage("${javaClass.simpleName}-> onAlertDialogDismissed")
            onAlertDialogDismissed(callback.alertDialogType)
        }

        getNavigationDialogResult<AlertDialogCallback>(
            "alertDialogPositiveResult",
            navigationId
        ) { callback ->
            Logger.logMessage("${javaClass.simpleName}-> onAlertDialogPositiveClicked")
            onAlertDialogPositiveClicked(callback.alertDialogType)
        }

        getNavigationDialogResult<AlertDialogCallback>(
            "alertDialogNegativeResult",
            navigationId
        ) { callback ->
            Logger.logMessage("${javaClass.simpleName}-> onAlertDialogNegativeClicked")
            onAlertDialogNegativeClicked(callback.alertDialogType)
        }
    }

    // Delivers a result a dialog left in the destination's saved state once that destination resumes
    private inline fun <reified T> getNavigationDialogResult(
        key: String,
        destinationId: Int,
        crossinline onResult: (T) -> Unit
    ) {
        try {
            // Throws if navigationId is not on the back stack, which the catch below absorbs.
            val backStackEntry = findNavController().getBackStackEntry(destinationId)
            // Adding an observer to a lifecycle that is already resumed replays events up to the
            // current state, so a result stored before registration is still delivered at once.
            val resultObserver = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME && backStackEntry.savedStateHandle.contains(key)) {
                    val result = backStackEntry.savedStateHandle.get<T>(key)
                    // Removing the key makes each result fire once; if the stored value is null,
                    // the key is still removed but onResult is skipped.
                    backStackEntry.savedStateHandle.remove<T>(key)
                    if (result != null) {
                        onResult(result)
                    }
                }
            }
            // Observes the back-stack entry rather than the view, so the result is seen when the
            // entry resumes after the dialog on top of it is popped.
            backStackEntry.lifecycle.addObserver(resultObserver)
            // Each onViewCreated adds new observers; detaching on view destruction keeps observers
            // from piling up on the entry across view recreations.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    backStackEntry.lifecycle.removeObserver(resultObserver)
                }
            })
        } catch (e: Exception) {
            // When registration fails, no observers exist and dialog results for this fragment are
            // never delivered to the hooks.
            Log.d("AppLog", "FragmentExtensions -> getNavigationDialogResult-> ERROR: " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Choosing positive leads to the lucky wheel through the FREE_SPIN branch of
     * onAlertDialogPositiveClicked.
     */
    private fun showFreeSpinDialog() {
        showAlertDialog(
            title = StringResources.getString("free_spin_dialog_title"),
            message = StringResources.getString("free_spin_dialog_message"),
            positiveButton = StringResources.getString("free_spin_dialog_positive"),
            negativeButton = StringResources.getString("free_spin_dialog_negative"),
            titleImageRes = R.drawable.ic_wheel_dialog_free_spin,
            dialogType = EAlertDialogType.FREE_SPIN
        )
    }

    protected fun navigateToMarket() {
        // Also reached from the ClickGuard NavigateMarketEvent collector.
        navigateSafe(this, R.id.action_global_marketFragment, navigationId)
    }

    protected fun navigateToLuckyWheel() {
        navigateSafe(this, R.id.action_global_luckyWheelFragment, navigationId)
    }

    protected fun showRatingDialog() {
        // The localized app name is passed as the message's single input value.
        val appName = getString(R.string.app_name)
        showAlertDialog(
            title = StringResources.getString("rating_dialog_title"),
            message = StringResources.getString("rating_dialog_message", input = listOf(appName)),
            positiveButton = StringResources.getString("rating_dialog_positive"),
            negativeButton = StringResources.getString("rating_dialog_negative"),
            titleImageRes = R.drawable.ic_rating_star_dialog,
            dialogType = EAlertDialogType.RATE_US
        )
    }

    protected fun showRateUsForRewardDialog() {
        // Single-button dialog; RATE_US_FOR_REWARD is not handled by the default positive hook, so
        // a subclass must override it to act.
        showAlertDialog(
            title = StringResources.getString("rating_for_reward_dialog_title"),
            message = StringResources.getString("rating_for_reward_dialog_message", input = listOf("1000")),
            positiveButton = StringResources.getString("rating_for_reward_dialog_neutral"),
            titleImageRes = R.drawable.ic_rating_star_dialog,
            dialogType = EAlertDialogType.RATE_US_FOR_REWARD
        )
    }

    protected fun showFreeCoinsDialog() {
        // Single-button dialog whose FREE_COINS type is left to subclass overrides of the result
        // hooks.
        showAlertDialog(
            title = StringResources.getString("free_coins_dialog_title"),
            message = StringResources.getString("free_coins_dialog_message", input = listOf("60")),
            positiveButton = StringResources.getString("free_coins_dialog_neutral"),
            dialogType = EAlertDialogType.FREE_COINS
        )
    }

    protected fun showLoadingDialog(show: Boolean){
        if (show){
            // Showing navigates to the loading dialog destination; hiding pops it instead.
            navigateSafe(this, R.id.action_global_loadingDialogFragment, navigationId)
        }else{
            // inclusive true removes the loading dialog destination and everything above it; if it
            // is not on the back stack the call returns false and nothing changes.
            findNavController().popBackStack(R.id.loadingDialogFragment, true)
        }
    }
}
