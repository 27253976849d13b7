/*
 * Parcelable wrapper for a level number and a shouldNavigate flag. Both are written as ints in a
 * fixed order, and createFromParcel must read them back in that same order.
 */
package com.zalbedex.dataClasses.callbacks

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LevelMcRetryDialogCallback(
    val levelNum: Int,

    val shouldNavigate: Boolean
) : Parcelable {
    class LevelMcRetryDialogCreator : Parcelable.Creator<LevelMcRetryDialogCallback> {
        override fun createFromParcel(parcel: Parcel): LevelMcRetryDialogCallback {
            // Kotlin evaluates the arguments left to right, so levelNum is read before the flag,
            // mirroring writeToParcel.
            return LevelMcRetryDialogCallback(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<LevelMcRetryDialogCallback?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(levelNum)
        // The flag is stored as 1 or 0 after levelNum, and any nonzero value reads back as true.
        out.writeInt(if (shouldNavigate) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LevelMcRetryDialogCallback> = LevelMcRetryDialogCreator()
    }
}
