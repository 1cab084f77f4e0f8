package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse

/**
 * Only Orders is var, so that list alone can be reassigned after construction.
 */
data class ReceivingOrdersResponse(
    var Orders: List<Order>,
    val SiteId: String,
    val StockroomId: String
): MobileGatewayResponse()
