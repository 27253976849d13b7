package app.managers

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EQuestionImageType
import com.zalbedex.enums.ETopicType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Preloads question images with Glide when topics and levels become available.
 */
class ImagesManager(
    private val context: Context,
    private val applicationScope: CoroutineScope,
    kingimDb: KingimDatabase,
    private val utilsManager: SystemUtils,
    private val analyticsEventsManager: AnalyticsEvents,
    private val dataSyncManager: DataSyncManager
) {

    val questionRepository = kingimDb.questionDao()
    val topicRepository = kingimDb.progressDao()

    /**
     * Load all question images for level.
     * this is utilizing the glide for downloading images for future use.
     */
    private suspend fun loadAllImagesForLevel(
        questions: MutableList<QuestionModel> = ArrayList(),
        topicId: Int,
        levelNumber: Int
    ): Boolean {
        // Checked before the memory category is touched, so a low-memory exit leaves Glide's
        // setting unchanged and the caller gets false.
        if (utilsManager.isLowMemory) {
            analyticsEventsManager.logLowMemory("init")
            return false
        }

        // Glide requires the memory category to be changed on the main thread; HIGH lets its
        // caches hold more of the preloaded images until the finally block restores NORMAL.
        val job = withContext(Dispatchers.Main) {
            Glide.get(context).setMemoryCategory(MemoryCategory.HIGH)
        }

        // The try/finally makes sure the category goes back to NORMAL even if loading throws or
        // the coroutine is cancelled.
        val job2 = try { withContext(Dispatchers.IO) {
            // preload all question images of the level into Glide's cache
            val topic =
                topicRepository.getTopic(topicId, dataSyncManager.dbTypeCode) ?: return@withContext false

            // FTD topics have a second, edited image per question, so both are preloaded: 10
            // questions with 3 emoji ones give 14 preloads in an FTD topic, 7 otherwise.
            val edited =
                topic.topicType == ETopicType.TYPE_FTD

            // A caller-supplied list is used as given; only an empty list is filled from the
            // database, which mutates it, so each call needs its own list.
            if (questions.isEmpty()) {
                questions.addAll(
                    questionRepository.getQuestionsByTopicAndLevel(
                        dataSyncManager.dbTypeCode,
                        topicId,
                        levelNumber
                    )
                )
            }
            for (iQuestion in questions) {
                // Rechecked per question so preloading stops as soon as memory runs low; requests
                // already issued are not withdrawn.
                if (utilsManager.isLowMemory) {
                    analyticsEventsManager.logLowMemory("loop")
                    break
                }
                // Emoji questions have no image file to fetch.
                if (iQuestion.questionImageType == EQuestionImageType.TYPE_EMOJI) {
                    continue
                }
                val uri: String = dataSyncManager.getQuestionImageUrl(iQuestion.folder, iQuestion.image)
                // preload() starts an asynchronous load into Glide's cache without a view target.
                Glide.with(context).load(uri).preload()
                if (edited) {
                    val uriEdited: String =
                        dataSyncManager.getEditedQuestionImageUrl(iQuestion.folder, iQuestion.image)
                    Glide.with(context).load(uriEdited).preload()
                }
            }
        } } finally {
            // NonCancellable lets this restore run even when the surrounding coroutine has been
            // cancelled.
            withContext(NonCancellable + Dispatchers.Main) {
                Glide.get(context).setMemoryCategory(MemoryCategory.NORMAL)
            }
        }

        return true
    }

    /**
     * Preloads the images of the first two levels of a topic entered for the first time.
     */

    fun onEnteredTopicForFirstTime(topicId: Int) {
        // Both levels run one after the other in a single coroutine, and each call checks low
        // memory on its own.
        applicationScope.launch(Dispatchers.IO) {
            loadAllImagesForLevel(topicId = topicId, levelNumber = 1)
            loadAllImagesForLevel(topicId = topicId, levelNumber = 2)
        }
    }

    /**
     * Preloads the images of the first two levels of the first topic after the splash screen,
     * unless that topic is of the FTD type.
     */

    fun onFirstEntranceAfterSplash() {
        applicationScope.launch(Dispatchers.IO) {
            val topic =
                topicRepository.getFirstTopicByLocale(dataSyncManager.dbTypeCode) ?: return@launch
            // FTD topics are left out here, though they are preloaded when entered or unlocked.
            if(topic.topicType == ETopicType.TYPE_FTD) return@launch
            loadAllImagesForLevel(topicId = topic.topicId, levelNumber = 1)
            loadAllImagesForLevel(topicId = topic.topicId, levelNumber = 2)
        }
    }

    /**
     * Preloads one level from questions the caller already holds.
     */
    fun onLevelMcStarted(
        questions: List<QuestionModel>,
        topicId: Int,
        levelNumber: Int
    ) {
        applicationScope.launch(Dispatchers.IO) {
            // toMutableList passes a copy, so the caller's list is never changed, and the database
            // is queried only if it is empty.
            loadAllImagesForLevel(
                questions = questions.toMutableList(),
                topicId = topicId,
                levelNumber = levelNumber
            )
        }
    }

    fun onLevelUnlocked(topicId: Int, levelNumber: Int) {
        applicationScope.launch(Dispatchers.IO) {
            loadAllImagesForLevel(topicId = topicId, levelNumber = levelNumber)
        }
    }

    /**
     * Same two-level preload as for a first entry into a topic.
     */
    fun onTopicUnlocked(topicId: Int) {
        applicationScope.launch(Dispatchers.IO) {
            loadAllImagesForLevel(topicId = topicId, levelNumber = 1)
            loadAllImagesForLevel(topicId = topicId, levelNumber = 2)
        }
    }
}
