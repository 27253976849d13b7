@file:JvmName("EPremiumItemKt")

package com.zalbedex.enums

import constants.AppLinkProvider
import helpers.StringResources

/**
 * Creates a text representation of the premium items, joined with " + ".
 */
fun getPremiumTextForDialog(): String {
    var text = ""
    AppLinkProvider.premiumItems().forEachIndexed { index, item ->
        text += StringResources.getString(item.textId)

        // do not add a plus sign for the last item
        if (index != AppLinkProvider.premiumItems().size - 1) {
            text += " + "
        }
    }

    return text
}
