package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

/**
 * DecimalFormatFlag and HeaderCsdFields have no defaults, so every caller must pass them; only
 * RequestedFor may be null.
 */
data class ReplenishApprovalRequest(
    var SiteId: String = "testSiteId",
    var StockroomId: String = "testStockroomId",
    val Username: String = "",
    val EmailRequestor: String = "",
    val EmailApprover: String = "",
    val PoNumber: String = "",
    val RelNumber: String = "",
    val RequestedFor: String? = "",
    val AccountNumber: String = "",
    var CurrencySymbol: String = "",
    var DecimalFormatFlag: Boolean,
    val Items: List<Items> = emptyList(),
    val HeaderCsdFields: List<RequestApprovalHeaderCSD>
) : MobileGatewayRequest()
