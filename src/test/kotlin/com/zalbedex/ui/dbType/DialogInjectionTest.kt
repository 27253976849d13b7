/*
 * Starts the running app under Robolectric, navigates its NavController to two dialog destinations
 * in turn and checks that each dialog fragment was built with its injected members and can obtain
 * its view model. After the start and after each navigate, the main looper is idled so that the
 * queued fragment transaction and dialog show have run before the host's child fragments are read.
 */
package com.zalbedex.ui.dbType

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.zalbedex.app.RunningApp
import com.zalbedex.ui.dialogs.TournamentEndDialogFragment
import com.zalbedex.ui.dialogs.TournamentEndDialogFragmentViewModel
import com.zalbedex.whatisit.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Dialogs opened through the running app's NavController get their members and Hilt view models. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DialogInjectionTest {
    @get:Rule
    val run = RunningApp()

    @Test
    fun changeDbTypeAndTournamentEndDialogsAreInjected() {
        // Idling here lets the start's posted work finish before the first navigation is queued on
        // top of it.
        run.start()
        shadowOf(Looper.getMainLooper()).idle()

        run.host.navController.navigate(R.id.changeDbTypeDialogFragment)
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws on zero or several matches, so this line also fails if the navigation
        // did not add exactly one such dialog.
        val dialog = run.host.childFragmentManager.fragments.filterIsInstance<ChangeDbTypeDialogFragment>().single()
        assertTrue(dialog.dialog?.isShowing == true)
        assertNotNull(dialog.adsManager)
        // ViewModelProvider.get returns a non-null type, so the real check is that the fragment's
        // default factory can build the view model without throwing.
        assertNotNull(ViewModelProvider(dialog)[ChangeDbTypeDialogFragmentViewModel::class.java])

        run.host.navController.navigate(R.id.tournamentEndDialogFragment)
        shadowOf(Looper.getMainLooper()).idle()
        // Filtering by type keeps the first dialog, which may still be in the fragment list, from
        // being picked.
        val end = run.host.childFragmentManager.fragments.filterIsInstance<TournamentEndDialogFragment>().single()
        assertNotNull(ViewModelProvider(end)[TournamentEndDialogFragmentViewModel::class.java])
    }
}
