/*
 * Bundles a site id and a search term into a mobile gateway request, with no serialization
 * annotations on either field.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

data class SearchStockroomsRequest(
        val SiteId : String,
        val SearchTerm : String) : MobileGatewayRequest() {
}
