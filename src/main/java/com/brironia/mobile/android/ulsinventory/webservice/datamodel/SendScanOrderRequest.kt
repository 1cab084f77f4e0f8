package com.brironia.mobile.android.ulsinventory.webservice.datamodel

/**
 * Model class of the request for sending an order built by scanning.
 */
class SendScanOrderRequest(
    val SiteId: String,
    val SiteName: String,
    val StockroomId: String,
    val StockroomName: String,
    val AdminBuyStockroom: Boolean,
    val AccountNumber: String,
    val AttentionLine: String?,
    val RelNumber: String,
    val PoNumber: String,
    val RequestedFor: String,
    val OrderType: Int,
    val HeaderCsdFields: List<SendScanOrderCsdField>,
    val Items: List<SendScanOrderItem>,
    val AdminEmails: List<String>,
    val OrderGuid: String,
    val UserEmails: List<String>,
) : MobileGatewayRequest()
