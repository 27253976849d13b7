/*
 * Loads a fixed set of sound effects into a SoundPool and plays them by string key.
 * initAndLoadSounds fills a key-to-ID map from a background coroutine and playSound reads it from
 * another, so a key that is unknown, not yet loaded or cleared plays nothing. release frees the
 * pool and empties the map.
 */
package app.analytics

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.zalbedex.whatisit.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

class SoundManager(
    private val context: Context,
    private val applicationScope: CoroutineScope,
    private val dataSyncManager: DataSyncManager
) {

    private val audioAttributes: AudioAttributes by lazy {
        AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
    }

    /**
     * At most three sounds play at once; lazy creation defers building the pool until the first
     * load or play.
     */
    private val soundPool: SoundPool by lazy {
        SoundPool.Builder()
            .setMaxStreams(3)
            .setAudioAttributes(audioAttributes)
            .build()
    }

    /**
     * Concurrent because loading writes and playback reads run on separate coroutines.
     */
    private val soundIds: MutableMap<String, Int> = ConcurrentHashMap()

    private fun loadSound(resourceId: Int): Int {
        // SoundPool returns the ID at once while decoding continues in the background.
        return soundPool.load(context, resourceId, 1)
    }

    fun initAndLoadSounds() {
        applicationScope.launch(Dispatchers.Default) {
            // load sounds
            soundIds["cheering"] = loadSound(R.raw.sound_cheering)
            soundIds["click"] = loadSound(R.raw.sound_tap)
            soundIds["correct_1_new"] = loadSound(R.raw.sound_correct_1)
            soundIds["correct_2_new"] = loadSound(R.raw.sound_correct_2)
            soundIds["wrong"] = loadSound(R.raw.sound_wrong)
            soundIds["fail"] = loadSound(R.raw.sound_fail)
            soundIds["locked"] = loadSound(R.raw.sound_locked)
            soundIds["reward"] = loadSound(R.raw.sound_reward)
            soundIds["clearLetters"] = loadSound(R.raw.sound_clear_letters)
            soundIds["achievement"] = loadSound(R.raw.sound_achievement)
            soundIds["hint"] = loadSound(R.raw.sound_hint)
            soundIds["drop"] = loadSound(R.raw.sound_drop)
            soundIds["lw_rotation_item"] = loadSound(R.raw.sound_lw_rotation_item)
            soundIds["coins_increase"] = loadSound(R.raw.sound_coins_increase)
            soundIds["coins_decrease"] = loadSound(R.raw.sound_coins_decrease)
        }
    }

    fun playSound(soundKey: String) {
        applicationScope.launch(Dispatchers.Default) {
            // Playback happens only when dataSyncManager.isLuckyWheelFlag() returns true;
            // otherwise the call does nothing.
            if (!dataSyncManager.isLuckyWheelFlag()) return@launch
            val soundId: Int? = soundIds[soundKey]
            if (soundId != null) {
                // Half volume on both channels, priority 0, no looping, normal rate.
                soundPool.play(soundId, 0.5f, 0.5f, 0, 0, 1f)
            }
        }
    }

    fun release() {
        // After this the map is empty, so later playSound calls find no ID.
        soundPool.release()
        soundIds.clear()
    }

    companion object
}
