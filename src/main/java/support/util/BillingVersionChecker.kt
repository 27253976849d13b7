/*
 * Decides which billing logging setup to start, based on whether the app's manifest metadata names
 * a Play Billing library of major version 2 or later. enable sets a flag and then calls
 * initBillingLogging, which does nothing while the flag is false. Every method returns early when
 * a_2.d is true for it, and hands Throwables that are not otherwise handled to a_2.b.
 */
package support.util

import com.facebook.internal.n_2
import d5.a_2
import java.util.concurrent.atomic.AtomicBoolean
import l4.w_2
import support.util.f_2

object BillingVersionChecker {
    private val enabled = AtomicBoolean(false)

    @JvmStatic
    fun enable() {
        if (a_2.d(BillingVersionChecker::class.java)) return
        try {
            enabled.set(true)
            initBillingLogging()
        } catch (throwable: Throwable) {
            a_2.b(throwable, BillingVersionChecker::class.java)
        }
    }

    private fun isBillingClientV2OrLater(): Boolean {
        if (a_2.d(this)) return false
        return try {
            val appContext = w_2.l()
            val pm = appContext.packageManager
            val info = pm.getApplicationInfo(
                appContext.packageName,
                android.content.pm.PackageManager.GET_META_DATA
            )
            val versionStr = info.metaData?.getString("com.google.android.play.billingclient.version")
                ?: return false
            // Only the major part of the billing library version is compared
            val major = versionStr.split(".", limit = 3)[0].toInt()
            major >= 2
        } catch (e: Exception) {
            false
        } catch (t: Throwable) {
            a_2.b(t, this)
            false
        }
    }

    @JvmStatic
    fun initBillingLogging() {
        if (a_2.d(BillingVersionChecker::class.java)) return
        try {
            if (enabled.get()) {
                // With a version 2 or later library and n_2.g true, f_2.d runs with the context
                // from w_2.l and the method returns; otherwise r4.a_2.g runs.
                if (isBillingClientV2OrLater() && n_2.g(n_2.b_2.IapLoggingLib2)) {
                    f_2.d(w_2.l())
                    return
                }
                r4.a_2.g()
            }
        } catch (throwable: Throwable) {
            a_2.b(throwable, BillingVersionChecker::class.java)
        }
    }
}
