package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse

/**
 * Equality and hashCode use only SiteId and StockroomId, not anything inherited from
 * MobileGatewayResponse.
 */
data class Response(val SiteId: String,
                    val StockroomId: String) : MobileGatewayResponse()
