package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest
import com.google.gson.annotations.SerializedName

/**
 * Represents the content of the receiving order that will be passed on to the web service.
 */
data class ReceivedItemsRequest(
    @SerializedName("AccountNumber") val accountNumber: String,
    @SerializedName("DeliveryNumber") val deliveryNumber: String?,
    @SerializedName("FisherOrderNumber") val fisherOrderNumber: String,
    @SerializedName("Items") val items: List<ReceivedItem>,
    @SerializedName("PoNumber") val poNumber: String,
    @SerializedName("SiteId") val siteId: String,
    @SerializedName("StockroomId") val stockroomId: String,
    @SerializedName("SystemOrderNumber") val systemOrderNumber: String
) : MobileGatewayRequest()
