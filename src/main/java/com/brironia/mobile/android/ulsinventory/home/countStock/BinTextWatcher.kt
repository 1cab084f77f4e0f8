package com.brironia.mobile.android.ulsinventory.home.countStock

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.brironia.mobile.android.ulsinventory.R

/**
 * Keeps the bin confirmed in the bin dialog, so that rebinding the row shows it instead of the
 * stored value. The bin is only edited through that dialog, whose OK copies the dialog's value
 * into the row, so only text equal to that value is recorded: the stored bin that binding the row
 * sets, or the text cleared after a save, does not mark the bin as edited.
 */
class BinTextWatcher(private val adapter: StockAdapter) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (adapter.isAlertLayoutInitialized &&
            adapter.alertLayout.findViewById<EditText>(R.id.et_user_field_value).text.toString() == s.toString()) {
            // The value is assigned before the flag, since the flag tells the row to read it.
            adapter.updatedBin = s.toString()
            adapter.isBinUpdated = true
        }
    }
}
