/*
 * Pairs a fixed Id with a Value that stays mutable after construction.
 */
package com.brironia.mobile.android.ulsinventory.requests

data class OneTimeOrderCSD (
    var Value: String, val Id: String
)
