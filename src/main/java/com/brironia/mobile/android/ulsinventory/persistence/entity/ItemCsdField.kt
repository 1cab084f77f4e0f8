package com.brironia.mobile.android.ulsinventory.persistence.entity

import android.os.Parcel
import android.os.Parcelable

data class ItemCsdField(var idKey: Int = 0,
                        val Id: String,
                        val label: String,
                        val mask: String? = "",
                        var Value: String): Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match the reads in createFromParcel one for one.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(idKey)
        out.writeString(Id)
        out.writeString(label)
        out.writeString(mask)
        out.writeString(Value)
    }

    companion object CREATOR : Parcelable.Creator<ItemCsdField> {
        /**
         * Only mask may come back null here; a null Id, label or Value throws at the !!.
         */
        override fun createFromParcel(parcel: Parcel) = ItemCsdField (
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ItemCsdField?> = arrayOfNulls(size)
    }
}
