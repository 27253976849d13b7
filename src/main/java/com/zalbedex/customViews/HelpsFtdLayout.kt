/*
 * Shows a question's helper buttons (hint, video, lucky wheel and heart) together with a star
 * image and a heart fill level. bind must come first: it stores the question, passes each button
 * tap to the given FtdCallback, then refreshes the stars and the heart progress. Later calls to
 * updateStars and updateHeartProgress refresh only those parts. The hint long press is only wired
 * when Configuration reports debug mode.
 */
package com.zalbedex.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zalbedex.db.models.QuestionModel
import common.ViewUtils
import config.Configuration
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FtdHelpsBinding
import app.ext.setOnSafeClickListener
import app.managers.DataSyncManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import javax.inject.Inject

@AndroidEntryPoint
class HelpsFtdLayout(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {

    interface FtdCallback {
        fun onHintsClick()
        fun onVideoClick()
        fun onHeartClick()
        fun onHintsLongClick()
        fun onLuckyWheelClick()
    }

    @Inject lateinit var dataSyncManager: DataSyncManager

    private lateinit var viewCallback: FtdCallback

    private val binding = FtdHelpsBinding.inflate(LayoutInflater.from(context))

    /**
     * Null until bind runs, so updateStars does nothing before then.
     */
    private var question: QuestionModel? = null

    init {
        addView(binding.root)
        if (!isInEditMode) (ViewComponentManager(this, false).generatedComponent() as CustomViewsInjector).inject(this)
    }

    fun bind(question: QuestionModel, hFtdForRotation: Int, viewCallback: FtdCallback) {
        this.question = question
        this.viewCallback = viewCallback

        // These listeners call the viewCallback parameter of this call, and a later bind replaces
        // them.
        binding.ivHint.setOnClickListener {
            handleHintsClick(viewCallback, it)
        }

        if (Configuration.isDebugMode()) binding.ivHint.setOnLongClickListener {
            handleHintsLongClick(viewCallback, it)
        }

        binding.ivVideo.setOnSafeClickListener {
            viewCallback.onVideoClick()
        }
        // The lucky wheel is made visible again on every bind.
        binding.ivLuckyWheel.visibility = VISIBLE
        binding.ivLuckyWheel.setOnSafeClickListener {
            viewCallback.onLuckyWheelClick()
        }

        binding.viewHeart.setOnSafeClickListener {
            viewCallback.onHeartClick()
        }

        updateStars(question.getSolvedFtdPointsCount())
        updateHeartProgress(hFtdForRotation)
    }

    fun updateStars(solved: Int) {
        question?.let {
            // The star image is chosen by ViewUtils from the question's total ftd points and the
            // solved count.
            ViewUtils.loadStarImage(context, binding.ivStar, it.getFtdPointsCount(), solved)
        }
    }

    fun updateHeartProgress(hFtdForRotation: Int) {
        // toFloat forces float division: a value of 3 with a rotation step of 10 gives 0.3, where
        // integer division would give 0. invalidate then redraws the heart at the new fill.
        binding.viewHeart.fillProgress = hFtdForRotation.toFloat() / dataSyncManager.rotationStep
        binding.viewHeart.invalidate()
    }

    private fun handleHintsClick(viewCallback: FtdCallback, view: View) {
        viewCallback.onHintsClick()
    }

    /**
     * Returning true marks the long press as handled, so it does not also fire the normal hint
     * click.
     */
    private fun handleHintsLongClick(viewCallback: FtdCallback, view: View): Boolean {
        viewCallback.onHintsLongClick()
        return true
    }


    fun getStarIv(): ImageView {
        return binding.ivStar
    }
}
