package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcel
import android.os.Parcelable

data class MasterPo(val SiteId: String,
                    val MasterPONumber: String) : Parcelable {
    /**
     * Zero: no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * When adding a new parcelable field for this class, must change the writeToParcel function
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(SiteId)
        dest.writeString(MasterPONumber)
    }

    /**
     * Named CREATOR because Android looks up a static field with that name to rebuild parcels.
     */
    companion object CREATOR : Parcelable.Creator<MasterPo> {
        override fun createFromParcel(parcel: Parcel): MasterPo {
            // Reads must match writeToParcel's order: SiteId, then MasterPONumber.
            return MasterPo(parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MasterPo?> {
            return arrayOfNulls(size)
        }
    }
}
