package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

/**
 * Represents the content of the receiving order that will be passed on to the web service.
 */
data class ReceivedItemsRequest(
    val AccountNumber: String,
    val DeliveryNumber: String?,
    val FisherOrderNumber: String,
    val Items: List<ReceivedItem>,
    val PoNumber: String,
    val SiteId: String,
    val StockroomId: String,
    val SystemOrderNumber: String
) : MobileGatewayRequest()
