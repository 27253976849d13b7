/*
 * Runs the splash-screen startup work and then tells the screen where to go. Three jobs run side
 * by side in a private IO scope: remote-config setup, parsing of bundled JSON assets, and a
 * Firestore download that writes into Room only when the remote dbVersion is newer than the stored
 * one. A 10-second timer cancels that scope, and proceedAfterFetching runs once the scope
 * completes or is cancelled. If no version was stored, it seeds Room from the parsed assets, then
 * emits Finished and a NavigateForward event. Events go through a channel that the fragment reads
 * as navigationState.
 */
package com.zalbedex.ui.splash

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.NavigateAction
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.LevelModel
import com.zalbedex.db.models.PointModel
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.db.models.StatisticsModel
import com.zalbedex.db.models.TopicModel
import com.zalbedex.enums.EEnvironment
import com.zalbedex.enums.ETopicType
import com.zalbedex.network.model.firebase.DataDocument
import com.zalbedex.network.model.firebase.DatabaseDev
import com.zalbedex.network.model.firebase.DatabaseProd
import com.zalbedex.network.model.firebase.GeneralDocument
import com.zalbedex.network.model.firebase.Question
import com.zalbedex.network.model.firebase.Topic
import com.zalbedex.whatisit.R
import app.managers.DataStoreManager
import app.managers.DataSyncManager
import app.managers.ImagesManager
import app.managers.RemoteConfigManager
import app.managers.SystemUtils as UtilsManager
import app.extensions.sendChannelEvent as sendEvent
import app.ext.EventSender.send as sendEvent
import db.gson.CacheKeys as EntityKeys
import constants.AppLinkProvider
import app.fragments.TopicsNavigation
import levels.LevelsNavigation
import navigation.SplashNavigation
import lanmetix.AllQuestionsFtdNavigation
import lanmetix.AllQuestionsNavigation
import common.Logger
import common.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Only dataSyncManager reaches the base class; kingimDb is used only to get the DAOs below.
 */
class SplashFragmentViewModel constructor(
    private val application: Application,

    kingimDb: KingimDatabase,

    private val utilsManager: UtilsManager,

    dataSyncManager: DataSyncManager,

    private val remoteConfigManager: RemoteConfigManager,

    private val dataStoreManager: DataStoreManager,

    private val imagesManager: ImagesManager,
) : BaseViewModel(dataSyncManager) {

    /**
     * logError is called without a prefix from the launched jobs in startDownloadingData.
     */
    companion object ErrorLogger {
        fun logError(e: Exception, functionName: String) {
            // Failures caused by this class's own scope cancellation carry one of the CancelCause
            // strings as their message, so they are logged as plain messages, not as errors.
            if (CancelCause.matches(e.message))
                Logger.logMessage("SplashFragmentViewModel-> $functionName-> CancellationException: ${e.message}")
            else
                Logger.logError(e, "SplashFragmentViewModel-> $functionName-> CancellationException: ${e.message}")
        }

        /**
         * Each cause string is passed to scope.cancel, and logError matches it against exception
         * messages.
         */
        enum class CancelCause(val cause: String) {
            TIME_OUT("timeOut"),
            VIEW_MODEL_CLEARED("viewModelCleared");

            companion object {
                /**
                 * This is an exact, case-sensitive string match. A null message or any other text
                 * returns false.
                 */
                fun matches(str: String?): Boolean {
                    str?.let {
                        for (cause in values()) {
                            if (it == cause.cause)
                                return true
                        }
                    }
                    return false
                }
            }
        }
    }

    /**
     * Events the fragment collects from navigationState.
     */
    sealed class NavigationEvent {
        object Idle : NavigationEvent() {}
        object Finished : NavigationEvent() {}
        /**
         * navigateActions is empty for the MAIN target and holds ordered direction/fragment-id
         * pairs for question targets.
         */
        data class NavigateForward(val eNavigateTo: SplashFragment.NavigationTarget, val navigateActions: List<NavigateAction> = emptyList()) : NavigationEvent() {}
    }

    /**
     * Set when a download round starts and read in proceedAfterFetching to log the total splash
     * time.
     */
    private var startTime = 0L
    /**
     * Guards startDownloadingData against a second concurrent round and is reset in
     * proceedAfterFetching.
     */
    private var isDownloading = false
    /**
     * Both documents are filled only from the bundled assets, never from Firestore, and stay null
     * if parsing fails.
     */
    private var generalDocument: GeneralDocument? = null
    private var dataDocument: DataDocument? = null

    /**
     * A Channel() with default capacity is a rendezvous channel, and receiveAsFlow hands each
     * event to one collector once.
     */
    private val navigationFlow = Channel<NavigationEvent>()
    val navigationState: Flow<NavigationEvent> = navigationFlow.receiveAsFlow()
    private val firestoreDatabase by lazy { FirebaseFirestore.getInstance() }

    private val questionDao = kingimDb.questionDao()
    private val levelDao = kingimDb.topicDao()
    private val topicDao = kingimDb.progressDao()
    private val statisticsDao = kingimDb.gameDao()

    /**
     * Replaced with a fresh scope on every download round, because a cancelled scope cannot launch
     * new work. The timeout and onCleared cancel whichever instance is current.
     */
    private var scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * Starts at 0 and then takes the value returned by dataSyncManager.getInterstitialInterval()
     * in init. A value of 0 later makes proceedAfterFetching seed Room from the assets.
     */
    private var dbVersion = 0

    init {
        // dbVersion must be read before the round starts, because downloadFirestoreGameData
        // compares against it. The round itself is started on Main.
        viewModelScope.launch(Dispatchers.IO) {
            dbVersion = dataSyncManager.getInterstitialInterval()
            withContext(Dispatchers.Main) {
                startDownloadingData()
            }
        }
    }

    /**
     * The general document is fetched and saved on every run. The large data document is fetched
     * only when the remote version is newer. Example: stored 3, remote 4 fetches and saves, then
     * stores 4. Remote 3 stops after the general data.
     */
    private suspend fun downloadFirestoreGameData() {
        Logger.logMessage("SplashFragmentViewModel-> downloadFirestoreGameData")
        val startTime = System.currentTimeMillis()

        // The labelled run block lets each failed or skipped step exit with return@download while
        // still reaching the timing log.
        run download@{
            val generalData = this@SplashFragmentViewModel.fetchAndGetGeneralDataFromFirestore() ?: return@download
            this@SplashFragmentViewModel.saveGeneralDataToRoom(generalData)
            val firestoreDbVersion = generalData.dbVersion
            if (firestoreDbVersion <= this@SplashFragmentViewModel.dbVersion) return@download
            val data = this@SplashFragmentViewModel.fetchAndGetDataFromFirestore() ?: return@download
            // Topics are written before questions because saveQuestionsDataToRoom reads topic rows
            // back via getTopic to set their question totals.
            this@SplashFragmentViewModel.saveTopicsDataToRoom(data)
            this@SplashFragmentViewModel.saveQuestionsDataToRoom(data)
            // The new version is recorded only after all writes finish. A failure midway leaves
            // the old version, so the next launch retries.
            this@SplashFragmentViewModel.dbVersion = firestoreDbVersion
            this@SplashFragmentViewModel.dataSyncManager.saveDbVersion(this@SplashFragmentViewModel.dbVersion)
        }

        val totalTime = System.currentTimeMillis() - startTime
        Logger.logMessage("SplashFragmentViewModel-> downloadFirestoreGameData-> Total Time: $totalTime")
    }

    /**
     * Returns null when the document is missing or cannot be mapped. A failed Firestore task makes
     * await throw, and the launch in startDownloadingData catches it.
     */
    private suspend fun fetchAndGetDataFromFirestore(): DataDocument? {
        Logger.logMessage("SplashFragmentViewModel-> fetchQuestionsAndTopicsData")
        val response = firestoreDatabase
            .collection("General")
            .document("data")
            .get()
            .await()

        // toObject runs twice, once for the null check and once for the value.
        return if (response != null && response.exists() && response.toObject(DataDocument::class.java) != null) {
            Logger.logMessage("SplashFragmentViewModel-> fetchQuestionsAndTopicsData-> Connection Success")
            response.toObject(DataDocument::class.java)!!
        } else {
            Logger.logMessage("SplashFragmentViewModel-> fetchQuestionsAndTopicsData-> Connection Error")
            null
        }
    }

    /**
     * Same contract as fetchAndGetDataFromFirestore, but for the generalData document, which holds
     * the dbVersion.
     */
    private suspend fun fetchAndGetGeneralDataFromFirestore(): GeneralDocument? {
        Logger.logMessage("SplashFragmentViewModel-> fetchGeneralData")
        val response = firestoreDatabase
            .collection("General")
            .document("generalData")
            .get()
            .await()

        return if (response != null && response.exists() && response.toObject(GeneralDocument::class.java) != null) {
            Logger.logMessage("SplashFragmentViewModel-> fetchGeneralData-> Connection Success")
            response.toObject(GeneralDocument::class.java)!!
        } else {
            Logger.logMessage("SplashFragmentViewModel-> fetchGeneralData-> Connection Error")
            null
        }
    }

    /**
     * Settings and defaults are applied and awaited before fetchAndActivate, so defaults exist
     * even if the fetch fails or times out after 4 seconds.
     */
    private suspend fun initRemoteConfigManager() {
        Logger.logMessage("SplashFragmentViewModel-> initRemoteConfigManager")
        val startTime = System.currentTimeMillis()

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = remoteConfigManager.getRefreshIntervalSeconds()
            fetchTimeoutInSeconds = 4L
        }

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings).await()
        firebaseRemoteConfig.setDefaultsAsync(remoteConfigManager.defaults).await()
        // fetchAndActivate yields false when nothing new was activated, for example when
        // already-active values are unchanged, so "Failure" is not always a network error.
        val task = firebaseRemoteConfig.fetchAndActivate().await()

        if (task)
            Logger.logMessage("SplashFragmentViewModel-> initRemoteConfigManager-> Success")
        else
            Logger.logMessage("SplashFragmentViewModel-> initRemoteConfigManager-> Failure")

        val totalTime = System.currentTimeMillis() - startTime
        Logger.logMessage("SplashFragmentViewModel-> initRemoteConfigManager-> Total Time: $totalTime")
    }

    /**
     * Non-premium users always go to MAIN. Premium users are sent straight into the first topic's
     * level 1, with back-stack actions built for its topic type.
     */
    private suspend fun navigateForward() {
        if (!dataSyncManager.hasPremium()) {
            sendEvent(viewModelScope, navigationFlow, NavigationEvent.NavigateForward(SplashFragment.NavigationTarget.MAIN))
            return
        }
        dataStoreManager.setIsUserEnteredGame(true)
        // Expects at least one stored topic, because first() throws on an empty list. The first
        // element decides the destination.
        val topics = topicDao.getTopics(dataSyncToken)
        val first = topics.first()
        val topicId = first.topicId
        val topicType = first.topicType
        val title = first.getTitle(dataSyncName)
        // A missing first question id or count falls back to 0 rather than stopping navigation.
        val firstQuestionId = questionDao.getFirstQuestionId(dataSyncToken, topicId, 1) ?: 0
        val totalQuestions = questionDao.countQuestionsByTopicAndLevel(dataSyncToken, topicId, 1) ?: 0
        val args = QuestionArgs(topicId, topicType, title, 1, totalQuestions, firstQuestionId, 1)
        val actions = arrayListOf<NavigateAction>()

        // Actions are queued in order, each pairing a direction with the fragment id it applies
        // to. Topic types other than NORMAL and FTD return without sending any event.
        val destination = when (topicType) {

            ETopicType.TYPE_NORMAL -> {
                actions.add(NavigateAction(SplashNavigation.toQuestion(), R.id.splashFragment))
                actions.add(NavigateAction(TopicsNavigation.toTopics(args), R.id.topicsFragment))
                actions.add(NavigateAction(LevelsNavigation.toLevels(args), R.id.levelsFragment))
                actions.add(NavigateAction(AllQuestionsNavigation.toAllQuestions(args), R.id.allQuestionsFragment))
                SplashFragment.NavigationTarget.QUESTION
            }

            ETopicType.TYPE_FTD -> {
                actions.add(NavigateAction(SplashNavigation.toQuestionFtd(args), R.id.splashFragment))
                actions.add(NavigateAction(AllQuestionsFtdNavigation.toAllQuestionsFtd(args), R.id.allQuestionsFtdFragment))
                SplashFragment.NavigationTarget.QUESTION_FTD
            }

            else -> return
        }

        sendEvent(viewModelScope, navigationFlow, NavigationEvent.NavigateForward(destination, actions))
    }

    /**
     * The same asset path is read in every environment. Only the top-level key parsed differs:
     * General for PROD and GeneralDev otherwise.
     */
    private fun loadDataDocument() {
        val data = ViewUtils.readAssetText(application, "Database/Prod/Data.json")
        dataDocument = when (AppLinkProvider.environment) {
            EEnvironment.PROD -> Gson().fromJson(data, DatabaseProd::class.java).General.data
            else -> Gson().fromJson(data, DatabaseDev::class.java).GeneralDev.data
        }
    }

    /**
     * Any parse or read exception propagates to the caller's catch, which can leave one or both
     * documents null.
     */
    private fun loadAssetsData() {
        loadGeneralDocument()
        loadDataDocument()
    }

    private fun loadGeneralDocument() {
        val data = ViewUtils.readAssetText(application, "Database/Prod/GeneralData.json")
        generalDocument = when (AppLinkProvider.environment) {
            EEnvironment.PROD -> Gson().fromJson(data, DatabaseProd::class.java).General.generalData
            else -> Gson().fromJson(data, DatabaseDev::class.java).GeneralDev.generalData
        }
    }

    /**
     * Copies four GeneralDocument fields into dataSyncManager's stores, pairing each field with
     * the save method shown.
     */
    private suspend fun saveGeneralDataToRoom(generalDocument: GeneralDocument) {
        dataSyncManager.savePurchaseToken(generalDocument.igUsername)
        dataSyncManager.saveUserNameAlias(generalDocument.fbId)
        dataSyncManager.saveUserName(generalDocument.ttUsername)
        dataSyncManager.saveLastPurchaseCode(generalDocument.privacyPolicyUrl)
    }

    // Saves questions, levels and per-topic question counts to room, updating existing rows in place
    private suspend fun saveQuestionsDataToRoom(dataDocument: DataDocument) {
        Logger.logMessage("SplashFragmentViewModel-> saveQuestionsDataToRoom")
        val startTime = System.currentTimeMillis()

        // Rows are collected here and written in three batches after the loop.
        val questionModels = arrayListOf<QuestionModel>()
        val levelModels = arrayListOf<LevelModel>()
        val topicModels = arrayListOf<TopicModel>()

        // Existing rows, keyed by topic and question or topic and level, let the loop update
        // stored models in place instead of creating new ones.
        val oldQuestionsMap = HashMap<String, QuestionModel>()
        val oldLevelsMap = HashMap<String, LevelModel>()

        val oldQuestions = questionDao.getQuestions(dataSyncToken)
        for (question in oldQuestions) {
            oldQuestionsMap[EntityKeys.intPairKey(question.topicId, question.questionId)] = question
        }

        val oldLevels = levelDao.getLevels(dataSyncToken)
        for (level in oldLevels) {
            oldLevelsMap[EntityKeys.intPairKeyAlt(level.topicId, level.levelNum)] = level
        }

        val question = dataDocument.questionList

        // The sort sorts dataDocument.questionList in place. The level and topic counting below
        // relies on questions arriving grouped by topic and then ascending level.
        question.sortWith(compareBy<Question> { it.topicId }.thenBy { it.levelNum })

        // Running counters: the previous question's topic and level, questions seen so far in the
        // current topic, and questions in the current level. They start as if a question at topic
        // 1, level 1 came before.
        var prevLevelNum = 1
        var prevTopicId = 1
        var totalQuestions = 0
        var questionsInLevel = 0

        val topicMap = LinkedHashMap<Int, Topic>()
        for (topic in dataDocument.topicList)
            topicMap[topic.id] = topic

        // Questions whose topic is missing from topicList are skipped entirely, but they still
        // count toward the index used for isLastQuestion.
        question.forEachIndexed { index, q ->
            if (!topicMap.contains(q.topicId))
                return@forEachIndexed

            val topic = topicMap[q.topicId]
            val folder = topic?.folder ?: ""
            val type = topic?.type ?: 1

            // Existing questions keep their stored model and get new data through updateData. New
            // ones are built with the topic's folder and the point, answer and FTD data.
            val oldQuestionModel = oldQuestionsMap[EntityKeys.intPairKey(q.topicId, q.id)]

            val questionModel = if (oldQuestionModel == null) {
                val zoomPoint = PointModel(q.zoomPoint)
                val visiblePoint = PointModel(q.visiblePoint)
                QuestionModel(
                    dataSyncToken,
                    q.id,
                    q.levelNum,
                    q.topicId,
                    folder, q.language, q.hasSolvedImage,
                    q.factTxt,
                    questionTxt = q.questionTxt,
                    image = q.image,
                    unlockType = q.unlockType,
                    unlockTypeData = q.unlockTypeData,
                    copyRightsTxt = q.copyRightsTxt,
                    copyRightsLink = q.copyRightsLink,
                    mcAnswers = q.answers,
                    correctAnswerIndex = q.correctAnswerIndex,
                    answersCount = q.mcAnswersCount,
                    imageType = q.imageType,
                    category = q.categoryTxt,
                    zoomPoint = zoomPoint,
                    visiblePoint = visiblePoint
                )
                    .apply {
                        initFtdPoints(q.ftdPoints)
                        initAnswerTxtMap(q)
                    }
            } else {
                oldQuestionModel.apply { updateData(q, type, folder) }
            }

            questionModels.add(questionModel)

            // A level row for the previous level is written when the level or topic changes, or at
            // the last question. Example: topic 1 levels [1,1,2] then topic 2 level 1 gives (1,1)
            // until 0 total 2, (1,2) until 2 total 1, (2,1) until 0 total 1, and topic 1 gets 3.
            val isNewLevel = q.levelNum > prevLevelNum
            val isNewTopic = q.topicId > prevTopicId
            val isLastQuestion = index == question.size - 1

            if (isNewLevel || isNewTopic || isLastQuestion) {
                val previousLevel = oldLevelsMap[EntityKeys.intPairKeyAlt(prevTopicId, prevLevelNum)]
                // A last question that stays in the same level has not been counted yet, so it is
                // added to the level and topic totals before they are written.
                if (isLastQuestion && !isNewLevel && !isNewTopic) {
                    questionsInLevel++
                    totalQuestions++
                }

                // Questions before the previous level equal the topic total minus that level's own
                // count.
                val numberOfQuestionsUntilLevel = totalQuestions - questionsInLevel
                val oldLevel = if (previousLevel == null) {
                    LevelModel(
                        dataSyncToken, prevTopicId, prevLevelNum,
                        questionsUntilLevel = numberOfQuestionsUntilLevel,
                        totalNumberOfQuestions = questionsInLevel
                    )
                } else {
                    previousLevel.apply {
                        questionsUntilLevel = numberOfQuestionsUntilLevel
                        totalNumberOfQuestions = questionsInLevel
                    }
                }

                levelModels.add(oldLevel)
                // The current question opens the next level, so that level's count restarts at 1.
                questionsInLevel = 1

                // Within the same topic, the current question is added to the running total. On a
                // topic change, the topic block below resets the total to 1 instead.
                if (!isNewTopic && (!isLastQuestion || isNewLevel))
                    totalQuestions++

                if (isLastQuestion && (isNewLevel || isNewTopic)) {
                    val lastLevel = oldLevelsMap[EntityKeys.intPairKeyAlt(q.topicId, q.levelNum)]
                    // When the last question alone forms a new level, that level gets its own row
                    // here, since no later question would trigger writing it.
                    val questionsUntilLastLevel = if (isNewTopic) 0 else totalQuestions - 1
                    levelModels.add(
                        lastLevel?.apply {
                            questionsUntilLevel = questionsUntilLastLevel
                            totalNumberOfQuestions = 1
                        } ?: LevelModel(
                            dataSyncToken, q.topicId, q.levelNum,
                            questionsUntilLevel = questionsUntilLastLevel,
                            totalNumberOfQuestions = 1
                        )
                    )
                }
            } else {
                // Same topic and level: the question is just counted.
                totalQuestions++
                questionsInLevel++
            }

            // On a topic change or at the end, the previous topic's row gets the running total. It
            // is added only if getTopic finds a stored row.
            if (isNewTopic || isLastQuestion) {
                val topic = topicDao.getTopic(prevTopicId, dataSyncToken)?.apply {
                    totalQuestionsInTopic = totalQuestions
                }

                if (topic != null) {
                    topicModels.add(topic)
                }
                // Restarts the topic total with the current question already counted.
                totalQuestions = 1

                // A last question that starts a new topic also closes that topic, with a total of
                // 1.
                if (isLastQuestion && isNewTopic) {
                    topicDao.getTopic(q.topicId, dataSyncToken)?.apply {
                        totalQuestionsInTopic = 1
                    }?.let { topicModels.add(it) }
                }
            }

            prevLevelNum = q.levelNum
            prevTopicId = q.topicId
        }

        Logger.logMessage("SplashFragmentViewModel-> saveQuestionsDataToRoom-> End questions loop")

        // Levels are written through levelDao and topics through topicDao.updateTopics, so a topic
        // row must already exist to receive its total.
        questionDao.insertQuestions(questionModels)
        levelDao.insertLevels(levelModels)
        topicDao.updateTopics(topicModels)

        val totalTime = System.currentTimeMillis() - startTime
        Logger.logMessage("SplashFragmentViewModel-> saveQuestionsDataToRoom-> Total Time: $totalTime")
    }

    // Save topics to room
    private suspend fun saveTopicsDataToRoom(dataDocument: DataDocument) {
        Logger.logMessage("SplashFragmentViewModel-> saveTopicsDataToRoom")
        val startTime = System.currentTimeMillis()

        // Topics that have no stored row also get a new StatisticsModel row before being inserted.
        // Existing rows are re-initialised from the remote topic and written again.
        for (topic in dataDocument.topicList) {
            var model = topicDao.getTopic(topic.id, dataSyncToken)

            if (model == null) {
                statisticsDao.insertStatistics(StatisticsModel(topic.id))
                model = TopicModel()
            }
            model.initTopic(topic, dataSyncToken)
            topicDao.insertTopic(model)
        }

        val totalTime = System.currentTimeMillis() - startTime
        Logger.logMessage("SplashFragmentViewModel-> saveTopicsDataToRoom-> Total Time: $totalTime")
    }

    /**
     * Called after Finished is sent, just before navigateForward.
     */
    private fun clearCache() {
        utilsManager.clearImageCache()
        utilsManager.clearStorage()
    }

    /**
     * Runs on Main from init. A call during a running round only logs and returns.
     */
    private fun startDownloadingData() {
        Logger.logMessage("SplashFragmentViewModel-> startDownloadingData")
        Logger.logMessage("SplashFragmentViewModel-> startDownloadingData-> isDuringDownloadingData: $isDownloading")
        if (isDownloading)
            return

        isDownloading = true
        scope = CoroutineScope(Job() + Dispatchers.IO)
        // The timeout and startTime are set per round, and the timeout cancels the scope created
        // just above.
        startSplashTimeout()
        startTime = System.currentTimeMillis()

        // Remote config, asset data and the Firestore download run side by side;
        // fetching proceeds once all of them finish or the scope is cancelled
        scope.launch(Dispatchers.IO) {
            // supervisorScope lets one job fail without cancelling the others. Each job also
            // catches its own exceptions, so errors and cancellation only reach logError.
            supervisorScope {
                launch {
                    try {
                        initRemoteConfigManager()
                    } catch (e: Exception) {
                        logError(e, "initRemoteConfigManager")
                    }
                }
                launch {
                    try {
                        loadAssetsData()
                    } catch (e: Exception) {
                        logError(e, "loadAssetsData")
                    }
                }
                launch {
                    try {
                        downloadFirestoreGameData()
                    } catch (e: Exception) {
                        logError(e, "downloadFirestoreGameData")
                    }
                }
            }
        }.invokeOnCompletion {
            // invokeOnCompletion also fires after cancellation by the timeout or onCleared, so the
            // app moves on even when the work is unfinished.
            proceedAfterFetching()
        }
    }

    /**
     * Runs in viewModelScope, so clearing the view model also stops the timer.
     */
    private fun startSplashTimeout() {
        Logger.logMessage("SplashFragmentViewModel-> startSplashTimeout")
        viewModelScope.launch {
            // After 10 seconds, the work still running in scope is cancelled with the TIME_OUT
            // cause. If the scope has already completed, this has no effect.
            delay(10000L)
            scope.cancel(CancelCause.TIME_OUT.cause)
        }
    }

    /**
     * Cancels the download scope with its own cause so that logError records the interruption as a
     * message.
     */
    override fun onCleared() {
        super.onCleared()
        Logger.logMessage("SplashFragmentViewModel-> onCleared")
        scope.cancel(CancelCause.VIEW_MODEL_CLEARED.cause)
    }

    /**
     * Runs after every round, including timed-out and cancelled ones.
     */
    private fun proceedAfterFetching() {
        viewModelScope.launch(Dispatchers.IO) {
            val tempGeneralDocument = generalDocument
            val tempDataDocument = dataDocument
            // A dbVersion still at 0 means neither a stored nor a downloaded version exists, so
            // the bundled assets are written instead. Example: first launch offline leaves 0, and
            // Room is seeded with the asset dbVersion.
            if (dbVersion == 0 && tempGeneralDocument != null && tempDataDocument != null) {
                val firestoreDbVersion = tempGeneralDocument.dbVersion
                saveGeneralDataToRoom(tempGeneralDocument)
                saveTopicsDataToRoom(tempDataDocument)
                saveQuestionsDataToRoom(tempDataDocument)
                dbVersion = firestoreDbVersion
                dataSyncManager.saveDbVersion(dbVersion)
            }

            // Cleared before the events are sent, so a later startDownloadingData call can begin a
            // new round.
            isDownloading = false
            val duration = System.currentTimeMillis() - startTime
            Logger.logMessage("SplashFragmentViewModel-> navigateForward-> Total Splash Time: $duration")

            imagesManager.onFirstEntranceAfterSplash()

            // Finished is sent before the premium check and the Room reads in navigateForward. The
            // forward event follows after clearCache.
            sendEvent(this, navigationFlow, NavigationEvent.Finished)

            clearCache()

            navigateForward()
        }
    }
}
