/*
 * Invoking an instance reads one stockroom's items through the repository, turns the result into
 * Item objects with a new converter and posts that list to the supplied live data, whose name
 * mentions stockrooms although it holds items.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import androidx.lifecycle.MutableLiveData

import com.brironia.mobile.android.ulsinventory.persistence.entity.CustomTypeConverters
import com.brironia.mobile.android.ulsinventory.persistence.entity.Item
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository

class StockroomItemsFetch(
    private val siteStockroomListLiveData:MutableLiveData<List<Item>>,
    private val repository:DatabaseRepository,
    private val stockRoomId:String) {

    suspend operator fun invoke() {
        val converters = CustomTypeConverters()
        val items = repository.getStockroomItemsFromDB(stockRoomId)

        // the repository returns the items in their stored string form
        siteStockroomListLiveData.postValue(converters.stringToItems(items))
    }
}
