/*
 * Three constants naming where a question image is placed.
 */
package com.zalbedex.enums

enum class EQuestionImagePlace {
    BADGE,
    QUESTION,
    LARGE
}
