package com.zalbedex.enums

/**
 * value holds the lowercase string form of each type.
 */
enum class ENotificationType(val value: String) {
    COINS("coins"),

    WEB("web"),

    //Daily notification
    DAILY("daily"),

    //Return notification
    RETURN("return"),

    //Open a specific screen
    SCREEN("screen");

    //types of screen values
    enum class ENotificationScreen(val value: Int) {
        /**
         * Integer codes that stand for screens when the type is SCREEN.
         */
        MARKET(12),
        TOPICS(13)
    }
}
