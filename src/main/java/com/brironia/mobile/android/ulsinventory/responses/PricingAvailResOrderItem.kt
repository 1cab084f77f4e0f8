package com.brironia.mobile.android.ulsinventory.responses

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
class PricingAvailResOrderItem(
    var PartNumber: String = "",
    var UOM: String = "",
    var UnitPrice: Int = 0
)
