/*
 * Reacts to edits in the fragment's requisitioner field only while that field has focus. Clearing
 * the text resets the selected id, the shared scan entry under key 3 and the related CSD data,
 * then rebuilds the fragment's requisitioner lists. Any other text sets the requisitioner from the
 * part before the first hyphen. Every focused edit then resets each header CSD field view to its
 * default value.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd

class HeaderCsdTextWatcher(
    private val fragment: SugRepOrderInfoFragment,
    private val listOfHeaderCSD: List<AccountCsd>,
    private val listOfViews: List<View>
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        val inputText = fragment.requestForView
        if (inputText.hasFocus()) {
            // Key 3 of the application-wide scan map receives the typed text only when that key
            // already exists.
            if (ULSInventoryApplication.scanInfoList.keys.contains(3)) {
                if (!ULSInventoryApplication.scanInfoList.keys.contains(3)) {
                    ULSInventoryApplication.scanInfoList.keys
                }
                ULSInventoryApplication.scanInfoList[3] = s.toString()
            }

            if (s.toString().isEmpty()) {
                fragment.selectedId = ""
                ULSInventoryApplication.scanInfoList[3] = fragment.selectedId
                ULSInventoryApplication.pruneUlsApplicationDataCSD(
                    3,
                    listOfHeaderCSD.size
                )
                // Rebuilds only when the display and id lists differ in size. All four lists are
                // cleared and refilled together so their indexes stay aligned.
                if (fragment.listOfRequisitionerDisplay.size != fragment.listOfRequisitionerId.size) {
                    fragment.listOfRequisitioner.clear()
                    fragment.listOfRequisitionerDisplay.clear()
                    fragment.listOfRequisitionerId.clear()
                    fragment.listOfUserId.clear()
                    val currReqInfoLst = fragment.selectedSiteStockroom.reqInfoList
                    for (stock in currReqInfoLst) {
                        // Stops once as many requisitioners have been added as reqInfoList holds.
                        if (fragment.listOfRequisitioner.size < fragment.selectedSiteStockroom.reqInfoList.size) {
                            fragment.listOfRequisitioner.add(stock.requisitioner)
                            // Each display entry reads as id - last name - first name.
                            fragment.listOfRequisitionerDisplay.add(
                                stock.requisitionerId + " - " + stock.lastName + " - " + stock.firstName
                            )
                            fragment.listOfRequisitionerId.add(stock.requisitionerId)
                            fragment.listOfUserId.add(stock.userId)
                        } else {
                            break
                        }
                    }
                }

            } else {
                // Example: the text A1 - X - Y yields A1 with its trailing space, and text without
                // a hyphen is kept whole.
                fragment.requisitioner = s.toString().split("-")[0]
            }
            // Views are indexed by position in fragment.listOfHeaderCsd, so listOfViews needs at
            // least as many entries. Because this runs on every focused edit, it overwrites
            // anything typed into those fields.
            for ((idx, csd) in fragment.listOfHeaderCsd.withIndex()) {
                listOfViews[idx]
                    .findViewById<EditText>(R.id.header_csd_field_value).setText(csd.defaultValue)
            }


        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
