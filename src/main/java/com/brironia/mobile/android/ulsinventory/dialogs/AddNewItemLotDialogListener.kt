/*
 * Callback receiving a new lot's number, expiry date and quantity as text.
 */
package com.brironia.mobile.android.ulsinventory.dialogs

interface AddNewItemLotDialogListener {
    fun handleSaveNewItemLot(
        lotNumber: String,
        expDate: String,
        qtyAvailToReceive: String
    )
}
