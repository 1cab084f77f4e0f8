package com.brironia.mobile.android.ulsinventory.responses

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@SuppressLint("ParcelCreator")
@Keep
data class ReceiveOrderItem(
        val DeliveryItem : String?,
        val DeliveryNumber : String?,
        val ConsolidatedDeliveries : String?,
        val Description : String,
        val ErrorMessage : String?,
        val ErrorType : String?,
        val ItemNo : String,
        var ItemStatus : String,
        var Lots : List<ItemLot>,
        val MfrPartNumber : String,
        val PartNumber : String,
        val Price : Float,
        var QtyOrdered : Int,
        var QtyReceived : Int,
        var PickQty : Int,
        val QtyShipped : Int,
        val WarehouseCode : String?,
        var QtyToReceive : Int,
        var qtyAvailToReceiveValueLabel : String?,
        val Tracking : String?,
        val Uom : String,
        val LineStatusCode : String?,
        val LineStatusDescription : String?,
        // boolean to determine if item is lot controlled or not
        var lotControlled : Boolean = false,

        var ReferencePoNumber : String?,

        var userEnteredReceive: Int = 0,

        var ExpDateDeliv : String,

        var IBSHoldToolTip : String,

        var MFGPartNumber : String,

        var BINLocation : String
) : Parcelable {

    /**
     * Fields are read in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value. The !! reads expect the writer to have stored a non-null String,
     * which holds because those properties are non-nullable.
     */
    private constructor(source : Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readString()!!,
            // lots are stored as a count followed by each lot's own parcel data
            ArrayList<ItemLot>().apply {
                // The count written before the lots decides how many are read; a count of zero
                // yields an empty list.
                repeat(source.readInt()) {
                    add(ItemLot.CREATOR.createFromParcel(source))
                }
            },
            source.readString()!!,
            source.readString()!!,
            source.readFloat(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            source.readString(),
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.apply {
            writeString(DeliveryItem)
            writeString(DeliveryNumber)
            writeString(ConsolidatedDeliveries)
            writeString(Description)
            writeString(ErrorMessage)
            writeString(ErrorType)
            writeString(ItemNo)
            writeString(ItemStatus)
            // The count goes first so the reader knows how many lots to consume. Each lot writes
            // its fields inline with no class name, so the reader must use ItemLot's own creator.
            writeInt(Lots.size)
            Lots.forEach { it.writeToParcel(this, flags) }
            writeString(MfrPartNumber)
            writeString(PartNumber)
            writeFloat(Price)
            writeInt(QtyOrdered)
            writeInt(QtyReceived)
            writeInt(PickQty)
            writeInt(QtyShipped)
            writeString(WarehouseCode)
            writeInt(QtyToReceive)
            writeString(qtyAvailToReceiveValueLabel)
            writeString(Tracking)
            writeString(Uom)
            writeString(LineStatusCode)
            writeString(LineStatusDescription)
            // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
            writeInt(if (lotControlled) 1 else 0)
            writeString(ReferencePoNumber)
            writeInt(userEnteredReceive)
            writeString(ExpDateDeliv)
            writeString(IBSHoldToolTip)
            writeString(MFGPartNumber)
            writeString(BINLocation)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ReceiveOrderItem> = object : Parcelable.Creator<ReceiveOrderItem> {
            override fun createFromParcel(source : Parcel) : ReceiveOrderItem = ReceiveOrderItem(source)
            override fun newArray(size : Int) : Array<ReceiveOrderItem?> = arrayOfNulls(size)
        }
    }
}
