/*
 * Carries a site id and master PO number that Gson reads from JSON, and lets Android pass the pair
 * as a Parcelable by writing and reading both strings in one fixed order.
 */
package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MasterPo(@SerializedName("SiteId") val siteId: String,
                    @SerializedName("MasterPONumber") val masterPONumber: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * When adding a new parcelable field for this class, must change the writeToParcel function
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(siteId)
        dest.writeString(masterPONumber)
    }

    companion object CREATOR : Parcelable.Creator<MasterPo> {
        override fun createFromParcel(parcel: Parcel): MasterPo {
            // Reads the strings back in the order writeToParcel wrote them; the !! throws if
            // either comes back null.
            return MasterPo(parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MasterPo?> {
            return arrayOfNulls(size)
        }
    }
}
