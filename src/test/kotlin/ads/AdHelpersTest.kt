/*
 * Runs RewardedHelper and InterstitialHelper against a Robolectric activity, records each callback
 * as a string in events, and compares the whole sequence at the end. Loads and shows report back
 * only once the main looper is idled. The full-screen ad shows as a dialog, and closeAd dismisses
 * it as the user would. The helpers keep their ads in static state, so a test either clears it or
 * loads its own.
 */
package ads

import android.app.Activity
import android.os.Looper
import com.zalbedex.dataClasses.ImpressionData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdHelpersTest {
    /**
     * A new list for each test, because JUnit makes a new instance of the class for each test
     * method.
     */
    private val events = mutableListOf<String>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Runs what is queued on the main looper; without it, the callbacks asserted below would not
     * yet have arrived.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The user closes the full-screen ad on screen. */
    private fun closeAd() {
        // Takes the most recent dialog, so the ad's dialog must be the last one shown.
        ShadowDialog.getLatestDialog().dismiss()
        idle()
    }

    private val rewardedShow = object : RewardedHelper.RewardedShowCallback {
        override fun onShown() { events += "shown" }
        override fun onDismissed(rewarded: Boolean) { events += "dismissed rewarded=$rewarded" }
        override fun onShowFailed() { events += "failed" }
    }

    private fun loadRewarded() {
        RewardedHelper.createAndLoadAd(activity, object : RewardedHelper.RewardedLoadCallback {
            override fun onLoaded() { events += "loaded" }
            override fun onLoadFailed() { events += "load failed" }
            override fun onImpression(impressionData: ImpressionData) {}
        })
        idle()
    }

    @Test
    fun rewardedVideoReportsItsRewardOnCloseAndServesOneShowing() {
        loadRewarded()
        RewardedHelper.showAd(activity, rewardedShow)
        idle()
        // The dismissal reports rewarded=true because the ad was closed after it was shown.
        closeAd()
        // The shown ad is used up: the next show fails until a new one loads.
        RewardedHelper.showAd(activity, rewardedShow)
        assertEquals(listOf("loaded", "shown", "dismissed rewarded=true", "failed"), events)
        // The reward flag reads false at the end, after the reported reward and the failed second
        // show.
        assertEquals(false, RewardedHelper.isRewarded)
    }

    @Test
    fun interstitialShowsOnlyWhenLoadedAndReportsItsClose() {
        val show = object : InterstitialHelper.InterstitialShowCallback {
            override fun onShown() { events += "shown" }
            override fun onDismissed() { events += "dismissed" }
            override fun onShowFailed() { events += "failed" }
        }
        // Clears any interstitial left loaded in the static helper, so the first show has nothing
        // to show and must report "failed".
        InterstitialHelper.destroy()
        InterstitialHelper.showAd(activity, show)
        InterstitialHelper.createAndLoadAd(activity, object : InterstitialHelper.InterstitialLoadCallback {
            override fun onLoaded() { events += "loaded" }
            override fun onLoadFailed() { events += "load failed" }
            override fun onImpression(impressionData: ImpressionData) {}
        })
        idle()
        InterstitialHelper.showAd(activity, show)
        idle()
        closeAd()
        // Traced order: the show before any load gives "failed", the load gives "loaded", the
        // second show gives "shown" and closing it gives "dismissed".
        assertEquals(listOf("failed", "loaded", "shown", "dismissed"), events)
    }
}
