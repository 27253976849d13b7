/*
 * Holds fixed app settings in one object: the game type, the default language, the languages
 * offered, the in-app products, the premium items and an empty credits list. The default language
 * is placed first in the languages list, so that list always starts with it.
 */
package common

import com.zalbedex.dataClasses.Credit
import com.zalbedex.enums.EGameType
import com.zalbedex.enums.EIabProduct
import com.zalbedex.enums.ELanguage
import com.zalbedex.enums.EPremiumItem

object GameConfig {

    val gameType: EGameType = EGameType.TRIVIA_QUIZ

    val language: ELanguage = ELanguage.EN

    val languages: List<ELanguage> = listOf(
        language,
        ELanguage.ES,
        ELanguage.FR,
        ELanguage.PT,
        ELanguage.IT,
        ELanguage.DE,
        ELanguage.PL,
        ELanguage.RU,
        ELanguage.AR,
        ELanguage.IN,
        ELanguage.FIL,
        ELanguage.IW,
    )

    val iapProducts: List<EIabProduct> = listOf(
        EIabProduct.PREMIUM,
        EIabProduct.COINS_1,
        EIabProduct.COINS_2,
        EIabProduct.COINS_3,
        EIabProduct.COINS_4,
        EIabProduct.COINS_5,
    )

    val credits: List<Credit> = listOf()

    val premiumItems: List<EPremiumItem> = listOf(
        EPremiumItem.COINS,
        EPremiumItem.NO_ADS
    )
}
