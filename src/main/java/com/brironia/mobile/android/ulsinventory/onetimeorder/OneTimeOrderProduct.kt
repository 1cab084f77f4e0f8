package com.brironia.mobile.android.ulsinventory.onetimeorder

/**
 * One product of a one-time order keyword search, as listed and handed to the product details.
 */
class OneTimeOrderProduct {
    var productId: String? = null
    var productName: String? = null
    var productDescription: String? = null
    var imageUrl: String? = null
    var partNumbers: List<String>? = null
    var partNumber: String? = null
}
