/*
 * Holds the list of items returned for a stockroom together with its site and stockroom ids. It is
 * Parcelable, so it can be passed between Android components. Writing stores the item count, then
 * each Item, then siteId and stockroomId. Reading must consume these values in exactly that order.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import android.os.Parcel
import android.os.Parcelable
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.google.gson.annotations.SerializedName
import androidx.room.ColumnInfo

data class StockroomItem(
    @ColumnInfo(name = "Items") @SerializedName("Items") var items: MutableList<Item> = ArrayList(),
    @ColumnInfo(name = "SiteId") @SerializedName("SiteId") val siteId: String? = null,
    @ColumnInfo(name = "StockroomId") @SerializedName("StockroomId") val stockroomId: String) : MobileGatewayResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            val size = items.size
            // The count comes first so that createFromParcel knows how many Items to read back.
            writeInt(size)
            for (aItem in items) {
                aItem.writeToParcel(parcel, flags)
            }
            writeString(siteId)
            writeString(stockroomId)
        }
    }

    /**
     * 0 means the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StockroomItem> {
            override fun createFromParcel(parcel: Parcel): StockroomItem {
                val size = parcel.readInt()
                val items = ArrayList<Item>(size)
                repeat(size) {
                    // Each Item reads its own portion of the parcel, so the strings are read only
                    // after every item.
                    items.add(Item.createFromParcel(parcel))
                }
                // Arguments evaluate left to right, so siteId is read before stockroomId, matching
                // the write order.
                return StockroomItem(items, parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<StockroomItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
