package app.ads

import com.zalbedex.dataClasses.RewardVideoData
import com.zalbedex.enums.ERewardedAdType
import com.zalbedex.managers.adsManager.AdsManager

/**
 * The rewarded ad that PollManager offers, shown through the AdsManager of the attached activity;
 * with none attached nothing is shown.
 */
object AdManager {
    var adsManager: AdsManager? = null

    fun showRewardedAd() {
        adsManager?.showRewardedVideo(RewardVideoData(ERewardedAdType.EXTRA_COINS, 60, "extra_coins_poll"))
    }
}
