/*
 * Plays short game sound effects through a SoundPool that mixes at most three streams at once.
 * loadSounds starts one Main-thread coroutine per entry in soundResIds; each waits 500 ms, then
 * loads the raw resource and records the returned sample id under its string key. playSound looks
 * up that id and plays it only while DataSyncManager reports sound enabled. Keys that are unknown
 * or not yet loaded are ignored. release frees the pool and forgets all ids.
 */
package app.managers

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.zalbedex.whatisit.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SoundManager(
    private val context: Context,
    private val applicationScope: CoroutineScope,
    private val dataSyncManager: DataSyncManager
) {

    companion object

    /**
     * Lazy, so no audio objects are built until the pool is first used.
     */
    private val audioAttributes: AudioAttributes by lazy {
        AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
    }

    private val soundPool: SoundPool by lazy {
        SoundPool.Builder()
            .setMaxStreams(3)
            .setAudioAttributes(audioAttributes)
            .build()
    }

    /**
     * The keys are the names callers pass to playSound, such as "reward" from PollManager.
     */
    private val soundResIds = mapOf(
        "cheering" to R.raw.sound_cheering,
        "click" to R.raw.sound_tap,
        "correct_1_new" to com.zalbedex.whatisit.R.raw.sound_correct_1,
        "correct_2_new" to com.zalbedex.whatisit.R.raw.sound_correct_2,
        "wrong" to R.raw.sound_wrong,
        "fail" to R.raw.sound_fail,
        "locked" to R.raw.sound_locked,
        "reward" to R.raw.sound_reward,
        "clearLetters" to R.raw.sound_clear_letters,
        "achievement" to R.raw.sound_achievement,
        "hint" to R.raw.sound_hint,
        "drop" to R.raw.sound_drop,
        "lw_rotation_item" to R.raw.sound_lw_rotation_item,
        "coins_increase" to R.raw.sound_coins_increase,
        "coins_decrease" to R.raw.sound_coins_decrease

    )

    /**
     * It is written and read only inside Dispatchers.Main coroutines, so all access stays on the
     * main thread.
     */
    private val loadedSounds = mutableMapOf<String, Int>()

    fun initAndLoadSounds() = loadSounds()

    fun loadSounds() {
        for ((key, soundRes) in soundResIds) {
            applicationScope.launch(Dispatchers.Main) {
                delay(500)
                loadedSounds[key] = loadSound(soundRes)
            }
        }
    }

    fun release() {
        soundPool.release()
        loadedSounds.clear()
    }

    private fun loadSound(soundRes: Int): Int {
        // Priority 1. The id is returned at once while SoundPool decodes the sample
        // asynchronously.
        return soundPool.load(context, soundRes, 1)
    }

    fun playSound(soundKey: String) {
        applicationScope.launch(Dispatchers.Main) {
            // Checked on every play, so toggling sound takes effect without reloading.
            if (!dataSyncManager.isSoundEnabled()) return@launch

            loadedSounds[soundKey]?.let {
                // Half volume on both channels, priority 0, no looping and normal playback rate.
                soundPool.play(it, 0.5f, 0.5f, 0, 0, 1.0f)
            }
        }
    }
}
