/*
 * Callback for the lot dialog's result; both flags default to false when omitted.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.addlot

interface AddNewLotDialogListener {
    fun handleSaveNewLot(lotNumber: String, expDate: String, qoh: String, delete: Boolean = false, isNewLot: Boolean = false)
}
