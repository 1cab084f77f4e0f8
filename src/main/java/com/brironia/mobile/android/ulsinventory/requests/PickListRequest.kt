/*
 * Holds a pick-list request in a Gson-serializable data class, writing each property under its
 * capitalized JSON key, and extends MobileGatewayRequest.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest
import com.google.gson.annotations.SerializedName

/**
 * deliveryNumber is the only nullable field; every other value must be supplied at construction.
 */
data class PickListRequest(
        @SerializedName("DeliveryNumber") val deliveryNumber: String?,
        @SerializedName("RejectPicklist") val rejectPicklist: Boolean,
        @SerializedName("SiteId") val siteId: String,
        @SerializedName("StockroomId") val stockroomId: String,
        @SerializedName("SystemOrderNumber") val systemOrderNumber: String
) : MobileGatewayRequest()
