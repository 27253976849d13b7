/*
 * Checks that a premium purchase that is unpaid, or paid without a valid store signature, changes
 * neither the coin balance nor the restored-purchases flag. It uses the TestServiceLayer managers
 * and the test BillingClient. Before each test, billing is connected and the test waits until the
 * listed price of "coins2" replaces the default. After each test, the in-memory database is
 * closed.
 */
package app.managers

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseManagerTest {
    private val layer = TestServiceLayer(RuntimeEnvironment.getApplication())
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Idles the main looper in 20 ms steps until until() holds or 3 s of wall time pass; the
     * default never holds, so it always waits the full 3 s.
     */
    private fun settle(until: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + 3_000
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < deadline)
    }

    @Before
    fun connectBilling() {
        layer.purchases.initializeBilling()
        // The store's price (0.99) replaces the default one (2.99) once the products are listed.
        settle { layer.dataSync.getProductPrice("coins2") == 0.99f }
        // Fails here if the 3 s ran out before the price changed.
        assertEquals(0.99f, layer.dataSync.getProductPrice("coins2"))
    }

    @After
    fun close() = layer.db.close()

    // A coin pack's purchase is tested through the running app (ui/market/MarketTest).
    private fun buyPremium() {
        layer.purchases.purchasePremium(activity, "market")
        settle()
    }

    @Test
    fun anUnpaidPremiumGrantsNothing() = runBlocking {
        // The balance is read first, so the check compares against this test's own starting coins.
        val coins = layer.dataSync.getCoinsAmount()
        buyPremium()
        assertEquals(coins, layer.dataSync.getCoinsAmount())
        assertFalse(layer.dataSync.hasRestoredPurchases())
    }

    @Test
    fun aPaidPremiumWithoutAValidStoreSignatureGrantsNothing() = runBlocking {
        // Makes the billing client answer that the purchase is paid; freshProcess, run by the next
        // test's TestServiceLayer, sets it back to false.
        BillingClient.answersPaid = true
        val coins = layer.dataSync.getCoinsAmount()
        buyPremium()
        assertEquals(coins, layer.dataSync.getCoinsAmount())
        assertFalse(layer.dataSync.hasRestoredPurchases())
    }
}
