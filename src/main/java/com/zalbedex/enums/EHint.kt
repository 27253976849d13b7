/*
 * Gives each hint a text resource and a reward amount, from 40 up to 300 for REVEAL_ANSWER.
 */
package com.zalbedex.enums

import com.zalbedex.whatisit.R

enum class EHint(val textRes: Int, val rewardAmount: Int) {
    REVEAL_ONE_LETTER(R.string.reveal_one_letter_hint, 40),
    REMOVE_ONE_ANSWER(R.string.remove_one_answer_hint, 40),
    REVEAL_ONE_DIFFERENCE(R.string.reveal_one_difference_hint, 40),
    IMAGE_ZOOM_OUT(R.string.image_zoom_out_hint, 100),
    REVEAL_MORE_OF_THE_PIC(R.string.reveal_more_of_the_pic, 100),
    REMOVE_UNNECESSARY_LETTERS(R.string.remove_unnecessary_letters_hint, 120),
    REVEAL_ANSWER(R.string.reveal_answer_hint, 300),
    /**
     * TAP has text resource 0, Android's null id, so it has no text to show.
     */
    TAP(0, 40),
}
