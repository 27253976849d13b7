/*
 * Five constants naming the display type of a question image.
 */
package com.zalbedex.enums

enum class EQuestionImageType {
    TYPE_NORMAL,
    TYPE_ZOOM,
    TYPE_EMOJI,
    TYPE_TAP,
    TYPE_MASK
}
