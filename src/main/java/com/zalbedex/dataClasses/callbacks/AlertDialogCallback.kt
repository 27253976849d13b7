/*
 * Parcelable wrapper for a single alert dialog type. writeToParcel stores the enum constant's name
 * as a string, and createFromParcel rebuilds it with valueOf, so both sides depend on the same
 * constant names.
 */
package com.zalbedex.dataClasses.callbacks

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalbedex.enums.EAlertDialogType

@Keep
data class AlertDialogCallback(
    val alertDialogType: EAlertDialogType
) : Parcelable {
    class AlertDialogCreator : Parcelable.Creator<AlertDialogCallback> {
        override fun createFromParcel(parcel: Parcel): AlertDialogCallback {
            // An unknown name makes valueOf throw, and a null string fails at the !! check.
            return AlertDialogCallback(EAlertDialogType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<AlertDialogCallback?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(alertDialogType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertDialogCallback> = AlertDialogCreator()
    }
}
