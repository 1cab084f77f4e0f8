package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcel
import android.os.Parcelable

data class UserValue(var userValueID:Long=0,val Id: String, val Requisitioner: String, val FirstName: String,
                     val LastName: String, val DefaultValue: String, val UserName: String):Parcelable{

    /**
     * Write order must match the reads in createFromParcel; swapping two strings would swap their
     * values without error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userValueID)
        parcel.writeString(Id)
        parcel.writeString(Requisitioner)
        parcel.writeString(FirstName)
        parcel.writeString(LastName)
        parcel.writeString(DefaultValue)
        parcel.writeString(UserName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserValue> {
        /**
         * Each !! throws if a string reads back null.
         */
        override fun createFromParcel(parcel: Parcel): UserValue {
            return UserValue(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UserValue?> {
            return arrayOfNulls(size)
        }
    }

}
