/*
 * Awaits one stockroom's record and posts it to the view model's own siteStockroomLiveData.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

suspend fun UserSiteViewModel.getSiteStockroom(
   stockroomId: String
) {
    val siteStockroom = repository.getSiteStockroom(stockroomId)
    siteStockroomLiveData.postValue(siteStockroom)
}
