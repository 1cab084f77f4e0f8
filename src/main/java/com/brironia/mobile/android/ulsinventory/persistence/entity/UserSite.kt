package com.brironia.mobile.android.ulsinventory.persistence.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

/***
 *  Entity for a user's site.
 */
@Entity(tableName = "usersite")
data class UserSite(
    @PrimaryKey(autoGenerate = true) var idkey: Long = 0,
    @NonNull var siteId: String,
    @NonNull var companyName: String,
    @NonNull var siteUserName: String,
    @NonNull var isBackOrders: Boolean,
    @NonNull var country: String,
    @NonNull var currencySymbol: String,
    @NonNull var decimalFormatFlag: Boolean
)  : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserSite> {
        override fun createFromParcel(parcel: Parcel): UserSite {
            // The order is a long, three strings, an int for isBackOrders, two strings, then an
            // int for decimalFormatFlag, matching writeToParcel. Swapping any two reads would put
            // values into the wrong fields or fail.
            return UserSite(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserSite?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(idkey)
        parcel.writeString(siteId)
        parcel.writeString(companyName)
        parcel.writeString(siteUserName)
        parcel.writeInt(if (isBackOrders)  1 else 0)
        parcel.writeString(country)
        parcel.writeString(currencySymbol)
        parcel.writeInt(if (decimalFormatFlag)  1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
