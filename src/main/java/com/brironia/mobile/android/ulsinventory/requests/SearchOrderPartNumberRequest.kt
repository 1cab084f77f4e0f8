/*
 * Gateway request that looks up one part number within a given site and stockroom, with Gson
 * writing SiteId, StockroomId and PartNumber as the keys. All three values are required and cannot
 * change after construction.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest
import com.google.gson.annotations.SerializedName

data class SearchOrderPartNumberRequest (
    @SerializedName("SiteId") val siteId: String,
    @SerializedName("StockroomId") val stockroomId: String,
    @SerializedName("PartNumber") val partNumber: String

):MobileGatewayRequest()
