// Stand-in for the rubikstudio LuckyWheel library's wheel item (not served by any reachable registry):
// one wheel sector's text, icon, colour (0: the wheel picks one) and share.
package rubikstudio.library.model

data class LuckyItem(
    val text: String,
    val icon: Int,
    val color: Int,
    val percent: Int
)
