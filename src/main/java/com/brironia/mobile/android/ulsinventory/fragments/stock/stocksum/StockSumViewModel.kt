/*
 * Connects a stock-summary screen to ScanSessionRepository. List queries hand back the
 * repository's LiveData directly, while deletes, saves and single-session loads run the repository
 * call on Dispatchers.IO inside viewModelScope. Callers learn that such work has finished either
 * through a callback, which runs after the IO work is awaited, or by observing
 * scanSessionLiveData, which getScanSession fills.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.stocksum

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

class StockSumViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The repository is given viewModelScope, the scope that is cancelled when this ViewModel is
     * cleared.
     */
    val repository: ScanSessionRepository = ScanSessionRepository(application, viewModelScope)

    private val scanSessionMutableLiveData = MutableLiveData<ScanSession>()
    val scanSessionLiveData: MutableLiveData<ScanSession>
        get() = scanSessionMutableLiveData

    fun getLdScanSessionsByTypeWithItemCount(
        sessionType: Int,
        userId: String,
        siteId: String,
        stockroomId: String,
        accountNumber: String
    ): LiveData<List<ScanSessionWithItemCount>> {
       return repository.getLdScanSessionsByTypeWithItemCount(sessionType, userId, siteId, stockroomId, accountNumber)
    }

    fun deleteEmptySessions(callback: () -> Unit) {
        viewModelScope.launch {
            // Awaiting holds the callback back until the delete finishes, and the callback then
            // runs in viewModelScope's main-thread context rather than on IO.
            async(Dispatchers.IO) { repository.deleteEmptySessions() }.await()
            callback()
        }
    }

    fun deleteScanSession(id: Long, callback: () -> Unit) {
        viewModelScope.launch {
            async(Dispatchers.IO) { repository.deleteScanSession(id) }.await()
            callback()
        }
    }

    fun saveScanSession(scanSession: ScanSession, callback: (Long) -> Unit) {
        viewModelScope.launch {
            async(Dispatchers.IO) { repository.saveScanSession(scanSession) }.await()
            // scanSession.id is read only after the save has completed.
            callback(scanSession.id)
        }
    }

    fun getScanSession(id: Long)
    {
        viewModelScope.launch {
            val scanSession = async(Dispatchers.IO) { repository.getScanSession(id) }.await()
            // postValue hands the result to observers on the main thread.
            scanSessionMutableLiveData.postValue(scanSession)
        }
    }
}
