/*
 * Holds the body of a request that submits a replenishment order through the mobile gateway, as a
 * Gson-annotated data class that extends MobileGatewayRequest. Header fields go alongside two
 * nested lists, one for header CSD entries and one for order parts, and Gson turns the whole
 * object into JSON.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest
import com.google.gson.annotations.SerializedName

/**
 * Each JSON key comes from its SerializedName value, so stockroomId and stockroomID go out as
 * separate keys, "StockroomId" and "StockroomID". POAcknowledgement has no annotation, so Gson
 * uses the property name itself as its key. With Gson's default settings, a null passed for a
 * nullable field drops that key from the output. The var fields, username, currencySymbol and
 * decimalFormatFlag, can be changed after the object is built and before it is sent.
 */
data class SendReplenishOrderRequest(
    @SerializedName("SiteId") val siteId: String,
    @SerializedName("StockroomId") val stockroomId: String,
    @SerializedName("AdminBuyStockroom") val adminBuyStockroom: String,
    @SerializedName("AccountNumber") val accountNumber: String,
    @SerializedName("Account") val account: String,
    @SerializedName("CustomerPO") val customerPO: String? = "",
    @SerializedName("RequestedFor") val requestedFor: String? = "",
    @SerializedName("OrderNumber") val orderNumber: String,
    @SerializedName("Message") val message: String,
    @SerializedName("Requisitioner") val requisitioner: String,
    @SerializedName("ReleaseNumber") val releaseNumber: String,
    @SerializedName("OrderType") val orderType: String,
    @SerializedName("PurchasingGroup") val purchasingGroup: String? = "",
    @SerializedName("OnHold") val onHold: String,
    @SerializedName("RushCode") val rushCode: String,
    @SerializedName("DhOrder") val dhOrder: String,
    @SerializedName("Taxable") val taxable: String,
    val POAcknowledgement: String,
    @SerializedName("ShipmentNotification") val shipmentNotification: String,
    @SerializedName("InvoiceNotification") val invoiceNotification: String,
    @SerializedName("BackorderNotification") val backorderNotification: String,
    @SerializedName("Source") val source: String,
    @SerializedName("CompanyID") val companyID: String,
    @SerializedName("StockroomID") val stockroomID: String,
    @SerializedName("HeaderCSDSet") val headerCSDSet: List<CSD>,
    @SerializedName("OrderPartsSet") val orderPartsSet: List<OrderPartsSet>,
    @SerializedName("FromStockroom") val fromStockroom: String,
    @SerializedName("AttentionLine") val attentionLine: String = "",
    @SerializedName("Email") val email: String = "",
    @SerializedName("Username") var username: String = "",
    @SerializedName("EmailRequestor") val emailRequestor: String = "",
    @SerializedName("EmailApprover") val emailApprover: String = "",
    @SerializedName("CurrencySymbol") var currencySymbol: String = "",
    @SerializedName("DecimalFormatFlag") var decimalFormatFlag: Boolean = true
) : MobileGatewayRequest()
