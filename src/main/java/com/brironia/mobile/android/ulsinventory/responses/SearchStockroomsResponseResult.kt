/*
 * Describes one searched material, its text fields and the stockrooms that hold it, and is
 * parcelled as part of a stockroom search response. The parcel layout is four strings followed by
 * the same flag, count and items encoding that the response uses for its list. A Parcel holds no
 * field names, so createFromParcel must read values in exactly the order writeToParcel writes
 * them.
 */
package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchStockroomsResponseResult(
        @SerializedName("SapMaterial") val sapMaterial: String?,
        @SerializedName("SupplierPartNumber") val supplierPartNumber: String?,
        @SerializedName("Description") val description: String?,
        @SerializedName("StdUom") val stdUom: String?,
        @SerializedName("Stockrooms") val stockrooms: List<SearchStockroomsResponseStockroom>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sapMaterial)
        parcel.writeString(supplierPartNumber)
        parcel.writeString(description)
        parcel.writeString(stdUom)
        // For example, two stockrooms write 1, then 2, then each stockroom's fields, while a null
        // list writes only 0.
        if (stockrooms == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(stockrooms.size)
            for (stockroom in stockrooms) {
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
                            // Each stockroom is read straight after the count, in the order its
                            // writer stored it.
                            SearchStockroomsResponseStockroom.CREATOR.createFromParcel(parcel)
                        }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchStockroomsResponseResult>(size)
    }
}
