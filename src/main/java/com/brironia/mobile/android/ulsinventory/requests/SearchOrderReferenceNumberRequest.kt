package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

/**
 * All three values are non-null; data-class equality ignores any fields inherited from
 * MobileGatewayRequest.
 */
data class SearchOrderReferenceNumberRequest(
        val SiteId : String,
        val StockroomId : String,
        val ReferenceNumber : String) : MobileGatewayRequest() {
}
