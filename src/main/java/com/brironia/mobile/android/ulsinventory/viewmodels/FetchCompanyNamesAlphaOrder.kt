/*
 * Awaits the repository's company-name query and posts the resulting user-site list into the
 * LiveData the caller supplies.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import androidx.lifecycle.MutableLiveData
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite

suspend fun UserSiteViewModel.fetchCompanyNamesAlphaOrder(
    userSites: MutableLiveData<List<UserSite>>
) {
    userSites.postValue(repository.fetchCompanyNamesAlphaOrder())
}
