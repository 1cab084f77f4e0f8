/*
 * Builds the Gson request body for a replenish approval, sent through the gateway as a
 * MobileGatewayRequest subclass. It carries site and stockroom, requestor and approver emails, PO
 * and release numbers, account, currency display settings, line items and header CSD fields, each
 * under the JSON key in its annotation.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest
import com.google.gson.annotations.SerializedName

/**
 * decimalFormatFlag and headerCsdFields have no defaults, so callers must always pass them. Site,
 * stockroom and currency symbol are var and can be reassigned after construction, and requestedFor
 * is the only nullable field.
 */
data class ReplenishApprovalRequest(
    @SerializedName("SiteId") var siteId: String = "testSiteId",
    @SerializedName("StockroomId") var stockroomId: String = "testStockroomId",
    @SerializedName("Username") val username: String = "",
    @SerializedName("EmailRequestor") val emailRequestor: String = "",
    @SerializedName("EmailApprover") val emailApprover: String = "",
    @SerializedName("PoNumber") val poNumber: String = "",
    @SerializedName("RelNumber") val relNumber: String = "",
    @SerializedName("RequestedFor") val requestedFor: String? = "",
    @SerializedName("AccountNumber") val accountNumber: String = "",
    @SerializedName("CurrencySymbol") var currencySymbol: String = "",
    @SerializedName("DecimalFormatFlag") var decimalFormatFlag: Boolean,
    @SerializedName("Items") val items: List<Items> = emptyList(),
    @SerializedName("HeaderCsdFields") val headerCsdFields: List<RequestApprovalHeaderCSD>
) : MobileGatewayRequest()
