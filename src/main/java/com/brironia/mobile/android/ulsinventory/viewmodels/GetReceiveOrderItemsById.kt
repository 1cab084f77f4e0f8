/*
 * Reads stored receive-order data for one stockroom site, converts it to ReceiveOrderItem objects
 * and posts them to the caller's LiveData.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import androidx.lifecycle.MutableLiveData
import com.brironia.mobile.android.ulsinventory.persistence.entity.CustomTypeConverters
import com.brironia.mobile.android.ulsinventory.responses.ReceiveOrderItem

/**
 * Not suspend, so the repository read runs synchronously on whichever thread calls this.
 */
fun UserSiteViewModel.getReceiveOrderItemsById(
    siteStockroomListLiveData: MutableLiveData<List<ReceiveOrderItem>>, stockRoomSiteId: String
) {
    val receiveOrderItems = CustomTypeConverters().let {
        it.stringToReceiveOrderItems(repository.getReceiveOrderItemsFromDB(stockRoomSiteId))
    }
    siteStockroomListLiveData.postValue(receiveOrderItems)
}
