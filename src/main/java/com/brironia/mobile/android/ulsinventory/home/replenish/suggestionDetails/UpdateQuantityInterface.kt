/*
 * Callback contract that hands a row's price text, suggested quantity text, position and view
 * binding to the implementer.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails

import com.brironia.mobile.android.ulsinventory.databinding.SuggestionItemsItemBinding

interface UpdateQuantityInterface {
    fun onQuantityClicked(
        estPrice: String, suggestedQty: String, position: Int, binding: SuggestionItemsItemBinding
    )
}
