/*
 * Checks that DataStoreManager writes persist: a new instance on the same context reads what an
 * earlier one wrote, and purchase tokens are stored one by one. freshProcess runs in the
 * initializer, so each test starts with a new, empty DataStore rather than the one an earlier test
 * made.
 */
package app.managers

import org.robolectric.RuntimeEnvironment
import android.app.Application
import com.zalbedex.app.RunningApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataStoreManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    init { RunningApp.freshProcess() }

    @Test
    fun coinsAndPremiumOutliveTheManagerThatWroteThem() = runBlocking {
        val first = DataStoreManager(context)
        first.setCoins(750)
        first.setIsPremium(true)

        val second = DataStoreManager(context)
        assertEquals(750, second.getCoins())
        assertTrue(second.isPremium())
        second.setCoins(120)
        second.setIsPremium(false)

        // The third instance sees 120 and false, so the second instance's writes replaced the
        // first's values.
        val third = DataStoreManager(context)
        assertEquals(120, third.getCoins())
        assertFalse(third.isPremium())
    }

    @Test
    fun eachPurchaseTokenIsMarkedConsumedOnItsOwn() = runBlocking {
        val manager = DataStoreManager(context)
        manager.setIsPurchaseConsumed("token-a", true)
        assertTrue(manager.isPurchaseConsumed("token-a"))
        // A token that was never written reads as not consumed.
        assertFalse(manager.isPurchaseConsumed("token-b"))
    }
}
