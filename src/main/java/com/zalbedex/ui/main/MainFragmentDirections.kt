/*
 * Builds the navigation directions for every destination that the main screen can open. Settings,
 * the topics list and the database-type dialog need no data, so they get plain action-only
 * directions. The three question screens get a private class that wraps a QuestionArgs, supplies a
 * fixed action id and packs the args into a Bundle only when arguments is read. Equality and
 * hashing use only the wrapped args, so two directions of the same class with equal args compare
 * equal. The outer class has a private constructor, so callers reach everything through the
 * companion functions.
 */
package com.zalbedex.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.whatisit.R
import java.io.Serializable

class MainFragmentDirections private constructor() {
  companion object {
    /**
     * Action-only directions carry an empty argument set, so the target screen must not require
     * any arguments.
     */
    fun toNavSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_nav_settings)


    /**
     * The returned value is typed as NavDirections, which keeps the concrete private classes out
     * of callers' reach.
     */
    fun toLevelsFragment(questionArgs: QuestionArgs): NavDirections = ActionToLevelsFragment(questionArgs)

    fun toLevelsMcFragment(questionArgs: QuestionArgs): NavDirections = ActionToLevelsMcFragment(questionArgs)

    fun toAllQuestionsFtd(questionArgs: QuestionArgs): NavDirections = ActionToAllQuestionsFtdFragment(questionArgs)

    fun toTopics(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_topicsFragment)

    fun toChangeDbTypeDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_changeDbTypeDialogFragment)
  }

  private class ActionToLevelsFragment(private val questionArgs: QuestionArgs) : NavDirections {
    /**
     * A new Bundle is built on every read. The type check runs against the declared QuestionArgs
     * class, not the runtime instance, and Parcelable wins when both interfaces apply. If
     * QuestionArgs implements neither, constructing the direction still succeeds, but the
     * exception is thrown here when the navigation component reads the arguments.
     */
    override val arguments: Bundle get() {
      val _args = Bundle()
      if (Parcelable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
        // The key "questionArgs" must match the argument name that the destination reads, or the
        // destination will not find the value.
        _args.putParcelable("questionArgs", this.questionArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
        _args.putSerializable("questionArgs", this.questionArgs as Serializable)
      } else {
        throw UnsupportedOperationException("${QuestionArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      return _args
    }

    override val actionId: Int = R.id.action_mainFragment_to_levelsFragment

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // The exact class is compared, so a levels direction never equals a multiple-choice or
      // free-text direction, even when both wrap equal args.
      if (javaClass != other?.javaClass) return false

      other as ActionToLevelsFragment

      if (questionArgs != other.questionArgs) return false

      return true
    }

    /**
     * The action id is fixed for each class, so hashing only the args stays consistent with
     * equals.
     */
    override fun hashCode(): Int {
      return questionArgs.hashCode()
    }

    override fun toString(): String {
      return "ActionMainFragmentToLevelsFragment(questionArgs=$questionArgs)"
    }
  }

  /**
   * This class has the same packing, equality and hashing as the levels direction, but it targets
   * the multiple-choice levels screen.
   */
  private class ActionToLevelsMcFragment(private val questionArgs: QuestionArgs) : NavDirections {
    override val arguments: Bundle get() {
      val _args = Bundle()
      if (Parcelable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
        _args.putParcelable("questionArgs", this.questionArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
        _args.putSerializable("questionArgs", this.questionArgs as Serializable)
      } else {
        throw UnsupportedOperationException("${QuestionArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      return _args
    }

    override val actionId: Int = R.id.action_mainFragment_to_levelsMcFragment

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as ActionToLevelsMcFragment

      if (questionArgs != other.questionArgs) return false

      return true
    }

    override fun hashCode(): Int {
      return questionArgs.hashCode()
    }

    override fun toString(): String {
      return "ActionMainFragmentToLevelsMcFragment(questionArgs=$questionArgs)"
    }
  }

  /**
   * This class has the same shape as the other two wrappers, but it targets the screen that lists
   * every free-text question.
   */
  private class ActionToAllQuestionsFtdFragment(private val questionArgs: QuestionArgs) : NavDirections {
    override val arguments: Bundle get() {
      val _args = Bundle()
      if (Parcelable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
        _args.putParcelable("questionArgs", this.questionArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
        _args.putSerializable("questionArgs", this.questionArgs as Serializable)
      } else {
        throw UnsupportedOperationException("${QuestionArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      return _args
    }

    override val actionId: Int = R.id.action_mainFragment_to_allQuestionsFtdFragment

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as ActionToAllQuestionsFtdFragment

      if (questionArgs != other.questionArgs) return false

      return true
    }

    override fun hashCode(): Int {
      return questionArgs.hashCode()
    }

    override fun toString(): String {
      return "ActionMainFragmentToAllQuestionsFtdFragment(questionArgs=$questionArgs)"
    }
  }
}
