/*
 * Stores one supplier master PO record in the supplier_master_po table and reads it from JSON,
 * with the same PascalCase names used for both the Room columns and the Gson keys. It also travels
 * between Android components as a Parcelable, so writeToParcel and createFromParcel must keep the
 * same field order.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import androidx.room.ColumnInfo

/***
 *  Entity for a supplier master PO.
 */
@Entity(tableName = "supplier_master_po")
data class SupplierMasterPO (
    @PrimaryKey(autoGenerate = true)  var id: Long = 0,
    @NonNull @ColumnInfo(name = "StockroomSiteId") @SerializedName("StockroomSiteId") var stockroomSiteId: String,
    @NonNull @ColumnInfo(name = "StockroomId") @SerializedName("StockroomId") var stockroomId: String,
    @NonNull @ColumnInfo(name = "MasterPo") @SerializedName("MasterPo") var masterPo: String,
    @NonNull @ColumnInfo(name = "VendorNo") @SerializedName("VendorNo") var vendorNo: String,
    @NonNull @ColumnInfo(name = "VendorName") @SerializedName("VendorName") var vendorName: String,
    @NonNull @ColumnInfo(name = "ReplenishDefault") @SerializedName("ReplenishDefault") var replenishDefault: Boolean
) : Parcelable {
    /**
     * Rebuilds instances from a Parcel; Android looks this object up by the name CREATOR, which
     * this companion is given.
     */
    companion object CREATOR : Parcelable.Creator<SupplierMasterPO> {
        override fun createFromParcel(parcel: Parcel): SupplierMasterPO {
            // Reads in the order writeToParcel wrote: the id, five strings, then the flag as an
            // int. A null string in the parcel would make !! throw.
            return SupplierMasterPO(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SupplierMasterPO?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(stockroomSiteId)
        parcel.writeString(stockroomId)
        parcel.writeString(masterPo)
        parcel.writeString(vendorNo)
        parcel.writeString(vendorName)
        // The boolean goes out as 1 or 0 and comes back true for any nonzero int.
        parcel.writeInt(if (replenishDefault)  1 else 0)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
