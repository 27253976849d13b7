/*
 * Each category pairs string resources for choosing, changing and announcing an added database
 * type.
 */
package com.zalbedex.enums

import com.zalbedex.whatisit.R

enum class EDbTypeCategory(val chooseRes: Int, val changeRes: Int, val newDbTypeTextRes: Int) {
    LANGUAGE(R.string.choose_language, R.string.change_language, R.string.your_language_added),
    COUNTRY(R.string.choose_country, R.string.change_country, R.string.your_country_added)
}
