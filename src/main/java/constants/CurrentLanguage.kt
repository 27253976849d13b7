package constants

import com.zalbedex.enums.ELanguage
import common.GameConfig
import java.util.Locale

/**
 * The device's language when the game offers it, else the game's own language.
 */
fun AppLinkProvider.getCurrentLanguage(): ELanguage =
    GameConfig.languages.firstOrNull { it.code == Locale.getDefault().language } ?: GameConfig.language
