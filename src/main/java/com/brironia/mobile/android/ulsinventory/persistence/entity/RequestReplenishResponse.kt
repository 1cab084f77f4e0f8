package com.brironia.mobile.android.ulsinventory.persistence.entity

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse

/**
 * Unlike the approval reply, either id here may come back null.
 */
data class RequestReplenishResponse(
    var SiteId: String?,
    var StockroomId: String?
) : MobileGatewayResponse()
