/*
 * Watches the requisitioner text and reacts only while fragment.requestForView has focus. If key 3
 * already exists in ULSInventoryApplication.scanInfoList, the text is copied into it. Clearing the
 * text sets the fragment's selectedId and key 3 to empty, and it may reload stockrooms. Any
 * non-empty text sets the requisitioner instead. Both branches then reset every CSD header field
 * to its default value, pairing csdList with fragment.listOfViews by index.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd

class HeaderCsdTextWatcher(
    private val fragment: OneTimeOrderInfoFragment,
    val csdList: List<AccountCsd>,
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (fragment.requestForView.hasFocus()) {
            if (ULSInventoryApplication.scanInfoList.keys.contains(3)) {
                if (ULSInventoryApplication.scanInfoList.keys.contains(3)) {
                    ULSInventoryApplication.scanInfoList.keys
                }
                ULSInventoryApplication.scanInfoList[3] = charSequence.toString()
            }
            if (charSequence.toString().isEmpty()) {
                // The reload through getStockroomByStockroomId runs only when the display list and
                // the id list differ in size.
                if (fragment.listOfRequisitionerDisplay.size != fragment.listOfRequisitionerId.size) {
                    fragment.getStockroomByStockroomId()
                }
                fragment.selectedId = ""
                // Key 3 is written here even if it was absent, unlike the copy above, which
                // updates only an existing key.
                ULSInventoryApplication.scanInfoList[3] = fragment.selectedId
                // listOfViews is indexed by position in csdList, so its entries must line up with
                // csdList one for one.
                for ((index, csd) in csdList.withIndex()) {
                    val view = fragment.listOfViews[index]
                    val headerEditText = view.findViewById<EditText>(R.id.header_csd_field_value)
                    headerEditText.setText(csd.defaultValue)
                }
            } else {
                // The requisitioner is the part before the first "-", without whitespace
                fragment.requisitioner =
                    charSequence.toString().split("-")[0].filterNot { it.isWhitespace() }
                for ((index, csd) in csdList.withIndex()) {
                    val view = fragment.listOfViews[index]
                    val headerEditText = view.findViewById<EditText>(R.id.header_csd_field_value)
                    headerEditText.setText(csd.defaultValue)
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {}
}
