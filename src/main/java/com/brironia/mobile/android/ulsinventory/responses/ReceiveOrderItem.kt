/*
 * Holds one line of a receive order as Gson maps it from JSON keys, and carries it between Android
 * components as a Parcel. writeToParcel writes every field in a fixed order, and the private
 * constructor reads them back in exactly that order. CREATOR exposes that constructor to the
 * Parcelable framework. Fields with no SerializedName, such as lotControlled and
 * userEnteredReceive, are matched by Gson under their own field names.
 */
package com.brironia.mobile.android.ulsinventory.responses

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the members that Gson reads by reflection.
 */
@SuppressLint("ParcelCreator")
@Keep
data class ReceiveOrderItem(
        @SerializedName("DeliveryItem") val deliveryItem : String?,
        @SerializedName("DeliveryNumber") val deliveryNumber : String?,
        @SerializedName("ConsolidatedDeliveries") val consolidatedDeliveries : String?,
        @SerializedName("Description") val description : String,
        @SerializedName("ErrorMessage") val errorMessage : String?,
        @SerializedName("ErrorType") val errorType : String?,
        @SerializedName("ItemNo") val itemNo : String,
        @SerializedName("ItemStatus") var itemStatus : String,
        @SerializedName("Lots") var lots : MutableList<ItemLot>,
        @SerializedName("MfrPartNumber") val mfrPartNumber : String,
        @SerializedName("PartNumber") val partNumber : String,
        @SerializedName("Price") val price : Float,
        @SerializedName("QtyOrdered") var qtyOrdered : Int,
        @SerializedName("QtyReceived") var qtyReceived : Int,
        @SerializedName("PickQty") var pickQty : Int,
        @SerializedName("QtyShipped") val qtyShipped : Int,
        @SerializedName("WarehouseCode") val warehouseCode : String?,
        @SerializedName("QtyToReceive") var qtyToReceive : Int,
        var qtyAvailToReceiveValueLabel : String?,
        @SerializedName("Tracking") val tracking : String?,
        @SerializedName("Uom") val uom : String,
        @SerializedName("LineStatusCode") val lineStatusCode : String?,
        @SerializedName("LineStatusDescription") val lineStatusDescription : String?,
        // boolean to determine if item is lot controlled or not
        var lotControlled : Boolean = false,

        @SerializedName("ReferencePoNumber") var referencePoNumber : String?,

        var userEnteredReceive: Int = 0,

        @SerializedName("ExpDateDeliv") var expDateDeliv : String,

        @SerializedName("IBSHoldToolTip") var iBSHoldToolTip : String,

        var MFGPartNumber : String,

        @SerializedName("BINLocation") var bINLocation : String
) : Parcelable {

    // Reads must stay in step with writeToParcel. A property declared non-null is read with !!, so
    // a null read there throws NullPointerException.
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
                // A count of zero gives an empty list. A count of 2 reads two lots in a row before
                // mfrPartNumber.
                repeat(source.readInt()) {
                    // Each lot consumes its own bytes, so this must mirror the per-lot write in
                    // writeToParcel.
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

    // Zero says the parcel carries no file descriptors.
    override fun describeContents() = 0

    // Any field added, removed or reordered here must change the private constructor the same way,
    // or every later value is read into the wrong property.
    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.apply {
            writeString(deliveryItem)
            writeString(deliveryNumber)
            writeString(consolidatedDeliveries)
            writeString(description)
            writeString(errorMessage)
            writeString(errorType)
            writeString(itemNo)
            writeString(itemStatus)
            // With 3 lots this writes 3, then the three lots' data. The constructor uses that
            // count to know how many to read back.
            writeInt(lots.size)
            lots.forEach { it.writeToParcel(this, flags) }
            writeString(mfrPartNumber)
            writeString(partNumber)
            writeFloat(price)
            writeInt(qtyOrdered)
            writeInt(qtyReceived)
            writeInt(pickQty)
            writeInt(qtyShipped)
            writeString(warehouseCode)
            writeInt(qtyToReceive)
            writeString(qtyAvailToReceiveValueLabel)
            writeString(tracking)
            writeString(uom)
            writeString(lineStatusCode)
            writeString(lineStatusDescription)
            // The boolean travels as an int, and the constructor treats any nonzero value as true.
            writeInt(if (lotControlled) 1 else 0)
            writeString(referencePoNumber)
            writeInt(userEnteredReceive)
            // These four are declared non-null, and the constructor reads them back with !!.
            writeString(expDateDeliv)
            writeString(iBSHoldToolTip)
            writeString(MFGPartNumber)
            writeString(bINLocation)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field on the class, which is where the Parcelable
         * framework looks for it.
         */
        @JvmField
        val CREATOR : Parcelable.Creator<ReceiveOrderItem> = object : Parcelable.Creator<ReceiveOrderItem> {
            override fun createFromParcel(source : Parcel) : ReceiveOrderItem = ReceiveOrderItem(source)
            // Returns an array of the requested size with every slot null.
            override fun newArray(size : Int) : Array<ReceiveOrderItem?> = arrayOfNulls(size)
        }
    }
}
