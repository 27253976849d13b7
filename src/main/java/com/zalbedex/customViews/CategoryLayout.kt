/*
 * Inflates a single category label into this frame; setCategory replaces the label's text with the
 * given string and changes nothing else.
 */
package com.zalbedex.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.CategoryBinding

class CategoryLayout(context: Context, attrs: AttributeSet): FrameLayout(context, attrs) {
    private val binding = CategoryBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    fun setCategory(category: String) {
        binding.tvCategory.text = category
    }
}
