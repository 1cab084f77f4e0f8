/*
 * Holds four nullable strings parsed from Gson JSON and makes them Parcelable so they can travel
 * in Android Bundles or Intents; writeToParcel and CREATOR move them in one fixed order.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Csd(@SerializedName("Label") var label: String?,
               @SerializedName("Id") var id: String?,
               @SerializedName("OrderNumber") var orderNumber: String?,
               @SerializedName("Value") var value: String?) : Parcelable {
    override fun describeContents() = 0

    /**
     * A Parcel has no keys, so this write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(id)
        out.writeString(orderNumber)
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Csd> = object : Parcelable.Creator<Csd> {
            // Constructor arguments are read label, id, orderNumber, value, matching the write
            // order exactly.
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
