/*
 * Awaits the repository's CSD list for one account, stockroom and site, then posts that list into
 * the caller-supplied LiveData.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import androidx.lifecycle.MutableLiveData
import com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd

suspend fun UserSiteViewModel.getAccountCsds(
    csdListLiveData: MutableLiveData<List<AccountCsd>>, accountNumber: String, stockRoomId: String, siteId: String
) {
    csdListLiveData.postValue(repository.getAccountCsds(accountNumber, stockRoomId, siteId))
}
