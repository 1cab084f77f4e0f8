/*
 * Awaits the repository's header CSD list for one account, stockroom and site and posts it to the
 * caller's LiveData.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import androidx.lifecycle.MutableLiveData
import com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd

suspend fun UserSiteViewModel.getHeaderCsds(
    headerCsdListLiveData: MutableLiveData<List<AccountCsd>>,
    accountNumber: String, stockRoomId: String, siteId: String
) {
    // postValue delivers on the main thread, so this can run on any dispatcher.
    headerCsdListLiveData.postValue(repository.getHeaderCsds(accountNumber, stockRoomId, siteId))
}
