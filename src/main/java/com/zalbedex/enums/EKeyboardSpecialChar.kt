package com.zalbedex.enums

/**
 * Every special char that should be shown on the keyboard will be listed in this enum.
 */
enum class EKeyboardSpecialChar(val letter: String, // the letter this item matches for
                                val isSpacer: Boolean) {

    SPACE(" ", true),
    AMPERSAND("&", true),
    HYPHEN_MINUS("-", true),
    COLON(":", true),
    DOT(".", false),
    APOSTROPHE("'", false),
    GRAVE_ACCENT("`", false),
    QUESTION_MARK("?", true),
    QUESTION_MARK_ES("", true),
    JAPANESE_MIDDLE_POINT("", true),
    QUOTE("\"", false),;

    companion object {

        /**
         * @return a string that contains all letters of spacers
         */
        fun getSpacers(): String {
            var spacerString = ""
            for (item in values()) {
                if (item.isSpacer) {
                    spacerString += item.letter
                }
            }
            return spacerString
        }

        fun isSpacer(letter: String): Boolean {
            return values().any {
                it.letter == letter && it.isSpacer
            }
        }

        fun isSpecialChar(letter: String): Boolean {
            return values().any {
                it.letter == letter
            }
        }
    }

}
