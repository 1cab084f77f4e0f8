/*
 * Callback that receives the option code chosen in the product-details bottom sheet.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

interface ProductDetailsBottomInterface {

    fun itemClicked(bottomPos : Int)
}
