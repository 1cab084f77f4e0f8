/*
 * Holds one feature flag mapped by Gson from the Enabled and Id keys. It passes through an Android
 * Parcel as an int flag followed by the id string.
 */
package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccessFeature(
    @SerializedName("Enabled") val enabled: Boolean,
    @SerializedName("Id") val id: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<AccessFeature> {
        /**
         * Reads in the same order writeToParcel writes. Any nonzero int becomes true, and a null
         * id makes the assertion throw.
         */
        override fun createFromParcel(p: Parcel) = AccessFeature(
                p.readInt() != 0,
                p.readString()!!)

        override fun newArray(size: Int): Array<AccessFeature?> {
            return arrayOfNulls(size)
        }
    }
}
