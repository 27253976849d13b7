/*
 * Builds an answer-spelling board inside this ConstraintLayout-based view: a row of answer slots
 * above a grid of letter keys, plus a clear button. setupQuestion must run first. It reads the
 * answer and saved attempt, generates the key letters, sets text direction, creates and constrains
 * the three children, then optionally applies the remove-letters hint and the tutorial finger.
 * Slots and keys are linked by key index: a filled slot records which key supplied its letter, and
 * keyboardMask, parallel to keyboardLetters, carries per-key marks ('@' revealed, '%' removed).
 * Key taps fill the first open slot, slot taps send letters back, and progress is reported through
 * LayoutCallback.
 */
package com.zalbedex.customViews.blocksKeyboard

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnPreDraw
import com.google.android.flexbox.FlexboxLayout
import com.zalbedex.dataClasses.Point
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EKeyboardSpecialChar
import com.zalbedex.enums.getLanguageForCode
import com.zalbedex.enums.getRandomLettersArrayResForLanguage
import com.zalbedex.whatisit.R
import app.ext.playAnimation as applyAnimation
import app.ext.replaceCharAt
import app.managers.SoundManager
import common.Logger
import common.ViewUtils
import common.animateLetterReturn
import app.util2.DeviceInfo
import app.util2.DeviceInfo.isTablet
import common.speakText
import java.util.Collections
import java.util.Random

/**
 * Most public methods touch lateinit views, so hideKeyboard before setupQuestion throws;
 * announceSolutionLetters, removeUnnecessaryLetters and revealLetterHint guard against that case.
 */
class BlocksKeyboardLayout(context: Context, attrs: AttributeSet?) : BlocksKeyboardLayoutBase(context, attrs) {

    companion object {
        /**
         * Sound keys passed to SoundManager.playSound, one for clearing the board and one for
         * every slot or key tap.
         */
        private const val ACTION_CLEAR = "clearLetters"
        private const val ACTION_CLICK = "click"
    }

    private lateinit var question: QuestionModel
    private var answerText: String = ""
    /**
     * Saved attempt with one char per answer position; '$' positions get no key, '@' marks a
     * revealed letter, and revealLetterHint writes it back through question.setLastTry.
     */
    private var lastTry: String = ""
    /**
     * Letters shown on the keys, in key-index order.
     */
    private var keyboardLetters: String = ""
    /**
     * Per-key mark string of the same length as keyboardLetters: it starts as a copy, then gets
     * '@' for keys of revealed letters and '%' for removed keys; setupClearLayout reads it for
     * '#'.
     */
    private var keyboardMask: String = ""
    private lateinit var solutionLayout: FlexboxLayout
    private lateinit var keyboardLayout: FlexboxLayout
    private lateinit var clearLayout: ClearBoardView
    lateinit var soundManager: SoundManager
    private lateinit var questionLanguageCode: String
    /**
     * Char used by the line-break slot; applyLayoutDirection picks one code for right-to-left
     * languages and another otherwise.
     */
    private var newLineChar: Char = 8629.toChar()
    /**
     * 0 or 1, passed to View.setLayoutDirection as left-to-right or right-to-left.
     */
    private var layoutDirection: Int = 0
    private var callback: LayoutCallback? = null
    private var tutorialEnabled: Boolean = false
    /**
     * Created only when the tutorial is on; while null, updateTutorialFinger does nothing.
     */
    private var tutorialFinger: ImageView? = null

    /**
     * Order matters: letters must exist before layoutViews builds views from them, direction must
     * be set before layout, and the hint and finger need the views. A second call rebuilds the
     * board, since layoutViews removes all children first.
     */
    fun setupQuestion(
        question: QuestionModel,
        tutorialEnabled: Boolean,
        languageCode: String,
        callback: LayoutCallback
    ) {
        this.question = question
        this.tutorialEnabled = tutorialEnabled
        this.callback = callback
        questionLanguageCode = languageCode
        loadQuestionLetters()
        applyLayoutDirection()
        layoutViews()
        if (question.isRemoveUnnecessaryLettersHintUsed) {
            removeUnnecessaryLetters()
        }
        addTutorialFinger()
    }

    /**
     * Speaks each slot of letter type in row order; does nothing until the solution row exists.
     */
    fun announceSolutionLetters() {
        if (this::solutionLayout.isInitialized) {
            KeyboardLayoutHelper.forEachSolutionView(solutionLayout, object : KeyboardLayoutHelper.SolutionViewCallback {
                override fun accept(solutionView: SolutionLetterView) {
                    if (solutionView.isLetterType()) {
                        speakText(context, solutionView.getTextView())
                    }
                }
            })
        }
    }

    /**
     * Quietly clears user-entered letters, collects the correct key index of each user-editable
     * slot, then marks every other key as removed. Keys behind slots that are not user-editable
     * are not collected, so they are marked too. Example: unshuffled keys 'CATXQRMB' for answer
     * CAT keep indexes 0, 1, 2 and mark indexes 3 to 7 with '%'.
     */
    fun removeUnnecessaryLetters() {
        if (!this::question.isInitialized) {
            return
        }
        resetKeyboardState(false, false)
        val correctIndexes = ArrayList<Int>()
        KeyboardLayoutHelper.forEachSolutionView(solutionLayout, CorrectIndexCollector(correctIndexes))
        KeyboardLayoutHelper.forEachKeyboardView(keyboardLayout, WrongLetterMarker(correctIndexes, this))
    }

    /**
     * If every slot is correctly filled, the keyboard becomes INVISIBLE (keeping its space), the
     * finger GONE, and onKeyboardHidden fires. Otherwise onAnswerChanged fires only when no slot
     * reports a blank letter, so the row is full but wrong, and only for user taps, not hints.
     */
    private fun updateCompletionState(fromHint: Boolean) {
        if (isSolutionComplete()) {
            keyboardLayout.setVisibility(4)
            tutorialFinger?.setVisibility(8)
            callback?.onKeyboardHidden()
        } else if (isSolutionEmpty() && !fromHint) {
            callback?.onAnswerChanged()
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the space and constraints of all three views in place.
     */
    fun hideKeyboard() {
        keyboardLayout.setVisibility(4)
        solutionLayout.setVisibility(4)
        clearLayout.setVisibility(4)
        tutorialFinger?.setVisibility(4)
        callback?.onKeyboardHidden()
    }

    /**
     * Picks a random slot among those reported isIncorrectlyFilled and places its correct letter
     * there. A letter already in the slot goes back to its key; if the correct key is in use in
     * another slot, that slot is emptied first. The slot becomes '@' in lastTry and is saved, so
     * the next setup marks its key '@' in keyboardMask.
     */
    fun revealLetterHint() {
        if (!this::question.isInitialized) {
            return
        }
        val solutionViews = KeyboardLayoutHelper.collectSolutionViews(solutionLayout)
        val validSolutionViews = ArrayList<SolutionLetterView>()
        for (solutionView in solutionViews) {
            if (solutionView.isIncorrectlyFilled()) {
                validSolutionViews.add(solutionView)
            }
        }
        // Nothing to reveal: the case is logged with question and topic ids and the board is left
        // as it is.
        if (validSolutionViews.isEmpty()) {
            val errorMessage = "Custom Error: revealLetterHint-> validForHintSolutionViews is empty-> questionId: ${question.questionId}, topicId: ${question.topicId}"
            Logger.logError(Exception(errorMessage), "")
            return
        }
        val solutionView = validSolutionViews[Random().nextInt(validSolutionViews.size)]
        if (!solutionView.isBlank()) {
            // If the key of the current letter cannot be found, the hint stops here with nothing
            // changed.
            val keyboardView = KeyboardLayoutHelper.findKeyboardViewAt(solutionView.indexOfCurrentLetterAtKeyboard, keyboardLayout) ?: return
            solutionView.clearLetter()
            keyboardView.markIdle()
        }
        // Key of the correct letter, by the index fixed in setupSolution.
        val keyboardView = KeyboardLayoutHelper.findKeyboardViewAt(solutionView.indexOfCorrectLetterAtKeyboard, keyboardLayout) ?: return
        // The correct letter may already be placed in another slot; free it first
        if (keyboardView.isMarkedSelected()) {
            // Every slot holding this key's index is cleared, not only the first one found.
            for (otherSolutionView in solutionViews) {
                if (otherSolutionView.indexOfCurrentLetterAtKeyboard == keyboardView.indexAtKeyboardLayout) {
                    otherSolutionView.clearLetter()
                    keyboardView.markIdle()
                }
            }
        }
        solutionView.showCorrectLetterHint()
        keyboardView.markRevealHint()
        // '@' at the slot's answer index records the reveal in the saved attempt.
        lastTry = lastTry.replaceCharAt(solutionView.indexAtAnswer, '@')
        question.setLastTry(questionLanguageCode, lastTry)
        // fromHint is true, so a full but wrong row does not fire onAnswerChanged here.
        updateCompletionState(true)
    }

    /**
     * Used by the clear button (animated, with sound) and by removeUnnecessaryLetters (silent).
     * Only user-editable slots are emptied, and only keys selected by the user rather than by a
     * hint go back to idle, so revealed letters stay.
     */
    private fun resetKeyboardState(animate: Boolean, playSound: Boolean) {
        if (playSound) {
            soundManager.playSound(ACTION_CLEAR)
        }
        clearLayout.setVisibility(8)
        for (solutionView in KeyboardLayoutHelper.collectSolutionViews(solutionLayout)) {
            if (solutionView.isUserEditable()) {
                solutionView.clearLetter()
            }
        }
        for (keyboardView in KeyboardLayoutHelper.collectKeyboardViews(keyboardLayout)) {
            if (keyboardView.isSelectedNotHint()) {
                keyboardView.markIdle()
                if (animate) {
                    animateLetterReturn(keyboardView, context)
                }
            }
        }
        updateTutorialFinger()
    }

    /**
     * The key is marked selected first; its original letter and key index then go into the first
     * empty slot. With no empty slot it returns after the sound and the selection. The clear
     * button is shown because at least one letter is now placed.
     */
    private fun onKeyboardLetterPressed(keyboardView: KeyboardLetterView) {
        soundManager.playSound(ACTION_CLICK)
        keyboardView.markSelected()
        val letter = keyboardView.origLetter
        val keyboardIndex = keyboardView.indexAtKeyboardLayout
        val solutionView = KeyboardLayoutHelper.findEmptySolutionView(solutionLayout) ?: return
        solutionView.fillLetter(letter, keyboardIndex)
        clearLayout.setVisibility(0)
        updateTutorialFinger()
        updateCompletionState(false)
    }

    /**
     * Sends the slot's letter back to the key it came from, found by the stored key index, and
     * plays the return animation. If that key is not found, only the sound plays.
     */
    private fun onSolutionLetterPressed(solutionView: SolutionLetterView) {
        soundManager.playSound(ACTION_CLICK)
        val currentIndex = solutionView.indexOfCurrentLetterAtKeyboard
        val keyboardView = KeyboardLayoutHelper.findKeyboardViewAt(currentIndex, keyboardLayout) ?: return
        solutionView.clearLetter()
        keyboardView.markIdle()
        animateLetterReturn(keyboardView, context)
        // The clear button stays only while some slot is still filled.
        clearLayout.setVisibility(if (hasRemovableSolution()) 0 else 8)
        updateTutorialFinger()
    }

    /**
     * Moves the finger to the next target and restarts its animation; with no target, as when
     * every slot is correct, it is set GONE.
     */
    private fun updateTutorialFinger() {
        val finger = tutorialFinger ?: return
        val point = getPointForTutorialFinger()
        if (point == null) {
            finger.setVisibility(8)
            return
        }
        finger.setVisibility(0)
        // The finger's top-left corner is placed at the target's centre.
        finger.setX(point.x)
        finger.setY(point.y)
        finger.clearAnimation()
        applyAnimation(finger, R.anim.tutorial_finger_mc_animation)
    }

    /**
     * True as soon as one slot is filled.
     */
    private fun hasRemovableSolution(): Boolean {
        for (solutionView in KeyboardLayoutHelper.collectSolutionViews(solutionLayout)) {
            if (solutionView.isFilled()) {
                return true
            }
        }
        return false
    }

    /**
     * True only if every slot is correctly filled; a row with no slots also gives true.
     */
    private fun isSolutionComplete(): Boolean {
        for (solutionView in KeyboardLayoutHelper.collectSolutionViews(solutionLayout)) {
            if (!solutionView.isCorrectlyFilled()) {
                return false
            }
        }
        return true
    }

    /**
     * Returns false as soon as a slot reports a blank letter, so true means no open slot remains;
     * keys ignore taps in that state.
     */
    private fun isSolutionEmpty(): Boolean {
        for (solutionView in KeyboardLayoutHelper.collectSolutionViews(solutionLayout)) {
            if (solutionView.isBlankLetter()) {
                return false
            }
        }
        return true
    }

    /**
     * Both strings must be set before generateLetters, which reads them position by position.
     */
    private fun loadQuestionLetters() {
        answerText = question.getAnswerTxt(questionLanguageCode)
        lastTry = question.initAndGetLastTry(questionLanguageCode)
        generateLetters(tutorialEnabled)
    }

    /**
     * Must run before layoutViews, which applies layoutDirection and builds the line-break slot
     * from newLineChar.
     */
    private fun applyLayoutDirection() {
        if (questionLanguageCode.getLanguageForCode().isRtlLanguage()) {
            layoutDirection = 1
            newLineChar = 8627.toChar()
        } else {
            layoutDirection = 0
            newLineChar = 8629.toChar()
        }
    }

    /**
     * Builds the three children, gives them ids and adds them before any ConstraintSet is cloned,
     * since constraints are keyed by view id. Each set clones the current state, so earlier
     * constraints are kept. The keyboard is pinned to the parent's bottom, right and left; the
     * solution row sits between the parent's top and the keyboard's top, centred horizontally; the
     * clear button sits above the keyboard at the parent's right, both with the clear-board
     * margin.
     */
    private fun layoutViews() {
        removeAllViews()
        setLayoutDirection(layoutDirection)
        // Children are not clipped, so animated keys and the finger can draw outside their bounds.
        setClipToPadding(false)
        setClipChildren(false)
        setupSolution()
        solutionLayout.setId(R.id.solution_layout)
        setupKeyboard()
        keyboardLayout.setId(R.id.keyboard_layout)
        setupClearLayout()
        clearLayout.setId(R.id.clear_all_layout)
        addView(solutionLayout)
        addView(keyboardLayout)
        addView(clearLayout)
        val keyboardConstraintSet = ConstraintSet()
        keyboardConstraintSet.clone(this)
        keyboardConstraintSet.connect(keyboardLayout.getId(), 4, 0, 4, 0)
        keyboardConstraintSet.connect(keyboardLayout.getId(), 2, 0, 2, 0)
        keyboardConstraintSet.connect(keyboardLayout.getId(), 1, 0, 1, 0)
        keyboardConstraintSet.applyTo(this)
        val solutionConstraintSet = ConstraintSet()
        solutionConstraintSet.clone(this)
        solutionConstraintSet.connect(solutionLayout.getId(), 3, 0, 3, 0)
        solutionConstraintSet.connect(solutionLayout.getId(), 4, keyboardLayout.getId(), 3, 0)
        solutionConstraintSet.connect(solutionLayout.getId(), 2, 0, 2, 0)
        solutionConstraintSet.connect(solutionLayout.getId(), 1, 0, 1, 0)
        solutionConstraintSet.applyTo(this)
        val margin = resources.getDimensionPixelSize(R.dimen.clear_board_layout_margin)
        val clearConstraintSet = ConstraintSet()
        clearConstraintSet.clone(this)
        clearConstraintSet.connect(clearLayout.getId(), 4, keyboardLayout.getId(), 3, margin)
        clearConstraintSet.connect(clearLayout.getId(), 2, 0, 2, margin)
        clearConstraintSet.applyTo(this)
    }

    /**
     * Added after the other children so it draws above them; it has no constraints and is placed
     * with setX/setY. Positioning waits for pre-draw because the target centres need measured
     * sizes.
     */
    private fun addTutorialFinger() {
        if (!tutorialEnabled) {
            return
        }
        val finger = ViewUtils.createFingerView(context)
        tutorialFinger = finger
        addView(finger)
        finger.doOnPreDraw { updateTutorialFinger() }
    }

    /**
     * A wrongly filled slot wins, so the finger points at it for the letter to be taken back.
     * Otherwise it points at a key matching the first blank slot's correct letter. The point is
     * relative to this layout and moved to the view's centre.
     */
    private fun getPointForTutorialFinger(): Point? {
        var unfinishedSolutionView: SolutionLetterView? = null
        for (solutionView in KeyboardLayoutHelper.collectSolutionViews(solutionLayout)) {
            if (unfinishedSolutionView == null && solutionView.isBlank()) {
                unfinishedSolutionView = solutionView
            } else if (!solutionView.isBlank() && !solutionView.isCorrectlyFilled()) {
                val point = ViewUtils.getRelativePosition(this, solutionView)
                point.x = point.x + (solutionView.getMeasuredWidth() / 2)
                point.y = point.y + (solutionView.getMeasuredHeight() / 2)
                return point
            }
        }
        // No blank slot and no wrong slot means every slot is correct, so there is no target.
        if (unfinishedSolutionView == null) {
            return null
        }
        for (keyboardView in KeyboardLayoutHelper.collectKeyboardViews(keyboardLayout)) {
            if (keyboardView.matchesSolutionChar(unfinishedSolutionView.correctLetter)) {
                val point = ViewUtils.getRelativePosition(this, keyboardView)
                point.x = point.x + (keyboardView.getMeasuredWidth() / 2)
                point.y = point.y + (keyboardView.getMeasuredHeight() / 2)
                return point
            }
        }
        return null
    }

    /**
     * Leaves room for 12 slots across the screen width (half of it on tablets), each with a margin
     * on both sides. Example: width 1080 and margin 4 give (1080 - 96) / 12 = 82 px.
     */
    private fun getSolutionViewSize(): Int {
        val screenWidth = if (isTablet(context)) {
            DeviceInfo.screenWidth() / 2
        } else {
            DeviceInfo.screenWidth()
        }
        return (screenWidth - resources.getDimensionPixelSize(R.dimen.solution_view_margin) * 24) / 12
    }

    /**
     * Columns are half the key count but at least 6, and each key loses a margin on both sides.
     * Example: 16 keys on 1080 px with margin 4 give 8 columns and (1080 - 64) / 8 = 127 px; 8
     * keys still use 6 columns. Needs keyboardLetters to be generated first.
     */
    private fun getKeyboardViewSize(): Int {
        val keyboardLength = keyboardLetters.length
        val screenWidth = if (isTablet(context)) {
            DeviceInfo.screenWidth() / 2
        } else {
            DeviceInfo.screenWidth()
        }
        val margin = resources.getDimensionPixelSize(R.dimen.keyboard_view_margin)
        val columns = Math.max(keyboardLength / 2, 6)
        return (screenWidth - columns * 2 * margin) / columns
    }

    /**
     * Takes the answer letters at positions that get a key, pads them with random letters up to a
     * size chosen from their count, and shuffles unless the tutorial is on, so in the tutorial the
     * answer letters stay first and in order. Example: 4 letters give 8 keys, 4 of them random;
     * more than 18 letters get no padding.
     */
    private fun generateLetters(tutorialEnabled: Boolean) {
        val requiredLetterCount: Int
        val lettersRes = answerText.getRandomLettersArrayResForLanguage(context)
        val candidateLetters = ArrayList<Char>()
        var index = 0
        val lastTryLength = lastTry.length
        var candidateIndex = 0
        // Letters that are neither special chars nor marked '$' in the last try go on the keyboard
        while (index < lastTryLength) {
            val currentChar = lastTry[index]
            // The check reads the last-try char while the letter comes from answerText at the same
            // index, so both strings are walked in step.
            if (!EKeyboardSpecialChar.isSpecialChar(currentChar.toString()) && currentChar != '$') {
                candidateLetters.add(answerText[candidateIndex])
            }
            candidateIndex++
            index++
        }
        when (candidateLetters.size) {
            in 0..5 -> requiredLetterCount = 8
            in 6..9 -> requiredLetterCount = 12
            in 10..12 -> requiredLetterCount = 14
            in 13..16 -> requiredLetterCount = 16
            else -> requiredLetterCount = 18
        }
        val allLetters = context.resources.getStringArray(lettersRes)
        val random = Random()
        // Pad the keyboard with random letters of the answer's language
        repeat(requiredLetterCount - candidateLetters.size) {
            // Each padding key takes the first char of a random entry in the language's letter
            // array.
            candidateLetters.add(allLetters[random.nextInt(allLetters.size)][0])
        }
        if (!tutorialEnabled) {
            Collections.shuffle(candidateLetters)
        }
        keyboardLetters = candidateLetters.joinToString("")
        // The mask starts identical to the letters; setupSolution and the hints then overwrite
        // single positions.
        keyboardMask = keyboardLetters
    }

    /**
     * Creates one slot per answer char in a wrapping, centred row (Flexbox constants 0, 1, 2).
     * Each letter slot is tied to the key holding its correct letter; special chars and '$'
     * positions get key index -1.
     */
    private fun setupSolution() {
        var shouldSkipViewAsLineBreak = false
        val solutionViewSize = getSolutionViewSize()
        solutionLayout = FlexboxLayout(context)
        solutionLayout.setFlexDirection(0)
        solutionLayout.setFlexWrap(1)
        solutionLayout.setJustifyContent(2)
        var addedLetterCount = 0
        var answerIndex = 0
        var keyboardIndex = -1
        var tempKeyboardMask = keyboardMask
        val totalLetters = answerText.length
        while (answerIndex < totalLetters) {
            val currentChar = answerText[answerIndex]
            // lastTry is indexed in step with answerText, so it must be at least as long.
            val lastTryChar = lastTry[addedLetterCount]
            val isSpecialChar = EKeyboardSpecialChar.isSpecialChar(currentChar.toString())
            var currentLetterIndexAtKeyboard = -1
            if (!isSpecialChar && lastTryChar != '$') {
                // Mark the used keyboard slot so the same letter is matched only once
                currentLetterIndexAtKeyboard = tempKeyboardMask.indexOf(currentChar)
                // Example: keys 'ABA' and answer 'AA' map the first A to key 0 and the second to
                // key 2, since key 0 has become '*'.
                tempKeyboardMask = tempKeyboardMask.replaceCharAt(currentLetterIndexAtKeyboard, '*')
                if (lastTryChar == '@') {
                    // A saved reveal marks the key's real mask with '@', which setupKeyboard later
                    // binds.
                    keyboardMask = keyboardMask.replaceCharAt(currentLetterIndexAtKeyboard, '@')
                }
            }
            val solutionLetterView = SolutionLetterView(context)
            // The third argument is a running count of row views; it starts at -1 and also
            // advances for the line-break slot.
            solutionLetterView.configure(
                currentChar.toString(),
                lastTryChar.toString(),
                keyboardIndex,
                addedLetterCount,
                currentLetterIndexAtKeyboard,
                solutionViewSize,
                solutionViewSize
            )
            // Only a filled slot reacts, by returning its letter.
            solutionLetterView.setOnClickListener {
                if (solutionLetterView.isFilled()) {
                    onSolutionLetterPressed(solutionLetterView)
                }
            }
            solutionLayout.addView(solutionLetterView)
            if (shouldSkipViewAsLineBreak) {
                val layoutParams = solutionLetterView.getLayoutParams() as FlexboxLayout.LayoutParams
                layoutParams.setWrapBefore(true)
                shouldSkipViewAsLineBreak = false
            }
            keyboardIndex++
            // Long answers are broken into two lines after the eleventh letter
            if (12 < answerText.length && answerIndex == 10) {
                // If answer index 10 is a spacer, its view is dropped and wrapBefore forces the
                // next slot onto a new line.
                if (EKeyboardSpecialChar.isSpacer(answerText[answerIndex].toString())) {
                    solutionLayout.removeView(solutionLetterView)
                    shouldSkipViewAsLineBreak = true
                } else if (!EKeyboardSpecialChar.isSpacer(answerText[addedLetterCount + 1].toString())) {
                    val newLineLetterView = SolutionLetterView(context)
                    newLineLetterView.configure(
                        newLineChar.toString(),
                        newLineChar.toString(),
                        keyboardIndex,
                        -1,
                        -1,
                        solutionViewSize,
                        solutionViewSize
                    )
                    solutionLayout.addView(newLineLetterView)
                    keyboardIndex++
                }
            }
            addedLetterCount++
            answerIndex++
        }
    }

    /**
     * One key per keyboard letter, bound with its index, letter and mask char; the mask char
     * carries the '@' and '%' marks. Taps are ignored while isSolutionEmpty is true, meaning no
     * open slot remains.
     */
    private fun setupKeyboard() {
        keyboardLayout = FlexboxLayout(context)
        keyboardLayout.setFlexDirection(0)
        keyboardLayout.setFlexWrap(1)
        keyboardLayout.setJustifyContent(2)
        val keyboardViewSize = getKeyboardViewSize()
        var index = 0
        val keyboardLength = keyboardLetters.length
        while (index < keyboardLength) {
            val keyboardView = KeyboardLetterView(context)
            var letter = keyboardLetters[index]
            var maskLetter = keyboardMask[index]
            val letterString = letter.toString()
            val maskString = maskLetter.toString()
            keyboardView.bind(keyboardViewSize, index, letterString, maskString)
            keyboardView.setOnClickListener {
                if (!isSolutionEmpty()) {
                    onKeyboardLetterPressed(keyboardView)
                }
            }
            keyboardLayout.addView(keyboardView)
            index++
        }
    }

    /**
     * The clear button starts visible only if the mask contains '#' and is GONE otherwise; its
     * taps reset the board with animation and sound.
     */
    private fun setupClearLayout() {
        clearLayout = ClearBoardView(context)
        clearLayout.setClickCallback(object : ClearBoardView.ClearBoardCallback {
            override fun onClear() {
                resetKeyboardState(true, true)
            }
        })
        var isClearVisible = keyboardMask.contains("#")
        if (isClearVisible) {
            clearLayout.setVisibility(0)
        } else {
            clearLayout.setVisibility(8)
        }
    }

    /**
     * onAnswerChanged fires when a user tap fills the last open slot without a correct answer;
     * onKeyboardHidden fires when the answer becomes correct or hideKeyboard runs.
     */
    interface LayoutCallback {
        fun onAnswerChanged()
        fun onKeyboardHidden()
    }

    /**
     * Collects the correct key index of every user-editable slot, for WrongLetterMarker to use.
     */
    private class CorrectIndexCollector(private val correctIndexes: MutableList<Int>) : KeyboardLayoutHelper.SolutionViewCallback {
        override fun accept(solutionView: SolutionLetterView) {
            if (solutionView.isUserEditable()) {
                correctIndexes.add(solutionView.indexOfCorrectLetterAtKeyboard)
            }
        }
    }

    /**
     * Marks each key whose index was not collected, both on the view and as '%' in the owning
     * layout's keyboardMask.
     */
    private class WrongLetterMarker(private val correctIndexes: MutableList<Int>, private val layout: BlocksKeyboardLayout) : KeyboardLayoutHelper.KeyboardViewCallback {
        override fun accept(keyboardView: KeyboardLetterView) {
            if (!correctIndexes.contains(keyboardView.indexAtKeyboardLayout)) {
                keyboardView.markRemoveHint()
                layout.keyboardMask = layout.keyboardMask.replaceCharAt(keyboardView.indexAtKeyboardLayout, '%')
            }
        }
    }
}
