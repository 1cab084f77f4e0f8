/*
 * Saving stamps each given item with the target stockroom id, changing the caller's objects in
 * place, then inserts the list.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import com.brironia.mobile.android.ulsinventory.persistence.entity.Item
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository

class StockroomItemsSave(
    private val items:List<Item>,
    private val stockRoomId: String,
    private val repository:DatabaseRepository
) {
    suspend operator fun invoke(){
        // This loop must finish before the insert so the stored items carry the id.
        items.forEach {item->
            item.itemStockroomId = stockRoomId
        }

        repository.insertItems(items)
    }
}
