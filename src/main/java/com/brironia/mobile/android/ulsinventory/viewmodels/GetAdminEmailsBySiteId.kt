/*
 * Awaits the repository's admin-email lookup for one site and posts the resulting list into the
 * caller's LiveData.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import androidx.lifecycle.MutableLiveData
import com.brironia.mobile.android.ulsinventory.persistence.entity.AdminEmails

suspend fun UserSiteViewModel.getAdminEmailsBySiteId(
    adminEmailsLiveData: MutableLiveData<List<AdminEmails>>, siteId: String
) {
    adminEmailsLiveData.postValue(repository.getAdminEmailsBySiteId(siteId))
}
