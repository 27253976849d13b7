/*
 * Rebuilds the event dialog's single argument from the Bundle it was navigated with.
 */
package arguments

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalbedex.dataClasses.EventDialogData

/** The event dialog's navigation argument "eventDialogData", as MainActivity passes it. */
data class EventDialogArgs(val eventDialogData: EventDialogData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventDialogArgs {
            // Set before the read so the Bundle can find the EventDialogData class when it
            // unparcels the value.
            bundle.classLoader = EventDialogData::class.java.classLoader
            // An absent value throws IllegalArgumentException with this message instead of passing
            // null to the dialog.
            return EventDialogArgs(requireNotNull(bundle.getParcelable<EventDialogData>("eventDialogData")) { "eventDialogData is missing" })
        }
    }
}
