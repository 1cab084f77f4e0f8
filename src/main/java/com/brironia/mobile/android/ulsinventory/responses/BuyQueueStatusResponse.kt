package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse

/**
 * Buyers-queue status for an order, added to the fields of MobileGatewayResponse.
 */
data class BuyQueueStatusResponse (
    val BuyersQueueFlag: Boolean,
    val BuyersQueueMessage: String,
    val MfOrderNumber: String
    ) : MobileGatewayResponse()
