package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

/**
 * Represents the content of the order an end-user wants to view, that will be passed on to the web service.
 */
data class ReceivingOrderDetailsRequest(
    val AccountNumber: String,
    val DeliveryNumber: String? = "",
    val OrderType: String,
    val SiteId: String,
    val StockroomId: String,
    val SystemOrderNumber: String
) : MobileGatewayRequest()
