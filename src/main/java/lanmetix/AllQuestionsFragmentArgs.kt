package lanmetix

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalbedex.dataClasses.QuestionArgs

/** The question list's navigation argument "questionArgs" (nav_main.xml): the topic and level it lists. */
data class AllQuestionsFragmentArgs(val topic: QuestionArgs) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AllQuestionsFragmentArgs {
            bundle.classLoader = AllQuestionsFragmentArgs::class.java.classLoader
            return AllQuestionsFragmentArgs(bundle.getParcelable("questionArgs") ?: QuestionArgs())
        }
    }
}
