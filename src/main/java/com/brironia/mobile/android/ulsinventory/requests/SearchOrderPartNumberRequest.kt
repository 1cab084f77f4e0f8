package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

/**
 * Unlike ReplenishApprovalRequest, SiteId and StockroomId here have no defaults and are read-only.
 */
data class SearchOrderPartNumberRequest (
    val SiteId: String,
    val StockroomId: String,
    val PartNumber: String

):MobileGatewayRequest()
