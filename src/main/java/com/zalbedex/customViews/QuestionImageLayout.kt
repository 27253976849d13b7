package com.zalbedex.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ImageView.ScaleType.CENTER_CROP
import android.widget.ImageView.ScaleType.FIT_CENTER
import android.widget.ProgressBar
import androidx.core.content.ContextCompat.getColor
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.ext.AnimationUtils
import app.managers.DataSyncManager
import helpers.BitmapLoader
import helpers.NavigationHelper
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.BalloonAnimation.FADE
import com.skydoves.balloon.BalloonAnimation.OVERSHOOT
import com.bumptech.glide.Glide
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EQuestionImagePlace
import com.zalbedex.enums.EQuestionImagePlace.BADGE
import com.zalbedex.enums.EQuestionImagePlace.LARGE
import com.zalbedex.enums.EQuestionImagePlace.QUESTION
import com.zalbedex.enums.EQuestionImageType
import com.zalbedex.enums.ETopicType
import com.zalbedex.enums.ETopicType.TYPE_FTD
import com.zalbedex.enums.ETopicType.TYPE_NORMAL
import com.zalbedex.whatisit.R
import com.skydoves.balloon.Balloon
import common.ZoomHelper
import javax.inject.Inject

class QuestionImageLayout(context: Context, attrs: AttributeSet?) : CardLayout(context, attrs) {
	/**
	 * Must be injected before setQuestion or fadeOut run, since both read image paths from it;
	 * otherwise the lateinit access throws.
	 */
	@Inject
	lateinit var dataSyncManager: DataSyncManager
	private var imageView: ImageView? = null
	private var progressBar: ProgressBar? = null
	private var maskView: HighlightView? = null
	private var questionModel: QuestionModel? = null
	private var progressTint = 0
	private var imagePlace = QUESTION
	private var zoomView: ZoomableLayout? = null
	private var tapView: DropPointsView? = null
	/**
	 * Width in pixels of the zoom view, captured on its first layout; it stays 0 until then, and
	 * refreshZoom and fadeOut pass whatever it holds.
	 */
	private var zoomWidth = 0
	private var topicType: ETopicType = TYPE_NORMAL
	private var copyRightsView: ImageView? = null
	private var copyRightsBalloon: Balloon? = null

	/**
	 * Rebuilds the children from scratch on each call; each view field is reassigned only by the
	 * branch that builds that view.
	 */
	fun setQuestion(questionModel: QuestionModel, imagePlace: EQuestionImagePlace, progressTint: Int, topicType: ETopicType) {
		this.questionModel = questionModel
		this.imagePlace = imagePlace
		this.progressTint = progressTint
		this.topicType = topicType
		removeAllViews()
		// Exhaustive over the placements: QUESTION gets 25f corners, BADGE 10f, LARGE 0f for
		// square corners.
		val radius: Float = when (imagePlace) {
			QUESTION -> 25f
			BADGE -> 10f
			LARGE   -> 0f
		}
		setCardBackgroundColor(getColor(getContext(), R.color.default_color))
		cardElevation = 0f
		this.setRadius(radius)
		val pathSolved: String
		// Preloads the solved image into Glide's cache so a later swap to it can come from there;
		// pathSolved stays empty otherwise and is then never used.
		if (questionModel.hasSolvedImage) {
			pathSolved = dataSyncManager.getSolvedQuestionImagePath(questionModel.folder, questionModel.image)
			Glide.with(getContext()).load(pathSolved).preload()
		} else {
			pathSolved = ""
		}
		when (questionModel.questionImageType) {
			EQuestionImageType.TYPE_NORMAL -> {
				progressBar = createProgressBar()
				val path = dataSyncManager.getQuestionImagePath(questionModel.folder, questionModel.image)
				// A question that is already solved and has a solved image shows it at once;
				// otherwise the unsolved image is shown.
				imageView = if (questionModel.isQuestionSolved() && questionModel.hasSolvedImage) {
					createQuestionImage(progressBar, pathSolved, topicType)
				} else {
					createQuestionImage(progressBar, path, topicType)
				}
				// The spinner is added after the image so the FrameLayout draws it on top.
				addView(imageView)
				addView(progressBar)
			}
			EQuestionImageType.TYPE_TAP, EQuestionImageType.TYPE_EMOJI -> {
			}
			EQuestionImageType.TYPE_ZOOM -> {
				progressBar = createProgressBar()
				val path = dataSyncManager.getQuestionImagePath(questionModel.folder, questionModel.image)
				imageView = createQuestionImage(progressBar, path, topicType)
				zoomView = createZoomView(questionModel)
				zoomView!!.addView(imageView)
				addView(zoomView)
				addView(progressBar)
			}
			EQuestionImageType.TYPE_MASK -> {
				// No spinner is created for this type, so null goes to the loader.
				val path = dataSyncManager.getQuestionImagePath(questionModel.folder, questionModel.image)
				imageView = createQuestionImage(null, path, topicType)
				addView(imageView)
				// Any status other than 2 gets a mask; with status 2 the image is shown uncovered.
				if (questionModel.status != 2) {
					if (imageView != null) {
						// The image stays hidden until the mask has been laid out, so it never
						// shows uncovered for a frame.
						imageView!!.visibility = INVISIBLE
					}
					val mask = createMaskView(questionModel)
					maskView = mask
					addView(maskView)
					if (maskView != null) {
						// A view just added has not had a layout pass yet, so the listener path is
						// the usual one; the listener removes itself so it fires only once.
						if (maskView!!.isLaidOut && !maskView!!.isLayoutRequested) {
							if (imageView != null) {
								imageView!!.visibility = VISIBLE
							}
						} else {
							maskView!!.addOnLayoutChangeListener(object : OnLayoutChangeListener {
								override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
									v.removeOnLayoutChangeListener(this)
									if (imageView != null) {
										imageView!!.visibility = VISIBLE
									}
								}
							})
						}
					}
				}
			}
		}
		// Added last so the icon sits above every other child.
		if (!questionModel.copyRightsTxt.isBlank() && imagePlace == QUESTION) {
			copyRightsView = createCopyRightsIcon(questionModel)
			addView(copyRightsView)
		}
	}

	/**
	 * Does nothing before setQuestion. For a normal image with a solved version, the image is
	 * rebuilt from the solved path; zoom questions are reset to scale 1f; tap and mask overlays
	 * are faded by alpha over the given duration.
	 */
	fun fadeOut(duration: Int) {
		if (questionModel != null) {
			val questionImageType = questionModel!!.questionImageType
			when (questionImageType) {
				EQuestionImageType.TYPE_NORMAL -> if (questionModel!!.hasSolvedImage) {
					removeView(imageView)
					val path = dataSyncManager.getSolvedQuestionImagePath(questionModel!!.folder, questionModel!!.image)
					imageView = createQuestionImage(progressBar, path, topicType)
					addView(imageView, 0)
				}
				EQuestionImageType.TYPE_ZOOM   -> {
					// Passes scale 1f with the flag true, where the first zoom in createZoomView
					// passes the model's own scale with false.
					ZoomHelper.applyZoom(zoomView, questionModel!!, 1f, zoomWidth, true)
				}
				EQuestionImageType.TYPE_TAP    -> {
					if (tapView != null) {
						tapView!!.setTouchable(false)
						AnimationUtils.animateAlpha(tapView, 1f, 0f, duration, 0)
					}
				}
				EQuestionImageType.TYPE_MASK   -> {
					if (maskView != null) {
						AnimationUtils.animateAlpha(maskView, 1f, 0f, duration, 0)
					}
				}
				EQuestionImageType.TYPE_EMOJI  -> {}
			}
		}
	}

	/**
	 * Reads progressTint, so setQuestion assigns it before any spinner is made; SRC_ATOP tints
	 * only the spinner's drawn pixels.
	 */
	private fun createProgressBar(): ProgressBar {
		val progressBarSize = getResources().getDimensionPixelSize(R.dimen.question_image_layout_progress_bar_size)
		val progressBar = ProgressBar(getContext())
		val lp = FrameLayout.LayoutParams(progressBarSize, progressBarSize)
		lp.gravity = Gravity.CENTER
		progressBar.setLayoutParams(lp)
		progressBar.indeterminateDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(progressTint, BlendModeCompat.SRC_ATOP))
		return progressBar
	}

	private fun createQuestionImage(progressBar: ProgressBar?, path: String, topicType: ETopicType): ImageView {
		val imageView = ImageView(getContext())
		// -1 is MATCH_PARENT in both directions; TYPE_FTD crops to fill the card, every other
		// topic type fits the whole image inside it.
		imageView.layoutParams = FrameLayout.LayoutParams(-1, -1)
		if (topicType == TYPE_FTD) {
			imageView.scaleType = CENTER_CROP
		} else {
			imageView.scaleType = FIT_CENTER
		}
		imageView.setBackgroundColor(getColor(getContext(), R.color.default_color))
		val context = getContext().applicationContext
		BitmapLoader.load(context, imageView, progressBar, path)
		return imageView
	}

	/**
	 * The zoom needs the view's width, so it is applied on the first layout: the width is saved in
	 * zoomWidth and the model's zoom scale applied once; it uses the model passed in, not the
	 * field.
	 */
	private fun createZoomView(questionModel: QuestionModel): ZoomableLayout {
		val zoomView = ZoomableLayout(getContext())
		zoomView.layoutParams = FrameLayout.LayoutParams(-1, -1)
		if (zoomView.isLaidOut && !zoomView.isLayoutRequested) {
			zoomWidth = zoomView.width
			ZoomHelper.applyZoom(zoomView, questionModel, questionModel.getZoomScale(), zoomWidth, false)
		} else {
			zoomView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
				override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
					v.removeOnLayoutChangeListener(this)
					zoomWidth = zoomView.width
					ZoomHelper.applyZoom(zoomView, questionModel, questionModel.getZoomScale(), zoomWidth, false)
				}
			})
		}
		return zoomView
	}

	private fun createMaskView(questionModel: QuestionModel): HighlightView {
		val mask = HighlightView(getContext())
		// Reads this.imagePlace, which setQuestion assigns before building the mask.
		mask.bindPoint(questionModel.visiblePoint, questionModel.isRevealMoreOfMaskHintUsed, this.imagePlace)
		return mask
	}

	private fun createCopyRightsIcon(questionModel: QuestionModel): ImageView {
		val size = getResources().getDimensionPixelSize(R.dimen.question_image_layout_copy_rights_image_size)
		val margin = getResources().getDimensionPixelSize(R.dimen.question_image_layout_copy_rights_margin)
		val copyRightsIv = ImageView(getContext())
		val lp = FrameLayout.LayoutParams(size, size)
		// With NO_GRAVITY the icon sits in the top-left corner, inset by the same margin on every
		// side.
		lp.gravity = Gravity.NO_GRAVITY
		lp.setMargins(margin, margin, margin, margin)
		copyRightsIv.setLayoutParams(lp)
		copyRightsIv.setImageResource(R.drawable.ic_copy_rights)
		copyRightsIv.setOnClickListener{ onCopyRightsClicked(copyRightsIv, questionModel)}
		return copyRightsIv
	}

	private fun onCopyRightsClicked(copyRightsIv: ImageView, questionModel: QuestionModel) {
		// open copy rights balloon
		showCopyRightsBalloon(copyRightsIv, questionModel)
	}

	private fun showCopyRightsBalloon(copyRightsIv: ImageView, questionModel: QuestionModel) {
		val padding = getResources().getDimensionPixelOffset(R.dimen.questions_copy_rights_balloon_text_padding)
		// A new balloon is built on each icon click and replaces the stored reference; the arrow
		// sits at 0.32 of its width and points up, since the balloon is shown below the icon.
		val builder: Balloon.Builder = Balloon.Builder(getContext())
		builder.setArrowSize(10)
		builder.setArrowPosition(0.32f)
		builder.setPaddingHorizontal(padding)
		builder.setPaddingVertical(padding)
		builder.setAlpha(0.95f)
		builder.setCornerRadius(4f)
		builder.setArrowOrientation(ArrowOrientation.TOP)
		builder.setElevation(65)
		builder.setTextSize(15f)
		builder.setText(questionModel.copyRightsTxt)
		builder.setTextColor(getColor(getContext(), R.color.white))
		builder.setBackgroundColor(getColor(getContext(), R.color.black))
		builder.setOnBalloonOutsideTouchListener{view, motionEvent -> dismissBalloonOnTouch(view, motionEvent)}
		// The handler opens the link, if there is one, and then dismisses the balloon.
		builder.setOnBalloonClickListener{openCopyRightsLink(copyRightsIv, questionModel)}
		builder.setBalloonAnimation(FADE)
		builder.setBalloonAnimation(OVERSHOOT)
		copyRightsBalloon = builder.build()
		// shows the balloon anchored to the copy rights icon with default offsets
		copyRightsBalloon!!.showAlignBottom(copyRightsIv)
	}

	private fun openCopyRightsLink(copyRightsIv: ImageView, questionModel: QuestionModel) {
		if (questionModel.copyRightsLink.length > 0) {
			NavigationHelper.openUrl(getContext(), questionModel.copyRightsLink)
		}
		if (copyRightsBalloon != null) {
			copyRightsBalloon!!.dismiss()
		}
	}

	/**
	 * Both parameters are unused; any touch outside the balloon dismisses it.
	 */
	private fun dismissBalloonOnTouch(v: View, me: MotionEvent) {
		if (copyRightsBalloon != null) {
			copyRightsBalloon!!.dismiss()
		}
	}

	/**
	 * Does nothing when no mask was created.
	 */
	fun resetMaskView() {
		maskView?.expandHighlight()
	}

	/**
	 * Reapplies the model's own zoom scale with the saved width and the flag true; does nothing
	 * before setQuestion.
	 */
	fun refreshZoom() {
		if (questionModel != null) {
			ZoomHelper.applyZoom(zoomView, questionModel!!, questionModel!!.getZoomScale(), zoomWidth, true)
		}
	}

	/**
	 * The balloon is dismissed before super, while the view is still attached.
	 */
	override fun onDetachedFromWindow() {
		if (copyRightsBalloon != null) {
			copyRightsBalloon!!.dismiss()
		}
		super.onDetachedFromWindow()
	}
}
