/*
 * Callback that receives the list of lots picked on the add-lot screen.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.addlot

import com.brironia.mobile.android.ulsinventory.persistence.entity.Lot

interface AddLotListener {
    fun handleSelectLots(selectedLots: List<Lot>)
}
