package navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.QuestionArgs

/** A navigation action that hands the next screen its "questionArgs" argument. */
data class QuestionArgsDirections(override val actionId: Int, val questionArgs: QuestionArgs) : NavDirections {
    override val arguments: Bundle
        get() = bundleOf("questionArgs" to questionArgs)
}
