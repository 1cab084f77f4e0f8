package com.brironia.mobile.android.ulsinventory.home.countStock

import android.text.Editable
import android.text.TextWatcher

/**
 * Stores the text of a CSD row, typed, scanned or set as the default, as the field's entered
 * value, which the focus-loss check, the save checks and getSelectedItemCsds read.
 */
class FieldViewTextWatcher(
    adapter: StockAdapter,
    private val holder: StockAdapter.StockCSDViewHolder
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // No field is known before the row is first bound.
        holder.csdField?.userEnteredCSD = s.toString()
    }
}
