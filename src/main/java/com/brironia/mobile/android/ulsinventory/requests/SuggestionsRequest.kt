package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

/**
 * Both ids are var, so reassigning one changes later equals and hashCode results.
 */
data class SuggestionsRequest (
    var SiteId : String = "testSiteId",
    var StockroomId : String = "testStockroomId"
) : MobileGatewayRequest()
