package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

/**
 * StockroomId and StockroomID are separate required properties. CustomerPO, RequestedFor and
 * PurchasingGroup default to empty but still accept null. Username, CurrencySymbol and
 * DecimalFormatFlag stay mutable, and changing them after construction alters equals and hashCode.
 */
data class SendReplenishOrderRequest(
    val SiteId: String,
    val StockroomId: String,
    val AdminBuyStockroom: String,
    val AccountNumber: String,
    val Account: String,
    val CustomerPO: String? = "",
    val RequestedFor: String? = "",
    val OrderNumber: String,
    val Message: String,
    val Requisitioner: String,
    val ReleaseNumber: String,
    val OrderType: String,
    val PurchasingGroup: String? = "",
    val OnHold: String,
    val RushCode: String,
    val DhOrder: String,
    val Taxable: String,
    val POAcknowledgement: String,
    val ShipmentNotification: String,
    val InvoiceNotification: String,
    val BackorderNotification: String,
    val Source: String,
    val CompanyID: String,
    val StockroomID: String,
    val HeaderCSDSet: List<CSD>,
    val OrderPartsSet: List<OrderPartsSet>,
    val FromStockroom: String,
    val AttentionLine: String = "",
    val Email: String = "",
    var Username: String = "",
    val EmailRequestor: String = "",
    val EmailApprover: String = "",
    var CurrencySymbol: String = "",
    var DecimalFormatFlag: Boolean = true
) : MobileGatewayRequest()
