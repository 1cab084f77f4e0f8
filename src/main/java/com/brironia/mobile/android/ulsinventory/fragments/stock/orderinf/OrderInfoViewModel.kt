/*
 * Backs an order-info screen by exposing one scan session with its items from
 * ScanSessionRepository, looking up a master PO number, and saving or sending the session. The PO
 * number arrives asynchronously: call getPonumber, then observe the LiveData from
 * getPONumberResponse. sendScanOrder stores the session before sending it and reports the server
 * response through a callback rather than LiveData.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.orderinf

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItems
import com.brironia.mobile.android.ulsinventory.repositories.ScanSessionRepository
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.SendScanOrderResponse

import java.net.HttpURLConnection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class OrderInfoViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = ScanSessionRepository(application, viewModelScope)
    fun getLdScanSessionWithItems(id: Long): LiveData<ScanSessionWithItems> = repository.getLdScanSessionWithItems(id)

    private val masterPoNumberLiveData = MutableLiveData<String>()

    /**
     * Runs the lookup on the IO dispatcher, so postValue rather than setValue is needed to publish
     * the result; each call replaces the previous value.
     */
    fun getPonumber(id: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = async(Dispatchers.IO){
                repository.getPoNumber(id)
            }.await()
            masterPoNumberLiveData.postValue(result)
        }

    }

    fun getPONumberResponse(): MutableLiveData<String> {
        return masterPoNumberLiveData
    }

    fun sendScanOrder(
        sharedUserPrefs: TFSUserSharedPreferences,
        scanSessionWithItems: ScanSessionWithItems,
        sendScanOrderEmails: List<String>,
        mobileUniqueIdentifier: String,

        callback: (SendScanOrderResponse) -> Unit
    ) {

        // Launched in viewModelScope, so the callback after await runs on the main thread and is
        // not called if the view model is cleared first.
        viewModelScope.launch{
            val result = async(Dispatchers.IO) {
                // Saved before sending so the session is stored locally even when the send does
                // not succeed.
                repository.saveScanSessionWithItems(scanSessionWithItems)
                val response = repository.sendScanOrder(sharedUserPrefs, scanSessionWithItems, sendScanOrderEmails, mobileUniqueIdentifier)
                // Only a 200 status marks the session as sent; a null status or any other code
                // leaves timestampSent unchanged, and the response still reaches the callback.
                response.statusCode?.let {statusCode ->
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        scanSessionWithItems.scanSession?.apply {
                            timestampSent = System.currentTimeMillis()
                        }
                        repository.saveScanSessionWithItems(scanSessionWithItems)
                    }
                }
                response
            }.await()
            callback(result)
        }

    }

    /**
     * Fire-and-forget save on the IO dispatcher; the caller gets no completion signal.
     */
    fun saveScanSessionWithItems(scanSessionWithItems: ScanSessionWithItems) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveScanSessionWithItems(scanSessionWithItems)
        }
    }
}
