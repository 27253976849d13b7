/*
 * Shows the single action button, plus an optional bonus image and continue link, after a question
 * is solved. bind picks one of three modes, sets the button's label, text size and icon, shows or
 * hides the extras, and records the mode in buttonType. A button click plays a click sound and
 * goes to the ViewCallback method for that mode; the continue link calls onContinue. bind must run
 * before any click, since viewCallback is lateinit and listeners are set only there.
 */
package com.zalbedex.customViews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import app.binding.SolvedButtonsBinding
import app.ext.AnimationUtils
import app.managers.SoundManager
import helpers.StringResources
import com.zalbedex.whatisit.R
import javax.inject.Inject

class SolvedBtnsLayout(context: Context, attrs: AttributeSet?) : ButtonsBaseLayout(context, attrs) {
	companion object {
		enum class ButtonType {
			NEXT,
			BACK,
			VIDEO
		}
	}

	@Inject lateinit var soundManager: SoundManager
	/**
	 * Inflated once per instance and added as the only child in init.
	 */
	private val binding: SolvedButtonsBinding = SolvedButtonsBinding.inflate(LayoutInflater.from(context))
	private var buttonType: ButtonType? = null
	/**
	 * Stored so onVideoBonus receives the same amount the label shows.
	 */
	private var coinsAmount = 0
	private lateinit var viewCallback: ViewCallback

	init {
		this.addView(binding.root)
	}

	interface ViewCallback {
		fun onNext()
		fun onBack()
		fun onVideoBonus(coinsAmount: Int)
		fun onContinue()
	}

	fun bind(viewCallback: ViewCallback, showBack: Boolean, showVideoBonus: Boolean, coinsAmount: Int) {
		this.viewCallback = viewCallback
		this.coinsAmount = coinsAmount
		binding.cvNextQuestion.setOnClickListener{handleButtonClick()}
		AnimationUtils.animateAlpha(binding.cvNextQuestion, 0f, 1f, 1000, 0)
		// Video bonus wins over back, which wins over next: with showVideoBonus and showBack both
		// true the mode is VIDEO.
		when {
			showVideoBonus -> {
				// For coinsAmount 50 the label reads "+50", with a coin icon drawn at its right
				// end.
				val text = "+$coinsAmount"
				buttonType = ButtonType.VIDEO
				binding.tvNext.text = text
				binding.tvNext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34f)
				binding.tvNext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_coins_next, 0)
				binding.ivBonusVideo.visibility = View.VISIBLE
				binding.tvContinue.text = StringResources.getString("continue")
				binding.tvContinue.visibility = View.VISIBLE
				binding.tvContinue.setOnClickListener{handleContinue()}
				AnimationUtils.animateAlpha(binding.ivBonusVideo, 0f, 1f, 1000, 0)
				// The only fade here with a nonzero last argument, 1000 where the others pass 0.
				AnimationUtils.animateAlpha(binding.tvContinue, 0f, 1f, 1000, 1000)
			}
			showBack       -> {
				val text = StringResources.getString("back")
				buttonType = ButtonType.BACK
				binding.tvNext.text = text
				binding.tvNext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f)
				binding.tvNext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
				// Back and next modes hide the extras and clear the icon, so rebinding after a
				// video mode leaves nothing of it behind.
				binding.ivBonusVideo.visibility = View.GONE
				binding.tvContinue.visibility = View.GONE
			}
			else           -> {
				val text = StringResources.getString("next")
				buttonType = ButtonType.NEXT
				binding.tvNext.text = text
				binding.tvNext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f)
				binding.tvNext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
				binding.ivBonusVideo.visibility = View.GONE
				binding.tvContinue.visibility = View.GONE
			}
		}
	}

	/**
	 * The listener is set in bind, which always sets buttonType, so the empty else branch is not
	 * reached by a click.
	 */
	private fun handleButtonClick() {
		soundManager.playSound("click")
		when (buttonType) {
			ButtonType.NEXT -> viewCallback.onNext()
			ButtonType.BACK -> viewCallback.onBack()
			ButtonType.VIDEO -> viewCallback.onVideoBonus(coinsAmount)
			else -> {}
		}
	}

	private fun handleContinue() {
		soundManager.playSound("click")
		viewCallback.onContinue()
	}
}
