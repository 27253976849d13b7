/*
 * Holds one question's content and the player's progress on it, including per-language answer and
 * last-try text, hint flags, FTD points and multiple-choice answers. updateData copies content
 * from a network Question, fills answerTxtMap through initAnswerTxtMap, then, by update type,
 * loads either the multiple-choice data or the FTD points, keeping found marks. initAndGetLastTry
 * reads a language's answer and last try and stores a masked placeholder when the saved try can't
 * be reused. resetData clears progress, and setAndShuffleCurrentMcAnswers needs correctAnswerIndex
 * to match the list it is given.
 */
package com.zalbedex.db.models

import com.google.common.base.CharMatcher
import com.google.common.base.Splitter
import com.google.common.collect.Iterators
import com.zalbedex.enums.EKeyboardSpecialChar
import com.zalbedex.enums.EQuestionFtdMedal
import com.zalbedex.enums.EQuestionImageType
import com.zalbedex.enums.EQuestionUnlockType
import com.zalbedex.network.model.firebase.Question

import common.GameConfig
import common.Logger

import app.ext.replaceCharAt

import java.util.Random

/**
 * zoomPoint and visiblePoint have no defaults, so every construction must supply them. As a data
 * class, equals, hashCode and copy cover only these constructor properties, not
 * currentCorrectAnswerIndex or currentMcAnswers below.
 */
data class QuestionModel(
    val questionLocale: String = "",
    val questionId: Int = -1,
    var levelNum: Int = -1,
    var topicId: Int = -1,
    var folder: String = "",
    var language: Int = LANGUAGE_LOCALE,
    var hasSolvedImage: Boolean = false, // image after solved exists

    var factTxt: String = "",
    var answerTxt: String = "",

    var originalRandomLetters: String = "",
    var editedRandomLetters: String = "",
    var lastTry: String = "",

    // saving previous values (which can be loaded later if user switches languages)
    var answerTxtMap: MutableMap<String, String> = mutableMapOf(),
    var origRndLettersMap: MutableMap<String, String> = mutableMapOf(),
    var editRndLettersMap: MutableMap<String, String> = mutableMapOf(),
    var lastTryMap: MutableMap<String, String> = mutableMapOf(),

    var isZoomOutHintUsed: Boolean = false,
    var isRevealMoreOfMaskHintUsed: Boolean = false,
    var isRemoveUnnecessaryLettersHintUsed: Boolean = false,

    // # of hints used during this FTD session
    var ftdHintsCount: Int = 0,

    // # of wrong FTD taps during this session
    var ftdStrikesCount: Int = 0,

    var questionTxt: String = "",
    var image: String = "",
    var status: Int = STATUS_CLEAN,
    var unlockType: Int = UNLOCK_TYPE_NON,
    var unlockTypeData: String = "",

    // the number of times the player has watched
    // the rewarded video to unlock this question
    var unlockRewardedCounter: Int = 0,

    var isLocked: Boolean = true,
    var solvingTime: Long = 0L,
    var copyRightsTxt: String = "",
    var copyRightsLink: String = "",

    var mcAnswers: List<String> = emptyList(),
    var correctAnswerIndex: Int = 0, // correct answer's position in [mcAnswers]
    var answersCount: Int = 4, // # of shown MCs
    var imageType: Int = IMAGE_TYPE_NORMAL,
    var category: String = "",
    var zoomPoint: PointModel,
    var visiblePoint: PointModel,
    var ftdPoints: List<PointModel> = emptyList(),

    // previous taps
    var tapPoints: ArrayList<PointModel> = arrayListOf()
) {


    // position of the correct answer in [currentMcAnswers] after shuffling
    var currentCorrectAnswerIndex = 0

    // Rebuilt on each call to setAndShuffleCurrentMcAnswers; it stays empty until then.
    var currentMcAnswers = ArrayList<String>()

    // Builds fresh points from the strings, then copies isFound from any old point with the same
    // x, y and imageSize, so found marks survive a content update. Points with no exact match keep
    // whatever found state PointModel(String) gives them. Each new point is checked against every
    // old one.
    private fun updateFtdPoints(fsFtdPoints: List<String>) {
        val newFtdPoints = mutableListOf<PointModel>()
        fsFtdPoints.forEach {
            newFtdPoints.add(PointModel(it))
        }

        /**
         * loop through the points and update the isFound property
         */
        newFtdPoints.forEach { newPoint ->
            ftdPoints.forEach { oldPoint ->
                if (newPoint.x == oldPoint.x && newPoint.y == oldPoint.y) {
                    if (newPoint.imageSize == oldPoint.imageSize) {
                        newPoint.isFound = oldPoint.isFound
                    }
                }
            }
        }
        ftdPoints = newFtdPoints
    }

    // Any unrecognised code falls back to TYPE_NORMAL; the scratch code maps to TYPE_TAP.
    val questionImageType: EQuestionImageType get() = when (this.imageType) {
        IMAGE_TYPE_NORMAL -> EQuestionImageType.TYPE_NORMAL
        IMAGE_TYPE_ZOOM -> EQuestionImageType.TYPE_ZOOM
        IMAGE_TYPE_MASK -> EQuestionImageType.TYPE_MASK
        IMAGE_TYPE_SCRATCH -> EQuestionImageType.TYPE_TAP
        else -> EQuestionImageType.TYPE_NORMAL
    }

    // Unknown codes become NON, which isQuestionFtdLocked treats as unlocked.
    fun getQuestionUnlockType(): EQuestionUnlockType {
        return when (unlockType) {
            UNLOCK_TYPE_NON -> EQuestionUnlockType.NON
            UNLOCK_TYPE_VIDEO -> EQuestionUnlockType.VIDEO
            UNLOCK_TYPE_COINS -> EQuestionUnlockType.COINS
            UNLOCK_TYPE_IAP -> EQuestionUnlockType.IAP
            else -> EQuestionUnlockType.NON
        }
    }

    fun getSolvedFtdPointsCount() = ftdPoints.filter { it.isFound }.size

    companion object {
        const val STATUS_CLEAN = 1
        const val STATUS_SOLVED = 2
        const val STATUS_TRIED = 3

        const val LANGUAGE_LOCALE = 1
        const val LANGUAGE_ENGLISH = 2

        const val IMAGE_TYPE_NORMAL = 1
        const val IMAGE_TYPE_ZOOM = 2
        const val IMAGE_TYPE_MASK = 5
        const val IMAGE_TYPE_SCRATCH = 4

        const val UNLOCK_TYPE_NON = 1
        const val UNLOCK_TYPE_VIDEO = 2
        const val UNLOCK_TYPE_COINS = 3
        const val UNLOCK_TYPE_IAP = 4

        const val ZOOM_SCALE_NORMAL = 1f
        const val ZOOM_SCALE_HINT = 0.7f

        /**
         * Returns the medal earned by the user
         * according to [solvingTime] and [strikesCount]
         */
        fun getMedal(solvingTime: Long, strikesCount: Int): EQuestionFtdMedal {
            // Starts at GOLD and drops to SILVER if either limit of GOLD is exceeded, then to
            // BRONZE if SILVER's limits are exceeded too, so BRONZE is the lowest result. Limits
            // are inclusive: a time equal to maxSolvingTime still qualifies for that medal.
            var medal = EQuestionFtdMedal.GOLD
            if (solvingTime > medal.maxSolvingTime || strikesCount > medal.maxStrikes) {
                medal = EQuestionFtdMedal.SILVER
                if (solvingTime > medal.maxSolvingTime || strikesCount > medal.maxStrikes) {
                    medal = EQuestionFtdMedal.BRONZE
                }
            }
            return medal
        }

    }

    fun getUnsolvedFtdPoints() =
        ftdPoints.filter { !it.isFound }

    fun getUnsolvedFtdPointsCount() =
        ftdPoints.filter { !it.isFound }.size

    // Unsolved scale is 1200 divided by the zoom image size, and the zoom-out hint multiplies it
    // by 0.7. For imageSize 600 that gives 2.0, or 1.4 with the hint; a solved question always
    // shows at 1.
    fun getZoomScale() =
        if (status == STATUS_SOLVED) {
            ZOOM_SCALE_NORMAL
        } else {
            if (isZoomOutHintUsed) {
                val mainZoomScale = (1200f / zoomPoint.imageSize)
                ZOOM_SCALE_HINT * mainZoomScale
            } else {
                1200f / zoomPoint.imageSize
            }
        }

    // Returns the saved try for the language when it has the answer's length and holds only
    // special or mask characters. Otherwise it builds and stores a masked placeholder.
    fun initAndGetLastTry(languageCode: String): String {
        val lastTryBefore = getLastTry(languageCode)
        val answerTxt: String = getAnswerTxt(languageCode)

        // clearing the lastTry after loading the language
        var clearLastTry = false

        // Any typed letter, meaning a character that is neither special nor one of the three mask
        // characters, forces the try to be rebuilt.
        lastTryBefore.forEach {
            if (!EKeyboardSpecialChar.isSpecialChar(it.toString())
                && it != '@'
                && it != '#'
                && it != '$'
            ) {
                clearLastTry = true
            }
        }

        // if lastTry consists only of masking chars
        // we have to return the lastTry as it is
        return if (lastTryBefore.isEmpty() || lastTryBefore.length != answerTxt.length || clearLastTry) {
            // Starts from a copy of the answer, so spacers and other special characters stay in
            // place while letters are overwritten.
            var lastTry = getAnswerTxt(languageCode)
            val splitter = Splitter.on(CharMatcher.anyOf(EKeyboardSpecialChar.getSpacers()))
            val resultTxt = splitter.split(answerTxt)
            // Counts the pieces between spacer characters. Guava's Splitter keeps empty pieces by
            // default, so adjacent spacers still add to the count.
            val txtArrayLength = Iterators.size(resultTxt.iterator())

            var startIndex = -1
            var length = 0

            // More than one word
            if (txtArrayLength > 1) {
                // Strict comparison keeps the first of several equally long words.
                var longestWord = ""
                resultTxt.forEach {
                    if (it.length > longestWord.length) {
                        longestWord = it
                    }
                }

                // startIndex is the first occurrence of that word's text in the answer.
                startIndex = answerTxt.indexOf(longestWord)
                length = longestWord.length
                Logger.logMessage("QuestionModel-> initAndGetLastTry-> longestWord: $longestWord")
            }

            // letters of the longest word are masked with '$', all other letters with '#'
            lastTry.forEachIndexed { index, ch ->
                val option = EKeyboardSpecialChar.isSpecialChar(ch.toString())
                // For example, if space is a spacer and a special char, "NEW YORK CITY" splits
                // into three words with YORK longest at index 4, giving "### $$$$ ####". A
                // one-word answer becomes all '#'.
                lastTry = if (txtArrayLength > 1 && index >= startIndex && index < startIndex + length && !option) {
                    lastTry.replaceCharAt(index, '$')
                } else if (!option) {
                    lastTry.replaceCharAt(index, '#')
                } else {
                    lastTry
                }
                // Stored after every character, so the map ends up holding the fully masked string
                // that is returned.
                setLastTry(languageCode, lastTry)
            }
            lastTry
        } else {
            lastTryBefore
        }
    }

    // Falls back to the current game language's entry, then to an empty string, so it never
    // returns null.
    fun getAnswerTxt(languageCode: String): String {
        var answer = answerTxtMap[languageCode]
        if (answer == null) {
            answer = answerTxtMap[GameConfig.language.code] ?: ""
        }
        return answer
    }

    /**
     * reads the correct [lastTry] for a
     * specific language [languageCode]
     */
    fun getLastTry(languageCode: String): String {
        // When no per-language entry exists, the single shared lastTry field is returned instead.
        return lastTryMap[languageCode] ?: lastTry
    }

    fun setAnswerTxt(languageCode: String, text: String) {
        answerTxtMap[languageCode] = text
    }

    fun setLastTry(languageCode: String, text: String) {
        lastTryMap[languageCode] = text
    }

    // Stores only the languages for which the question returns text; entries already held for
    // other languages are left as they are.
    fun initAnswerTxtMap(question: Question) {
        GameConfig.languages.forEach {
            question.getAnswerTxt(it.code)?.let { answerTxt ->
                setAnswerTxt(it.code, answerTxt)
            }
        }
    }

    private fun resetTapPoints() = tapPoints.clear()

    fun resetFtdPoints() =
        ftdPoints.forEach { it.isFound = false }

    // Clears the try for the given language only, along with hint flags, counters, time, found
    // marks and taps; status goes back to clean unless keepStatus is set.
    fun resetData(languageCode: String, keepStatus: Boolean) {
        setLastTry(languageCode, "")
        isRemoveUnnecessaryLettersHintUsed = false
        isZoomOutHintUsed = false
        isRevealMoreOfMaskHintUsed = false
        ftdStrikesCount = 0
        ftdHintsCount = 0
        solvingTime = 0L
        resetTimeSolved()
        resetFtdPoints()
        resetTapPoints()
        if (!keepStatus) {
            status = STATUS_CLEAN
        }
    }

    private fun resetTimeSolved() {
        solvingTime = 0L
    }

    fun addTime(time: Long) {
        solvingTime += time
    }

    // Throws IndexOutOfBoundsException if correctAnswerIndex is outside mcAnswers.
    fun getCorrectAnswerTxt() = mcAnswers[correctAnswerIndex]

    /**
     * initializes the FTD points in the model
     */
    fun initFtdPoints(fsFtdPoints: List<String>) {
        // Replaces the points outright, so every found mark is dropped, unlike updateFtdPoints.
        val points = mutableListOf<PointModel>()

        fsFtdPoints.forEach {
            points.add(PointModel(it))
        }

        ftdPoints = points
    }

    fun getFtdPointsCount() = ftdPoints.size


    fun isQuestionSolved() = status == STATUS_SOLVED

    // Also true when there are no points at all.
    fun isFoundAllFtdPoints() =
        ftdPoints.find { !it.isFound } == null

    // COINS and IAP questions use the stored isLocked flag, and NON or unknown types are never
    // locked. VIDEO questions stay locked until the rewarded counter reaches the number in
    // unlockTypeData; toInt throws NumberFormatException if that text is not a number.
    fun isQuestionFtdLocked(): Boolean {
        var isLocked = false
        when (getQuestionUnlockType()) {
            EQuestionUnlockType.COINS -> isLocked = this.isLocked
            EQuestionUnlockType.IAP -> isLocked = this.isLocked
            EQuestionUnlockType.VIDEO -> {
                // With data "3", a counter of 2 is locked and a counter of 3 is unlocked.
                val requiredClicks = unlockTypeData.toInt()
                if (unlockRewardedCounter < requiredClicks) {
                    isLocked = true
                }
            }
            else -> {
            }
        }
        return isLocked
    }

    // Takes the correct answer out, shuffles the rest and reinserts it at a random slot. For four
    // answers, three remain and nextInt(4) picks any index from 0 to 3, so every position is
    // possible.
    fun setAndShuffleCurrentMcAnswers(mcAnswers: List<String>) {
        currentMcAnswers.clear()
        currentMcAnswers.addAll(mcAnswers)
        val correctAnswer = currentMcAnswers[correctAnswerIndex]
        currentMcAnswers.removeAt(correctAnswerIndex)
        currentMcAnswers.shuffle()
        currentCorrectAnswerIndex = Random().nextInt(currentMcAnswers.size + 1)
        currentMcAnswers.add(currentCorrectAnswerIndex, correctAnswer)
    }

    // Update type 2 loads the multiple-choice data and 3 merges the FTD points; any other value
    // refreshes only the shared fields. Status, last tries and hint flags are left untouched.
    fun updateData(question: Question, updateType: Int, folder: String) {
        topicId = question.topicId
        levelNum = question.levelNum
        zoomPoint = PointModel(question.zoomPoint)
        visiblePoint = PointModel(question.visiblePoint)
        this.image = question.image
        this.folder = folder
        factTxt = question.factTxt
        questionTxt = question.questionTxt
        imageType = question.imageType
        category = question.categoryTxt
        copyRightsTxt = question.copyRightsTxt
        copyRightsLink = question.copyRightsLink
        unlockType = question.unlockType
        unlockTypeData = question.unlockTypeData
        hasSolvedImage = question.hasSolvedImage

        initAnswerTxtMap(question)

        when (updateType) {
            2 -> {
                correctAnswerIndex = question.correctAnswerIndex
                answersCount = question.mcAnswersCount
                mcAnswers = question.answers
            }
            3 -> {
                updateFtdPoints(question.ftdPoints)
            }
        }
    }
}
