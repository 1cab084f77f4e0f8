package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

/**
 * Represents the content of the request for receiving orders that will be passed on to the web service.
 */
data class ReceivingOrdersRequest(
    val SiteId: String,
    val StockroomId: String
) : MobileGatewayRequest()
