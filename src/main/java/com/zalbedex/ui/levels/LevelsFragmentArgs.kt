package com.zalbedex.ui.levels

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalbedex.dataClasses.QuestionArgs

/** The levels screen's navigation argument "questionArgs" (nav_main.xml): the topic whose levels it lists. */
data class LevelsFragmentArgs(val topic: QuestionArgs) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LevelsFragmentArgs {
            bundle.classLoader = LevelsFragmentArgs::class.java.classLoader
            return LevelsFragmentArgs(bundle.getParcelable("questionArgs") ?: QuestionArgs())
        }
    }
}
