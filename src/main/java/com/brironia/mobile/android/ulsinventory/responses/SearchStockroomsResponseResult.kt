package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcel
import android.os.Parcelable

data class SearchStockroomsResponseResult(
        val SapMaterial: String?,
        val SupplierPartNumber: String?,
        val Description: String?,
        val StdUom: String?,
        val Stockrooms: List<SearchStockroomsResponseStockroom>?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Field order here is the parcel layout. createFromParcel must read the same four strings,
     * then the stockroom flag, in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(SapMaterial)
        parcel.writeString(SupplierPartNumber)
        parcel.writeString(Description)
        parcel.writeString(StdUom)
        // Flag 0 keeps null distinct from an empty list, which writes 1 and then size 0.
        if (Stockrooms == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(Stockrooms.size)
            for (stockroom in Stockrooms) {
                stockroom.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchStockroomsResponseResult> {

        override fun createFromParcel(parcel: Parcel): SearchStockroomsResponseResult {
            return SearchStockroomsResponseResult(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0)
                        null
                    else
                        MutableList(parcel.readInt()) {
                            // Each call reads one stockroom written above, so it runs exactly as
                            // many times as the size written before them.
                            SearchStockroomsResponseStockroom.createFromParcel(parcel)
                        }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchStockroomsResponseResult>(size)
    }
}
