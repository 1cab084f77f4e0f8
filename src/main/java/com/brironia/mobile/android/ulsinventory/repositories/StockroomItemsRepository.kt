/*
 * Declares fetching stockroom items for one site and several stockroom ids.
 */
package com.brironia.mobile.android.ulsinventory.repositories

interface StockroomItemsRepository {
    fun retrieveStockroomItems(siteId: String, stockroomId: Array<String>)
}
