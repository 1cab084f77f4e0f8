/*
 * Gson model of one order item's price; absent JSON keys keep these defaults.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.google.gson.annotations.SerializedName

class PricingAvailResOrderItem(
    @SerializedName("PartNumber") var partNumber: String = "",
    var UOM: String = "",
    @SerializedName("UnitPrice") var unitPrice: Int = 0
)
