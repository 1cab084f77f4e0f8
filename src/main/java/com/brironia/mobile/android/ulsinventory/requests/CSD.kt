/*
 * Parcelable value holding a text entry with its flex field, label and a required-validation flag.
 * Gson maps the first three to CSDText, FlexField and CSDLabel.
 */
package com.brironia.mobile.android.ulsinventory.requests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CSD(@SerializedName("CSDText") var csdText: String, @SerializedName("FlexField") val flexField: String, @SerializedName("CSDLabel") val csdLabel: String, val requiredValidation: Boolean) : Parcelable{

    /**
     * Writes the fields in a fixed order that createFromParcel reads back in the same order. The
     * Boolean is stored as an Int: 1 for true, 0 for false.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(csdText)
        out.writeString(flexField)
        out.writeString(csdLabel)
        out.writeInt(if (requiredValidation) 1 else 0)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CSD> {
        /**
         * Reads in the order writeToParcel wrote. Any non-zero Int becomes true, and a null string
         * throws through !!.
         */
        override fun createFromParcel(parcel: Parcel): CSD {
            return CSD(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0)
        }

        /**
         * Returns a null-filled array of the requested size for unparceling many values at once.
         */
        override fun newArray(size: Int): Array<CSD?> {
            return arrayOfNulls(size)
        }
    }

}
