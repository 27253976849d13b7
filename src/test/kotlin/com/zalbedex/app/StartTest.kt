package com.zalbedex.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.zalbedex.ui.main.MainActivity
import com.zalbedex.whatisit.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start, as README's start command runs it: Robolectric creates MyApplication from the
 * manifest and launches MainActivity. What the window shows goes to app/target/screen.txt and
 * app/target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun applicationIsInjectedAndMainActivityShowsItsFirstScreen() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        assertNotNull(app.dataSyncManager)

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (host.navController.currentDestination != null && host.childFragmentManager.primaryNavigationFragment?.view != null) return@repeat
            Thread.sleep(50)
        }
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        val destination = host.navController.currentDestination
        assertTrue(destination?.id in setOf(R.id.chooseDbTypeFragment, R.id.splashFragment, R.id.mainFragment))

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
}
