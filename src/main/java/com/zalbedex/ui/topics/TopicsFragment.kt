/*
 * Shows the topic grid and an optional tournament panel, forwarding topic, dialog and tournament
 * clicks to TopicsFragmentViewModel and reacting to the one-off events it emits. initViews
 * attaches an empty adapter and then starts the view model. subscribeToViewModel collects both the
 * view model's events and the purchase manager's events while the fragment is resumed, turning
 * them into list updates, dialogs, purchases and navigation. A finished locked-topic purchase is
 * fed back into the view model as a topic click. The adapter is kept in a field across view
 * recreation, while onDestroyView detaches it from the old RecyclerView.
 */
package com.zalbedex.ui.topics

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TopicListAdapter
import app.ext.navigateSafe
import ext.navigateSafe
import app.ext.navigateSafeDirections
import app.fragments.BaseHiltFragment
import app.managers.PurchaseManager
import helpers.NavigationHelper
import helpers.StringResources
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zalbedex.dataClasses.HeaderItem
import items.ListItem
import app.databinding.FragmentTopicsBinding
import com.zalbedex.db.models.TopicModel
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.whatisit.R
import common.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as its own TopicListAdapter callback, so the adapter routes open and locked taps straight
 * into the view model.
 */
class TopicsFragment : BaseHiltFragment<FragmentTopicsBinding>(), TopicListAdapter.TopicCallback {
    override val createBindingInflater get() = FragmentTopicsBinding::inflate
    private val binding get() = getBinding()
    private val viewModel: TopicsFragmentViewModel by viewModels()
    /**
     * Nullable so setupTopicsList can tell the first build from later updates; it outlives the
     * view, so the same adapter is reattached after onDestroyView.
     */
    private var topicsAdapter: TopicListAdapter? = null

    override val navigationId get() = R.id.topicsFragment
    override val headerItem get() =
        HeaderItem.createMainHeader(getString(R.string.app_name))

    /**
     * Logs the screen event through the view model before opening a fixed external page inside the
     * app.
     */
    override fun onQurekaClick() {
        viewModel.logTopicScreenEvent()
        NavigationHelper.openUrlInApp(
            activity,
            "http://414.set.qureka.com"
        )
    }

    /**
     * The base handling runs first, then the view model decides the follow-up for the type, such
     * as UNLOCK_TOPIC from showUnlockDialog.
     */
    override fun onAlertDialogPositiveClicked(dialogType: EAlertDialogType) {
        super.onAlertDialogPositiveClicked(dialogType)
        viewModel.onAlertDialogAction(dialogType)
    }

    override fun onTopicClick(topicModel: TopicModel) {
        viewModel.onTopicOpenClicked(topicModel)
    }

    override fun onLockedTopicClick(topicModel: TopicModel) {
        viewModel.onTopicLockedClicked(topicModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate with this fragment as lifecycle owner, so the
        // dispatcher only offers it presses while the fragment is started and drops it when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Toast.makeText(
                    context,
                    StringResources.getString("click_again_to_exit_toast_message"),
                    Toast.LENGTH_LONG
                ).show()
                // Let a second back press within 2 seconds pass through
                lifecycleScope.launch {
                    // With the callback disabled the dispatcher falls through to the next handler:
                    // a press 0.5 s after the toast leaves the screen, while a press after 2 s
                    // only shows the toast again.
                    isEnabled = false
                    delay(2000L)
                    isEnabled = true
                }
            }
        })
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Detaches the adapter so the destroyed RecyclerView stops referencing it, while
        // topicsAdapter itself is kept for the next view.
        binding.topicsRecyclerView.adapter = null
        super.onDestroyView()
    }

    /****** Initialisation *****/
    override fun initViews() {
        // Must run before viewModel.init so the adapter exists when AfterInit arrives; this first
        // call only creates the adapter and does not push the empty list.
        setupTopicsList(listOf())

        viewModel.init()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        lifecycleScope.launch {
            // Collection runs only while resumed: it is cancelled on pause and a fresh collect
            // starts on each resume.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is TopicsFragmentViewModel.TopicsEvent.AfterInit -> {
                            renderTopics(event.data, event.showTournaments)
                        }
                        is TopicsFragmentViewModel.TopicsEvent.Navigate -> {
                            navigateSafeDirections(event.action, navigationId)
                        }
                        is TopicsFragmentViewModel.TopicsEvent.ShowUnlockTopicDialog -> {
                            showUnlockDialog(event.topicTitle, event.price)
                        }
                        is TopicsFragmentViewModel.TopicsEvent.PurchaseTopic -> {
                            // The purchase outcome is not returned here; it arrives through
                            // purchaseEvents collected below.
                            purchaseManager.purchaseLockedTopic(requireActivity(), event.topicModel)
                        }
                        is TopicsFragmentViewModel.TopicsEvent.InitTournamentTimer -> {
                            binding.tournamentTimerText.text = event.timeLeftString
                        }
                        is TopicsFragmentViewModel.TopicsEvent.InitTournamentProgressBar -> {
                            // For completionPercent 40 the bar gets 40.0 and the label reads 40%.
                            binding.tournamentProgressView.progress = event.completionPercent.toFloat()
                            binding.tournamentProgressView.labelText = "${event.completionPercent}%"
                        }
                        // HideTournaments opens the tournament dialog and ShowTournaments the
                        // tournament end dialog, through the navigation helpers at the end of the
                        // class.
                        TopicsFragmentViewModel.TopicsEvent.HideTournaments -> {
                            navigateToTournament()
                        }
                        TopicsFragmentViewModel.TopicsEvent.ShowTournaments -> {
                            navigateToTournamentEnd()
                        }
                        TopicsFragmentViewModel.TopicsEvent.InitTournaments -> {
                            binding.tournamentLayout.visibility = View.VISIBLE
                        }

                        TopicsFragmentViewModel.TopicsEvent.NavigateBack -> {
                            navigateToLuckyWheel2()
                        }

                    }
                }
            }
        }

        // A separate coroutine so purchase events are collected alongside view model events, under
        // the same resumed-only rule.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                purchaseManager.purchaseEvents.collect { event ->

                    Logger.logMessage("TopicsFragment-> purchaseManagerChannel-> event: $event ")

                    when (event) {
                        is PurchaseManager.PurchaseEvent.OnLockedTopicPurchased -> {
                            // A finished purchase re-enters the normal topic-click path with the
                            // bought topic; every other purchase event is only logged.
                            viewModel.onTopicClicked(event.topic)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /*** UI setup */
    private fun renderTopics(items : List<ListItem>, showTournaments : Boolean) {

        setupTopicsList(items)

        // Listeners and the label are set each time a visible panel is rendered; the hidden branch
        // leaves them as they were.
        if(showTournaments) {
            binding.tournamentLayout.visibility = View.VISIBLE
            binding.tournamentPrimaryButton.setOnClickListener{onPrimaryClick(it)}
            binding.tournamentSecondaryButton.setOnClickListener{onSecondaryClick(it)}
            binding.tournamentProgressLabel.text = StringResources.getString("tournament_progress")
        } else {
            binding.tournamentLayout.visibility = View.GONE
        }
    }

    private fun onPrimaryClick(view : View) {
        viewModel.onTournamentClicked()
    }

    private fun onSecondaryClick(view : View) {
        viewModel.onTournamentSecondaryClicked()
    }

    private fun setupTopicsList(list: List<ListItem>) {
        // A new flexbox manager on every call lays the items out in wrapping rows centred
        // horizontally.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.CENTER
        binding.topicsRecyclerView.layoutManager = layoutManager

        topicsAdapter = if(topicsAdapter == null){
            // Preserve scroll position on recreate
            TopicListAdapter(this).also {
                binding.topicsRecyclerView.adapter = it
                // PREVENT_WHEN_EMPTY holds back any saved scroll position until the adapter has
                // items, so the initial empty list cannot consume it.
                binding.topicsRecyclerView.adapter?.stateRestorationPolicy =
                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }
        } else {
            // Later calls reattach the kept adapter, which a newly created view needs, and hand it
            // the new list.
            binding.topicsRecyclerView.adapter = topicsAdapter
            topicsAdapter?.apply {
                updateData(list)
            }
        }
    }

    private fun showUnlockDialog(topicTitle : String, price : String) {

        // The input list fills the message with the topic title and then the price; the positive
        // button comes back as UNLOCK_TOPIC through onAlertDialogPositiveClicked.
        showAlertDialog(
            title = StringResources.getString("unlock_topic_dialog_title"),
            message = StringResources.getString("unlock_topic_dialog_message", input = listOf(topicTitle, price)),
            positiveButton = StringResources.getString("unlock_topic_dialog_positive"),
            negativeButton = StringResources.getString("unlock_topic_dialog_negative"),
            titleImageRes = R.drawable.ic_lock_unlock_dialog,
            dialogType = EAlertDialogType.UNLOCK_TOPIC
        )
    }

    /*** UI setup */
    /** Navigation */

    private fun navigateToLuckyWheel2() {
        // Reached from the NavigateBack event; like the other helpers it passes this screen's
        // navigationId with the global action.
        navigateSafe(R.id.action_global_luckyWheelFragment, navigationId)
    }

    private fun navigateToTournament() {
        navigateSafe(R.id.action_global_tournamentDialogFragment, navigationId)
    }

    private fun navigateToTournamentEnd() {
        navigateSafe(R.id.action_global_tournamentEndDialogFragment, navigationId)
    }
    /** Navigation */
}
