/*
 * Builds a pricing-and-availability request whose client and business unit have fixed defaults.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.google.gson.annotations.SerializedName

/**
 * accountNumber and orderItems are var, so callers can set them after construction; orderItems
 * starts empty.
 */
class PricingAvailReq(
        @SerializedName("ClientId") val clientId: String = "ulsim",
        @SerializedName("BusinessUnitId") val businessUnitId: String = "andr",
        @SerializedName("AccountNumber") var accountNumber: String = "",
        @SerializedName("OrderItems") var orderItems: List<PricingAvailReqOrderItem> = listOf()
)
