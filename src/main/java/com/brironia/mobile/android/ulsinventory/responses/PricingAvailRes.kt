/*
 * Holds a status code, part number and list of order items read from JSON through Gson
 * SerializedName keys; each field has a default.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.google.gson.annotations.SerializedName

class PricingAvailRes(
    @SerializedName("StatusCode") var statusCode: Int = 0,
    @SerializedName("PartNumber") var partNumber: String = "",
    @SerializedName("OrderItems") var orderItems: List<PricingAvailResOrderItem> = emptyList()
)
