/*
 * Carries a list of stockroom search results and lets it travel between Android components as a
 * Parcel. writeToParcel writes a presence flag, then a count, then each result through that
 * result's own writer. CREATOR reads the same values back in the same order, so the two methods
 * must change together.
 */
package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcel
import android.os.Parcelable
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.google.gson.annotations.SerializedName

data class SearchStockroomsResponse(
        @SerializedName("SearchResults") val searchResults: List<SearchStockroomsResponseResult>?
) : MobileGatewayResponse(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a null list, so it stays separate from an empty list, which writes 1
        // and then a size of 0.
        if (searchResults == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(searchResults.size)
            for (i in searchResults) {
                i.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchStockroomsResponse> {
        override fun createFromParcel(parcel: Parcel) =
                SearchStockroomsResponse(
                        if (parcel.readInt() == 0)
                            null
                        else
                            MutableList(parcel.readInt()) {
                                SearchStockroomsResponseResult.createFromParcel(parcel)
                            }
                )

        override fun newArray(size: Int) = arrayOfNulls<SearchStockroomsResponse>(size)
    }
}
