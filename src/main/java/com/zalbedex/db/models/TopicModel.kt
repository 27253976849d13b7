/*
 * Holds one topic's data for the local database, filled from a network Topic by initTopic, which
 * copies its id, folder, unlock threshold, type and lock flag and builds a per-language title map.
 * getTitle reads that map with fallbacks, topicType turns the stored int into the enum, and
 * resetData clears progress flags.
 */
package com.zalbedex.db.models

import com.zalbedex.enums.ELanguage
import com.zalbedex.enums.ETopicType
import com.zalbedex.network.model.firebase.Topic
import common.GameConfig

data class TopicModel(
    var topicLocale: String = "",
    var topicId: Int = -1,
    var title: String = "",
    var titleMap: MutableMap<String, String> = mutableMapOf<String, String>(),
    var folder: String = "",
    var type: Int = TYPE_NORMAL,
    var minSolvedToUnlock: Int = 0,
    var isPurchased: Boolean = false, // paid
    var isLocked: Boolean = false,
    var isStarted: Boolean = false,
    var isUnlocked: Boolean = false,
    var isFinished: Boolean = false,

    var totalQuestionsInTopic: Int = 0,
) {
    var totalQuestions: Int = 0
    var questionsToOpen: Int = 0
    var totalSolvedQuestions: Int = 0

    var _title = ""
    var imageUrl: String = ""
    var priceToUnlock: String = ""

    private fun initTitlesMap(topic: Topic) {
        // init titles for all languages
        for (lang in GameConfig.languages) {
            val title = topic.getTitle(lang.code)
            setTitle(lang.code, title)
        }
    }

    private fun setTitle(code: String, titleValue: String) {
        titleMap[code] = titleValue
    }

    fun getTitle(languageCode: String): String {
        // Falls back to the English entry, then to the plain title field, so an unknown language
        // code still yields text.
        return titleMap[languageCode] ?: titleMap[ELanguage.EN.code] ?: title
    }

    val topicType: ETopicType get() {
        // Any value other than 2 or 3, including the default 1, maps to TYPE_NORMAL.
        return when (type) {
            TYPE_MC -> ETopicType.TYPE_MC
            TYPE_FTD -> ETopicType.TYPE_FTD
            else -> ETopicType.TYPE_NORMAL
        }
    }

    fun initTopic(
        topic: Topic,
        dbLocaleCode: String,
    ) {
        topicLocale = dbLocaleCode
        topicId = topic.id
        folder = topic.folder
        minSolvedToUnlock = topic.minSolvedToUnlock
        type = topic.type

        isLocked = topic.isLocked

        // init data
        initTitlesMap(topic)
    }

    /**
     * Clears only the progress flags; isPurchased, isLocked and the question counters keep their
     * values.
     */
    fun resetData() {
        isStarted = false
        isUnlocked = false
        isFinished = false
    }

    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_MC = 2
        const val TYPE_FTD = 3
    }
}
