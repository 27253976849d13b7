/*
 * One cell of the answer board, holding the correct letter, the letter currently shown, a type
 * (plain letter, special, spacer or new line) and a fill status. configure sets these from saved
 * state, together with the cell's size and styling. Afterwards, fillLetter, clearLetter and
 * showCorrectLetterHint change the status and text as letters are typed, removed or revealed. The
 * index fields link the cell to keyboard keys. The query methods combine type and status, so only
 * LETTER cells count as editable, filled or blank letters.
 */
package com.zalbedex.customViews.blocksKeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.SolutionBinding
import com.zalbedex.enums.EKeyboardSpecialChar
import com.zalbedex.whatisit.R

class SolutionLetterView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = SolutionBinding.inflate(LayoutInflater.from(context))

    /**
     * The letter the cell should hold, which isCorrectlyFilled compares with currentLetter.
     */
    var correctLetter: String = ""
    /**
     * What the cell displays; configure and the fill, clear and hint methods each set the TextView
     * text to this value.
     */
    var currentLetter: String = ""
    private var letterType: SolutionLetterType = SolutionLetterType.LETTER
    private var status: SolutionLetterStatus = SolutionLetterStatus.BLANK

    private var indexAtSolution: Int = -1
    var indexAtAnswer: Int = -1
    /**
     * The keyboard position of the correct letter, which showCorrectLetterHint copies into
     * indexOfCurrentLetterAtKeyboard.
     */
    var indexOfCorrectLetterAtKeyboard: Int = -1
    /**
     * The keyboard index of the key that supplied the current letter, or -1 when none did.
     * configure does not reset it.
     */
    var indexOfCurrentLetterAtKeyboard: Int = -1

    init {
        addView(binding.root)
    }

    fun configure(
        correctLetter: String,
        lastTryLetter: String,
        indexAtSolution: Int,
        indexAtAnswer: Int,
        indexOfCorrectLetterAtKeyboard: Int,
        width: Int,
        height: Int
    ) {
        this.correctLetter = correctLetter
        this.indexAtSolution = indexAtSolution
        this.indexAtAnswer = indexAtAnswer
        this.indexOfCorrectLetterAtKeyboard = indexOfCorrectLetterAtKeyboard
        // An empty lastTryLetter leaves the cell a BLANK plain letter with no text and normal
        // colours. The hint background and colour set just below are defaults that the other
        // branches may replace.
        val allLetters = lastTryLetter == ""
        var solutionLetterBackgroundRes = R.drawable.background_solution_letter_hint
        var solutionLetterTextColorRes = R.color.solution_letter_hint_text_color
        if (allLetters) {
            this.letterType = SolutionLetterType.LETTER
            this.status = SolutionLetterStatus.BLANK
            currentLetter = ""
            solutionLetterBackgroundRes = R.drawable.background_solution_letter
            solutionLetterTextColorRes = R.color.solution_letter_text_color
        } else {
            if (lastTryLetter == "") {
                this.letterType = SolutionLetterType.LETTER
                status = SolutionLetterStatus.LETTER_REVEAL_HINT
                currentLetter = this.correctLetter
            } else {
                if (lastTryLetter == "") {
                    this.letterType = SolutionLetterType.LETTER
                    status = SolutionLetterStatus.LETTER_REVEAL
                    currentLetter = this.correctLetter
                } else {
                    // Special characters are filled with the correct letter up front and are never
                    // editable, because their type is not LETTER. Spacers and other special
                    // characters each get their own colour and background.
                    if (EKeyboardSpecialChar.isSpecialChar(lastTryLetter)) {
                        status = SolutionLetterStatus.FILLED
                        currentLetter = this.correctLetter
                        if (EKeyboardSpecialChar.isSpacer(lastTryLetter)) {
                            letterType = SolutionLetterType.SPACER
                            solutionLetterTextColorRes = R.color.solution_letter_spacer_text_color
                            solutionLetterBackgroundRes = R.drawable.background_solution_letter_spacer
                        } else {
                            letterType = SolutionLetterType.SPECIAL
                            solutionLetterTextColorRes = R.color.solution_letter_special_text_color
                            solutionLetterBackgroundRes = R.drawable.background_solution_letter_special
                        }
                    } else {
                        if (lastTryLetter == "" || lastTryLetter == "") {
                            letterType = SolutionLetterType.NEW_LINE
                            status = SolutionLetterStatus.FILLED
                            currentLetter = this.correctLetter
                            solutionLetterTextColorRes = R.color.solution_letter_new_line_text_color
                            solutionLetterBackgroundRes = R.drawable.background_solution_letter_new_line
                        } else {
                            // Any other saved letter marks the cell FILLED but leaves
                            // currentLetter and the text empty, so isBlankLetter is false and
                            // findEmptySolutionView skips the cell.
                            letterType = SolutionLetterType.LETTER
                            status = SolutionLetterStatus.FILLED
                            currentLetter = ""
                            solutionLetterBackgroundRes = R.drawable.background_solution_letter
                            solutionLetterTextColorRes = R.color.solution_letter_text_color
                        }
                    }
                }
            }
        }

        // The cell and its inner TextView each get their own params object with the same width,
        // height and solution_view_margin.
        val margin = resources.getDimensionPixelSize(R.dimen.solution_view_margin)
        val params = ConstraintLayout.LayoutParams(width, height)
        val solutionParams = ConstraintLayout.LayoutParams(width, height)

        params.setMargins(margin, margin, margin, margin)
        layoutParams = params

        solutionParams.setMargins(margin, margin, margin, margin)
        binding.tvSolution.setLayoutParams(solutionParams)
        binding.tvSolution.setBackgroundResource(solutionLetterBackgroundRes)
        binding.tvSolution.setTextColor(ContextCompat.getColor(context, solutionLetterTextColorRes))
        binding.tvSolution.text = currentLetter
    }

    /**
     * Shows the correct letter as a reveal hint and records the correct key index as the current
     * one. The resulting status excludes the cell from isUserEditable, isFilled and
     * isIncorrectlyFilled.
     */
    fun showCorrectLetterHint() {
        status = SolutionLetterStatus.LETTER_REVEAL_HINT
        currentLetter = correctLetter
        indexOfCurrentLetterAtKeyboard = indexOfCorrectLetterAtKeyboard
        binding.tvSolution.text = currentLetter
        binding.tvSolution.setTextColor(ContextCompat.getColor(context, R.color.solution_letter_text_color))
        binding.tvSolution.setBackgroundResource(R.drawable.background_solution_letter_hint)
    }

    /**
     * Resets the status to BLANK and removes the key link. The type is unchanged, so a non-LETTER
     * cell cleared this way still does not satisfy isBlankLetter.
     */
    fun clearLetter() {
        status = SolutionLetterStatus.BLANK
        indexOfCurrentLetterAtKeyboard = -1
        currentLetter = ""
        binding.tvSolution.text = ""
    }

    /**
     * Stores index as the key that supplied the letter. Colours and background stay as configure
     * or a hint last set them.
     */
    fun fillLetter(letter: String, index: Int) {
        status = SolutionLetterStatus.FILLED
        indexOfCurrentLetterAtKeyboard = index
        currentLetter = letter
        binding.tvSolution.text = currentLetter
    }

    private fun isLetterReveal(): Boolean = status == SolutionLetterStatus.LETTER_REVEAL

    private fun isRevealHint(): Boolean = status == SolutionLetterStatus.LETTER_REVEAL_HINT

    fun isBlank(): Boolean = status == SolutionLetterStatus.BLANK

    fun isLetterType(): Boolean = letterType == SolutionLetterType.LETTER

    fun isBlankLetter(): Boolean = isLetterType() && isBlank()

    /**
     * Compares text only and ignores type and status, so a cell revealed by showCorrectLetterHint
     * always counts as correct.
     */
    fun isCorrectlyFilled(): Boolean = correctLetter == currentLetter

    fun isUserEditable(): Boolean = isLetterType() && !isRevealHint() && !isLetterReveal()

    /**
     * For example, a FILLED LETTER cell showing "A" where "B" is correct returns true, while the
     * same cell after showCorrectLetterHint shows "B" and returns false.
     */
    fun isIncorrectlyFilled(): Boolean = isLetterType() && !isCorrectlyFilled() && !isRevealHint() && !isLetterReveal()

    fun isFilled(): Boolean = isLetterType() && !isBlank() && !isRevealHint() && !isLetterReveal()

    override fun generateDefaultLayoutParams(): LayoutParams = LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT
    )

    /**
     * Gives callers the inner TextView itself, so changes made through it do not update
     * currentLetter.
     */
    fun getTextView(): TextView = binding.tvSolution

    enum class SolutionLetterStatus {
        BLANK,
        FILLED,
        LETTER_REVEAL_HINT,
        LETTER_REVEAL
    }

    enum class SolutionLetterType {
        LETTER,
        SPECIAL,
        SPACER,
        NEW_LINE
    }
}
