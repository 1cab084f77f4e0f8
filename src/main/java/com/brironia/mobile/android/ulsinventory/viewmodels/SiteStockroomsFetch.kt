/*
 * Invoking an instance suspends while the repository looks up the stockrooms for one site id, then
 * hands that list to the supplied live data.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import androidx.lifecycle.MutableLiveData

import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository

class SiteStockroomsFetch(
    private val siteStockroomListLiveData:MutableLiveData<List<SiteStockroom>>,
    private val repository:DatabaseRepository,
    private val stockRoomSiteId:String) {

    suspend operator fun invoke() {
        val siteStockrooms = repository.getSiteStockroomsById(stockRoomSiteId)
        // postValue lets this run off the main thread; observers receive the list on the main
        // thread.
        siteStockroomListLiveData.postValue(siteStockrooms)
    }
}
