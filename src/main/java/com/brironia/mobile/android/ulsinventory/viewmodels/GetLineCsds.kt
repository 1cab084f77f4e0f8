/*
 * Mirrors the header lookup but awaits the line CSD list for the same three keys and posts it to
 * the caller's LiveData.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import androidx.lifecycle.MutableLiveData
import com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd

suspend fun UserSiteViewModel.getLineCsds(
    lineCsdListLiveData: MutableLiveData<List<AccountCsd>>,
    accountNumber: String, stockRoomId: String, siteId: String
) {
    lineCsdListLiveData.postValue(repository.getLineCsds(accountNumber, stockRoomId, siteId))
}
