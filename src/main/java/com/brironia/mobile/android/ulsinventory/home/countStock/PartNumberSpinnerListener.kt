package com.brironia.mobile.android.ulsinventory.home.countStock

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.utils.AllPartNumberItem
import com.brironia.mobile.android.ulsinventory.utils.PartNumberItem

/**
 * Stores the chosen part number search type in the adapter and gives the scan row's part number
 * field the suggestions of that type. Position 0 shows every type; 1 to 4 show supplier,
 * manufacturer, alternate part numbers and descriptions.
 */
class PartNumberSpinnerListener(
    private val adapter: StockAdapter,
    private val holder: StockAdapter.StockScanViewHolder
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        adapter.selectedSpinnerItemPosition = position
        val partNumberTxt = holder.itemView.findViewById<AutoCompleteTextView>(R.id.partNumberTxt)
        // Each suggestion adapter gets a new ArrayList, so filtering never changes the source lists.
        when (position) {
            0 -> {
                adapter.allPartNumbersSuggestionsList = ArrayList(adapter.allPartNumbersList)
                partNumberTxt.setAdapter(
                    AllPartNumberItem(
                        adapter.context,
                        adapter.alternatePartNumbersList,
                        adapter.manufacturerPartNumbersList,
                        adapter.supplierPartNumbersList,
                        adapter.allPartNumbersSuggestionsList
                    )
                )
                return
            }
            1 -> adapter.partNumberSearchCriteriaList = ArrayList(adapter.supplierPartNumbersList)
            2 -> adapter.partNumberSearchCriteriaList = ArrayList(adapter.manufacturerPartNumbersList)
            3 -> adapter.partNumberSearchCriteriaList = ArrayList(adapter.alternatePartNumbersList)
            4 -> {
                adapter.partNumberSearchCriteriaList = ArrayList(adapter.itemDescriptionList)
                // Only lasts until the suggestion adapter below is built.
                adapter.isSearchByDescription = true
            }
        }
        partNumberTxt.setAdapter(
            PartNumberItem(adapter.context, adapter.partNumberSearchCriteriaList, false, adapter.isSearchByDescription)
        )
        adapter.isSearchByDescription = false
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
