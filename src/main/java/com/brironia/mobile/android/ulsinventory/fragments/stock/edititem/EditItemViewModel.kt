/*
 * Loads and saves a single session item through ScanSessionRepository. Each repository call runs
 * on the IO dispatcher inside viewModelScope, and the result reaches the caller's callback back on
 * the scope's main dispatcher. If the view model is cleared first, the scope is cancelled and the
 * callback is never invoked.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.edititem

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brironia.mobile.android.ulsinventory.persistence.entity.SessionItem
import com.brironia.mobile.android.ulsinventory.repositories.ScanSessionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class EditItemViewModel(application: Application) : AndroidViewModel(application) {
    private val repository =
        ScanSessionRepository(application, viewModelScope)

    /**
     * The callback receives whatever the repository returns for the id, including null. Pairing
     * async with an immediate await suspends the launched coroutine, so the main thread is not
     * blocked.
     */
    fun getSessionItem(sessionItemId: Long, callback: (SessionItem?) -> Unit) {
        viewModelScope.launch {
            callback(
                async(Dispatchers.IO) {
                    repository.getSessionItem(sessionItemId)
                }.await()
            )
        }
    }

    fun saveSessionItem(sessionItem: SessionItem, callback: () -> Unit) {
        viewModelScope.launch {
            async(Dispatchers.IO) { repository.saveSessionItem(sessionItem) }.await()
            callback()
        }
    }
}
