/*
 * Gives the session details screen observable data for one scan session with its items, and runs
 * deletes in the background. Each delete runs on the IO dispatcher inside viewModelScope. The
 * caller's callback runs only after the repository call finishes.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.sessdetails

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItems
import com.brironia.mobile.android.ulsinventory.repositories.ScanSessionRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SessionDetailsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The repository gets the same viewModelScope, so work it starts in that scope is cancelled
     * when this ViewModel is cleared.
     */
    internal val repository: ScanSessionRepository = ScanSessionRepository(application, this.viewModelScope)

    /**
     * Get LiveData of a scan session with its items
     */
    fun getLdScanSessionWithItems(id: Long): LiveData<ScanSessionWithItems> {
        return repository.getLdScanSessionWithItems(id)
    }

    fun deleteScanSession(id: Long, callback: () -> Unit) {
        viewModelScope.launch {
            // The delete runs on the IO dispatcher, while await resumes on viewModelScope's
            // main-thread dispatcher, so the callback can touch the UI. If the scope is cancelled
            // first, the callback is skipped.
            val deleteTask = async(Dispatchers.IO) { repository.deleteScanSession(id) }
            deleteTask.await()
            callback()
        }
    }

    fun deleteSessionItem(id: Long, callback: () -> Unit) {
        viewModelScope.launch {
            // Same order as deleteScanSession: delete on IO, wait for it to finish, then run the
            // callback on the main thread.
            val deleteSessionItemTask = async(Dispatchers.IO) { repository.deleteSessionItem(id) }
            deleteSessionItemTask.await()
            callback()
        }
    }
}
