/*
 * Shows the questions of one topic in a wrapping grid and forwards taps to the view model. On view
 * setup, initViews attaches the adapter and asks the view model to load. The view model's events
 * then fill the list, open a question, or place a pointer over the first item. A pointer view and
 * a scroll listener are added only when an InitComplete event asks for the tutorial. Scrolling
 * tells the view model to reset its state.
 */
package com.zalbedex.ui.questions

import app.adapters.QuestionListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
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
import app.binding.AllQuestionsBinding as FragmentAllQuestionsBinding
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.ETopicType
import com.zalbedex.whatisit.R
import helpers.NavigationHelper
import helpers.StringResources
import app.ext.getQuestionItemHeight
import app.ext.navigateSafe
import app.ext.navigateSafeDirections
import ext.navigateSafe
import items.ListItem
import kotlinx.coroutines.launch
import lanmetix.AllQuestionsFragmentArgs
import lanmetix.AllQuestionsFragmentBase
import common.ViewUtils

class AllQuestionsFragment : AllQuestionsFragmentBase<FragmentAllQuestionsBinding>(), QuestionListAdapter.QuestionCallback {

    /**
     * Scoped to this fragment by viewModels(), so the loaded questions survive view recreation;
     * only the view is rebuilt.
     */
    private val viewModel: AllQuestionsFragmentViewModel by viewModels()
    private val navArgs by navArgs<AllQuestionsFragmentArgs>()
    /**
     * Set only by setupViews, so the Idle branch does nothing until the tutorial has been shown.
     */
    private var animatedImage: ImageView? = null
    /**
     * Kept across onDestroyView, which detaches it from the old RecyclerView, so a rebuilt view
     * reuses the same instance.
     */
    private var adapter: QuestionListAdapter? = null

    override val createBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAllQuestionsBinding
        get() = FragmentAllQuestionsBinding::inflate
    private val binding get() = getBinding()

    override val navigationId: Int
        get() = R.id.allQuestionsFragment

    override fun onQurekaClick() {
        viewModel.onAllQuestionsClick()
        NavigationHelper.openUrlInApp(context, "http://414.set.qureka.com")
    }

    /**
     * The first setupRecyclerView call creates the adapter without passing its data, so the list
     * stays empty until InitComplete reaches the else branch.
     */
    override fun initViews() {
        setupRecyclerView(emptyList(), ETopicType.TYPE_NORMAL)
        viewModel.loadQuestions()
    }

    /**
     * Setup the header
     */
    override val headerItem: HeaderItem
        get() {
            val levelText = StringResources.getString(
                "level",
                input = listOf(navArgs.topic.levelNum.toString())
            )
            // For example, levelNum 3 with an empty title gives a back-only header whose text is
            // the "level" string filled with "3". A non-empty title becomes the heading, with the
            // level text as its subtitle.
            return if (navArgs.topic.topicTitle.isEmpty()) {
                HeaderItem.createSimpleHeaderWithBack(levelText)
            } else {
                HeaderItem.createSimpleHeaderWithSubTitle(navArgs.topic.topicTitle, levelText)
            }
        }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed. It is cancelled on pause and
            // restarted on resume, so events are never handled against a paused view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is AllQuestionsFragmentViewModel.UiEvent.InitComplete -> {
                            showTopics(event.data, event.topicType, event.shouldShowTutorial)
                        }

                        is AllQuestionsFragmentViewModel.UiEvent.NavigateToQuestion -> {
                            navigateSafeDirections(event.action, navigationId)
                        }

                        AllQuestionsFragmentViewModel.UiEvent.Idle -> {
                            animatedImage?.let { finger ->
                                val holder = binding.rvQuestions.findViewHolderForAdapterPosition(0)
                                ViewUtils.positionFingerOnItem(binding.root, finger, holder)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showTopics(list: List<ListItem>, type: ETopicType, showHeader: Boolean) {
        setupRecyclerView(list, type)
        if (showHeader) {
            setupViews()
        }
    }

    override fun onQuestionClick(questionModel: QuestionModel, position: Int) {
        viewModel.onQuestionClick(questionModel, position)
    }

    private fun setupViews() {
        animatedImage = ViewUtils.createFingerView(requireContext())
        binding.containerLayout.addView(animatedImage)

        // Any scroll reported by the RecyclerView resets the view model state, which is what moves
        // the tutorial out of its idle pointer step.
        binding.rvQuestions.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                viewModel.resetState()
            }
        })
    }

    private fun setupRecyclerView(data: List<ListItem>, topicType: ETopicType) {
        val layoutManager = FlexboxLayoutManager(context)
        // Row direction with FLEX_START fills each row from the start edge and wraps the remaining
        // items onto new rows.
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START


        binding.rvQuestions.layoutManager = layoutManager
        if (adapter == null) {
            // Falls back to a height of 0 when the fragment has no context.
            val itemHeight = context?.getQuestionItemHeight() ?: 0
            adapter = QuestionListAdapter(itemHeight, this@AllQuestionsFragment)
            binding.rvQuestions.adapter = adapter
            // The RecyclerView holds back restoring its saved scroll position until the adapter
            // has items.
            adapter?.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        } else {
            binding.rvQuestions.adapter = adapter
            adapter?.updateData(data, topicType)
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter keeps the retained adapter from holding a reference to this
        // destroyed view.
        binding.rvQuestions.adapter = null
        animatedImage = null
        super.onDestroyView()
    }
}
