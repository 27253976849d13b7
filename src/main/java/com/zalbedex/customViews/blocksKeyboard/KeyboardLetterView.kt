/*
 * A single keyboard key that shows a letter and tracks whether it is idle, used as a typed letter,
 * or consumed by a remove or reveal hint. Every non-idle state hides the key with INVISIBLE, so it
 * keeps its place in the layout, and the idle state shows it. bind must run first to set the
 * letter, index and square size. The mark methods then move the key between states, and the query
 * methods read eStatus.
 */
package com.zalbedex.customViews.blocksKeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.KeyboardLetterBinding
import com.zalbedex.whatisit.R

class KeyboardLetterView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = KeyboardLetterBinding.inflate(LayoutInflater.from(context))
    /**
     * Stays -1 until bind sets the key's position, which findKeyboardViewAt matches against.
     */
    var indexAtKeyboardLayout: Int = -1
    var origLetter: String = ""
        private set
    var eStatus: KeyboardLetterStatus = KeyboardLetterStatus.IDLE

    init {
        addView(binding.root)
    }

    /**
     * Any editLetter other than the three markers restores the key to IDLE and visible. The
     * displayed text is always origLetter, never editLetter.
     */
    fun bind(size: Int, index: Int, origLetter: String, editLetter: String) {
        this.origLetter = origLetter
        this.indexAtKeyboardLayout = index

        // editLetter holds a marker for the letter's saved state
        when (editLetter) {
            "#" -> {
                visibility = View.INVISIBLE
                eStatus = KeyboardLetterStatus.SELECTED
            }
            "%" -> {
                visibility = View.INVISIBLE
                eStatus = KeyboardLetterStatus.LETTER_REMOVE_HINT
            }
            "@" -> {
                visibility = View.INVISIBLE
                eStatus = KeyboardLetterStatus.LETTER_REVEAL_HINT
            }
            else -> {
                visibility = View.VISIBLE
                eStatus = KeyboardLetterStatus.IDLE
            }
        }

        binding.letter.setBackgroundResource(R.drawable.background_keyboard_letter)
        binding.letter.text = origLetter

        // Params are set here rather than in the constructor, so the square size and the
        // keyboard_view_margin on all four sides take effect only after bind.
        val margin = resources.getDimensionPixelSize(R.dimen.keyboard_view_margin)
        val params = LayoutParams(size, size)
        params.setMargins(margin, margin, margin, margin)
        layoutParams = params
    }

    fun markSelected() {
        eStatus = KeyboardLetterStatus.SELECTED
        visibility = View.INVISIBLE
    }

    fun markRemoveHint() {
        eStatus = KeyboardLetterStatus.LETTER_REMOVE_HINT
        visibility = View.INVISIBLE
    }

    fun markRevealHint() {
        eStatus = KeyboardLetterStatus.LETTER_REVEAL_HINT
        visibility = View.INVISIBLE
    }

    fun markIdle() {
        eStatus = KeyboardLetterStatus.IDLE
        visibility = View.VISIBLE
    }

    private fun matchesLetter(solutionLetter: String): Boolean = origLetter == solutionLetter

    fun isRemoveHint(): Boolean = eStatus == KeyboardLetterStatus.LETTER_REMOVE_HINT

    fun isRevealHint(): Boolean = eStatus == KeyboardLetterStatus.LETTER_REVEAL_HINT

    fun isMarkedSelected(): Boolean = eStatus == KeyboardLetterStatus.SELECTED

    /**
     * eStatus holds a single value, so this is true exactly when the status is SELECTED.
     */
    fun isSelectedNotHint(): Boolean = !isRevealHint() && !isRemoveHint() && isMarkedSelected()

    fun isIdle(): Boolean = !isMarkedSelected() && !isRevealHint() && !isRemoveHint()

    /**
     * True only for a visible, idle key whose original letter equals solutionChar. For example, an
     * idle "A" key matches "A", but a selected "A" key does not.
     */
    fun matchesSolutionChar(solutionChar: String): Boolean = isIdle() && matchesLetter(solutionChar)

    enum class KeyboardLetterStatus {
        IDLE,
        SELECTED,
        LETTER_REVEAL_HINT,
        LETTER_REMOVE_HINT
    }
}
