/*
 * Describes one received order line as a Room row in table "Lots", with Gson names mapping the
 * JSON keys to properties. LotNumber alone is the primary key, so the table holds one row per lot
 * number. The class is Parcelable, and writeToParcel and CREATOR.createFromParcel pass 14 values
 * by position: nine strings, three ints and two doubles.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.Index
import com.google.gson.annotations.SerializedName

/**
 * Because LotNumber is the whole key, a line with a lot number already stored collides with the
 * existing row, even if it comes from a different order.
 */
@Entity(
    tableName = "Lots",
    indices = [
        Index("LotNumber")
    ],
    primaryKeys = ["LotNumber"]
)
/**
 * comment has no SerializedName, so Gson matches it to a JSON key named "comment".
 */
data class Lots(
    @SerializedName("OrderNumber") val orderNumber: String,
    @SerializedName("Item") val item: String,
    @SerializedName("Material") val material: String,
    @SerializedName("Quantity") val quantity: Int,
    @SerializedName("UoM") val uoM: String,
    @SerializedName("ReceivedQty") val receivedQty: Int,
    @SerializedName("QtyToReceive") val qtyToReceive: Int,
    @SerializedName("UnitPrice") val unitPrice: Double,
    @SerializedName("SubTotal") val subTotal: Double,
    @SerializedName("BackOrdered") val backOrdered: String,
    @NonNull
    @SerializedName("LotNumber") var lotNumber: String,
    @SerializedName("ExpiryDate") val expiryDate: String,
    var comment: String,
    @SerializedName("PartiallyReceived") val partiallyReceived: String
) :
    Parcelable {

    /**
     * The write order, with doubles for unitPrice and subTotal, must match the reads in
     * createFromParcel one for one. Swapping any two lines would shift every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderNumber)
        parcel.writeString(item)
        parcel.writeString(material)
        parcel.writeInt(quantity)
        parcel.writeString(uoM)
        parcel.writeInt(receivedQty)
        parcel.writeInt(qtyToReceive)
        parcel.writeDouble(unitPrice)
        parcel.writeDouble(subTotal)
        parcel.writeString(backOrdered)
        parcel.writeString(lotNumber)
        parcel.writeString(expiryDate)
        parcel.writeString(comment)
        parcel.writeString(partiallyReceived)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Lots> {
        /**
         * Every string is read with !!, so a null in any of the nine string slots throws instead
         * of building a Lots.
         */
        override fun createFromParcel(parcel: Parcel): Lots {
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
