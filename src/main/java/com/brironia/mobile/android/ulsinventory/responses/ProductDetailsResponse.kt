/*
 * Wraps products keyed by string; the map stays null when absent.
 */
package com.brironia.mobile.android.ulsinventory.responses

class ProductDetailsResponse(
    var productsAggregator: Map<String, ProductDetailsResProduct>? = null
)
