/*
 * Holds the site and stockroom IDs from a replenish request reply; Gson reads them from SiteId and
 * StockroomId, and both may be null.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.google.gson.annotations.SerializedName

data class RequestReplenishResponse(
    @SerializedName("SiteId") var siteId: String?,
    @SerializedName("StockroomId") var stockroomId: String?
) : MobileGatewayResponse()
