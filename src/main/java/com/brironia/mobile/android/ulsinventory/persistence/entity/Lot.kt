/*
 * Holds one lot, with its number, expiry date, quantity and quarantine flag, as a Room row in
 * table "lot" whose Gson names match the JSON keys. The same object can be passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order, because a Parcel is read back by position and not by name. The flags isNewlyAddedLot,
 * isSelected and isUserAddedLot have defaults, so JSON or code that leaves them out gets false.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The unique index spans both columns, so the same lot number may appear with different expiry
 * dates, but a second row with an identical number and date breaks the constraint.
 */
@Entity(tableName = "lot", indices = [Index(value = arrayOf("LotNumber", "LotExpDate"), unique = true)])
data class Lot(@PrimaryKey(autoGenerate = true)
                          var id: Int = 0,
               @ColumnInfo(name = "LotExpDate", index = true)
               @SerializedName("LotExpDate") var lotExpDate: String,
               @ColumnInfo(name = "LotLevelQuar") @SerializedName("LotLevelQuar") val lotLevelQuar: Boolean,
               @ColumnInfo(name = "LotNumber") @SerializedName("LotNumber") var lotNumber: String,
               @ColumnInfo(name = "LotQty") @SerializedName("LotQty") var lotQty: Int,
               var qoh: String? = "0",
               var isNewlyAddedLot: Boolean = false,
               var isSelected: Boolean = false,
               var isUserAddedLot: Boolean = false) : Parcelable {

    fun getLotExpiryDate(): String {
        return lotExpDate
    }

    // Nine values are written in constructor order. Booleans go as 1 or 0, so a true lotLevelQuar
    // is written as 1. qoh is nullable, and a null is read back as null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(lotExpDate)
        parcel.writeInt(if (lotLevelQuar) 1 else 0)
        parcel.writeString(lotNumber)
        parcel.writeInt(lotQty)
        parcel.writeString(qoh)
        parcel.writeInt(if (isNewlyAddedLot) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isUserAddedLot) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Lot> {
        override fun createFromParcel(parcel: Parcel): Lot {
            // Reads must follow the write order exactly. The !! on lotExpDate and lotNumber throws
            // if either string is missing, while qoh stays nullable.
            return Lot(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Lot?> {
            return arrayOfNulls(size)
        }
    }

}
