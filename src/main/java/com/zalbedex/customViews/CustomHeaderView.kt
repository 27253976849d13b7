/*
 * Drives a screen header from a HeaderItem: setHeaderItem applies the background, the back,
 * settings and coin visibility, the click wiring and the title layout, while animateCoins and
 * setCoins update the coin counter separately. Taps on back, settings and clickable coins play the
 * "click" sound through the injected SoundManager and are then passed to the HeaderCallback set
 * with setCallback. setHeaderItem can be called repeatedly, because every call reassigns the
 * listeners and visibilities instead of adding to them.
 */
package com.zalbedex.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.enums.ECountAnimAction
import com.zalbedex.whatisit.R
import common.Logger
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.databinding.CustomHeaderBinding
import ext.animateNumber
import app.ext.redraw
import app.ext.setOnSafeClickListener
import app.managers.SoundManager
import javax.inject.Inject

@AndroidEntryPoint
class CustomHeaderView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private val binding = CustomHeaderBinding.inflate(LayoutInflater.from(context))

    interface HeaderCallback {
        fun onBackClick()
        fun onSettingsClick()
        fun onCoinsClick()
    }

    /**
     * Stays null until setCallback runs, and every handler uses a safe call, so a tap before then
     * only plays the sound.
     */
    private var callback: HeaderCallback? = null

    @Inject lateinit var soundManager: SoundManager

    init {
        addView(binding.root)
        // Field injection is skipped in the layout editor, so soundManager is only assigned when
        // the view runs in the app.
        if (!isInEditMode) (ViewComponentManager(this, false).generatedComponent() as CustomViewsInjector).inject(this)
    }

    fun setCallback(callback: HeaderCallback) {
        this.callback = callback
    }

    private fun handleCoinsClick(view: View) {
        soundManager.playSound("click")
        callback?.onCoinsClick()
    }

    fun setHeaderItem(headerItem: HeaderItem?) {
        Logger.logMessage("CustomHeaderView-> headerItem: $headerItem")
        // A null item returns early and leaves in place whatever an earlier call applied.
        if (headerItem == null) return
        binding.contentLayout.setBackgroundResource(headerItem.backgroundRes)
        // INVISIBLE rather than GONE keeps the hidden icon's space in the layout.
        binding.ivBack.visibility = if (headerItem.shouldShowBack) VISIBLE else INVISIBLE
        binding.ivSettings.visibility =
            if (headerItem.shouldShowSettings) VISIBLE else INVISIBLE
        // The placeholder icons' words go with them.
        binding.root.findViewById<View>(R.id.tv_back).visibility = binding.ivBack.visibility
        binding.root.findViewById<View>(R.id.tv_settings).visibility = binding.ivSettings.visibility

        if (headerItem.shouldShowCoins) {
            binding.layoutCoins.visibility = VISIBLE
            if (headerItem.isCoinsClickable) {
                binding.layoutCoins.setOnClickListener {
                    handleCoinsClick(it)
                }
            } else {
                // Clearing the listener matters because an earlier call may have made the coins
                // clickable.
                binding.layoutCoins.setOnClickListener(null)
            }
        } else {
            binding.layoutCoins.visibility = GONE
        }

        // Reassigned on every setHeaderItem call, so the latest call's listener replaces the
        // earlier one.
        binding.ivBack.setOnSafeClickListener {
            soundManager.playSound("click")
            callback?.onBackClick()
        }
        binding.ivSettings.setOnSafeClickListener {
            soundManager.playSound("click")
            callback?.onSettingsClick()
        }

        binding.tvTitle.text = headerItem.title
        binding.tvSubTitle.text = headerItem.subTitle

        val textColor = ContextCompat.getColor(context, R.color.header_title_and_subtitle_text_color)
        binding.tvTitle.setTextColor(textColor)
        binding.tvSubTitle.setTextColor(textColor)

        // An empty title is collapsed with GONE; otherwise it is made visible and redrawn.
        if (headerItem.title.isEmpty()) {
            binding.tvTitle.visibility = View.GONE
        }
        else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.redraw()
        }

        // With no subtitle the title is centred vertically; with one, the title takes BOTTOM and
        // the subtitle TOP, each OR-ed with titleGravity.
        if (headerItem.subTitle.isEmpty()) {
            binding.tvTitle.gravity = Gravity.CENTER_VERTICAL or headerItem.titleGravity
            binding.tvSubTitle.visibility = View.GONE
        }
        else {
            binding.tvTitle.gravity = Gravity.BOTTOM or headerItem.titleGravity
            binding.tvSubTitle.gravity = Gravity.TOP or headerItem.titleGravity
            binding.tvSubTitle.visibility = View.VISIBLE
            binding.tvSubTitle.redraw()
        }

        binding.tvTitle.invalidate()
        binding.tvSubTitle.invalidate()
    }

    fun animateCoins(amount: Int, action: ECountAnimAction, coins: Int) {
        // Count towards the new total from the value it had before the change
        val startValue = if (action == ECountAnimAction.INCREASE) {
            coins - amount
        } else {
            amount + coins
        }

        // Stops any animation still running on the counter before starting the new one.
        binding.tvCoins.clearAnimation()
        binding.tvCoins.animateNumber(startValue, coins, 2000L)
    }

    fun getCoinIv(): ImageView {
        return binding.ivCoin
    }

    /**
     * Sets the number at once, with no animation.
     */
    fun setCoins(coins: Int) {
        binding.tvCoins.text = coins.toString()
    }
}
