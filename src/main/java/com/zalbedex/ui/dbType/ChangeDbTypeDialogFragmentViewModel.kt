/*
 * Builds the list of database types with each type's solving progress and records the user's
 * choice. loadDbTypes works on the IO dispatcher: it counts solved and total questions per type,
 * marks the current type, sorts by progress and sends InitComplete. onDbTypeClicked saves the
 * chosen code and sends UpdateLanguage with that type's language. Both results pass through one
 * unbuffered channel that the fragment collects as a flow. dataSyncName, dataSyncToken and
 * dataSyncManager come from the base class.
 */
package com.zalbedex.ui.dbType

import androidx.lifecycle.viewModelScope
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.DbTypeItem
import com.zalbedex.db.KingimDatabase
import com.zalbedex.enums.EDbType
import constants.AppLinkProvider as StoreConfig
import app.db.question.QuestionDao as QuestionRepository
import app.extensions.sendChannelEvent as emitWithDelay
import items.ListItem as LevelItem
import java.util.Comparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.managers.DataSyncManager

class ChangeDbTypeDialogFragmentViewModel(
    dataSyncManager: DataSyncManager,
    kingimDb: KingimDatabase
) : BaseViewModel(dataSyncManager) {

    /**
     * A Channel() with no capacity makes each send suspend until the fragment receives it, and
     * receiveAsFlow hands each event to a single collector only once.
     */
    private val eventChannel: Channel<UiEvent> = Channel()
    val eventFlow: Flow<UiEvent> = eventChannel.receiveAsFlow()

    val database: QuestionRepository = kingimDb.questionDao()

    fun loadDbTypes() {
        viewModelScope.launch(Dispatchers.IO) {
            val dbTypeItems = ArrayList<LevelItem>()
            val dbTypes = ArrayList(StoreConfig.getDbTypes())

            for (dbType in dbTypes) {
                // The splash keeps the current type's questions under the sync token.
                val questionsCode = if (dataSyncName == dbType.code) dataSyncToken else dbType.code
                // A null count is treated as 0, so a type with no stored questions shows 0%
                // progress.
                val solvedCount = database.getSolvedQuestionsCount(questionsCode) ?: 0
                val totalCount = database.getTotalQuestionsCount(questionsCode) ?: 0
                // Integer percent, truncated: 7 solved of 20 gives 35, and 1 of 3 gives 33. A zero
                // total yields 0 and avoids dividing by zero.
                val progress = if (solvedCount != 0 && totalCount != 0) {
                    (solvedCount * 100) / totalCount
                } else 0

                // An entry is marked selected when its code matches the current db type code.
                val isSelected = dataSyncName == dbType.code
                val item = LevelItem.DbTypeListItem(DbTypeItem(dbType, progress, isSelected))
                dbTypeItems.add(item)
            }

            // A list with zero or one entry is left unsorted.
            if (dbTypeItems.size > 1) {
                dbTypeItems.sortWith(DbTypeComparator())
            }
            emitWithDelay(eventChannel, UiEvent.InitComplete(dbTypeItems, dataSyncManager.flagsUrl))
        }
    }

    fun onDbTypeClicked(eDbType: EDbType) {
        viewModelScope.launch(Dispatchers.IO) {
            // The new code is stored before the event that leads the fragment to recreate the
            // activity.
            dataSyncManager.saveDbTypeCode(eDbType.code)
            emitWithDelay(eventChannel, UiEvent.UpdateLanguage(eDbType.languageCode))
        }
    }

    // ====== UiEvent ======
    sealed class UiEvent {
        data class InitComplete(val dbTypes: List<LevelItem>, val flagsImagesUrl: String) : UiEvent()
        data class UpdateLanguage(val languageCode: String) : UiEvent()
    }

    // ====== Comparator ======
    // Orders entries by completion percent, highest first.
    private class DbTypeComparator : Comparator<LevelItem> {
        /**
         * Compares o2 against o1, which gives descending order: 80 sorts before 35, and equal
         * percentages keep their input order because the sort is stable.
         */
        override fun compare(o1: LevelItem, o2: LevelItem): Int {
            val a = (o2 as LevelItem.DbTypeListItem).item.completePercent
            val b = (o1 as LevelItem.DbTypeListItem).item.completePercent
            return a.compareTo(b)
        }
    }
}
