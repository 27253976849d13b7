/*
 * Carries an event dialog's type, title, subtitle, color-int background and reward amount through
 * an Android Parcel. writeToParcel writes the fields in a fixed order, storing the enum by its
 * name, and the private constructor, reached through CREATOR, reads them back in that same order.
 */
package com.zalbedex.dataClasses

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import com.zalbedex.enums.EEventDialogType

data class EventDialogData(
    val eventDialogType: EEventDialogType,
    val title: String,
    val subTitle: String,
    @ColorInt val backgroundColor: Int,
    val rewardAmount: Int
) : Parcelable {

    /**
     * Throws if a string read is null or the enum name is unknown; changing this read order
     * without matching writeToParcel mixes up the values.
     */
    private constructor(parcel: Parcel) : this(
        EEventDialogType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(eventDialogType.name)
        out.writeString(title)
        out.writeString(subTitle)
        out.writeInt(backgroundColor)
        out.writeInt(rewardAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, where Parcelable unmarshalling looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EventDialogData> = object : Parcelable.Creator<EventDialogData> {
            override fun createFromParcel(parcel: Parcel): EventDialogData {
                return EventDialogData(parcel)
            }

            override fun newArray(size: Int): Array<EventDialogData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
