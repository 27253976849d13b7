/*
 * Shows one tile of an answer row. configure() works out the tile's type from the correct
 * character and the saved last try, then sets its text, color and background. Afterwards the board
 * reads the tile through isComplete, isIncorrectLetter, isBlankLetter and getCharForLastTry, and
 * changes it through letter, clearLetter, revealHint and restoreSolutionLetter. The type is the
 * shared state: only TYPE_LETTER tiles count as filled, wrong or blank, while special-char and
 * hint tiles always report complete. configure should run before any read, since position,
 * characters and type start unset.
 */
package com.zalbedex.customViews.blocksKeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zalbedex.enums.EKeyboardSpecialChar
import com.zalbedex.whatisit.R
import app.databinding.SolutionBinding

// A last try of '#' marks an empty tile, '@' a revealed hint.
class SolutionView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * Inflated without a parent, so the root has no layout params and addView in init gives it the
     * defaults from generateDefaultLayoutParams.
     */
    private val binding: SolutionBinding = SolutionBinding.inflate(LayoutInflater.from(context))
    /**
     * Stays -1 until configure assigns the tile's index.
     */
    var letterPosition: Int = -1
        get() = field
        private set
    /**
     * Stays -1 until setLetterPositionInKeyboardView is called.
     */
    var positionOfKeyboard: Int = -1
        get() = field
        private set
    private var type: TileType = TileType.TYPE_LETTER
    var lastTryChar: Char? = null
        get() = field
        private set
    var solutionChar: Char? = null
        get() = field
        private set
    private var firstRow = false

    enum class TileType {
        TYPE_SEPARATOR,
        TYPE_SPECIAL_CHAR,
        TYPE_LETTER,
        TYPE_HINT
    }

    init {
        addView(binding.root)
    }

    fun getPosition(): Int {
        return letterPosition
    }

    var letter: String
        get() {
            return this.textView.text.toString()
        }
        set(letter) = this.textView.setText(letter)

    val textView: TextView
        get() = binding.tvSolution

    /**
     * Letter tiles report their typed text, or '#' when empty. Other types report lastTryChar, so
     * a hint tile gives "@".
     */
    fun getCharForLastTry() = if (this.isLetterType) {
        if (this.isFilledLetter) {
            this.letter
        } else {
            "#"
        }
    } else {
        this.lastTryChar.toString()
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        // -2 is WRAP_CONTENT for both width and height.
        return LayoutParams(-2, -2)
    }

    private fun hasLetter(): Boolean {
        return this.letter.isNotEmpty()
    }

    private val hasSpecialChar: Boolean
        get() = this.type != TileType.TYPE_LETTER

    /**
     * Compares as strings with the shown text, so solution 'A' matches "A" but not "a".
     */
    private val hasCorrectSolutionLetter: Boolean
        get() = (this.isFilledLetter && this.solutionChar.toString() == this.letter)

    /**
     * The outer margin sits on the right only and spaces tiles in a row. The inner TextView gets
     * the same size plus an inset on all four sides.
     */
    private fun applyLayoutParams(tileWidth: Int, tileHeight: Int) {
        val edgeBufferForSolution: Int = resources.getDimensionPixelSize(R.dimen.solution_view_margin_horizontal)
        val edgeBufferForSolutionInternal: Int = resources.getDimensionPixelSize(R.dimen.solution_view_margin)

        val resultLayoutParams: LayoutParams = LayoutParams(tileWidth, tileHeight)
        val innerLayoutParams: LayoutParams = LayoutParams(tileWidth, tileHeight)

        resultLayoutParams.setMargins(0, 0, edgeBufferForSolution, 0)
        this.setLayoutParams(resultLayoutParams)
        innerLayoutParams.setMargins(
            edgeBufferForSolutionInternal,
            edgeBufferForSolutionInternal,
            edgeBufferForSolutionInternal,
            edgeBufferForSolutionInternal
        )
        this.binding.tvSolution.setLayoutParams(innerLayoutParams)
    }

    fun clearLetter() {
        this.textView.setText("")
        // '#' is the empty marker that configure reads back as a blank tile.
        this.lastTryChar = '#'
    }

    fun hasContent(): Boolean {
        return this.hasSpecialChar || this.hasLetter()
    }

    fun configure(
        answerState: Int,
        correctAnswerChar: Char,
        lastTryChar: Char,
        tileWidth: Int,
        tileHeight: Int,
        position: Int,
        firstRow: Boolean,
    ) {
        this.type = TileType.TYPE_LETTER
        this.letterPosition = position
        this.lastTryChar = lastTryChar
        this.solutionChar = correctAnswerChar
        this.firstRow = firstRow
        // Apostrophe and quote solutions become special-char tiles before the branches below. They
        // still show whatever the first matching branch sets.
        if (correctAnswerChar == EKeyboardSpecialChar.APOSTROPHE.char || correctAnswerChar == EKeyboardSpecialChar.QUOTE.char) {
            this.type = TileType.TYPE_SPECIAL_CHAR
        }
        this.applyLayoutParams(tileWidth, tileHeight)
        val view: TextView = this.textView
        view.setBackgroundResource(R.drawable.background_letter_solution)
        // The order of the branches picks the case. With answerState 2 the correct character is
        // shown even over a hint. Otherwise a separator solution wins, then '@', then any real
        // last try, and anything else is blank. For example, answerState 0, solution 'B' and last
        // try '@' give a hint tile showing B.
        if (answerState == 2 && !EKeyboardSpecialChar.isCharWordsSeparator(lastTryChar)) {
            view.setTextColor(
                ContextCompat.getColor(
                    view.context, R.color.board_solution_letter_text_color
                )
            )
            view.text = correctAnswerChar.toString()
        } else if (EKeyboardSpecialChar.isCharWordsSeparator(correctAnswerChar)) {
            this.type = TileType.TYPE_SPECIAL_CHAR
            view.text = correctAnswerChar.toString()
            view.setTextColor(ContextCompat.getColor(view.context, R.color.board_solution_separator_letter_text_color))
            view.setBackgroundResource(R.drawable.background_letter_solution_special_char)
        } else if (lastTryChar == '@') {
            this.revealHint()
        } else if (lastTryChar != '#' && !EKeyboardSpecialChar.isCharWordsSeparator(lastTryChar)) {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.board_solution_letter_text_color))
            view.text = lastTryChar.toString()
        } else {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.board_solution_letter_text_color))
            view.text = ""
        }
    }

    val isBlankLetter: Boolean
        get() = this.isLetterType && this.letter.isEmpty()

    val isHint: Boolean
        get() = this.type == TileType.TYPE_HINT

    val isLetterType: Boolean
        get() = this.type == TileType.TYPE_LETTER

    val isFilledLetter: Boolean
        get() = this.isLetterType && this.hasLetter()

    val isComplete: Boolean
        get() = when (this.type) {
            TileType.TYPE_SEPARATOR, TileType.TYPE_SPECIAL_CHAR, TileType.TYPE_HINT -> true
            TileType.TYPE_LETTER -> this.hasCorrectSolutionLetter
        }

    val isIncorrectLetter: Boolean
        get() = this.isLetterType && !this.hasCorrectSolutionLetter

    val isLetter: Boolean
        get() = this.isLetterType

    /**
     * x and y are in the parent's coordinates, compared with left/top/right/bottom. A value of 0
     * or below is always a miss.
     */
    fun containsTouch(x: Float, y: Float): Boolean {
        if (x <= 0 || y <= 0) {
            return false
        }
        var bottomEdge = bottom
        var topEdge = top
        // Tiles outside the first row are tested one row lower. For example, with height 100 and a
        // margin of 8 the offset is 16, so top 0 and bottom 100 test y from 116 to 216.
        if (!this.firstRow) {
            val rowOffset = (resources.getDimensionPixelOffset(R.dimen.solution_view_left_right_letters_margin) * 2)
            bottomEdge = bottom + (this.height + rowOffset)
            topEdge = top + (this.height + rowOffset)
        }
        val leftEdge = left
        if (x <= right && leftEdge <= x && y <= bottomEdge && topEdge <= y) {
            return true
        }
        return false
    }

    /**
     * The '@' marker is stored even if solutionChar is null. The type and look change only when a
     * solution is known, which configure always sets.
     */
    fun revealHint() {
        this.lastTryChar = '@'
        this.solutionChar?.let {
            this.type= TileType.TYPE_HINT
            val view= this.textView
            view.text = it.toString()
            view.setTextColor(ContextCompat.getColor(view.context, R.color.board_solution_letter_text_color))
            view.setBackgroundResource(R.drawable.background_letter_solution_reveal)
        }
    }

    /**
     * Restores the type's normal background, for example after setPressedBackground.
     */
    fun updateBackground() {
        val view: TextView = this.textView
        when (this.type) {
            TileType.TYPE_SEPARATOR -> {
                view.setBackgroundResource(R.drawable.background_letter_solution_special_char)
            }

            TileType.TYPE_LETTER -> {
                view.setBackgroundResource(R.drawable.background_letter_solution)
            }

            TileType.TYPE_SPECIAL_CHAR -> {
                view.setBackgroundResource(R.drawable.background_letter_solution_special_char)
            }

            TileType.TYPE_HINT -> {
                view.setBackgroundResource(R.drawable.background_letter_solution_reveal)
            }
        }
    }

    fun setPressedBackground() {
        this.textView.setBackgroundResource(R.drawable.background_letter_solution_pressed)
    }

    fun restoreSolutionLetter() {
        // Changes only the text. The type and lastTryChar stay as they were.
        this.solutionChar?.toString()?.let { this.letter = it }
    }

    fun setLastTryChar(tappedChar: String) {
        // Only the first character is kept, and an empty string throws.
        this.lastTryChar = tappedChar.toCharArray().get(0)
    }

    fun setLetterPositionInKeyboardView(expectedPositionOnKeyboard: Int) {
        this.positionOfKeyboard = expectedPositionOnKeyboard
    }

    override fun toString(): String {
        return "SolutionView(letterPosition=$letterPosition, positionOfKeyboard=$positionOfKeyboard, type=$type, lastTryChar=$lastTryChar, solutionChar=$solutionChar, isFirstRow=$firstRow)"
    }


}
