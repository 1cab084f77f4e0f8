package com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.fisherPrices

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

/**
 * Field defaults apply only when an argument is omitted; FisherViewModel passes every field.
 */
data class FisherPricesRequest(
    val User: String= "testuser",
    val SiteId: String= "testSiteId",
    val StockroomId: String= "testStockroomId",
    val AccountNumber: String="",
    val OrderNumber: String?="",
    val Items: List<Items> = listOf(),
): MobileGatewayRequest()
