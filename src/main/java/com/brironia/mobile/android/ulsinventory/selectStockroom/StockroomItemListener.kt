/*
 * A callback that the stockroom list adapter calls with the SiteStockroom of a tapped row.
 */
package com.brironia.mobile.android.ulsinventory.selectStockroom

import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom

interface StockroomItemListener {
    fun onItemClick(siteStockroom: SiteStockroom)
}
