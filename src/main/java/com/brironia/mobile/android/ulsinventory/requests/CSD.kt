package com.brironia.mobile.android.ulsinventory.requests

import android.os.Parcel
import android.os.Parcelable

data class CSD(var CSDText: String, val FlexField: String, val CSDLabel: String, val requiredValidation: Boolean) : Parcelable{

    /**
     * Field order must match createFromParcel exactly. The Boolean travels as an int, 1 for true
     * and 0 for false.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(CSDText)
        out.writeString(FlexField)
        out.writeString(CSDLabel)
        out.writeInt(if (requiredValidation) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CSD> {
        /**
         * Reads fields in write order. A null string throws, and any non-zero int reads as true.
         */
        override fun createFromParcel(parcel: Parcel): CSD {
            return CSD(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CSD?> {
            return arrayOfNulls(size)
        }
    }

}
