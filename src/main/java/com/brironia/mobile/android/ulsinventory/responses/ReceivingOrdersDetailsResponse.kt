package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed between components. The JSON key "Items" fills receiveOrderItems,
 * and other keys match property names.
 */
@Parcelize
data class ReceivingOrdersDetailsResponse(
    val StockroomId: String,
    val SiteId: String,
    val GoodsReceipt: String?,
    val StockroomName: String?,
    val FromStockroom: String?,
    val FromStockroomName: String?,
    @SerializedName("Items")
    val receiveOrderItems: List<ReceiveOrderItem>
): MobileGatewayResponse(), Parcelable
