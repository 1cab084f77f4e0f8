package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.persistence.entity.Items
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse

/**
 * Element type is the persistence entity Items, so changing that entity also changes the shape of
 * this response.
 */
data class SuggestionsDetailsResponse(
        val AccountNumber: String,
        val Items: List<Items>,
        val SiteId: String,
        val StockroomId: String
) : MobileGatewayResponse() {
}
