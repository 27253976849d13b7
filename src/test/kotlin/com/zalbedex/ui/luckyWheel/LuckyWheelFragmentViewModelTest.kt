package com.zalbedex.ui.luckyWheel

import android.app.Application
import android.os.Looper
import app.managers.TestServiceLayer
import com.zalbedex.enums.ERewardedAdType
import com.zalbedex.ui.luckyWheel.LuckyWheelFragmentViewModel.UiEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LuckyWheelFragmentViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val layer = TestServiceLayer(app)

    @After
    fun close() = layer.db.close()

    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    private fun wheel(events: MutableList<UiEvent>) =
        LuckyWheelFragmentViewModel(layer.dataSync, layer.analytics).also { viewModel ->
            viewModel.soundManager = layer.sound
            layer.scope.launch { viewModel.eventFlow.collect { events += it } }
        }

    @Test
    fun firstSpinUsesTheFreeSpinAndCreditsThe500Coins() {
        runBlocking { layer.dataSync.incrementLuckyWheelSpinAmount() }
        val coins = runBlocking { layer.dataSync.getCoinsAmount() }
        val events = mutableListOf<UiEvent>()
        val viewModel = wheel(events)

        viewModel.onLuckyWheelSpinClicked()
        settle()
        val spin = events.filterIsInstance<UiEvent.OnSpinLuckyWheel>().single()
        assertEquals(0, spin.spinsAmount)
        viewModel.onLuckyWheelItemSelected(spin.luckyWheelTargetIndex)
        settle()

        assertEquals(coins + 500, runBlocking { layer.dataSync.getCoinsAmount() })
        assertEquals(0, runBlocking { layer.dataSync.getLuckyWheelSpinCounter() })
    }

    @Test
    fun withoutSpinsTheWheelAsksForARewardedVideo() {
        val events = mutableListOf<UiEvent>()
        wheel(events).onLuckyWheelSpinClicked()
        settle()
        val ad = events.single() as UiEvent.ShowRewardedAd
        assertEquals(ERewardedAdType.LUCKY_WHEEL_SPIN, ad.rewardedVideoData.eRewardedAdType)
    }
}
