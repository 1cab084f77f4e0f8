package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcel
import android.os.Parcelable

data class SearchStockroomsResponseStockroom(
        val StockRoomID: String?,
        val StockroomName: String?,

        val Bin: String?,
        var Qoh: Int = 0) : Parcelable {

    override fun describeContents() = 0

    /**
     * Write order must match the reads in createFromParcel; swapping any two strings would
     * silently move values between fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(StockRoomID)
        out.writeString(StockroomName)
        out.writeString(Bin)
        out.writeInt(Qoh)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchStockroomsResponseStockroom>  = object: Parcelable.Creator<SearchStockroomsResponseStockroom> {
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
