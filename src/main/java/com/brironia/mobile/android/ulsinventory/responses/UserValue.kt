/*
 * Describes a user value that Gson reads from JSON, that Room maps to named columns, and that
 * Android can pass between components as a Parcelable. writeToParcel and CREATOR must stay in
 * step, field for field.
 */
package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.room.ColumnInfo

/**
 * userValueID has neither SerializedName nor ColumnInfo and defaults to 0, while the other six
 * fields use their capitalized names for both JSON and Room.
 */
data class UserValue(var userValueID:Long=0,@ColumnInfo(name = "Id") @SerializedName("Id") val id: String, @ColumnInfo(name = "Requisitioner") @SerializedName("Requisitioner") val requisitioner: String, @ColumnInfo(name = "FirstName") @SerializedName("FirstName") val firstName: String,
                     @ColumnInfo(name = "LastName") @SerializedName("LastName") val lastName: String, @ColumnInfo(name = "DefaultValue") @SerializedName("DefaultValue") val defaultValue: String, @ColumnInfo(name = "UserName") @SerializedName("UserName") val userName: String):Parcelable{

    /**
     * Writes the long first, then the six strings in constructor order. createFromParcel reads
     * back in exactly this order, so reordering either side shifts every value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userValueID)
        parcel.writeString(id)
        parcel.writeString(requisitioner)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(defaultValue)
        parcel.writeString(userName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserValue> {
        /**
         * Each !! throws a NullPointerException if the parcel yields a null string at that
         * position.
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
