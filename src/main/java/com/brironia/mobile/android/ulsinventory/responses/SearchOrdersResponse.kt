/*
 * The order numbers listed for one site and stockroom, parsed by Gson as a gateway reply.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.google.gson.annotations.SerializedName

/**
 * Unlike the two identifiers, orderNumbers is a var, so the list can be replaced after parsing.
 */
data class SearchOrdersResponse(@SerializedName("SiteId") val siteId: String,
                                @SerializedName("StockroomId") val stockroomId: String,
                                @SerializedName("OrderNumbers") var orderNumbers: List<String>)
    : MobileGatewayResponse()
