/*
 * Carries the site and stockroom IDs of a replenish approval, read by Gson from SiteId and
 * StockroomId on top of MobileGatewayResponse.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.google.gson.annotations.SerializedName

data class ReplenishApprovalResponse(
    @SerializedName("SiteId") var siteId: String,
    @SerializedName("StockroomId") var stockroomId: String
) : MobileGatewayResponse()
