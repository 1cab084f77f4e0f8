package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.fisherPrices.Items
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse

/**
 * A plain class, not a data class, so equality is by reference.
 */
class FisherPricesResponse(
    val SiteId : String,
    val StockroomId : String,
    val OrderNumber: String,
    val AccountNumber: String,
    val User: String,
    val Items: List<Items>
    ): MobileGatewayResponse()
