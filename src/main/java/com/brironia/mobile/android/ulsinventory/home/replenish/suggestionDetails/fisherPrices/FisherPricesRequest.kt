/*
 * Builds the Gson-serialized body of a Fisher price request, with each property sent under the
 * JSON key in its SerializedName annotation.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.fisherPrices

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest
import com.google.gson.annotations.SerializedName

/**
 * Defaults fill any omitted argument; orderNumber accepts null but defaults to an empty string.
 */
data class FisherPricesRequest(
    @SerializedName("User") val user: String= "testuser",
    @SerializedName("SiteId") val siteId: String= "testSiteId",
    @SerializedName("StockroomId") val stockroomId: String= "testStockroomId",
    @SerializedName("AccountNumber") val accountNumber: String="",
    @SerializedName("OrderNumber") val orderNumber: String?="",
    @SerializedName("Items") val items: List<Items> = listOf(),
): MobileGatewayRequest()
