/*
 * Holds an order search query.
 */
package com.brironia.mobile.android.ulsinventory.requests

/**
 * Every field has a default, so callers set only what differs, such as Page.
 */
data class OrderSearchRequest (
    val BusinessUnitId: String = "SALES360",
    val ClientId: String = "InventoryMoblApp",
    val CountryCode: String = "US",
    val Page: Int = 0,
    val SearchKeywords: String = ""
)
