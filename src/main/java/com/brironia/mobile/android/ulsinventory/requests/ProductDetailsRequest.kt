/*
 * Holds the option flags and part list for a product-details request; by default only details and
 * pricing are requested.
 */
package com.brironia.mobile.android.ulsinventory.requests

/**
 * callerId is nullable despite its default, and parts starts empty.
 */
class ProductDetailsRequest(
        var productDetails: Boolean = true,
        var productRules: Boolean = false,
        var pricing: Boolean = true,
        var availability: Boolean = false,
        var directShipAvailability: Boolean = false,
        var callerId: List<String>? = listOf("uls-andr"),
        var parts: List<ProductDetailsRequestPart> = listOf()
)
