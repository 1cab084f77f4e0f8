/*
 * Invoking an instance fetches the user site for one site id string and posts it unchanged, so
 * observers get it on the main thread.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import androidx.lifecycle.MutableLiveData

import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository

class UserSiteFetch(
    private val userSiteLiveData: MutableLiveData<UserSite>,
    private val repository: DatabaseRepository,
    private val siteIdStr: String
) {
    suspend operator fun invoke() {
        userSiteLiveData.postValue(repository.getUserSite(siteIdStr))
    }
}
