/*
 * Question screen arguments passed between Android components as a Parcelable, with IDs defaulting
 * to -1. writeToParcel and Creator.createFromParcel must handle the fields in the same order.
 */
package com.zalbedex.dataClasses

import android.os.Parcel
import android.os.Parcelable
import com.zalbedex.enums.ETopicType

data class QuestionArgs(
    val topicId: Int = -1,
    val topicType: ETopicType = ETopicType.TYPE_NORMAL,
    val topicTitle:String = "",
    val levelNum: Int = -1,
    val totalQuestions: Int = 0,
    val questionId: Int = -1,
    val questionNum: Int = -1
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionArgs> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(topicId)
        // The enum is stored by name, so renaming an ETopicType constant makes valueOf throw when
        // an old parcel is read back.
        out.writeString(topicType.name)
        out.writeString(topicTitle)
        out.writeInt(levelNum)
        out.writeInt(totalQuestions)
        out.writeInt(questionId)
        out.writeInt(questionNum)
    }

    class Creator : Parcelable.Creator<QuestionArgs> {
        override fun createFromParcel(parcel: Parcel): QuestionArgs {
            // Reads the fields in exactly the order writeToParcel wrote them, and a null string
            // makes the !! throw.
            return QuestionArgs(
                parcel.readInt(),
                ETopicType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<QuestionArgs?> {
            return arrayOfNulls(size)
        }
    }
}
