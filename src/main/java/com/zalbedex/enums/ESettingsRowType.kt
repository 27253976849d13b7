/*
 * Six constants naming the kinds of row on the settings screen.
 */
package com.zalbedex.enums

/**
 * Settings screen
 */
enum class ESettingsRowType {
    SOUNDS,
    RESET_GAME,
    STATISTICS,

    CHANGE_DB_TYPE,

    LANGUAGE,
    ABOUT
}
