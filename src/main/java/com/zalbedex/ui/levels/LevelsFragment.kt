/*
 * Shows a topic's levels as a centred, wrapping grid and routes level taps and purchases through
 * LevelsFragmentViewModel. initViews attaches an empty adapter and asks the view model to load
 * levels. subscribeToViewModel then collects view-model UI events while the view is resumed, and
 * these either refill the grid, navigate, show the unlock dialog or start a purchase. Adapter
 * callbacks and the dialog's positive button are forwarded to the view model, which decides what
 * follows. A completed locked-level purchase goes back through the same open-level path as a tap
 * on an open level.
 */
package com.zalbedex.ui.levels

import app.adapters.LevelAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zalbedex.dataClasses.HeaderItem
import app.binding.LevelsBinding as FragmentLevelsBinding
import com.zalbedex.db.models.LevelModel
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.whatisit.R
import common.Logger
import app.levels.injection.LevelsFragmentBase
import dagger.hilt.android.AndroidEntryPoint
import app.ext.navigateSafe
import app.ext.navigateSafeDirections
import ext.navigateSafe
import items.ListItem
import kotlinx.coroutines.launch
import app.managers.PurchaseManager
import helpers.NavigationHelper
import helpers.StringResources

@AndroidEntryPoint
class LevelsFragment : LevelsFragmentBase<FragmentLevelsBinding>(), LevelAdapter.LevelListener {
    override val createBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLevelsBinding
        get() = FragmentLevelsBinding::inflate
    private val binding get() = getBinding()

    private var adapter: LevelAdapter? = null
    /**
     * Despite its name, this holds the navigation arguments; only the topic's title is read here,
     * for the header.
     */
    private val sharedViewModel by navArgs<LevelsFragmentArgs>()
    private val viewModel by viewModels<LevelsFragmentViewModel>()

    override val navigationId: Int
        get() = R.id.levelsFragment

    override val headerItem: HeaderItem
        get() = HeaderItem.createSimpleHeaderWithBack(sharedViewModel.topic.topicTitle)


    override fun initViews() {
        updateLevels()
        viewModel.loadLevels()
    }

    /**
     * The first call only creates and attaches the adapter and ignores data. Later calls reattach
     * the kept adapter and pass it data and enableLoadMore, which defaults to false. A fresh
     * Flexbox layout manager is set on every call.
     */
    private fun updateLevels(data: List<ListItem> = emptyList(), enableLoadMore: Boolean = false) {
        val gridLayoutManager = FlexboxLayoutManager(context)
        gridLayoutManager.flexDirection = FlexDirection.ROW
        gridLayoutManager.justifyContent = JustifyContent.CENTER
        binding.levelsList.layoutManager = gridLayoutManager
        if (adapter == null) {
            adapter = LevelAdapter(this)
            binding.levelsList.adapter = adapter
            // PREVENT_WHEN_EMPTY keeps the list's saved scroll state from being restored until the
            // adapter has items.
            adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        } else {
            binding.levelsList.adapter = adapter
            adapter?.setData(data, enableLoadMore)
        }
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so it is detached from the RecyclerView before the
        // view is destroyed, and updateLevels reattaches it for the next view.
        binding.levelsList.adapter = null
        super.onDestroyView()
    }


    override fun onLevelOpened(levelModel: LevelModel) {
        viewModel.onOpenLevelClicked(levelModel)
    }

    override fun onLevelLocked(levelModel: LevelModel) {
        viewModel.onLockedLevelClicked(levelModel)
    }

    /**
     * Opens the promo link and notifies the view model.
     */
    override fun onQurekaClicked() {
        NavigationHelper.openUrlInApp(context, "http://publisher-id.set.qureka.com")
        viewModel.onQurekaRequested()
    }

    /**
     * Calls super first so the base class's own subscriptions are set up as well.
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least RESUMED; it is cancelled on pause
            // and starts again on resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {

                viewModel.uiEvents.collect { event ->
                    when (event) {
                        is LevelsFragmentViewModel.UiEvent.NotifyRecycler -> {
                            updateLevels(event.data)
                        }

                        is LevelsFragmentViewModel.UiEvent.NavigateToAllQuestionsFragment -> {
                            // The current destination id is passed along with the directions.
                            navigateSafeDirections(event.action, navigationId)
                        }

                        is LevelsFragmentViewModel.UiEvent.ShowUnlockLevelDialog -> {
                            showUnlockDialog(event.levelNum, event.price)
                        }

                        is LevelsFragmentViewModel.UiEvent.PurchaseLockedLevel -> {
                            // purchaseManager comes from the base class and needs the hosting
                            // activity to start the purchase.
                            purchaseManager.purchaseLockedLevel(requireActivity(), event.levelModel)
                        }
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    purchaseManager.purchaseEvents.collect { event ->
                        Logger.logMessage("LevelsFragment-> purchaseManagerChannel-> event: $event ")
                        when (event) {
                            is PurchaseManager.PurchaseEvent.OnLockedLevelPurchased -> {
                                // A purchased level is opened through the same view-model call as
                                // a tap on an open level. Other purchase events are only logged.
                                viewModel.onOpenLevelClicked(event.levelModel)
                            }

                            else -> {

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The level number fills the title placeholder and the price string fills the message
     * placeholder. Tagging the dialog as UNLOCK_LEVEL lets the positive-click handler tell the
     * view model which dialog was confirmed.
     */
    private fun showUnlockDialog(level: Int, message: String) {
        showAlertDialog(
            StringResources.getString("unlock_level_dialog_title", input = listOf(level.toString())),
            StringResources.getString("unlock_level_dialog_message", input = listOf(message)),
            StringResources.getString("unlock_level_dialog_positive"),
            StringResources.getString("unlock_level_dialog_negative"),
            R.drawable.ic_lock_unlock_dialog,
            dialogType = EAlertDialogType.UNLOCK_LEVEL
        )
    }

    override fun onAlertDialogPositiveClicked(dialogType: EAlertDialogType) {
        super.onAlertDialogPositiveClicked(dialogType)
        // Only the dialog type is forwarded; the view model keeps track of which level the
        // confirmation refers to.
        viewModel.onAlertDialogAction(dialogType)
    }
}
