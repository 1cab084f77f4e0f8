/*
 * Requests one page of a stockroom's items, sent under the capitalized JSON keys that Gson takes
 * from the annotations.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest
import com.google.gson.annotations.SerializedName

/**
 * With no arguments it asks for page 0 with 50 items; site and stockroom can be changed after
 * construction.
 */
data class StockroomItemsRequest (
    @SerializedName("SiteId") var siteId : String = "testSiteId",
    @SerializedName("StockroomId") var stockroomId : String = "testStockroomId",
    @SerializedName("PageSize") val pageSize : Int = 50,
    @SerializedName("PageNum") val pageNum : Int = 0
) : MobileGatewayRequest()
