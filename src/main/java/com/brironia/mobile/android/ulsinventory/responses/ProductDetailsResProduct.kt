/*
 * Pairs a product's details with its price entries; either may be null.
 */
package com.brironia.mobile.android.ulsinventory.responses

class ProductDetailsResProduct(
    val productDetails: ProductDetailsResProductDetails?,
    val priceAndAvailability: List<ProductDetailsResPriceAndAvail>?
)
