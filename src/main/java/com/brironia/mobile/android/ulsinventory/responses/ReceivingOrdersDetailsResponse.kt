/*
 * Parcelable receiving details for one stockroom and its order items, returned through the mobile
 * gateway; each Room column name matches its JSON key.
 */
package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import kotlinx.parcelize.Parcelize
import androidx.room.ColumnInfo

/**
 * Parcelize writes only primary-constructor properties, so state inherited from
 * MobileGatewayResponse is not kept in the parcel; the item list is mutable and can be edited in
 * place.
 */
@Parcelize
data class ReceivingOrdersDetailsResponse(
    @ColumnInfo(name = "StockroomId") @SerializedName("StockroomId") val stockroomId: String,
    @ColumnInfo(name = "SiteId") @SerializedName("SiteId") val siteId: String,
    @ColumnInfo(name = "GoodsReceipt") @SerializedName("GoodsReceipt") val goodsReceipt: String?,
    @ColumnInfo(name = "StockroomName") @SerializedName("StockroomName") val stockroomName: String?,
    @ColumnInfo(name = "FromStockroom") @SerializedName("FromStockroom") val fromStockroom: String?,
    @ColumnInfo(name = "FromStockroomName") @SerializedName("FromStockroomName") val fromStockroomName: String?,
    @SerializedName("Items")
    val receiveOrderItems: MutableList<ReceiveOrderItem>
): MobileGatewayResponse(), Parcelable
