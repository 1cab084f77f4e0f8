package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable lot line. The field order here is the wire order shared by writeToParcel and CREATOR.
 */
data class ItemLot(val BackOrdered: String,
                   var ExpiryDate: String,
                   val ItemNo: String,
                   var LotNumber: String,
                   var SAPBatch: String,
                   val PartNumber: String,
                   val PartiallyReceived: String,
                   val QtyShipped: Int,
                   var QtyToReceive: Int,
                   val Quantity: Int,
                   var PickQty: Int,
                   var ReceivedQuantity: Int,
                   var DeliveryItem: String,
                   var isNewLot: Boolean = false,
                   var isReceiveSet: Boolean = false,
                   var userEnteredLotReceive: Int = 0) : Parcelable {

    /**
     * Writes fields in constructor order. Any added field must go in the same position here and in
     * createFromParcel, or later reads shift onto the wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(BackOrdered)
        parcel.writeString(ExpiryDate)
        parcel.writeString(ItemNo)
        parcel.writeString(LotNumber)
        parcel.writeString(SAPBatch)
        parcel.writeString(PartNumber)
        parcel.writeString(PartiallyReceived)
        parcel.writeInt(QtyShipped)
        parcel.writeInt(QtyToReceive)
        parcel.writeInt(Quantity)
        parcel.writeInt(PickQty)
        parcel.writeInt(ReceivedQuantity)
        parcel.writeString(DeliveryItem)
        // Booleans travel as ints, 1 for true and 0 for false. They are read back as "!= 0".
        parcel.writeInt(if(isNewLot) 1 else 0)
        parcel.writeInt(if(isReceiveSet) 1 else 0)
        parcel.writeInt(userEnteredLotReceive)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemLot> {
        override fun createFromParcel(parcel: Parcel): ItemLot {
            // Reads must mirror writeToParcel exactly: seven strings, five ints, one string, two
            // flag ints, then one int.
            return ItemLot(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<ItemLot?> {
            return arrayOfNulls(size)
        }
    }
}
