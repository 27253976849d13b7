/*
 * Describes a screen header's configuration: title and subtitle text, which of the back, settings
 * and coins controls appear, whether the coins respond to taps, the back icon, the title gravity
 * and the background drawable. The companion factories return preset combinations and leave every
 * field they do not name at its constructor default.
 */
package com.zalbedex.dataClasses

import android.view.Gravity
import androidx.annotation.DrawableRes
import com.zalbedex.whatisit.R

data class HeaderItem(
    val title: String = "",
    val subTitle: String = "",
    val shouldShowBack: Boolean = true,
    val shouldShowSettings: Boolean = false,
    val shouldShowCoins: Boolean = true,
    val isCoinsClickable: Boolean = true,
    val backImage: BackImage = BackImage.BACK_ARROW,
    val titleGravity: Int = Gravity.START,
    @DrawableRes val backgroundRes:Int = R.drawable.background_header
) {

    companion object {
        /**
         * Shows an X instead of the arrow and makes the coins display non-clickable.
         */
        fun createMarketHeader(title: String): HeaderItem {
            return HeaderItem(
                title = title,
                shouldShowBack = true,
                shouldShowCoins = true,
                isCoinsClickable = false,
                backImage = BackImage.X,
            )
        }
        fun createSimpleHeaderWithBack(title: String): HeaderItem {
            return HeaderItem(
                title = title,
                shouldShowBack = true,
                shouldShowCoins = true,
                backImage = BackImage.BACK_ARROW,
            )
        }

        /**
         * Same as createSimpleHeaderWithBack, but also sets a subtitle.
         */
        fun createSimpleHeaderWithSubTitle(title: String, subTitle: String): HeaderItem {
            return HeaderItem(
                title = title,
                subTitle = subTitle,
                shouldShowBack = true,
                shouldShowCoins = true,
                backImage = BackImage.BACK_ARROW,
            )
        }
        /**
         * Hides the back control and shows settings; backImage keeps its BACK_ARROW default even
         * though back is hidden.
         */
        fun createMainHeader(title: String): HeaderItem {
            return HeaderItem(
                title = title,
                shouldShowBack = false,
                shouldShowSettings = true,
                shouldShowCoins = true,
                isCoinsClickable = true
            )
        }
    }

    enum class BackImage {
        BACK_ARROW,
        X
    }
}
