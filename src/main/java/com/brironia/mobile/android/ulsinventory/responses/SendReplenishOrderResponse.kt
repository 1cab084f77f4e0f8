package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse

/**
 * Adds the site, stockroom and order number to MobileGatewayResponse.
 */
class SendReplenishOrderResponse(
        var SiteId: String,
        var StockroomId: String,
        var OrderNumber: String): MobileGatewayResponse()
