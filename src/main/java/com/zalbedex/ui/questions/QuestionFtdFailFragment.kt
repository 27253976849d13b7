/*
 * Shows the screen reached after a failed question, offering retry and, unless the question was
 * the last in its level or all are solved, skip. Every user action goes through
 * QuestionFtdFailViewModel and comes back as an event on one flow. initViews asks for
 * InitComplete, the collector in subscribeToViewModel binds the content from it, and skip, retry
 * and back presses turn into NavigateToQuestion or Close events that the same collector handles.
 */
package com.zalbedex.ui.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import constants.AppLinkProvider as StoreConfig
import extensions.animateScale
import app.ext.navigateSafeDirections
import app.databinding.FragmentQuestionFtdFailBinding
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.whatisit.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import lanmetix.QuestionFtdFailFragmentBase
import java.util.Random

class QuestionFtdFailFragment :
    QuestionFtdFailFragmentBase<FragmentQuestionFtdFailBinding>() {
    private val viewModel by viewModels<QuestionFtdFailViewModel>()

    override val createBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentQuestionFtdFailBinding
        get() = FragmentQuestionFtdFailBinding::inflate

    override val navigationId: Int
        get() = R.id.questionFtdFailFragment

    override fun initViews() {
        viewModel.emitInitComplete()
    }

    override val headerItem: HeaderItem
        get() = HeaderItem(
            backgroundRes = R.drawable.background_black
        )

    private fun bindContent(isLastQuestionInLevelOrAllSolved: Boolean) {
        getBinding().ivHeart.animateScale(0.2f, 1f, 1000, 0)
        // The emoji list must not be empty, because Random.nextInt throws for a bound of 0. With
        // three emojis, for example, the index is 0, 1 or 2.
        val indexEmoji = Random().nextInt(StoreConfig.emojis.size)
        getBinding().tvEmoji.text = StoreConfig.emojis[indexEmoji]
        // Skip is hidden when there is no next question to move to, which is the same case in
        // which the view model answers a skip with Close.
        if (isLastQuestionInLevelOrAllSolved) {
            getBinding().layoutSkip.visibility = View.GONE
        } else {
            getBinding().layoutSkip.visibility = View.VISIBLE
        }
        getBinding().cvSkip.setOnClickListener { viewModel.requestNextQuestion() }
        getBinding().cvRetry.setOnClickListener { viewModel.emitRetry() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The callback is registered with this fragment as its lifecycle owner, so it is dropped
        // when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disabling the callback first lets the later activity?.onBackPressed() call,
                    // made when the Close event arrives, reach the next handler instead of calling
                    // back into this one.
                    isEnabled = false
                    viewModel.emitClose()
                }
            })
        super.onCreate(savedInstanceState)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is resumed, so binding and navigation run
            // only on a resumed view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.events2.collect {
                    when (it) {
                        QuestionFtdFailViewModel.ViewModelEvent.Close -> activity?.onBackPressed()
                        is QuestionFtdFailViewModel.ViewModelEvent.InitComplete -> {
                            bindContent(it.isLastQuestionInLevelOrAllSolved)
                        }
                        is QuestionFtdFailViewModel.ViewModelEvent.NavigateToQuestion -> navigateSafeDirections(it.action, navigationId)
                    }
                }
            }
        }
    }
}
