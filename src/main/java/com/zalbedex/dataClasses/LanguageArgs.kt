/*
 * Carries the language screen's start mode as a Parcelable by writing only the enum constant's
 * name and restoring it by name through the Creator.
 */
package com.zalbedex.dataClasses

import android.os.Parcel
import android.os.Parcelable
import com.zalbedex.ui.language.LanguageFragment

data class LanguageArgs(
    val type: LanguageFragment.Companion.StartMode = LanguageFragment.Companion.StartMode.CHOOSE,
) : Parcelable {

    class Creator : Parcelable.Creator<LanguageArgs> {
        override fun createFromParcel(parcel: Parcel): LanguageArgs {
            // The string must be a constant name written by writeToParcel; a null or unknown name
            // throws instead of falling back to CHOOSE.
            return LanguageArgs(LanguageFragment.Companion.StartMode.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<LanguageArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageArgs> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the name rather than the ordinal keeps the valueOf lookup independent of
        // constant order.
        out.writeString(this.type.name)
    }
}
