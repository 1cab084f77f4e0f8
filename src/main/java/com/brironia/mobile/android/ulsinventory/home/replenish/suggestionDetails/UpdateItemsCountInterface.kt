/*
 * Callback contract that passes an updated count together with its index.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails

interface UpdateItemsCountInterface {
    fun updateCount(count: Int, index : Int)
}
