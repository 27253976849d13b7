/*
 * Builds the selectable language list on an IO coroutine, tracks the user's pick in selectedCode
 * and, on confirm, saves that code through dataSyncManager. Results go out as one-shot UiState
 * events through a channel that is read as a flow. The init block seeds selectedCode,
 * selectLanguage replaces it, and onConfirmClicked saves it. The event sent at confirm depends on
 * the start mode read from saved-state arguments.
 */
package com.zalbedex.ui.language

import items.ListItem
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.LanguageArgs
import com.zalbedex.dataClasses.LanguageItem
import com.zalbedex.db.KingimDatabase
import com.zalbedex.enums.ELanguage
import app.db.question.QuestionDao
import app.extensions.sendChannelEvent as sendEvent
import app.ext.EventSender.send as sendEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import helpers.LanguageProvider
import helpers.StringResources
import app.managers.DataSyncManager
import constants.AppLinkProvider

class LanguageFragmentViewModel(
    dataSyncManager: DataSyncManager,
    kingimDb: KingimDatabase,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel(dataSyncManager) {

    sealed class UiState {
        object Chosen : UiState()
        object Confirmed : UiState()
        data class InitComplete(val data: List<ListItem>) : UiState()
    }

    /**
     * Read through receiveAsFlow, so each event reaches only one collector and is consumed once
     * rather than replayed.
     */
    private val events: Channel<UiState> = Channel()
    val uiState: Flow<UiState> = events.receiveAsFlow()
    private var selectedCode: String = ""
    private val languageDao: QuestionDao = kingimDb.questionDao()

    init {
        // Fall back to the default language when none is stored yet
        selectedCode = if (dataSyncName.isEmpty()) AppLinkProvider.defaultLanguage().code else dataSyncName

        viewModelScope.launch(Dispatchers.IO) {
            sendEvent(events, UiState.InitComplete(
                ArrayList<ListItem>().also { res ->
                    AppLinkProvider.languages().forEach {
                        // An entry is marked selected only when its code equals selectedCode as
                        // seeded above; no entry is marked if that code is not in the list.
                        res += ListItem.LanguageType(
                            LanguageItem(
                                it,
                                StringResources.getString("language_name", it.code),
                                0,
                                selectedCode == it.code,
                            )
                        )
                    }
                }
            ))
        }
    }

    fun onConfirmClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            // The code is saved before the event is sent, so a collector reacting to Chosen or
            // Confirmed sees the new language already stored.
            dataSyncManager.setCurrentLanguageCode(selectedCode)
            sendEvent(
                events,
                when (languageType) {
                    // CHOOSE yields Chosen; every other start mode yields Confirmed.
                    LanguageFragment.Companion.StartMode.CHOOSE ->
                        UiState.Chosen

                    else ->
                        UiState.Confirmed
                }
            )
        }
    }

    /**
     * Read afresh on each access, falling back to a default LanguageArgs when no arguments are
     * saved.
     */
    private val languageArgs
        get() = savedStateHandle.get<LanguageArgs>("languageArgs") ?: LanguageArgs()

    val languageType: LanguageFragment.Companion.StartMode
        get() = languageArgs.type


    fun selectLanguage(eLanguage: ELanguage) {
        // Only changes the in-memory choice: nothing is saved and no event is sent until
        // onConfirmClicked.
        selectedCode = eLanguage.code
    }
}
