package com.brironia.mobile.android.ulsinventory.downloadStockRoom

import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom

/**
 * Callback interface for clicks on site stockroom list items.
 */
interface StockRoomCount {
    /**
     * Callback on clicking an item of list of site stock room
     */
    fun itemClicked(siteStockroom: SiteStockroom)
}
