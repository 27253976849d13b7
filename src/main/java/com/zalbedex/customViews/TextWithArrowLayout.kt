/*
 * A FrameLayout that inflates the text-with-arrow layout, adds it as its only child and fills its
 * text view from the first attribute of its styleable set at construction. setText later replaces
 * only the displayed text.
 */
package com.zalbedex.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.TextWithArrowBinding
import app.ids.StyleableIds

class TextWithArrowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: TextWithArrowBinding = TextWithArrowBinding.inflate(LayoutInflater.from(context))
    private var text: String? = null

    init {
        addView(binding.root)
        val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableIds.TextWithArrow, 0, 0)
        try {
            // A missing attribute leaves the text null.
            text = typedArray.getString(0)
            binding.tvArrow.text = text
        } finally {
            // Recycling inside finally returns the TypedArray even when reading the string throws.
            typedArray.recycle()
        }
    }

    fun setText(text: String) {
        binding.tvArrow.text = text
        invalidate()
    }
}
