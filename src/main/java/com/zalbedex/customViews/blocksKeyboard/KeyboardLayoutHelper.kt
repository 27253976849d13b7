/*
 * Walks the direct children of a keyboard or solution ViewGroup and filters them by view type, to
 * visit, collect or look up letter views. The collect functions build lists on top of the forEach
 * visitors. The find functions scan in child order and stop at the first match. Children of other
 * types are skipped, and nested groups are never searched.
 */
package com.zalbedex.customViews.blocksKeyboard

import android.view.ViewGroup

object KeyboardLayoutHelper {

    /**
     * Visits only direct children that are KeyboardLetterView, in child-index order.
     */
    fun forEachKeyboardView(keyboardLayout: ViewGroup, callback: KeyboardViewCallback) {
        for (i in 0 until keyboardLayout.childCount) {
            val child = keyboardLayout.getChildAt(i)
            if (child is KeyboardLetterView) {
                callback.accept(child)
            }
        }
    }

    fun forEachSolutionView(solutionLayout: ViewGroup, callback: SolutionViewCallback) {
        for (i in 0 until solutionLayout.childCount) {
            val child = solutionLayout.getChildAt(i)
            if (child is SolutionLetterView) {
                callback.accept(child)
            }
        }
    }

    /**
     * Returns a new list in child order, which is empty if the layout has no keyboard letter
     * children.
     */
    fun collectKeyboardViews(layout: ViewGroup): List<KeyboardLetterView> {
        val views = ArrayList<KeyboardLetterView>()
        forEachKeyboardView(layout, object : KeyboardViewCallback {
            override fun accept(keyboardView: KeyboardLetterView) {
                views.add(keyboardView)
            }
        })
        return views
    }

    fun collectSolutionViews(solutionBoardLayout: ViewGroup): List<SolutionLetterView> {
        val views = ArrayList<SolutionLetterView>()
        forEachSolutionView(solutionBoardLayout, object : SolutionViewCallback {
            override fun accept(solutionView: SolutionLetterView) {
                views.add(solutionView)
            }
        })
        return views
    }

    /**
     * Matches on the index stored by KeyboardLetterView.bind, not on the child position. For
     * example, position 3 finds whichever child holds indexAtKeyboardLayout 3. Returns the first
     * match, or null if none matches.
     */
    fun findKeyboardViewAt(position: Int, layout: ViewGroup): KeyboardLetterView? {
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            if (child is KeyboardLetterView && child.indexAtKeyboardLayout == position) {
                return child
            }
        }
        return null
    }

    /**
     * Returns the first blank LETTER-type cell in child order, so special, spacer and new-line
     * cells are never returned. Returns null when every letter cell is filled or revealed.
     */
    fun findEmptySolutionView(solutionLayout: ViewGroup): SolutionLetterView? {
        for (i in 0 until solutionLayout.childCount) {
            val child = solutionLayout.getChildAt(i)
            if (child is SolutionLetterView && child.isBlankLetter()) {
                return child
            }
        }
        return null
    }

    fun interface KeyboardViewCallback {
        fun accept(keyboardView: KeyboardLetterView)
    }

    fun interface SolutionViewCallback {
        fun accept(solutionView: SolutionLetterView)
    }
}
