package com.brironia.mobile.android.ulsinventory.requests

/**
 * Max, Notes and Rop have defaults, so callers supply only Uom, PartNumber, Count and
 * ItemCsdFields.
 */
data class ItemsReq(
    val Max: Int = 0,
    val ItemCsdFields: List<OneTimeOrderCSD>,
    val Uom: String,
    val Notes: String = "",
    val PartNumber: String,
    val Count: Int,
    val Rop: Int = 0
)
