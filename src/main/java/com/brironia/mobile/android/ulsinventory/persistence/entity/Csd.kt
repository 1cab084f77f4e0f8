package com.brironia.mobile.android.ulsinventory.persistence.entity

import android.os.Parcel
import android.os.Parcelable

data class Csd(var Label: String?,
               var Id: String?,
               var OrderNumber: String?,
               var Value: String?) : Parcelable {
    override fun describeContents() = 0

    /**
     * Written by position: createFromParcel must read in this same order, or values land in the
     * wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(Label)
        out.writeString(Id)
        out.writeString(OrderNumber)
        out.writeString(Value)
    }

    companion object {
        /**
         * Exposes CREATOR as the static field that Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Csd> = object : Parcelable.Creator<Csd> {
            override fun createFromParcel(parcel: Parcel): Csd = Csd(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
            override fun newArray(size: Int): Array<Csd?> = arrayOfNulls(size)
        }
    }
}
