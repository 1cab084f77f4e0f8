package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcel
import android.os.Parcelable

data class AccessFeature(
    val Enabled: Boolean,
    val Id: String
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Fields are written in constructor order, and createFromParcel must read them back in that
     * same order. Booleans are written as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (Enabled) 1 else 0)
        parcel.writeString(Id)
    }

    companion object CREATOR : Parcelable.Creator<AccessFeature> {
        override fun createFromParcel(p: Parcel) = AccessFeature(
                p.readInt() != 0,
                p.readString()!!)

        override fun newArray(size: Int): Array<AccessFeature?> {
            return arrayOfNulls(size)
        }
    }
}
