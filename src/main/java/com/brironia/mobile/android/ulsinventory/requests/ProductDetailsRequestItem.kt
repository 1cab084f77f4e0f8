/*
 * Describes one item lookup with fixed client, business unit, account, keyword and country
 * defaults.
 */
package com.brironia.mobile.android.ulsinventory.requests

/**
 * ItemId is the only mutable field; GetPricingAvail and Quantity are strings, so Gson writes them
 * quoted.
 */
class ProductDetailsRequestItem(
        val ClientId: String = "InventoryMoblApp",
        val BusinessUnitId: String = "SALES360",
        val AccountNumber: String = "000000000",
        val CrossRefKeyword: String = "Beaker",
        val GetPricingAvail: String = "true",
        val Quantity: String = "1",
        val CountryCode: String = "US",
        var ItemId: String = ""
)
