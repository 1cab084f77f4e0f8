package com.brironia.mobile.android.ulsinventory.home.countStock

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.brironia.mobile.android.ulsinventory.R

/**
 * Keeps the rop typed into the scan row, so that rebinding the row shows it instead of the
 * stored value. Text set by code while the field has no focus is not recorded.
 */
class RopTextWatcher(private val adapter: StockAdapter) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (adapter.scanItemView.findViewById<EditText>(R.id.ropText).hasFocus()) {
            // The value is assigned before the flag, since the flag tells the row to read it.
            adapter.updatedRop = s.toString()
            adapter.isRopUpdated = true
        }
    }
}
