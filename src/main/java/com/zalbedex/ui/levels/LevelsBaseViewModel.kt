/*
 * Serves as the shared base for level screens. It takes its DAO handles from the database once, at
 * construction. It exposes the chosen topic through getters that read the saved state again on
 * every access.
 */
package com.zalbedex.ui.levels

import androidx.lifecycle.SavedStateHandle
import app.managers.DataSyncManager
import app.db.question.HintRepository
import app.db.question.LevelDao
import app.db.question.QuestionDao as QuestionRepository
import app.db.question.TopicDao
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.KingimDatabase
import com.zalbedex.enums.ETopicType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

abstract class LevelsBaseViewModel(
    dataSyncManager: DataSyncManager,
    savedStateHandle: SavedStateHandle,
    kingimDb: KingimDatabase
) : BaseViewModel(dataSyncManager) {

    private val channel = Channel<Any>()
    private val flow: Flow<Any> = channel.receiveAsFlow()

    private val topicDao: TopicDao = kingimDb.progressDao()
    protected val questionRepository: QuestionRepository = kingimDb.questionDao()
    private val hintRepository: HintRepository = kingimDb.gameDao()

    protected val levelDao: LevelDao = kingimDb.topicDao()

    private val savedStateHandle: SavedStateHandle = savedStateHandle

    /**
     * Falls back to a default QuestionArgs when the "questionArgs" key is absent, so topicId,
     * topicTitle and topicType always have a value; nothing is cached, so each getter sees the
     * current state of the handle.
     */
    protected val questionArgs: QuestionArgs
        get() = savedStateHandle.get<QuestionArgs>("questionArgs") ?: QuestionArgs()

    protected val topicId
        get() = questionArgs.topicId

    protected val topicTitle
        get() = questionArgs.topicTitle

    protected val topicType: ETopicType
        get() = questionArgs.topicType

}
