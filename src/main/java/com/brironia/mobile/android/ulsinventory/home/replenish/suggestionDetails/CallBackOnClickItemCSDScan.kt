/*
 * Declares a callback that receives the item view whose quantity was clicked.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails

import android.view.View

interface CallBackOnClickItemCSDScan {
    fun onQuantityItemCSD(itemView: View)
}
