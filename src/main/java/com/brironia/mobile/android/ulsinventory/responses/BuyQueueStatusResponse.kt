/*
 * Gson maps the JSON keys in each SerializedName annotation onto these fields, adding a
 * buyers-queue flag, message and order number to MobileGatewayResponse.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.google.gson.annotations.SerializedName

data class BuyQueueStatusResponse (
    @SerializedName("BuyersQueueFlag") val buyersQueueFlag: Boolean,
    @SerializedName("BuyersQueueMessage") val buyersQueueMessage: String,
    @SerializedName("MfOrderNumber") val mfOrderNumber: String
    ) : MobileGatewayResponse()
