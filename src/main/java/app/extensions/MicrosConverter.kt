/*
 * Formatting helpers for display text: joining premium item labels, scaling and abbreviating
 * counts, choosing a localized topic title, and building the level-unlocked message.
 */
package app.extensions

import android.content.Context
import constants.AppLinkProvider
import app.util2.DeviceInfo
import com.zalbedex.db.models.TopicModel
import com.zalbedex.whatisit.R
import java.util.Locale

/**
 * Joins the premium item strings with " + ", with none after the last; an empty list gives "".
 */
fun Context.getPremiumItemsText(): String {
    var text = ""
    AppLinkProvider.apply {
        premiumItems.forEachIndexed { index, item ->
            text += getString(item.textRes)

            if (index != premiumItems.size - 1) {
                text += " + "
            }
        }
    }

    return text
}

fun microsToSeconds(time: Long): Double {
    return time / 1_000_000.0
}

/**
 * Integer division truncates, so 25000 gives 2.
 */
fun toTenThousands(number: Long): Int {
    return (number/10000).toInt()
}

/**
 * Values from 10000 upward are shown in truncated thousands, so 12345 gives "12K".
 */
fun formatCount(number: Int): String {
    if (number < 10000) return number.toString()

    return "${number/1_000}K"
}

/**
 * Locale.US keeps a dot as the decimal separator, so 3.14159 gives "3.14".
 */
fun formatFloat2(number: Float): String {
    return String.format(Locale.US, "%.2f", number)
}

/**
 * Returns the first title whose code matches the device language, or the default title if none
 * matches.
 */
fun TopicModel.getTopicTitle(): String {
    val languageCode = DeviceInfo.currentLanguageCode()
    for (model in topicTitles) {
        if (model.code == languageCode) {
            return model.name
        }
    }
    return title
}

/**
 * Joins levels as "3, 5". Lists with more than one level use the multiple message, and all others,
 * empty ones included, use the single message.
 */
fun List<Int>.getUnlockedLevelsMessage(context: Context): String {
    val levelsText = StringBuilder()
    for (i in indices) {
        levelsText.append(this[i])
        if (i != (this.size- 1)) {
            levelsText.append(", ")
        }
    }

    val message = if (this.size > 1) {
        context.getString(R.string.level_unlocked_multiple_dialog_message, levelsText.toString())
    } else {
        context.getString(R.string.level_unlocked_single_dialog_message, levelsText.toString())
    }

    return message
}
