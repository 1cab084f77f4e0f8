/*
 * The site and stockroom identifiers that Gson reads from a gateway reply.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys SiteId and StockroomId map onto these two read-only fields.
 */
data class Response(@SerializedName("SiteId") val siteId: String,
                    @SerializedName("StockroomId") val stockroomId: String) : MobileGatewayResponse()
