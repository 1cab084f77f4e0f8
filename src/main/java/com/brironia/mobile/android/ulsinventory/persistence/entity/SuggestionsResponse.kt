package com.brironia.mobile.android.ulsinventory.persistence.entity

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.google.gson.annotations.SerializedName
import androidx.room.ColumnInfo

/**
 * Server response with the suggestion headers for a stockroom site
 */
data class SuggestionsResponse (
    @ColumnInfo(name = "StockroomId") @SerializedName("StockroomId") var stockroomId :String,
    @ColumnInfo(name = "SiteId") @SerializedName("SiteId") var siteId : String,
    @ColumnInfo(name = "Headers") @SerializedName("Headers") var headers: List<Headers>
):MobileGatewayResponse ()
