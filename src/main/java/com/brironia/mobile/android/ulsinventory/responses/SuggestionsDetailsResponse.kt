/*
 * Models a gateway reply that lists suggested items for one account, site and stockroom. Gson
 * fills it from the capitalized JSON keys, and the fields every reply shares come from
 * MobileGatewayResponse.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.persistence.entity.Items
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.google.gson.annotations.SerializedName

data class SuggestionsDetailsResponse(
        @SerializedName("AccountNumber") val accountNumber: String,
        @SerializedName("Items") val items: MutableList<Items>,
        @SerializedName("SiteId") val siteId: String,
        @SerializedName("StockroomId") val stockroomId: String
) : MobileGatewayResponse() {
}
