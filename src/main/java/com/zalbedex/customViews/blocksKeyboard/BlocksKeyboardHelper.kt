package com.zalbedex.customViews.blocksKeyboard

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import app.util2.DeviceInfo
import com.zalbedex.whatisit.R

/**
 * Both layouts are two levels deep: the outer LinearLayout holds row ViewGroups, and each row
 * holds the letter views. Everything here walks rows, then children, in order.
 */
object BlocksKeyboardHelper {

    interface KeyboardViewCallback {
        fun onKeyboardView(keyboardView: KeyboardLetterView)
    }

    fun interface SolutionViewCallback {
        fun onSolutionView(solutionView: SolutionView)
    }

    /**
     * Collects and returns all child views in the keyboard layout that are instances of KeyboardLetterView.
     *
     * @param keyboardViewLayout The LinearLayout containing the keyboard views.
     * @return A list of KeyboardLetterView objects within the keyboard layout.
     */
    fun collectKeyboardViews(keyboardViewLayout: LinearLayout): List<KeyboardLetterView> {
        val keyboardViews: MutableList<KeyboardLetterView> = mutableListOf()
        forEachKeyboardView(keyboardViewLayout, object : KeyboardViewCallback {
            override fun onKeyboardView(keyboardView: KeyboardLetterView) {
                keyboardViews.add(keyboardView)
            }
        })
        return keyboardViews
    }

    /**
     * Iterates through all child views of the keyboard layout and invokes the callback for each KeyboardLetterView.
     *
     * @param keyboardLayout The LinearLayout containing the keyboard views.
     * @param callback       A functional interface to perform actions on each KeyboardLetterView.
     */
    fun forEachKeyboardView(
        keyboardLayout: LinearLayout,
        callback: KeyboardViewCallback,
    ) {
        // Rows that are not ViewGroups, and children of other types, are skipped without stopping
        // the walk.
        val rowsCount = keyboardLayout.childCount

        for (i in 0 until rowsCount) {
            val rowView = keyboardLayout.getChildAt(i)

            if (rowView is ViewGroup) {
                val letterCount = rowView.childCount

                for (j in 0 until letterCount) {
                    val letterView = rowView.getChildAt(j)

                    if (letterView is KeyboardLetterView) {
                        callback.onKeyboardView(letterView)
                    }
                }
            }
        }
    }

    /**
     * Collects and returns all child views in the solution board layout that are instances of SolutionView.
     *
     * @param solutionBoardLayout The LinearLayout containing the solution views.
     * @return A list of SolutionView objects within the solution board layout.
     */
    fun collectSolutionViews(solutionBoardLayout: LinearLayout): List<SolutionView> {
        // Result follows row order, then child order within each row.
        val keyboardViews: MutableList<SolutionView> = mutableListOf()
        forEachSolutionView(solutionBoardLayout, object : SolutionViewCallback {
            override fun onSolutionView(solutionView: SolutionView) {
                keyboardViews.add(solutionView)
            }
        })
        return keyboardViews
    }

    /**
     * Iterates through all child views of the solution board layout and invokes the callback for each SolutionView.
     *
     * @param solutionLayout The LinearLayout containing the solution views.
     * @param callback       A functional interface to perform actions on each SolutionView.
     */
    fun forEachSolutionView(
        solutionLayout: LinearLayout,
        callback: SolutionViewCallback,
    ) {
        val rowsCount = solutionLayout.childCount

        for (i in 0 until rowsCount) {
            val rowView = solutionLayout.getChildAt(i)

            if (rowView is ViewGroup) {
                val letterCount = rowView.childCount

                for (j in 0 until letterCount) {
                    val letterView = rowView.getChildAt(j)

                    if (letterView is SolutionView) {
                        callback.onSolutionView(letterView)
                    }
                }
            }
        }
    }

    /**
     * Finds and returns the SolutionView that is currently blank and editable within the solution board layout.
     *
     * @param solutionLayout The LinearLayout containing the solution views.
     * @return The SolutionView that is editable, or null if none is found.
     */
    fun findEditableSolutionView(solutionLayout: LinearLayout): SolutionView? {
        // Returns the first blank view in row-then-child order. It stops with null at the first
        // child that is not a SolutionView, even if later rows hold blank views. Non-ViewGroup
        // rows are skipped.
        val rowsCount = solutionLayout.childCount

        for (i in 0 until rowsCount) {
            val rowView = solutionLayout.getChildAt(i)

            if (rowView is ViewGroup) {
                val letterCount = rowView.childCount

                for (j in 0 until letterCount) {
                    val solutionView = rowView.getChildAt(j)

                    if (solutionView is SolutionView) {
                        if (solutionView.isBlankLetter()) {
                            return solutionView
                        }
                    } else {
                        return null
                    }
                }
            }
        }

        return null
    }

    /**
     * Finds and returns the SolutionView at the specified position within the solution board layout.
     *
     * @param position        The position of the SolutionView to find.
     * @param solutionLayout  The LinearLayout containing the solution views.
     * @return The SolutionView at the given position, or null if not found.
     */
    fun findSolutionView(position: Int, solutionLayout: LinearLayout): SolutionView? {
        // Matches on the view's own position field, not its child index. It stops with null at the
        // first child that is not a SolutionView.
        val rowsCount = solutionLayout.childCount

        for (i in 0 until rowsCount) {
            val rowView = solutionLayout.getChildAt(i)

            if (rowView is ViewGroup) {
                val letterCount = rowView.childCount

                for (j in 0 until letterCount) {
                    val solutionView = rowView.getChildAt(j)

                    if (solutionView is SolutionView) {
                        if (solutionView.position == position) {
                            return solutionView
                        }
                    } else {
                        return null
                    }
                }
            }
        }

        return null
    }

    /**
     * Finds and returns the KeyboardLetterView at the specified position within the keyboard layout.
     *
     * @param position        The position of the KeyboardLetterView to find.
     * @param keyboardLayout  The LinearLayout containing the keyboard views.
     * @return The KeyboardLetterView at the given position, or null if not found or a row is not a ViewGroup.
     */
    fun findKeyboardView(position: Int, keyboardLayout: LinearLayout): KeyboardLetterView? {
        // Stricter than findSolutionView: a non-ViewGroup row also ends the search with null, as
        // does any child that is not a KeyboardLetterView.
        val rowsCount = keyboardLayout.childCount

        for (i in 0 until rowsCount) {
            val rowView = keyboardLayout.getChildAt(i)

            if (rowView is ViewGroup) {
                val letterCount = rowView.childCount

                for (j in 0 until letterCount) {
                    val letterView = rowView.getChildAt(j)

                    if (letterView is KeyboardLetterView) {
                        if (letterView.position == position) {
                            return letterView
                        }
                    } else {
                        return null
                    }
                }
            } else {
                return null
            }
        }

        return null
    }

    /**
     * Determines the number of keyboard columns based on the length of the answer text.
     * Longer answers require more columns to accommodate all letters.
     *
     * @param answer The text of the answer for which to calculate keyboard columns.
     * @return The number of columns needed for the keyboard.
     */
    fun keyboardColumnsFor(answer: String): Int {
        // Answers of 14 or more characters get 13 columns. Anything shorter, including an empty
        // answer, gets 11.
        return if (answer.length >= 14) {
            13
        } else {
            11
        }
    }

    /**
     * Computes the appropriate size for solution letter views based on the device's screen size and
     * the maximum answer length.
     *
     * @param context       The context used to access device information and resources.
     * @param maxAnswerSize The maximum length of the answer text.
     * @param minTopOffset  Additional amount to subtract from the available width on tablets.
     * @return The computed size for each letter view.
     */
    fun computeLetterSize(context: Context, maxAnswerSize: Int, minTopOffset: Int): Int {
        val resources = context.resources
        val marginBetweenLeftRight = resources.getDimensionPixelOffset(
            R.dimen.solution_view_left_right_letters_margin
        )
        val marginLeft = resources.getDimensionPixelOffset(R.dimen.solution_view_left_right_margin)
        // At least 10 columns are reserved, so short answers keep the same letter size
        val columns = maxAnswerSize.coerceAtLeast(10)
        // On tablets the board gets 60% of the screen width, less the header height and
        // minTopOffset.
        val result = if (DeviceInfo.isTablet(context)) {
            val headerHeight = context.resources.getDimension(R.dimen.header_height)
            ((DeviceInfo.screenWidth() * 0.6f) - headerHeight - minTopOffset).toInt()
        } else {
            DeviceInfo.screenWidth()
        }
        // Each column loses the inter-letter margin on both sides, and the board loses the outer
        // margin on both sides. For example, (1080 − 2·10·4 − 2·16) / 10 = 96. Integer division
        // drops any remainder.
        return (result - (2 * columns * marginBetweenLeftRight) - (2 * marginLeft)) / columns
    }
}
