/*
 * Carries the topic, image type and three hint-used flags through an Android Parcel. writeToParcel
 * writes both enums by name and each flag as 1 or 0. The private constructor, reached through
 * CREATOR, reads them back in the same order and treats any nonzero int as true.
 */
package com.zalbedex.dataClasses

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalbedex.enums.EQuestionImageType
import com.zalbedex.enums.ETopicType

@Keep
class HintsDialogData(
    val eTopicType: ETopicType,
    val eQuestionImageType: EQuestionImageType,
    val isZoomHintUsed: Boolean = false,
    val isRevealMoreOfMaskHintUsed: Boolean = false,
    val isRemoveUnnecessaryLettersHintUsed: Boolean = false
) : Parcelable {

    /**
     * valueOf throws on a null or unknown enum name, so the writer and the reader must use the
     * same enum constants.
     */
    private constructor(parcel: Parcel) : this(
        ETopicType.valueOf(parcel.readString()!!),
        EQuestionImageType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(eTopicType.name)
        out.writeString(eQuestionImageType.name)
        out.writeInt(if (isZoomHintUsed) 1 else 0)
        out.writeInt(if (isRevealMoreOfMaskHintUsed) 1 else 0)
        out.writeInt(if (isRemoveUnnecessaryLettersHintUsed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HintsDialogData> = object : Parcelable.Creator<HintsDialogData> {
            override fun createFromParcel(parcel: Parcel): HintsDialogData {
                return HintsDialogData(parcel)
            }

            override fun newArray(size: Int): Array<HintsDialogData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
