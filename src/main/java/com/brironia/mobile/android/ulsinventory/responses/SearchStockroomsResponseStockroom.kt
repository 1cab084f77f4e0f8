/*
 * Holds one stockroom entry from a stockroom search. Gson fills it from the JSON keys named in the
 * annotations, and it is a Parcelable so it can be passed between Android components.
 * writeToParcel writes the four fields in a fixed order, and CREATOR reads them back in that same
 * order, so the two lists must stay in step.
 */
package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchStockroomsResponseStockroom(
        @SerializedName("StockRoomID") val stockRoomID: String?,
        @SerializedName("StockroomName") val stockroomName: String?,

        @SerializedName("Bin") val bin: String?,
        @SerializedName("Qoh") var qoh: Int = 0) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(stockRoomID)
        out.writeString(stockroomName)
        out.writeString(bin)
        out.writeInt(qoh)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchStockroomsResponseStockroom>  = object: Parcelable.Creator<SearchStockroomsResponseStockroom> {
            // Reads three strings and then an int, in the order writeToParcel wrote them;
            // reordering either side would shift every later value into the wrong field.
            override fun createFromParcel(parcel: Parcel) = SearchStockroomsResponseStockroom(
                    parcel.readString(),// StockRoomID
                    parcel.readString(),// StockroomName
                    parcel.readString(),// Bin
                    parcel.readInt()    // Qoh
            )
            override fun newArray(size: Int): Array<SearchStockroomsResponseStockroom?> = arrayOfNulls(size)
        }
    }
}
