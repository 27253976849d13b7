/*
 * Drives the splash screen from its view model's navigation stream. Forward events run their
 * navigation actions or a default route. An idle event shows a non-cancelable forced-update
 * dialog, and a finished event starts ad loading. Confirming that dialog opens the store listing
 * and then closes the app. After any forward navigation, the dialogs in the activity-wide shared
 * view model are reset.
 */
package com.zalbedex.ui.splash

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.FragmentSplashBinding
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.dataClasses.NavigateAction
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.ui.main.MainSharedViewModel
import com.zalbedex.ui.splash.SplashFragmentViewModel.NavigationEvent
import com.zalbedex.whatisit.R
import app.hilt.fragment.HiltBaseFragment as BaseBindingFragment
import app.di.BaseFeatureComponent
import navigation.SplashNavigation as SplashNavigationDirections
import app.ext.navigateSafeDirections
import helpers.NavigationHelper
import helpers.StringResources

class SplashFragment : BaseBindingFragment<FragmentSplashBinding>() {
    /**
     * Guards injectIfNeeded so the component injects this fragment at most once, however often the
     * base calls it.
     */
    private var injected = false

    // The Hilt base injects the market; this screen is injected through the fragment component.
    override fun injectIfNeeded() {
        if (!injected) {
            injected = true
            (generatedComponent() as BaseFeatureComponent).inject(this)
        }
    }


    private val splashViewModel by viewModels<SplashFragmentViewModel>()
    /**
     * Scoped to the activity rather than this fragment, so resetDialogs changes state that other
     * screens of the same activity also see.
     */
    private val mainSharedViewModel by activityViewModels<MainSharedViewModel>()

    override val navigationId: Int = R.id.splashFragment

    override val headerItem: HeaderItem? = null

    override val createBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSplashBinding =
        FragmentSplashBinding::inflate

    override fun initViews() { }

    override fun onAlertDialogPositiveClicked(dialogType: EAlertDialogType) {
        super.onAlertDialogPositiveClicked(dialogType)
        when (dialogType) {
            EAlertDialogType.APP_MUST_UPDATE -> {
                // The store listing is opened before the app is closed, so confirming the dialog
                // never leaves the user on the splash screen.
                NavigationHelper.openAppInPlayStore(
                    context = requireContext(),
                    packageName = "com.zalbedex.whatisit"
                )
                NavigationHelper.closeApp(activity = requireActivity())
            }
            else -> {}
        }
    }

    private fun navigateActions(
        navigateActions: List<NavigateAction>
    ) {
        // Actions run in list order, and each navigates from its own currentFragmentResId, not
        // from this fragment's id.
        navigateActions.forEach { navigateAction ->
            navigateSafeDirections(
                directions = navigateAction.navDirections,
                currentFragmentId = navigateAction.currentFragmentResId
            )
        }
    }

    private fun handleState(
        destination: NavigationTarget,
        actions: List<NavigateAction>
    ) {
        when (destination) {
            NavigationTarget.QUESTION -> navigateActions(actions)
            NavigationTarget.QUESTION_FTD -> navigateActions(actions)
            // MAIN ignores the supplied actions and always takes the global question-package
            // action.
            NavigationTarget.MAIN -> navigateToDefault()
        }
        // Runs after every branch, including MAIN.
        mainSharedViewModel.resetDialogs()
    }

    private fun navigateToDefault() {
        navigateSafeDirections(
            directions = SplashNavigationDirections.actionGlobalQuestionPackageFragment(),
            currentFragmentId = navigationId
        )
    }

    private fun showAppUpdateDialog() {
        showAlertDialog(
            dialogType = EAlertDialogType.APP_MUST_UPDATE,
            message = StringResources.getString("app_must_update_dialog_message"),
            positiveButton = StringResources.getString("app_must_update_dialog_neutral"),
            isDialogCancelable = false
        )
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Collection suspends while the lifecycle is below CREATED and resumes when it is back at
        // CREATED or above.
        lifecycleScope.launchWhenCreated {
            splashViewModel.navigationState.collect { event ->
                when (event) {
                    is NavigationEvent.NavigateForward ->
                        handleState(event.eNavigateTo, event.navigateActions)
                    // Idle is not a no-op here: it always triggers the forced-update dialog.
                    NavigationEvent.Idle -> showAppUpdateDialog()
                    NavigationEvent.Finished -> adsManager.loadAds()
                }
            }
        }
    }

    /**
     * QUESTION and QUESTION_FTD are handled identically by handleState.
     */
    enum class NavigationTarget {
        MAIN,
        QUESTION,
        QUESTION_FTD;
    }
}
