package com.zalbedex.enums

/**
 * Which scheduled notification opened the app; value travels as the launch intent's "source" extra.
 */
enum class ENotificationSource(val value: String) {
    DAILY_QUESTION("daily_question"),

    DAILY_COINS("daily_coins")
}
