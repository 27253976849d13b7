package com.zalbedex.ui.levels

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.LevelsMcBinding
import app.ext.navigateSafe
import app.ext.navigateSafeDirections
import app.levels.injection.LevelsMcFragmentBase
import app.market.LevelAdapter
import app.navigation.RetryDialogArgs
import app.util2.DeviceInfo
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.dataClasses.callbacks.LevelMcRetryDialogCallback
import com.zalbedex.db.models.LevelModel
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.ui.levels.LevelsMcFragmentViewModel.Event
import com.zalbedex.utils.extensions.getNavigationDialogResult
import com.zalbedex.whatisit.R
import helpers.StringResources
import kotlinx.coroutines.launch

/** The levels of a multiple-choice topic: a level opens by score, a tried one after the waiting time. */
class LevelsMcFragment : LevelsMcFragmentBase<LevelsMcBinding>(), LevelAdapter.LevelActionListener {

    private val viewModel by viewModels<LevelsMcFragmentViewModel>()
    private val levelSharedViewModel by activityViewModels<McGameSessionViewModel>()
    private var adapter: LevelAdapter? = null
    private var levels: List<LevelModel> = emptyList()

    override val createBindingInflater get() = LevelsMcBinding::inflate

    override val navigationId get() = R.id.levelsMcFragment

    override val headerItem: HeaderItem
        get() = HeaderItem.createSimpleHeaderWithBack(
            arguments?.getParcelable<QuestionArgs>("questionArgs")?.topicTitle ?: ""
        )

    override fun initViews() {
        val columns = if (DeviceInfo.isTablet(requireContext())) 3 else 2
        adapter = LevelAdapter(DeviceInfo.screenWidth() / columns, this)
        getBinding().rvLevels.layoutManager = GridLayoutManager(context, columns)
        getBinding().rvLevels.adapter = adapter
        viewModel.init()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onFragmentResume()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is Event.InitComplete -> {
                            levels = event.data.mapNotNull {
                                (it as? items.ListItem.LevelOpenItem2)?.item?.levelModel
                                    ?: (it as? items.ListItem.LevelLockItem2)?.item?.levelModel
                            }
                            adapter?.setItems(event.data, event.isPremium, event.waitingTimeBetweenLevels)
                        }
                        is Event.UpdatePremiumInRecycler -> adapter?.setLoadingState(event.isPremium)
                        is Event.InitGameData -> {
                            adapter?.setLevelLoading(event.levelModel.levelNum, true)
                            levelSharedViewModel.initGameData(event.levelModel.topicId, event.levelModel.levelNum)
                                .collect { state ->
                                    if (state is McGameSessionViewModel.GameState.Ready) {
                                        adapter?.setLevelLoading(event.levelModel.levelNum, false)
                                        viewModel.onInitGameDataSuccess(event.levelModel, event.shouldShowInterstitial)
                                    } else if (state is McGameSessionViewModel.GameState.Failed) {
                                        adapter?.setLevelLoading(event.levelModel.levelNum, false)
                                    }
                                }
                        }
                        is Event.NavigateToQuestions -> navigateSafeDirections(event.action, navigationId)
                        is Event.ShowRetryDialog -> {
                            val score = levels.find { it.levelNum == event.levelNum }?.score ?: 0
                            navigateSafe(
                                R.id.action_levelsMcFragment_to_levelMcRetryDialogFragment, navigationId,
                                RetryDialogArgs(event.levelNum, score, event.timeRemaining).toBundle()
                            )
                        }
                        is Event.ShowUnlockLevelDialog -> showAlertDialog(
                            title = getString(R.string.level, event.levelNum.toString()),
                            message = getString(R.string.purchase_locked_topic_text, event.price),
                            positiveButton = StringResources.getString("unlock_level_dialog_positive"),
                            negativeButton = StringResources.getString("unlock_level_dialog_negative"),
                            dialogType = EAlertDialogType.UNLOCK_LEVEL
                        )
                        is Event.PurchaseLockedLevel -> purchaseManager.purchaseLockedLevel(requireActivity(), event.levelModel)
                    }
                }
            }
        }
        getNavigationDialogResult(navigationId, LEVEL_MC_RETRY_DIALOG_RESULT) { result ->
            result as LevelMcRetryDialogCallback
            viewModel.onRetryDialogDismissed(result.shouldNavigate, result.levelNum)
        }
    }

    override fun onAlertDialogPositiveClicked(dialogType: EAlertDialogType) {
        viewModel.onAlertDialogResult(dialogType)
    }

    override fun onOpenLevelClick(levelModel: LevelModel) = viewModel.onLevelClicked(levelModel)

    override fun onLockedLevelClick(levelModel: LevelModel) = viewModel.onLevelLockedClicked(levelModel)

    override fun onLockedLevelLongClick(levelModel: LevelModel) = viewModel.onInitGameData(levelModel)

    companion object {
        private const val LEVEL_MC_RETRY_DIALOG_RESULT = "levelMcRetryDialogResult"
    }
}
