/*
 * Builds the content of the About screen and sends it to the fragment through one channel of
 * UiEvents, along with the messaging token once it is fetched. Construction starts two independent
 * IO coroutines. One assembles header and row items and sends InitComplete; the other awaits the
 * token and sends UpdateFirebaseToken, so the two events can reach the fragment in either order.
 * The privacy policy URL and the token are kept in fields for the click handlers, whose link and
 * email actions are skipped whenever isFirebaseTestLab() returns true.
 */
package com.zalbedex.ui.settings

import android.app.Application
import androidx.lifecycle.viewModelScope
import constants.AppLinkProvider
import app.managers.DataSyncManager
import app.managers.SystemUtils
import helpers.NavigationHelper
import helpers.StringResources
import com.google.firebase.messaging.FirebaseMessaging
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.AboutHeaderItem
import com.zalbedex.dataClasses.AboutRowItem
import items.ListItem
import com.zalbedex.enums.EAboutRowType
import com.zalbedex.whatisit.R
import app.ext.EventSender
import common.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class AboutFragmentViewModel(
    private val application: Application, dataSyncManager: DataSyncManager, private val utilsManager: SystemUtils
) : BaseViewModel(dataSyncManager) {
    sealed class UiEvent {
        data class InitComplete(val about: List<ListItem>) : UiEvent()
        data class UpdateFirebaseToken(val firebaseToken: String) : UiEvent()
    }

    /**
     * Created with the default capacity, so each send suspends until the fragment collects it;
     * receiveAsFlow hands each event to one collector only.
     */
    private val eventChannel = Channel<UiEvent>()
    val events: Flow<UiEvent> = eventChannel.receiveAsFlow()

    /**
     * Written from IO coroutines and read by the click handlers; each keeps its initial value
     * until its coroutine assigns it.
     */
    private var firebaseToken = ""
    private var privacyPolicyUrl = ""

    init {
        fetchFirebaseToken()
        viewModelScope.launch(Dispatchers.IO) {
            val about = mutableListOf<ListItem>()

            // APP
            about.add(
                ListItem.AboutHeader(
                    AboutHeaderItem(application.getString(R.string.app_name))
                )
            )

            about.add(
                ListItem.AboutRow(
                    AboutRowItem(
                        EAboutRowType.APP_VERSION,
                        StringResources.getString("version_text", input = listOf("3.0.14", "45"))
                    )
                )
            )

            // PRIVACY POLICY
            privacyPolicyUrl = dataSyncManager.getPrivacyPolicyUrl()
            about.add(
                ListItem.AboutHeader(
                    AboutHeaderItem(StringResources.getString("privacy_policy"))
                )
            )
            // The same URL is both the row's visible text and its link; openPrivacyPolicy reads
            // the stored copy.
            about.add(
                ListItem.AboutRow(
                    AboutRowItem(EAboutRowType.PRIVACY_POLICY, privacyPolicyUrl, privacyPolicyUrl)
                )
            )
            // Firebase Identifier
            about.add(
                ListItem.AboutHeader(
                    AboutHeaderItem(StringResources.getString("token"))
                )
            )
            // No text is given here; the token is sent separately through UpdateFirebaseToken.
            about.add(
                ListItem.AboutRow(
                    AboutRowItem(EAboutRowType.FIREBASE_TOKEN)
                )
            )

            // CREDITS
                if (!AppLinkProvider.getCredits().isEmpty()) {
                    // The credits header is added only when the list is non-empty, followed by one
                    // CREDIT row per entry with its text and link; with no credits the whole
                    // section is left out.
                    about.add(
                        ListItem.AboutHeader(
                            AboutHeaderItem(
                                StringResources.getString("credits")
                            )
                        )
                    )
                    for (creditData in AppLinkProvider.getCredits()) {
                        about.add(
                            ListItem.AboutRow(
                                AboutRowItem(
                                    EAboutRowType.CREDIT,
                                    creditData.text,
                                    creditData.link
                                )
                            )
                        )
                    }
                }

            // WRITE US
            about.add(
                ListItem.AboutHeader(
                    AboutHeaderItem(StringResources.getString("write_us"))
                )
            )
            about.add(
                ListItem.AboutRow(
                    AboutRowItem(EAboutRowType.WRITE_US, "office@studio.example")
                )
            )

            // Sent from this IO coroutine after every section has been added, so the fragment
            // receives the complete list in one event.
            EventSender.send(this, eventChannel, UiEvent.InitComplete(about))
        }
    }


    fun openPrivacyPolicy() {
        if (!utilsManager.isFirebaseTestLab())
            NavigationHelper.openPrivacyPolicy(application, privacyPolicyUrl)
    }

    fun writeUs() {
        if (!utilsManager.isFirebaseTestLab())
            utilsManager.openEmailApp()
    }

    private fun fetchFirebaseToken() {
        viewModelScope.launch(Dispatchers.IO) {
            // Any failure leaves firebaseToken unchanged and ends the coroutine without sending an
            // event, so copyFirebaseToken copies the initial value. CancellationException is
            // rethrown so that cancelling viewModelScope still stops the coroutine.
            firebaseToken = try {
                FirebaseMessaging.getInstance().token.await()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                return@launch
            }
            Logger.logMessage(this::class.java.simpleName + "-> getFirebaseToken: firebaseToken: " + firebaseToken)

            // Sending the token to the UI
            EventSender.send(
                viewModelScope,
                eventChannel,
                UiEvent.UpdateFirebaseToken(firebaseToken)
            )
        }
    }

    fun copyFirebaseToken() {
        utilsManager.copyToClipboard(firebaseToken)
    }
}
