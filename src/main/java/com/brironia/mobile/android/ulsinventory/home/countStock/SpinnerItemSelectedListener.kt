package com.brironia.mobile.android.ulsinventory.home.countStock

import android.view.View
import android.widget.AdapterView

/**
 * Stores the value picked in a CSD dropdown row as the field's entered value, so the save checks
 * and getSelectedItemCsds see what the row shows.
 */
class SpinnerItemSelectedListener(
    private val holder: StockAdapter.StockDropdownCSDViewHolder,
    adapter: StockAdapter,
    private val csdID: String?
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // As with the default value, a field without an id records nothing.
        if (csdID.isNullOrBlank()) return
        holder.csdField?.userEnteredCSD = parent.getItemAtPosition(position).toString()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
