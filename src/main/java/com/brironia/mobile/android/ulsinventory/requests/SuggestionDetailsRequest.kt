/*
 * Identifies one order's suggestion details by order number, site and stockroom, sent under
 * capitalized Gson keys.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest
import com.google.gson.annotations.SerializedName

/**
 * All fields are read-only, so a changed request needs copy().
 */
data class SuggestionDetailsRequest (
    @SerializedName("OrderNumber") val orderNumber : String = "123456",
    @SerializedName("SiteId") val siteId : String = "testSiteId",
    @SerializedName("StockroomId") val stockroomId : String = "testStockroomId"
) : MobileGatewayRequest()
