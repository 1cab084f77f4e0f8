package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

/**
 * SiteId and StockroomId fall back to fixed test strings unless passed; PageSize defaults to 50
 * and PageNum to 0.
 */
data class StockroomItemsRequest (
    var SiteId : String = "testSiteId",
    var StockroomId : String = "testStockroomId",
    val PageSize : Int = 50,
    val PageNum : Int = 0
) : MobileGatewayRequest()
