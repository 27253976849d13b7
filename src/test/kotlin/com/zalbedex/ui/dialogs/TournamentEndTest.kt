/*
 * Opens the tournament-end dialog from the main menu and fills in its email and name fields. It
 * then taps register and reads back the email that DataStoreManager stored. Two invalid inputs
 * must leave that email empty, keep the form visible and add nothing to
 * FirebaseFunctions.registrations. A valid pair must be stored, hide the form and be the only new
 * registration. The registration count taken before the first tap lets the test compare only
 * entries that its own taps added.
 */
package com.zalbedex.ui.dialogs

import android.view.View
import android.widget.EditText
import app.managers.DataStoreManager
import app.managers.FunctionsManager
import com.android.billingclient.api.Purchase
import com.google.firebase.functions.FirebaseFunctions
import com.zalbedex.app.RunningApp
import com.zalbedex.whatisit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The tournament-end dialog's registration, answered by the Functions stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TournamentEndTest {
    @get:Rule
    val run = RunningApp()

    @Test
    fun aValidEmailAndNameRegisterWhatTheDialogsChecksLetThrough() {
        run.openMainMenu()
        run.host.navController.navigate(R.id.action_global_tournamentEndDialogFragment)
        // The dialog is looked up again on each call, so every read sees its current view, and
        // single() fails if the dialog is missing or duplicated.
        fun view(id: Int) = run.host.childFragmentManager.fragments.filterIsInstance<TournamentEndDialogFragment>()
            .single().requireView().findViewById<View>(id)
        // A click made before the dialog attaches its listener would do nothing, so the test waits
        // for it.
        run.idleUntil { view(R.id.tv_register).hasOnClickListeners() }
        val taken = FirebaseFunctions.registrations.size
        fun register(email: String, name: String): String {
            (view(R.id.et_email_address) as EditText).setText(email)
            (view(R.id.et_full_name) as EditText).setText(name)
            // settle lets the click's background work run before the stored email is read.
            view(R.id.tv_register).performClick()
            run.settle()
            return run.await { DataStoreManager(run.app).getEmail() }
        }

        // An address without a domain is refused.
        assertEquals("", register("mira.k@", "Mira Kowalczyk"))
        // A blank name is refused even with a valid email.
        assertEquals("", register("mira.k@example.org", ""))
        assertEquals(View.VISIBLE, view(R.id.layout_register).visibility)
        assertEquals(taken, FirebaseFunctions.registrations.size)

        assertEquals("mira.k@example.org", register("mira.k@example.org", "Mira Kowalczyk"))
        assertEquals(View.GONE, view(R.id.layout_register).visibility)
        // The entry fields go with the form.
        assertEquals(listOf(false, false), listOf(R.id.et_email_address, R.id.et_full_name).map { view(it).isShown })
        // drop(taken) leaves only this test's entries, so the list must hold exactly the one valid
        // pair.
        assertEquals(listOf(mapOf("email" to "mira.k@example.org", "name" to "Mira Kowalczyk")),
            FirebaseFunctions.registrations.drop(taken))
        // The purchase check stays in force: the server verifies no purchase.
        val purchase = Purchase("""{"productIds":["coins1"],"purchaseToken":"token"}""", "")
        assertFalse(run.await { FunctionsManager().verifyPurchase(purchase) })
    }
}
