package com.brironia.mobile.android.ulsinventory.requests

/**
 * ClientId and BusinessUnitId are fixed defaults; AccountNumber and OrderItems start empty until
 * assigned.
 */
class PricingAvailReq(
        val ClientId: String = "ulsim",
        val BusinessUnitId: String = "andr",
        var AccountNumber: String = "",
        var OrderItems: List<PricingAvailReqOrderItem> = listOf()
)
