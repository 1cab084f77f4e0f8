/*
 * Carries the site, stockroom and order number returned for a sent replenish order. Gson reads it
 * through the annotated keys, and it extends MobileGatewayResponse.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.google.gson.annotations.SerializedName

class SendReplenishOrderResponse(
        @SerializedName("SiteId") var siteId: String,
        @SerializedName("StockroomId") var stockroomId: String,
        @SerializedName("OrderNumber") var orderNumber: String): MobileGatewayResponse()
