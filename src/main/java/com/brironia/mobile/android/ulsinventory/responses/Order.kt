/*
 * Holds one order record read from JSON by Gson through its SerializedName keys, and lets it pass
 * between Android components as a Parcelable. writeToParcel writes the fields in declaration
 * order, and createFromParcel reads them back by position in that same order, so any added,
 * removed or reordered field must change in both places together. Each Boolean travels as an int,
 * 1 or 0.
 */
package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * createFromParcel fills this constructor by position, so the parameter order must match its read
 * sequence.
 */
data class Order(
    @SerializedName("AccountNumber") var accountNumber: String,
    @SerializedName("DeliveryNumber") var deliveryNumber: String?,
    @SerializedName("ErrorMessage") var errorMessage: String,
    @SerializedName("ErrorType") var errorType: String,
    @SerializedName("FisherOrderNumber") var fisherOrderNumber: String,
    @SerializedName("OrderDate") var orderDate: String,
    @SerializedName("OrderStatus") var orderStatus: String,
    @SerializedName("OrderTotal") var orderTotal: Float,
    @SerializedName("OrderType") var orderType: String,
    @SerializedName("PoNumber") var poNumber: String,
    @SerializedName("RelNumber") var relNumber: String,
    @SerializedName("SupplierName") var supplierName: String,
    @SerializedName("SystemOrderNumber") var systemOrderNumber: String,
    @SerializedName("Picklist") var picklist: Boolean,
    @SerializedName("IBSHold") var iBSHold: String,
    @SerializedName("IBSHoldToolTip") var iBSHoldToolTip: String,
    @SerializedName("Pending") var pending: Boolean,
    @SerializedName("PendingToolTip") var pendingToolTip: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            // Every string read except deliveryNumber is asserted with !!, so a parcel holding
            // null in any other string slot throws NullPointerException here. readInt() != 0 turns
            // the stored 1 or 0 back into a Boolean.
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

        /**
         * Each slot of the returned array starts as null.
         */
        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that no file descriptors are flattened into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountNumber)
        // deliveryNumber is the only nullable field; writeString stores the null, and the reader
        // keeps it without !!.
        dest.writeString(deliveryNumber)
        dest.writeString(errorMessage)
        dest.writeString(errorType)
        dest.writeString(fisherOrderNumber)
        dest.writeString(orderDate)
        dest.writeString(orderStatus)
        dest.writeFloat(orderTotal)
        dest.writeString(orderType)
        dest.writeString(poNumber)
        dest.writeString(relNumber)
        dest.writeString(supplierName)
        dest.writeString(systemOrderNumber)
        // A true picklist writes 1 and a false one writes 0; pending uses the same encoding below.
        dest.writeInt(if (picklist) 1 else 0)
        dest.writeString(iBSHold)
        dest.writeString(iBSHoldToolTip)
        dest.writeInt(if (pending) 1 else 0)
        dest.writeString(pendingToolTip)
    }
}
