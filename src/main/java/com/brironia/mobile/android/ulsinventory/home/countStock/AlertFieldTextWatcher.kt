package com.brironia.mobile.android.ulsinventory.home.countStock

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import com.brironia.mobile.android.ulsinventory.R

/**
 * Enables the OK button of the bin dialog once its value is edited. An empty bin can never be
 * confirmed.
 */
class AlertFieldTextWatcher(private val adapter: StockAdapter) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        adapter.alertLayout.findViewById<Button>(R.id.tv_ok).isEnabled = s.toString().isNotEmpty()
    }
}
