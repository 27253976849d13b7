/*
 * Hosts the app's main navigation graph, header and banner-ad container, and drives them from
 * three collected flows. The view model's UI events run from CREATED onward and choose the start
 * destination, apply language changes, show queued event dialogs and toggle ads and the header per
 * destination. Shared-view-model dialog events and the ads manager's banner events are collected
 * only while RESUMED. Finished and unlocked level or topic events do not navigate directly: they
 * build an EventDialogData and queue it in the view model. The view model later emits
 * ShowEventDialog for each queued item, and each dialog's result asks it for the next one.
 */
package com.zalbedex.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDestination
import com.gameanalytics.sdk.GameAnalytics
import com.zalbedex.customViews.CustomHeaderView
import app.databinding.ActivityMainBinding
import com.zalbedex.dataClasses.EventDialogData
import com.zalbedex.dataClasses.callbacks.AlertDialogCallback
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.enums.EEventDialogType
import com.zalbedex.managers.adsManager.AdsManager
import com.zalbedex.ui.main.MainActivityViewModel.UiEvent
import com.zalbedex.ui.main.MainSharedViewModel.DialogEvent
import com.zalbedex.utils.extensions.getNavigationDialogResult
import com.zalbedex.whatisit.R
import app.managers.PurchaseManager
import app.ads.BannerHelper
import extensions.getUnlockedLevelsMessage
import extensions.navigateSafely
import helpers.NavigationHelper as LinkHelper
import helpers.StringResources
import app.ui2.LocaleUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

class MainActivity:
    MainActivityBase<ActivityMainBinding>() {

    companion object {
    }

    override val bindingInflater: (LayoutInflater) -> ActivityMainBinding
        get() = ActivityMainBinding::inflate

    private val viewModel: MainActivityViewModel by viewModels()
    /**
     * Both view models are obtained with viewModels(), so they are scoped to this activity and
     * outlive configuration changes.
     */
    private val sharedViewModel: MainSharedViewModel by viewModels()

    /**
     * Injected fields are assigned by dependency injection before use; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var remoteConfig: PurchaseManager
    @Inject
    lateinit var adsManager: AdsManager

    override fun initViews() {
        // Calling start here, before initNavigation collects uiEvents, means its outcome must
        // still be available when collection begins for this screen to react to it.
        viewModel.start()
    }

    override fun initNavigation() {
        lifecycleScope.launch {
            // UI events are collected from CREATED, so they are handled even while the activity is
            // started but not resumed; repeatOnLifecycle cancels and restarts collection as the
            // state is left and re-entered.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiEvents.collect { event ->
                    when (event) {
                        is UiEvent.ShowEventDialog -> showEventDialog(event.eventDialogData)
                        is UiEvent.NavigateToStartDestination -> applyStartDestination(event.startDestination)
                        is UiEvent.UpdateLanguage -> {
                            // The ads data is released before the restart, because restarting
                            // replaces this activity and its attached ads would otherwise belong
                            // to a dead instance.
                            adsManager.onDestroy(this@MainActivity) // Destroy Ads Data
                            LocaleUtils.applyLanguage(this@MainActivity,     event.languageCode)
                            LinkHelper.restart(this@MainActivity)
                        }
                        is UiEvent.NavigateToUrlAndCloseApp -> {
                            // finish only schedules destruction, so the activity is still a usable
                            // context when openUrl runs on the next line.
                            finish()
                            LinkHelper.openUrl(this@MainActivity, event.url)
                        }
                        UiEvent.ShowLoading -> {
                            // The banner height is reserved up front from the adaptive banner
                            // size, so the container already has its final height before
                            // OnBannerCreated delivers the view.
                            adsManager.attach(this@MainActivity, lifecycle)
                            val bannerHeight = BannerHelper.getAdaptiveBannerSize(this@MainActivity).getHeightInPixels(this@MainActivity)
                            setContainerHeight(bannerHeight)
                        }

                        UiEvent.HideLoading -> {
                            initGameAnalytics()
                        }
                        UiEvent.ShowWelcomeDialog -> navigateSafely(
                            R.id.nav_host_fragment,
                            R.id.action_global_welcomeDialogFragment,
                            startDestinationId
                        )

                        is UiEvent.OnDestinationChange -> onDestinationChanged(
                            event.shouldShowAds,
                            event.destination
                        )
                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Dialog and banner events are handled only while RESUMED, so nothing navigates or
            // attaches views while the activity is paused or in the background.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                sharedViewModel.events.collect { event ->
                    when (event) {
                        is DialogEvent.AddLevelFinishDialog -> {
                            showLevelFinishedDialog(event.levelNum)
                        }
                        is DialogEvent.AddTopicFinishDialog -> {
                            showTopicFinishedDialog(event.topicName)
                        }
                        is DialogEvent.GameFinishedDialog -> {
                            // This event type produces no dialog here.
                            doNothing()
                        }
                        is DialogEvent.AddLevelsUnlockDialog -> {
                            showLevelUnlockedDialog(event.levels)
                        }
                        is DialogEvent.AddTopicUnlockDialog -> {
                            showTopicUnlockedDialog(event.topicName)
                        }
                        is DialogEvent.ShowDialogs -> {
                            viewModel.showPendingEventDialogs(event.shouldAvoidInterstitial)
                        }
                        // A refresh re-runs the welcome-dialog check, which can lead to
                        // UiEvent.ShowWelcomeDialog above.
                        DialogEvent.RefreshState -> viewModel.checkWelcomeDialog()
                        // The rating alert after topic 1; its answer goes to what is under it: the question screen (BaseQuestionFragment
                        // handles RATE_US), or the topic-finished dialog while that is still open, whose Rate opens the store page here.
                        DialogEvent.ShowRateEvent -> {
                            // The result listener is registered before navigating, so the positive
                            // answer is caught whenever the alert returns it to the event-dialog
                            // entry.
                            getNavigationDialogResult<AlertDialogCallback>(R.id.nav_host_fragment, R.id.eventDialogFragment, "alertDialogPositiveResult") {
                                LinkHelper.openAppInPlayStore(this@MainActivity, "com.zalbedex.whatisit")
                            }
                            navigateSafely(
                                R.id.nav_host_fragment,
                                R.id.action_global_alertDialogFragment,
                                startDestinationId,
                                bundleOf(
                                    "title" to StringResources.getString("rating_dialog_title"),
                                    "message" to StringResources.getString("rating_dialog_message", input = listOf(getString(R.string.app_name))),
                                    "positiveButton" to StringResources.getString("rating_dialog_positive"),
                                    "negativeButton" to StringResources.getString("rating_dialog_negative"),
                                    "titleImageRes" to R.drawable.ic_rating_star_dialog,
                                    "dialogType" to EAlertDialogType.RATE_US
                                )
                            )
                        }
                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                adsManager.bannerFlow.collect { event ->
                    when (event) {
                        is AdsManager.BannerEvent.OnBannerCreated -> attachView(event.adView)
                        is AdsManager.BannerEvent.OnBannerHeightMeasured -> setContainerHeight(event.bannerHeight)
                        is AdsManager.BannerEvent.ForceShowBannerContainer -> setContainerVisibility(event.shouldShow)
                        else -> {}
                    }
                }
            }
        }


    }

    override val headerView: CustomHeaderView
        get() = binding.headerView

    override val navHostId: Int
        get() = binding.navHostFragment.id

    /**
     * Restoring purchases is delegated to queryPurchasedItems on the injected PurchaseManager.
     */
    override fun restorePurchases() = remoteConfig.queryPurchasedItems()

    /**
     * Not needed.
     * @param bundle Not needed.
     */
    override fun handleIntentExtras(bundle: Bundle) {}

    /**
     * Passes new intents on to the view model.
     * @param intent New intent.
     */
    override fun onNewIntent(intent: Intent) {
        // The super call comes first so the base class handles the intent before the view model
        // sees it.
        super.onNewIntent(intent)
        viewModel.onNewIntent(intent)
    }

    private fun doNothing(){}

    private fun applyStartDestination(startDestination: MainActivityViewModel.StartDestination) {
        // A fresh graph is inflated on each call so its start destination can be set before it is
        // assigned; assigning the graph is what starts navigation.
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.nav_main)
        when (startDestination) {
            MainActivityViewModel.StartDestination.SPLASH -> {
                navGraph.setStartDestination(R.id.splashFragment)
                navController.graph = navGraph
            }

            // CHOOSE_DB_TYPE starts at the database-type screen instead of splash; with any other
            // value no graph is assigned here.
            MainActivityViewModel.StartDestination.CHOOSE_DB_TYPE -> {
                navGraph.setStartDestination(R.id.chooseDbTypeFragment)
                navController.graph = navGraph
            }

            else -> {}
        }
        // Every destination change is forwarded to the view model; the header and banner
        // visibility is applied in onDestinationChanged when the OnDestinationChange event
        // arrives.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            viewModel.onDestinationChanged(destination)
        }
    }

    /**
     * Called on each HideLoading event; it enables info and verbose logging, detects the app
     * version automatically, then initializes with keys read from string resources.
     */
    private fun initGameAnalytics() {
        // Enable Info Level Logging For Debugging (Set Release Builds To False)
        GameAnalytics.setEnabledInfoLog(true)
        // Enable verbose logging (Set Release Builds To False)
        GameAnalytics.setEnabledVerboseLog(true)
        GameAnalytics.configureAutoDetectAppVersion(true)
        // Initialize with provided Game Keys and Secret Keys
        GameAnalytics.initialize(
            this,
            getString(R.string.game_analytics_game_key),
            getString(R.string.game_analytics_secret_key)
        )
    }

    private fun attachView(view: View) {
        // A View can have only one parent, and addView throws IllegalStateException if it already
        // has one, so a banner reused from another container is detached first.
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        binding.adViewContainer.addView(view)
    }

    private fun onDestinationChanged(shouldShowAds: Boolean, destination: NavDestination) {
        // For example, on chooseDbTypeFragment the header is shown and the banner container
        // hidden; on splashFragment both are hidden; on mainFragment ads load, the header hides
        // and the banner follows shouldShowAds.
        when (destination.id) {
            R.id.mainFragment -> {
                adsManager.loadAds()
                setHeaderVisible(false)
                setContainerVisibility(shouldShowAds)
            }
            R.id.splashFragment, R.id.chooseDbTypeFragment -> {
                setHeaderVisible(destination.id == R.id.chooseDbTypeFragment)
                setContainerVisibility(false)
            }
            else -> {
                adsManager.loadAds()
                setHeaderVisible(true)
                setContainerVisibility(shouldShowAds)
            }
        }
    }

    /**
     * A changed layoutParams height has no effect until the next layout pass, which requestLayout
     * triggers.
     */
    private fun setContainerHeight(height: Int) {
        // Update container height
        binding.adViewContainer.layoutParams.height = height

        // Force layout update
        binding.adViewContainer.requestLayout()
    }

    /**
     * GONE, not INVISIBLE, is used so a hidden container also gives up its space in the layout.
     */
    private fun setContainerVisibility(visible: Boolean) {
        if (visible) {
            binding.adViewContainer.setVisibility(View.VISIBLE)
        } else {
            binding.adViewContainer.setVisibility(View.GONE)
        }
    }

    /**
     * The listener sits on the start destination's entry under shouldAvoidInterstitial; when a
     * dialog closes, its Boolean goes to showPendingEventDialogs, the same call ShowDialogs makes,
     * so queued dialogs are worked through one after another.
     */
    private fun showEventDialog(eventDialogData: EventDialogData) {
        // The dialog reports back whether the interstitial should be skipped
        getNavigationDialogResult<Boolean>(
            R.id.nav_host_fragment,
            startDestinationId,
            "shouldAvoidInterstitial"
        ) { shouldAvoidInterstitial ->
            viewModel.showPendingEventDialogs(shouldAvoidInterstitial)
        }

        // The dialog data travels in the navigation arguments under eventDialogData.
        navigateSafely(
            R.id.nav_host_fragment,
            R.id.action_global_eventDialogFragment,
            startDestinationId,
            bundleOf("eventDialogData" to eventDialogData)
        )
    }

    /**
     * Builds a LEVEL_FINISH dialog whose message is formatted with levelNum, then queues it
     * instead of showing it at once.
     */
    private fun showLevelFinishedDialog(levelNum: Int) {
        val newEvent =
            EventDialogData(
                EEventDialogType.LEVEL_FINISH,
                getString(R.string.level_unlocked_dialog_title),
                getString(R.string.level_finished_dialog_message, levelNum),
                ContextCompat.getColor(this, R.color.dark_gray),
                80
            )
        viewModel.addEventDialog(newEvent)
    }

    /**
     * getUnlockedLevelsMessage turns the list of unlocked level numbers into the message text, in
     * the same way whether the list holds one level or several.
     */
    private fun showLevelUnlockedDialog(data: List<Int>) {
        val newEvent =
            EventDialogData(
                EEventDialogType.LEVEL_UNLOCK,
                getString(R.string.level_unlocked_dialog_title),
                getUnlockedLevelsMessage(data, this),
                ContextCompat.getColor(this, R.color.dark_gray),
                80
            )
        viewModel.addEventDialog(newEvent)
    }

    /**
     * Topic dialogs differ from level dialogs in type, strings and the final number passed; the
     * message is formatted with topicName.
     */
    private fun showTopicFinishedDialog(topicName: String) {
        val newEvent =
            EventDialogData(
                EEventDialogType.TOPIC_FINISH,
                getString(R.string.topic_finished_dialog_title),
                getString(R.string.topic_finished_dialog_message, topicName),
                ContextCompat.getColor(this, R.color.dark_gray),
                200
            )
        viewModel.addEventDialog(newEvent)
    }

    private fun showTopicUnlockedDialog(topicName: String) {
        val newEvent =
            EventDialogData(
                EEventDialogType.TOPIC_UNLOCK,
                getString(R.string.topic_unlocked_dialog_title),
                getString(R.string.topic_unlocked_dialog_message, topicName),
                ContextCompat.getColor(this, R.color.dark_gray),
                200
            )
        // Queued like the other dialogs; it appears only when the view model emits ShowEventDialog
        // for it.
        viewModel.addEventDialog(newEvent)
    }
}
