/*
 * Gson builds this gateway response from JSON by mapping each SerializedName key to a constructor
 * property, so site, stockroom, order, account and user strings travel with the Items list.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.fisherPrices.Items
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.google.gson.annotations.SerializedName

/**
 * A plain class, unlike its sibling data classes, so it gets no generated equals, hashCode or
 * copy.
 */
class FisherPricesResponse(
    @SerializedName("SiteId") val siteId : String,
    @SerializedName("StockroomId") val stockroomId : String,
    @SerializedName("OrderNumber") val orderNumber: String,
    @SerializedName("AccountNumber") val accountNumber: String,
    @SerializedName("User") val user: String,
    @SerializedName("Items") val items: List<Items>
    ): MobileGatewayResponse()
