/*
 * Shows the hints, video and spin-the-wheel options and passes their taps to a HelpsCallback.
 * bindOptions stores the callback, hides or shows the hints and wheel options, fills the three
 * labels from StringResources by key, and sets the click listeners. The video option is never
 * hidden by it.
 */
package com.zalbedex.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.binding.HelpsBinding
import app.ext.setOnSafeClickListener
import helpers.StringResources
import app.managers.DataSyncManager
import javax.inject.Inject

@AndroidEntryPoint
class HelpsLayout(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    interface HelpsCallback {
        fun onHintsClick()
        fun onVideoClick()
        fun onSpinTheWheelClick()
    }

    private val binding = HelpsBinding.inflate((LayoutInflater.from(context)))

    /**
     * Public and lateinit, so reading it before bindOptions has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewCallback: HelpsCallback

    @Inject lateinit var dataSyncManager: DataSyncManager

    init {
        addView(binding.root)
        if (!isInEditMode) (ViewComponentManager(this, false).generatedComponent() as CustomViewsInjector).inject(this)
    }

    fun bindOptions(hideOptions: Boolean, viewCallback: HelpsCallback) {
        this.viewCallback = viewCallback

        // hideOptions covers only hints and the wheel. The else branch sets both back to VISIBLE,
        // so a later call can bring them back.
        if (hideOptions) {
            binding.layoutHints.visibility = View.GONE
            binding.layoutSpinTheWheel.visibility = View.GONE
        }
        else {
            binding.layoutHints.visibility = View.VISIBLE
            binding.layoutSpinTheWheel.visibility = View.VISIBLE
        }

        // The labels are looked up by string key on every call instead of being set in the layout.
        val freeCoinsText = StringResources.getString("free_coins")
        binding.tvVideo.text = freeCoinsText

        val hintsText = StringResources.getString("hints")
        binding.tvHints.text = hintsText

        val spinWheelText = StringResources.getString("spin_the_wheel")
        binding.tvSpinTheWheel.text = spinWheelText

        // Each listener calls the viewCallback parameter of this call, and a later bindOptions
        // replaces all three.
        binding.layoutHints.setOnSafeClickListener {
            viewCallback.onHintsClick()
        }

        binding.layoutVideo.setOnSafeClickListener {
            viewCallback.onVideoClick()
        }

        binding.layoutSpinTheWheel.setOnSafeClickListener {
            viewCallback.onSpinTheWheelClick()
        }
    }
}
