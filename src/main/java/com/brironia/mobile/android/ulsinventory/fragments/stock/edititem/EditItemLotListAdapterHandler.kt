/*
 * Callback for a tap on a lot row's quantity, receiving that row's Lot.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.edititem

import com.brironia.mobile.android.ulsinventory.persistence.entity.Lot

interface EditItemLotListAdapterHandler {
    fun handleLotQtyTapped(lot:Lot)
}
