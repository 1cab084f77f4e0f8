package com.brironia.mobile.android.ulsinventory.home.countStock

import android.view.View
import android.widget.AdapterView
import com.brironia.mobile.android.ulsinventory.responses.CsdValueStatus

/**
 * Stores the value picked in a CSD dropdown row as the field's entered value. A value that fails
 * validation is still stored, so the save checks see what the row shows, and its failure is shown
 * at once.
 */
class SpinnerItemSelectedListener(
    private val holder: StockAdapter.StockDropdownCSDViewHolder,
    private val adapter: StockAdapter,
    private val csdID: String?
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // As with the default value, a field without an id records nothing.
        if (csdID.isNullOrBlank()) return
        val csdField = holder.csdField ?: return
        val value = parent.getItemAtPosition(position).toString()
        csdField.userEnteredCSD = value
        val status = csdField.validate(value)
        if (status != CsdValueStatus.VALID) {
            adapter.itemCSDFieldValidation(csdField, status, value)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
