/*
 * A square frame view that wraps an inflated clear-board layout and passes taps on its button to a
 * single onClear callback. The button has no listener until setClickCallback is called.
 */
package com.zalbedex.customViews.blocksKeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.ClearBoardBinding
import com.zalbedex.whatisit.R

class ClearBoardView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ClearBoardBinding = ClearBoardBinding.inflate(LayoutInflater.from(context))
    private var clickCallback: ClearBoardCallback? = null

    init {
        addView(binding.root)
    }

    /**
     * Calling this again replaces the button's listener, so only the latest callback hears clicks.
     */
    fun setClickCallback(viewCallback: ClearBoardCallback) {
        clickCallback = viewCallback
        binding.button.setOnClickListener { view ->
            notifyClick(viewCallback, view)
        }
    }

    /**
     * Used when the view is added without explicit params: both sides take the
     * clear_board_layout_size dimension.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        val size = resources.getDimensionPixelSize(R.dimen.clear_board_layout_size)
        return LayoutParams(size, size)
    }

    private fun notifyClick(viewCallback: ClearBoardCallback, view: View) {
        viewCallback.onClear()
    }

    fun interface ClearBoardCallback {
        fun onClear()
    }
}
