package com.brironia.mobile.android.ulsinventory.requests

/**
 * Unlike the request classes, this does not extend MobileGatewayRequest; all fields are mutable.
 */
data class ScannedItems(
    var PartNumber: String,
    var Uom: String,
    var Qty: Int,
    var Description: String
)
