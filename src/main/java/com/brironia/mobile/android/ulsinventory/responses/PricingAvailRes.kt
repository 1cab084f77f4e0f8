package com.brironia.mobile.android.ulsinventory.responses

/**
 * Every parameter has a default, so a no-argument constructor exists.
 */
class PricingAvailRes(
    var StatusCode: Int = 0,
    var PartNumber: String = "",
    var OrderItems: List<PricingAvailResOrderItem> = emptyList()
)
