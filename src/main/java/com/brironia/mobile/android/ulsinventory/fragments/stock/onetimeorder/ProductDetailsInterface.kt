/*
 * Callbacks keyed by position: a selection prompt, and an order carrying part, unit, quantity and
 * price.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

interface ProductDetailsInterface {

    fun pleaseSelectClicked(position: Int)
    fun placeOrderClicked(partNum: String, uom: String, qty: String, position: Int, isPlaceOrderClicked: Boolean, price: String)
}
