/*
 * Gateway response listing the receiving orders for one site and stockroom.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.google.gson.annotations.SerializedName
import androidx.room.ColumnInfo

/**
 * orders is a var, so the list can be swapped after parsing; this class is not Parcelable.
 */
data class ReceivingOrdersResponse(
    @ColumnInfo(name = "Orders") @SerializedName("Orders") var orders: List<Order>,
    @ColumnInfo(name = "SiteId") @SerializedName("SiteId") val siteId: String,
    @ColumnInfo(name = "StockroomId") @SerializedName("StockroomId") val stockroomId: String
): MobileGatewayResponse()
