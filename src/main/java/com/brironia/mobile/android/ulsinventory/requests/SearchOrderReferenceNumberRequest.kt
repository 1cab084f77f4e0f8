/*
 * Bundles a site, stockroom and reference number into a mobile gateway request, and Gson
 * serializes each field under the key given in its SerializedName annotation.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest
import com.google.gson.annotations.SerializedName

data class SearchOrderReferenceNumberRequest(
        @SerializedName("SiteId") val siteId : String,
        @SerializedName("StockroomId") val stockroomId : String,
        @SerializedName("ReferenceNumber") val referenceNumber : String) : MobileGatewayRequest() {
}
