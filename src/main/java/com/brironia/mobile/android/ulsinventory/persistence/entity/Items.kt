package com.brironia.mobile.android.ulsinventory.persistence.entity

import android.os.Parcel
import android.os.Parcelable
import com.brironia.mobile.android.ulsinventory.requests.CSD

data class Items(
    var LineNumber: Int? = 0,
    var PurReqNumber: String? = "",
    var PurReqItem: String? = "",
    var PartNumber: String? = "",
    var MfrPartNumber: String? = "",
    var Description: String? = "",
    var Uom: String? = "",
    var SuggestedQty: Int? = 0,
    var QOH: Int? = 0,  // Nullable
    var ReplenishInAlt: String? = "",
    var EstPrice: String? = "",
    var Notes: String? = "",
    var isItemDisabled: Int,
    var ItemCSDSet: List<CSD>,
    var LotType: String? = "",
    var WarehouseCode: String? = "",
    var Lots: List<Lots>,
    var ErrorType: String,
    var Supplier: String,
    var ErrorMessage: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Items> {
        /**
         * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
         * reordering a field on one side shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel) = Items(
            LineNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
            PurReqNumber = parcel.readString(),
            PurReqItem = parcel.readString(),
            PartNumber = parcel.readString(),
            MfrPartNumber = parcel.readString(),
            Description = parcel.readString(),
            Uom = parcel.readString(),
            SuggestedQty = if(parcel.readInt()==0) null else parcel.readInt(),
            QOH = if(parcel.readInt()!=0) parcel.readInt() else null, // Nullable QOH field
            ReplenishInAlt = parcel.readString(),
            EstPrice = parcel.readString(),
            Notes = parcel.readString(),
            isItemDisabled = parcel.readInt(),
            ItemCSDSet = parcel.readInt().let { size ->
                ArrayList<CSD>(size).apply { repeat(size) { add(CSD.CREATOR.createFromParcel(parcel)) } }
            },
            LotType = parcel.readString(),
            WarehouseCode = parcel.readString(),
            Lots = parcel.readInt().let { size ->
                ArrayList<Lots>(size).apply { repeat(size) { add(Lots.CREATOR.createFromParcel(parcel)) } }
            },
            ErrorType = parcel.readString()!!,
            Supplier = parcel.readString()!!,
            ErrorMessage = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Items?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        val lineNumber = LineNumber
        if (lineNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lineNumber)
        }
        dest?.writeString(PurReqNumber)
        dest?.writeString(PurReqItem)
        dest?.writeString(PartNumber)
        dest?.writeString(MfrPartNumber)
        dest?.writeString(Description)
        dest?.writeString(Uom)
        val suggestedQty = SuggestedQty
        if (suggestedQty == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(suggestedQty)
        }
        val qoh = QOH
        if (qoh == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(qoh)
        }
        dest?.writeString(ReplenishInAlt)
        dest?.writeString(EstPrice)
        dest?.writeString(Notes)
        dest?.writeInt(isItemDisabled)
        // The count must come before the records so createFromParcel knows how many to read.
        dest.writeInt(ItemCSDSet.size)
        for (csd in ItemCSDSet) {
            csd.writeToParcel(dest, flags)
        }
        dest?.writeString(LotType)
        dest?.writeString(WarehouseCode)
        // Lots follow the same count-then-records layout as ItemCSDSet.
        dest.writeInt(Lots.size)
        for (lot in Lots) {
            lot.writeToParcel(dest, flags)
        }
        dest?.writeString(ErrorType)
        dest?.writeString(Supplier)
        dest?.writeString(ErrorMessage)
    }
}
