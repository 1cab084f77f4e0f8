/*
 * Holds one field entry with an id, label, optional mask and editable value, parsed by Gson and
 * made Parcelable; the writer and CREATOR handle the five properties in the same constructor
 * order.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only id and value carry a SerializedName; label and mask are matched by Gson under their
 * property names.
 */
data class ItemCsdField(var idKey: Int = 0,
                        @SerializedName("Id") val id: String,
                        val label: String,
                        val mask: String? = "",
                        @SerializedName("Value") var value: String): Parcelable {

    override fun describeContents() = 0

    /**
     * Order must match the reads in createFromParcel; only mask is read without !!, so it alone
     * may come back null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(idKey)
        out.writeString(id)
        out.writeString(label)
        out.writeString(mask)
        out.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<ItemCsdField> {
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
