package com.zalbedex.ui.luckyWheel

import android.view.View
import android.widget.TextView
import ads.RewardedHelper
import com.zalbedex.app.RunningApp
import com.zalbedex.enums.ELuckyItem
import com.zalbedex.whatisit.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import rubikstudio.library.LuckyWheelView

/** The lucky wheel, opened from the main menu's lucky-wheel view of the running app. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LuckyWheelTest {
    @get:Rule
    val run = RunningApp()

    @Test
    fun aSpinUsesTheFreeSpinOrAVideoAndCreditsThePickedPrize() {
        // The main menu's first session grants a free spin; its alert's "Spin" opens the wheel.
        run.openMainMenu(closeFreeSpin = false)
        run.freeSpinAlert()!!.findViewById<View>(R.id.tv_positive).performClick()
        run.idleUntil { run.host.navController.currentDestination?.id == R.id.luckyWheelFragment && run.screen?.findViewById<TextView>(R.id.tv_spins_count)?.text?.isNotEmpty() == true }
        val screen = run.screen!!
        val spins = screen.findViewById<TextView>(R.id.tv_spins_count)
        val spin = screen.findViewById<View>(R.id.layout_get_spin)
        val wheel = screen.findViewById<LuckyWheelView>(R.id.lucky_wheel)
        // The first session's free spin; the first spin ever lands on the 500 coins.
        assertEquals("1", spins.text)
        val before = run.coins()
        spin.performClick()
        run.idleUntil { run.coins() != before && !wheel.isSpinning }
        assertEquals(before + 500, run.coins())
        assertEquals(ELuckyItem.COINS_5.ordinal, wheel.indexAtPointer())
        assertEquals("0", spins.text)

        // No spin left: the spin asks for a rewarded video, whose reward is one spin.
        run.idleUntil { RewardedHelper.rewardedAd != null }
        val ad = run.adShownBy { spin.performClick() }
        run.idleUntil { ad()?.text == "Ad" }
        ad()!!.performClick()
        run.idleUntil { spins.text == "1" }
        assertEquals("1", spins.text)

        // This spin's prize comes from the weighted pick; the wheel stops on it and it is credited.
        val middle = run.coins()
        spin.performClick()
        run.idleUntil { run.coins() != middle && !wheel.isSpinning }
        assertEquals(middle + ELuckyItem.values()[wheel.indexAtPointer()].amount, run.coins())
        assertEquals("0", spins.text)
        // Reached by the alert's Spin (the menu's change, which hides the header, came just before), the wheel has its header.
        assertEquals(View.VISIBLE, run.controller.get().findViewById<View>(R.id.headerView).visibility)
    }
}
