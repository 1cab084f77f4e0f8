/*
 * Describes one order line: part, unit of measure and quantity.
 */
package com.brironia.mobile.android.ulsinventory.requests

class PricingAvailReqOrderItem(
        var PartNumber: String = "",
        var UOM: String = "",
        val Quantity: Int = 1
)
