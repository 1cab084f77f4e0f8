package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcel
import android.os.Parcelable

/**
 * Adding a field means adding it to both writeToParcel and createFromParcel, at the same position
 * in each.
 */
data class Order(
    var AccountNumber: String,
    var DeliveryNumber: String?,
    var ErrorMessage: String,
    var ErrorType: String,
    var FisherOrderNumber: String,
    var OrderDate: String,
    var OrderStatus: String,
    var OrderTotal: Float,
    var OrderType: String,
    var PoNumber: String,
    var RelNumber: String,
    var SupplierName: String,
    var SystemOrderNumber: String,
    var Picklist: Boolean,
    var IBSHold: String,
    var IBSHoldToolTip: String,
    var Pending: Boolean,
    var PendingToolTip: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            // Reads follow writeToParcel's exact order. Only DeliveryNumber may be null; a null in
            // any other string field throws here.
            return Order(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(AccountNumber)
        dest.writeString(DeliveryNumber)
        dest.writeString(ErrorMessage)
        dest.writeString(ErrorType)
        dest.writeString(FisherOrderNumber)
        dest.writeString(OrderDate)
        dest.writeString(OrderStatus)
        dest.writeFloat(OrderTotal)
        dest.writeString(OrderType)
        dest.writeString(PoNumber)
        dest.writeString(RelNumber)
        dest.writeString(SupplierName)
        dest.writeString(SystemOrderNumber)
        // Booleans travel as 1 or 0 and are read back as non-zero.
        dest.writeInt(if (Picklist) 1 else 0)
        dest.writeString(IBSHold)
        dest.writeString(IBSHoldToolTip)
        dest.writeInt(if (Pending) 1 else 0)
        dest.writeString(PendingToolTip)
    }
}
