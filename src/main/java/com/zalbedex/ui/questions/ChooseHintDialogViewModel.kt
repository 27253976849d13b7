/*
 * Builds the list of hint rows for the hint dialog from the HintsDialogData kept in the saved
 * state, and hands it to the fragment as a one-off event. The topic type picks the base hints, and
 * the image type plus the used-hint flags add or leave out optional ones. The list travels through
 * a channel exposed as a flow, so each event reaches a single collector once instead of being
 * replayed like a state holder would.
 */
package com.zalbedex.ui.questions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalbedex.dataClasses.HintRowItem
import com.zalbedex.dataClasses.HintsDialogData
import com.zalbedex.enums.EHint
import com.zalbedex.enums.EQuestionImageType
import com.zalbedex.enums.ETopicType
import app.extensions.sendChannelEvent as sendEvent
import app.ext.EventSender.send as sendEvent
import items.ListItem as LevelItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class ChooseHintDialogViewModel(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    //region VARIABLES
    private val uiEventChannel = Channel<UiState>()
    //endregion

    //region GETTERS & SETTERS
    val uiEventsFlow: Flow<UiState> = uiEventChannel.receiveAsFlow()
    /**
     * Read fresh from the saved state on each access; null when the key was never set, in which
     * case loadHints sends nothing.
     */
    private val hintsDialogData get() = savedStateHandle.get<HintsDialogData?>("hintsDialogData")
    //endregion

    //region PUBLIC METHODS
    fun loadHints() {
        // Copied to a local once so the smart cast after the null check holds for the whole
        // method.
        val hintsDialogData = this.hintsDialogData

        if (hintsDialogData != null) {
            val hintItems = mutableListOf<LevelItem>()

            // Row order follows the order of the add calls. For example, a normal topic with a
            // mask image, the mask hint unused and letter removal already used yields reveal one
            // letter, reveal more of the picture and reveal answer, three rows in all.
            when (hintsDialogData.eTopicType) {
                ETopicType.TYPE_NORMAL -> {
                    // Reveal one letter
                    hintItems.add(LevelItem.HintItem(HintRowItem(EHint.REVEAL_ONE_LETTER)))

                    // Image zoom out
                    if (hintsDialogData.eQuestionImageType == EQuestionImageType.TYPE_ZOOM && !hintsDialogData.isZoomHintUsed) {
                        hintItems.add(LevelItem.HintItem(HintRowItem(EHint.IMAGE_ZOOM_OUT)))
                    }

                    // Reveal more of the picture
                    if (hintsDialogData.eQuestionImageType == EQuestionImageType.TYPE_MASK && !hintsDialogData.isRevealMoreOfMaskHintUsed) {
                        hintItems.add(LevelItem.HintItem(HintRowItem(EHint.REVEAL_MORE_OF_THE_PIC)))
                    }

                    // Remove unnecessary letters
                    if (!hintsDialogData.isRemoveUnnecessaryLettersHintUsed) {
                        hintItems.add(LevelItem.HintItem(HintRowItem(EHint.REMOVE_UNNECESSARY_LETTERS)))
                    }

                    // Reveal answer
                    hintItems.add(LevelItem.HintItem(HintRowItem(EHint.REVEAL_ANSWER)))
                }
                // Multiple-choice topics never get reveal answer, so the list has one or two rows.
                ETopicType.TYPE_MC -> {
                    // Remove one answer
                    hintItems.add(LevelItem.HintItem(HintRowItem(EHint.REMOVE_ONE_ANSWER)))

                    // Image zoom out
                    if (hintsDialogData.eQuestionImageType == EQuestionImageType.TYPE_ZOOM && !hintsDialogData.isZoomHintUsed) {
                        hintItems.add(LevelItem.HintItem(HintRowItem(EHint.IMAGE_ZOOM_OUT)))
                    }
                }
                // This branch ignores the image type and used flags and always gives exactly two
                // rows.
                ETopicType.TYPE_FTD -> {
                    // Reveal one difference
                    hintItems.add(LevelItem.HintItem(HintRowItem(EHint.REVEAL_ONE_DIFFERENCE)))

                    // Reveal answer
                    hintItems.add(LevelItem.HintItem(HintRowItem(EHint.REVEAL_ANSWER)))
                }
                else -> {
                    //Do nothing
                }
            }

            // Any other topic type still sends an event, carrying an empty list, so the adapter is
            // cleared rather than left unchanged.
            viewModelScope.sendEvent(uiEventChannel, UiState.NotifyRecycler(data = hintItems))
        }
    }
    //endregion

    //region UI STATE
    sealed class UiState {
        /**
         * Carries the finished rows for HintAdapter.updateItems; a data class, so two events with
         * equal lists compare equal.
         */
        data class NotifyRecycler(val data: List<LevelItem>) : UiState()
    }
    //endregion
}
