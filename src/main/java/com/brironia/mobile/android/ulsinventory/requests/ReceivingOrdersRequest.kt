package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest
import com.google.gson.annotations.SerializedName

/**
 * Represents the content of the request for receiving orders that will be passed on to the web service.
 */
data class ReceivingOrdersRequest(
    @SerializedName("SiteId") val siteId: String,
    @SerializedName("StockroomId") val stockroomId: String
) : MobileGatewayRequest()
