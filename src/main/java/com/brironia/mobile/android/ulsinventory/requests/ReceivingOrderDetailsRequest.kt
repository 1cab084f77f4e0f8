package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest
import com.google.gson.annotations.SerializedName

/**
 * Represents the content of the order an end-user wants to view, that will be passed on to the web service.
 */
data class ReceivingOrderDetailsRequest(
    @SerializedName("AccountNumber") val accountNumber: String,
    @SerializedName("DeliveryNumber") val deliveryNumber: String? = "",
    @SerializedName("OrderType") val orderType: String,
    @SerializedName("SiteId") val siteId: String,
    @SerializedName("StockroomId") val stockroomId: String,
    @SerializedName("SystemOrderNumber") val systemOrderNumber: String
) : MobileGatewayRequest()
