package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

/**
 * Every field has a default, so a no-argument call builds one from fixed test values.
 */
data class SuggestionDetailsRequest (
    val OrderNumber : String = "123456",
    val SiteId : String = "testSiteId",
    val StockroomId : String = "testStockroomId"
) : MobileGatewayRequest()
