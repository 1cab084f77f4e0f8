/*
 * Lets an implementer receive the product id of an item that was clicked.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

interface OneTimeOrderInterface {
    fun onItemClicked(productId: String)
}
