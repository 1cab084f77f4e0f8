/*
 * Awaits the full user list from the repository and posts it to the given LiveData.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import androidx.lifecycle.MutableLiveData
import com.brironia.mobile.android.ulsinventory.persistence.entity.User

suspend fun UserSiteViewModel.getAllUsers(
    allUsersLiveData: MutableLiveData<List<User>>
) {
    allUsersLiveData.postValue(repository.getAllUsers())
}
