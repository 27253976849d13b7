/*
 * Parcelable wrapper for the single shouldAvoidInterstitial flag. A Parcel write here holds just
 * one int, and createFromParcel turns that int back into the boolean.
 */
package com.zalbedex.dataClasses.callbacks

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LevelMcFinishDialogCallback(
    val shouldAvoidInterstitial : Boolean
) : Parcelable {
    class LevelMcFinishDialogCreator : Parcelable.Creator<LevelMcFinishDialogCallback> {
        override fun createFromParcel(parcel: Parcel): LevelMcFinishDialogCallback {
            // Any nonzero int reads as true, so a stored 1 gives true and 0 gives false.
            return LevelMcFinishDialogCallback(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<LevelMcFinishDialogCallback?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Encodes the boolean as 1 or 0, matching the nonzero test in createFromParcel.
        out.writeInt(if (shouldAvoidInterstitial) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LevelMcFinishDialogCallback> = LevelMcFinishDialogCreator()
    }
}
