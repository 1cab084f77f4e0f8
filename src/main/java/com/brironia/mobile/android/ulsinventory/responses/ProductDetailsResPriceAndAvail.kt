/*
 * Nullable price entry for one unit of measure in product details.
 */
package com.brironia.mobile.android.ulsinventory.responses

class ProductDetailsResPriceAndAvail(
    val uomType: String?,
    val uom: String?,
    val price: String?
)
