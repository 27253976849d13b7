/*
 * Holds the app's fixed store configuration as constant values and lists, each returned by a
 * getter, with nothing computed or changed at run time.
 */
package app.util2

import com.zalbedex.dataClasses.Credit
import com.zalbedex.enums.EDbType
import com.zalbedex.enums.EDbTypeCategory
import com.zalbedex.enums.EGameType
import com.zalbedex.enums.EIabProduct
import com.zalbedex.enums.EPremiumItem

object StoreCatalog {
    private val gameType = EGameType.WHAT_IS_IT
    private val defaultLanguage = EDbType.EN
    private val languageCategory = EDbTypeCategory.LANGUAGE

    /**
     * defaultLanguage comes first, so EN leads the eleven-entry list that getLanguages returns.
     */
    private val languages = listOf(
        defaultLanguage, EDbType.IW, EDbType.ES, EDbType.FR, EDbType.DE, EDbType.PL, EDbType.PT, EDbType.IT,
        EDbType.AR, EDbType.JA, EDbType.RU
    )
    private val premiumItems = listOf(
        EIabProduct.PREMIUM,
        EIabProduct.COINS_1,
        EIabProduct.COINS_2,
        EIabProduct.COINS_3,
        EIabProduct.COINS_4,
        EIabProduct.COINS_5
    )
    private val iapProducts = listOf<Credit>()

    private val premiumItems2 = listOf(
        EPremiumItem.COINS,
        EPremiumItem.NO_ADS
    )

    fun getGameType(): EGameType = gameType
    fun getDefaultLanguage(): EDbType = defaultLanguage
    fun getLanguageCategory(): EDbTypeCategory = languageCategory
    fun getLanguages(): List<EDbType> = languages
    /**
     * getPremiumItems returns premiumItems2 (COINS, NO_ADS), while getIapProducts returns the six
     * EIabProduct entries held in premiumItems.
     */
    fun getPremiumItems(): List<EPremiumItem> = premiumItems2
    fun getIapProducts(): List<EIabProduct> = premiumItems

    /**
     * iapProducts is declared with no entries, so this returns an empty list.
     */
    fun getCredits(): List<Credit> = iapProducts
}
