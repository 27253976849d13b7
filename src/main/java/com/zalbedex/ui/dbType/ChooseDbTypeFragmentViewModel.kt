/*
 * Builds the database type list for the choice screen and decides what confirming a choice does,
 * reaching the fragment only through one-off UiEvent values. init marks the current type in
 * General.dbTypes and sends InitComplete, onDbTypeSelected records taps, and onConfirmClicked
 * saves the selection and sends a navigation or a language event. init must run before
 * onConfirmClicked, because it sets the code that confirm compares against.
 */
package com.zalbedex.ui.dbType

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.DbTypeItem
import com.zalbedex.db.KingimDatabase
import com.zalbedex.enums.EDbType
import com.zalbedex.enums.getLanguageCodeForDbTypeCode
import constants.AppLinkProvider as General
import app.extensions.sendChannelEvent as sendEvent
import app.ext.EventSender.send as sendEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import items.ListItem as LevelItem
import app.managers.DataSyncManager
import app.ui2.LocaleUtils

class ChooseDbTypeFragmentViewModel(
    private val application: Application,
    dataSyncManager: DataSyncManager,
    kingimDb: KingimDatabase
) : BaseViewModel(dataSyncManager) {
    /**
     * This holds the current database type code that init reads, not a URL; the flags URL sent to
     * the view comes from dataSyncManager.
     */
    private var flagsImagesUrl = ""
    private var selectedDbTypeCode = ""
    private val kingimDao = kingimDb.questionDao()
    /**
     * A Channel with no capacity is a rendezvous channel, and receiveAsFlow hands each event to a
     * single collector, so events are not replayed.
     */
    private val events = Channel<UiEvent>()
    val uiEvents = events.receiveAsFlow()

    fun init() {
        flagsImagesUrl = LocaleUtils.getDbTypeCode(application)
        viewModelScope.launch(Dispatchers.IO) {
            val dbTypes = General.dbTypes.map {
                // Example: if the current code is "b" and the list holds "a" and "b", only "b" is
                // marked current and becomes the starting selection.
                val isCurrent = flagsImagesUrl == it.code
                if (isCurrent) selectedDbTypeCode = flagsImagesUrl
                LevelItem.DbTypeListItem(DbTypeItem(it, 0, isCurrent))
            }
            sendEvent(
                events,
                UiEvent.InitComplete(
                    dbTypes = dbTypes,
                    currentDbTypeCode = flagsImagesUrl,
                    flagsImagesUrl = dataSyncManager.flagsUrl
                )
            )
        }
    }

    fun onConfirmClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            // The selection is saved before either event is sent.
            dataSyncManager.saveDbTypeCode(selectedDbTypeCode)
            // Keeping the current type only navigates on; a different type switches the app language
            if (selectedDbTypeCode == flagsImagesUrl) {
                sendEvent(events, UiEvent.NavigateToDbSelection)
            } else {
                sendEvent(events, UiEvent.UpdateLanguage(selectedDbTypeCode.getLanguageCodeForDbTypeCode()))
            }
        }
    }

    fun onDbTypeSelected(eDbType: EDbType) {
        selectedDbTypeCode = eDbType.code
    }

    sealed class UiEvent {
        data class InitComplete(
            val dbTypes: List<LevelItem>,
            val currentDbTypeCode: String,
            val flagsImagesUrl: String
        ) : UiEvent()

        data class UpdateLanguage(val languageCode: String) : UiEvent()

        object NavigateToDbSelection : UiEvent()
    }
}
