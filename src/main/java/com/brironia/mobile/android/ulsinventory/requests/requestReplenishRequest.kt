package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

/**
 * Both ids default to fixed test strings and can be reassigned after construction.
 */
data class requestReplenishRequest (
    var SiteId : String = "testSiteId",
    var StockroomId : String = "testStockroomId"
) : MobileGatewayRequest()
