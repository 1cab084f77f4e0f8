package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse

/**
 * Equality covers these three fields only, so reassigning OrderNumbers changes equals and
 * hashCode.
 */
data class SearchOrdersResponse(val SiteId: String,
                                val StockroomId: String,
                                var OrderNumbers: List<String>)
    : MobileGatewayResponse()
