package com.brironia.mobile.android.ulsinventory.persistence.entity

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse

/**
 * Gateway reply to a replenish approval; both ids are declared non-null.
 */
data class ReplenishApprovalResponse(
    var SiteId: String,
    var StockroomId: String
) : MobileGatewayResponse()
