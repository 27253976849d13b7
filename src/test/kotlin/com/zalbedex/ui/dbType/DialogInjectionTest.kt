package com.zalbedex.ui.dbType

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.zalbedex.ui.dialogs.TournamentEndDialogFragment
import com.zalbedex.ui.dialogs.TournamentEndDialogFragmentViewModel
import com.zalbedex.ui.main.MainActivity
import com.zalbedex.whatisit.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Dialogs opened through the running app's NavController get their members and Hilt view models. */
@RunWith(RobolectricTestRunner::class)
class DialogInjectionTest {
    @Test
    fun changeDbTypeAndTournamentEndDialogsAreInjected() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()

        host.navController.navigate(R.id.changeDbTypeDialogFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.childFragmentManager.fragments.filterIsInstance<ChangeDbTypeDialogFragment>().single()
        assertTrue(dialog.dialog?.isShowing == true)
        assertNotNull(dialog.adsManager)
        assertNotNull(ViewModelProvider(dialog)[ChangeDbTypeDialogFragmentViewModel::class.java])

        host.navController.navigate(R.id.tournamentEndDialogFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val end = host.childFragmentManager.fragments.filterIsInstance<TournamentEndDialogFragment>().single()
        assertNotNull(ViewModelProvider(end)[TournamentEndDialogFragmentViewModel::class.java])
    }
}
