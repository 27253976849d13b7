package com.zalbedex.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.managers.DataStoreManager
import com.zalbedex.ui.dbType.ChangeDbTypeDialogFragment
import com.zalbedex.whatisit.R
import constants.AppLinkProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * The program's start, as README's start command runs it: Robolectric creates MyApplication from the
 * manifest and launches MainActivity. What the window shows goes to app/target/screen.txt and
 * app/target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
class StartTest {
    @get:Rule
    val run = RunningApp()

    @Test
    fun applicationIsInjectedAndMainActivityShowsItsFirstScreen() {
        assertNotNull(run.app.dataSyncManager)
        // The splash seeds Room from the bundled assets; the Firestore stand-in's folder is empty.
        // First start: on the chooser the person keeps the selected type and confirms. The "show
        // welcome" flag (read by hasPremium) is still set, so the splash routes to the first open
        // question, where the welcome dialog opens and clears the flag.
        val first = run.start().get()
        run.idleUntil { run.screen?.findViewById<RecyclerView>(R.id.rv_db_types)?.findViewHolderForAdapterPosition(0) != null }
        assertEquals(Lifecycle.State.RESUMED, first.lifecycle.currentState)
        assertEquals(R.id.chooseDbTypeFragment, run.host.navController.currentDestination?.id)
        run.screen!!.findViewById<View>(R.id.tv_confirm)!!.performClick()
        run.idleUntil { run.host.navController.currentDestination?.id == R.id.welcomeDialogFragment }
        assertEquals(R.id.welcomeDialogFragment, run.host.navController.currentDestination?.id)
        // The chooser stored the type's code ("en") as the language; the texts are served under it.
        assertEquals("Welcome!", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(run.host.navController.currentBackStack.value.any { it.destination.id == R.id.questionFragment })
        first.finish()

        // Next start: the chosen type is stored, so the splash comes first and routes to the main menu.
        val activity = run.start().get()
        // The first session's free spin opens its alert over the menu; "Later" closes it.
        run.idleUntil { run.freeSpinAlert() != null }
        run.freeSpinAlert()!!.findViewById<View>(R.id.tv_negative).performClick()
        run.idleUntil { run.host.navController.currentDestination?.id == R.id.mainFragment && run.screen != null && run.freeSpinAlert() == null }
        val destination = run.host.navController.currentDestination
        assertEquals(R.id.mainFragment, destination?.id)

        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        File("target").mkdirs()
        File("target/screen.txt").writeText(
            "screen: ${destination?.label ?: activity.resources.getResourceEntryName(destination!!.id)}\n" + texts.joinToString("\n") + "\n"
        )
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun mainMenuShowsTheTypesFlagAndTheChangeDialogSwitchesTheType() {
        run.openMainMenu()
        // The activity is recreated after a pick: its host is looked up each time.
        fun host() = run.controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        fun flag() = host().primaryNavigationFragment?.view?.findViewById<ImageView>(R.id.iv_db_type)
        run.idleUntil { flag()?.drawable != null }
        assertNotNull(flag()!!.drawable)

        run.screen!!.findViewById<View>(R.id.layout_change_db_type).performClick()
        fun dialog() = host().fragments.filterIsInstance<ChangeDbTypeDialogFragment>().singleOrNull()
        fun row(position: Int) = dialog()?.view?.findViewById<RecyclerView>(R.id.rv_db_types)
            ?.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.findViewById<View>(R.id.iv_flag) != null }
        run.idleUntil { row(1)?.findViewById<ImageView>(R.id.iv_flag)?.drawable != null }
        assertEquals(AppLinkProvider.dbTypes.size, dialog()!!.view!!.findViewById<RecyclerView>(R.id.rv_db_types).adapter!!.itemCount)
        // Nothing played yet: every type at 0 %, the current one (English) marked.
        assertEquals(listOf(true, false), (0..1).map { row(it)!!.findViewById<RadioButton>(R.id.cb_current_db_type).isChecked })
        assertEquals("English", row(0)!!.findViewById<TextView>(R.id.tv_db_type_name).text.toString())

        val menu = run.controller.get()
        row(1)!!.performClick()
        run.idleUntil { run.controller.get() !== menu && flag()?.drawable != null }
        assertNull(dialog())
        assertNotNull(flag()!!.drawable)
        assertEquals("es", run.await { DataStoreManager(run.app).getCurrentDbTypeCode() })
    }
}
