/*
 * Exposes scan-session lists and delete and save operations to the scan summary screen, handing
 * all persistence to a ScanSessionRepository. The unsent and sent lists come straight from the
 * repository as LiveData, while the full list is loaded once on the IO dispatcher and posted into
 * a new MutableLiveData. The delete and save methods run the repository call on IO, then invoke
 * the caller's callback in viewModelScope once that call returns. Because all of this work runs in
 * viewModelScope, it is cancelled when the ViewModel is cleared.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.scansum

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItemCount
import com.brironia.mobile.android.ulsinventory.repositories.ScanSessionRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ScanSumViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The repository is given this ViewModel's scope, so it shares the ViewModel's lifetime.
     */
    private val repository = ScanSessionRepository(application, viewModelScope)

    fun getLdUnsentScanSessionsWithItemCount(
        userId: String,
        siteId: String,
        stockroomId: String,
        accountNumber: String) :
            LiveData<List<ScanSessionWithItemCount>> =
     repository.getLdUnsentScanSessionsWithItemCount(userId, siteId, stockroomId, accountNumber)

    fun getLdSentScanSessionsWithItemCount(
        userId: String,
        siteId: String,
        stockroomId: String,
        accountNumber: String) :
            LiveData<List<ScanSessionWithItemCount>> =
     repository.getLdSentScanSessionsWithItemCount(userId, siteId, stockroomId, accountNumber)

    /**
     * Each call returns a new LiveData holding a single snapshot, so later database changes are
     * not pushed; callers must call again to refresh.
     */
    fun getLdAllScanSessionsWithItemCount(userId: String, siteId: String, stockroomId: String) :
            LiveData<List<ScanSessionWithItemCount>> {
        val liveData = MutableLiveData<List<ScanSessionWithItemCount>>()
        viewModelScope.launch {
            val loadJob = async (Dispatchers.IO) {
                repository.getLdAllScanSessionsWithItemCount(userId, siteId, stockroomId)
            }
            val scanSessionsWithItemCount : List<ScanSessionWithItemCount> = loadJob.await()
            liveData.postValue(scanSessionsWithItemCount)
        }
        return liveData
    }

    fun deleteEmptySessions(callback: () -> Unit) {
        viewModelScope.launch {
            val saveJob = async (Dispatchers.IO) {
                repository.deleteEmptySessions()
            }
            saveJob.await()
            // The callback runs only after the deletion has finished, and it is skipped if the
            // repository call throws or the scope is cancelled.
            callback()
        }
    }

    fun deleteScanSession(id: Long, callback: () -> Unit) {
        viewModelScope.launch {
            val loadJob = async (Dispatchers.IO) {
                repository.deleteScanSession(id)
            }
            loadJob.await()
            callback()
        }
    }

    fun saveScanSession(scanSession: ScanSession, callback: (scanSessionId: Long) -> Unit) {
        viewModelScope.launch {
            val saveJob = async (Dispatchers.IO) {
                repository.saveScanSession(scanSession)
            }
            saveJob.await()
            // The id is read from the passed object after the save has finished.
            callback(scanSession.id)
        }
    }
}
