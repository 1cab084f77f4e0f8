package com.brironia.mobile.android.ulsinventory.home.countStock

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.brironia.mobile.android.ulsinventory.R

/**
 * Stores the text of a CSD row as the field's entered value, which the save checks and
 * getSelectedItemCsds read. A value typed to the full mask length is validated at once.
 */
class FieldViewTextWatcher(
    private val adapter: StockAdapter,
    private val holder: StockAdapter.StockCSDViewHolder
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // No field is known before the row is first bound.
        val csdField = holder.csdField ?: return
        val value = s.toString()
        csdField.userEnteredCSD = value
        // Defaults set by code while the field has no focus are not validated here.
        if (holder.itemView.findViewById<TextView>(R.id.fieldValue).hasFocus() && csdField.mask?.length == value.length) {
            adapter.isUserEnteredTextValid(csdField, value)
        }
    }
}
