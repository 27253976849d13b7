package sdk

import android.content.Context
import com.google.android.gms.ads.MobileAds

/**
 * Starts the ad SDK once, before AdsManager has the helpers load their first ads.
 */
object AdsSdk {
    fun initialize(context: Context) {
        MobileAds.initialize(context)
    }
}
