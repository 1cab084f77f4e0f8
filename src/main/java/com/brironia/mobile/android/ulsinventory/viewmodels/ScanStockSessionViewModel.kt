package com.brironia.mobile.android.ulsinventory.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItems
import com.brironia.mobile.android.ulsinventory.persistence.entity.SessionItem
import com.brironia.mobile.android.ulsinventory.repositories.ScanSessionRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ScanStockSessionViewModel(application: Application) : AndroidViewModel(application) {

    internal val repository = ScanSessionRepository(application, viewModelScope)
    private val sessionItemResponseLiveData = MutableLiveData<SessionItem>()

    val sessionItemResponse: LiveData<SessionItem>
        get() = sessionItemResponseLiveData

    /**
     * Prints coroutine failures from launches that pass this handler.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        Exception(exception).printStackTrace()
    }

    /**
     * Save session item to db
     *
     * @param sessionItem
     * @param unsavedItem when true the item is not persisted and only the callback is invoked
     * @param callback method to be called once passed argument is persisted
     */
    fun saveSessionItem(
        sessionItem: SessionItem,
        unsavedItem: Boolean = false,
        callback: () -> Unit
    ) {
        viewModelScope.launch {
            if (!unsavedItem) {
                async(Dispatchers.IO) {
                    val fetchedSession = repository.getScanSession(sessionItem.scanSessionId)
                    // Saves only if the parent session can still be fetched and its id matches, so
                    // an item whose session was deleted or never stored is dropped. The callback
                    // still runs.
                    if(fetchedSession?.id == sessionItem.scanSessionId) {
                         repository.saveSessionItem(sessionItem)
                    }
                }.await()
            }
            // Runs on the main thread after the IO work has finished, whether or not anything was
            // saved, and immediately when unsavedItem is true.
            callback.invoke()
        }
    }

    /**
     * helper method for saving a session item
     *
     */
    fun saveSessionItem(
        sessionItem: SessionItem
    ) {
        // Unlike the callback overload, this one skips the session check, and failures go to the
        // handler, which only prints them.
        viewModelScope.launch(handler) {
            async(Dispatchers.IO) {
                repository.saveSessionItem(sessionItem)
            }.await()
        }
    }

    /**
     * looks up a SessionItem by part number and posts it to [sessionItemResponse]
     * @param scanSessionId
     * @param partNumber PN value
     */
    fun getSessionItemByPartNumber(
        scanSessionId: Long,
        partNumber: String
    ) {
        viewModelScope.launch {
            val result = async(Dispatchers.IO) {
                repository.getSessionItemByPartNumber(scanSessionId, partNumber)
            }.await()
            // Both lookups post to this one LiveData, so an observer cannot tell which lookup a
            // value came from. When lookups overlap, the one that finishes last wins.
            sessionItemResponseLiveData.postValue(result)
        }
    }

    /**
     * looks up a SessionItem by part number description and posts it to [sessionItemResponse]
     * @param scanSessionId
     * @param partNumberDescription PND value
     */
    fun getSessionItemByPartNumberDescription(
        scanSessionId: Long,
        partNumberDescription: String,
    ) {
        viewModelScope.launch {
            val result = async(Dispatchers.IO) {
                repository.getSessionItemByPartNumberDescription(scanSessionId, partNumberDescription)
            }.await()
            sessionItemResponseLiveData.postValue(result)
        }
    }

    /**
     * delete session
     *
     * @param id scan session id
     * @param callback for notifying the data has been deleted
     */
    fun deleteScanSession(
        id: Long,
        callback: () -> Unit
    ) {
        viewModelScope.launch {
            // Awaiting before the callback means the callback sees the deletion already done.
            async(Dispatchers.IO) { repository.deleteScanSession(id) }.await()
            callback.invoke()
        }
    }

    /**
     * Observe a Scan Session associated with the scan session ID
     *
     * @param id scan session id
     */
    fun getLdScanSessionWithItems(id: Long): LiveData<ScanSessionWithItems> = repository.getLdScanSessionWithItems(id)

    /**
     * delete a session item
     *
     * @param id session item id
     * @param callback for notifying the data has been deleted
     */
    fun deleteSessionItem(
        id: Long,
        callback: () -> Unit
    ) {
        viewModelScope.launch {
            async(Dispatchers.IO) { repository.deleteSessionItem(id) }.await()
            callback.invoke()
        }
    }
}
