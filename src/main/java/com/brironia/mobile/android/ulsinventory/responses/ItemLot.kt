/*
 * Models one lot of an item as Gson reads it from JSON, and lets it pass between Android
 * components as a Parcelable. Gson maps each property to the key in its SerializedName annotation,
 * or to the property name where there is none, as with SAPBatch. writeToParcel and
 * createFromParcel must handle the sixteen values in the same order and with the same types.
 * Otherwise every later value lands in the wrong property.
 */
package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemLot(@SerializedName("BackOrdered") val backOrdered: String,
                   @SerializedName("ExpiryDate") var expiryDate: String,
                   @SerializedName("ItemNo") val itemNo: String,
                   @SerializedName("LotNumber") var lotNumber: String,
                   var SAPBatch: String,
                   @SerializedName("PartNumber") val partNumber: String,
                   @SerializedName("PartiallyReceived") val partiallyReceived: String,
                   @SerializedName("QtyShipped") val qtyShipped: Int,
                   @SerializedName("QtyToReceive") var qtyToReceive: Int,
                   @SerializedName("Quantity") val quantity: Int,
                   @SerializedName("PickQty") var pickQty: Int,
                   @SerializedName("ReceivedQuantity") var receivedQuantity: Int,
                   @SerializedName("DeliveryItem") var deliveryItem: String,
                   var isNewLot: Boolean = false,
                   var isReceiveSet: Boolean = false,
                   var userEnteredLotReceive: Int = 0) : Parcelable {

    /**
     * Writes seven strings, five ints, one string, two flags and one int, in constructor order;
     * flags is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backOrdered)
        parcel.writeString(expiryDate)
        parcel.writeString(itemNo)
        parcel.writeString(lotNumber)
        parcel.writeString(SAPBatch)
        parcel.writeString(partNumber)
        parcel.writeString(partiallyReceived)
        parcel.writeInt(qtyShipped)
        parcel.writeInt(qtyToReceive)
        parcel.writeInt(quantity)
        parcel.writeInt(pickQty)
        parcel.writeInt(receivedQuantity)
        parcel.writeString(deliveryItem)
        // Booleans are written as 1 or 0 because createFromParcel reads any nonzero int back as
        // true.
        parcel.writeInt(if(isNewLot) 1 else 0)
        parcel.writeInt(if(isReceiveSet) 1 else 0)
        parcel.writeInt(userEnteredLotReceive)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR puts its instance in the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<ItemLot> {
        override fun createFromParcel(parcel: Parcel): ItemLot {
            // Arguments are positional, so reads must follow the exact write order; swapping two
            // reads of the same type silently exchanges their values.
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
