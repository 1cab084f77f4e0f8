package com.brironia.mobile.android.ulsinventory.webservice.datamodel

import com.google.gson.annotations.SerializedName

/**
 * Model class of the response to sending an order built by scanning.
 * Holds the fields SiteId, StockroomId, SalesDocument and NetValue.
 */
class SendScanOrderResponse(
    @SerializedName("SiteId") val siteId: String,
    @SerializedName("StockroomId") val stockroomId: String,
    @SerializedName("SalesDocument") val salesDocument: String,
    @SerializedName("NetValue") val netValue: String
) : MobileGatewayResponse()
