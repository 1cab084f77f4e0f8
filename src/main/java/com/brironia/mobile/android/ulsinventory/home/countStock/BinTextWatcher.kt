package com.brironia.mobile.android.ulsinventory.home.countStock

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the bin shown in the scan row, so that rebinding the row shows it instead of the stored
 * value. The bin is only changed through its dialog, which sets the text from code, so every
 * change is recorded.
 */
class BinTextWatcher(private val adapter: StockAdapter) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The value is assigned before the flag, since the flag tells the row to read it.
        adapter.updatedBin = s.toString()
        adapter.isBinUpdated = true
    }
}
