/*
 * Formatting helpers for durations, counts, unlocked-level messages, two-decimal floats and
 * single-character string edits; level message text comes from StringResources keys.
 */
package app.ext

import helpers.StringResources
import java.util.Locale

internal fun Long.microsToSeconds(): Double {
    return this / 1e6
}

internal fun Int.formatCount(): String {
    // From 10000 up, counts show truncated thousands, so 12345 becomes "12K" while 9999 stays
    // "9999".
    return if(this < 10000) this.toString() else "${this / 1000}K"
}

internal fun List<Int>.levelUnlockedMessage(): String {
    val builder = StringBuilder()

    // Joins levels with ", " and no trailing separator, so [3, 5] gives "3, 5"; an empty list
    // yields the single-level message with empty input.
    for (i in indices) {
        if (i == size - 1) {
            builder.append(this[i])
        } else {
            builder.append(this[i]).append(", ")
        }
    }

    return if (size > 1) {
        StringResources.getString(
            "level_unlocked_multiple_dialog_message",
            input = listOf(builder.toString())
        )
    } else {
        StringResources.getString(
            "level_unlocked_single_dialog_message",
            input = listOf(builder.toString())
        )
    }
}

internal fun Float.formatTwoDecimals(): String {
    return String.format(Locale.US, "%.2f", this)
}

internal fun String.replaceCharAt(index: Int, changeTo: Char): String {
    val builder = StringBuilder(this)
    builder.setCharAt(index, changeTo)
    return builder.toString()
}
