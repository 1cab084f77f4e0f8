package com.brironia.mobile.android.ulsinventory.persistence.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.Index

/**
 * LotNumber alone is the primary key, so one lot number holds a single row whatever the
 * OrderNumber.
 */
@Entity(
    tableName = "Lots",
    indices = [
        Index("LotNumber")
    ],
    primaryKeys = ["LotNumber"]
)
data class Lots(
    val OrderNumber: String,
    val Item: String,
    val Material: String,
    val Quantity: Int,
    val UoM: String,
    val ReceivedQty: Int,
    val QtyToReceive: Int,
    val UnitPrice: Double,
    val SubTotal: Double,
    val BackOrdered: String,
    @NonNull
    var LotNumber: String,
    val ExpiryDate: String,
    var comment: String,
    val PartiallyReceived: String
) :
    Parcelable {

    /**
     * Fields are written in constructor order. createFromParcel reads them back in exactly this
     * sequence, so reordering or adding a field here must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(OrderNumber)
        parcel.writeString(Item)
        parcel.writeString(Material)
        parcel.writeInt(Quantity)
        parcel.writeString(UoM)
        parcel.writeInt(ReceivedQty)
        parcel.writeInt(QtyToReceive)
        parcel.writeDouble(UnitPrice)
        parcel.writeDouble(SubTotal)
        parcel.writeString(BackOrdered)
        parcel.writeString(LotNumber)
        parcel.writeString(ExpiryDate)
        parcel.writeString(comment)
        parcel.writeString(PartiallyReceived)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Lots> {
        override fun createFromParcel(parcel: Parcel): Lots {
            // Every string is read with !!, which throws NullPointerException on a null.
            return Lots(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Lots?> {
            return arrayOfNulls(size)
        }
    }

}
