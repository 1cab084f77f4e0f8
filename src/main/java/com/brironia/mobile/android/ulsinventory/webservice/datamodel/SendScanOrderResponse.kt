package com.brironia.mobile.android.ulsinventory.webservice.datamodel

/**
 * Model class of the response to sending an order built by scanning.
 * Holds the fields SiteId, StockroomId, SalesDocument and NetValue.
 */
class SendScanOrderResponse(
    val SiteId: String,
    val StockroomId: String,
    val SalesDocument: String,
    val NetValue: String
) : MobileGatewayResponse()
