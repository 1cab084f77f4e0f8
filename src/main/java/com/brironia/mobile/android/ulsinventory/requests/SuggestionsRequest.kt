/*
 * Scopes a suggestions lookup to one site and stockroom, which Gson sends as SiteId and
 * StockroomId.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest
import com.google.gson.annotations.SerializedName

data class SuggestionsRequest (
    @SerializedName("SiteId") var siteId : String = "testSiteId",
    @SerializedName("StockroomId") var stockroomId : String = "testStockroomId"
) : MobileGatewayRequest()
