package com.brironia.mobile.android.ulsinventory.dialogs

import com.brironia.mobile.android.ulsinventory.home.receiveStock.ReceiveOrderItemsAdapter

/**
 * Callbacks for saving or deleting the lot details of a [ReceiveOrderItemsAdapter.RowItem].
 */
interface EditLotDialogListener {
    /**
     * Saves lot number, expiry and quantity together. Quantities arrive as unparsed strings.
     */
    fun handleSaveItemLotAll(rowItem: ReceiveOrderItemsAdapter.RowItem, lotNumber: String, expDate: String, qtyAvailToReceive: String)
    /**
     * Updates only the quantity and keeps the existing lot details.
     */
    fun handleSaveItemLotQty(rowItem: ReceiveOrderItemsAdapter.RowItem, qtyAvailToReceive: String)
    fun handleDeleteItemLot(rowItem: ReceiveOrderItemsAdapter.RowItem)
}
