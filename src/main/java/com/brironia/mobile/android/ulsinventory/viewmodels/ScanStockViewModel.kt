/*
 * Looks up an Item for a part number and stockroom through one of two repository queries, and
 * writes edited items back. Each lookup returns an empty LiveData at once and fills it later from
 * a coroutine in viewModelScope, so pending work stops when the ViewModel is cleared.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brironia.mobile.android.ulsinventory.persistence.entity.Item
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ScanStockViewModel(private val repository: DatabaseRepository): ViewModel() {

    /**
     * A new LiveData is made on every call, so observers of an earlier call never see this result.
     * The query runs on IO and is awaited, then postValue delivers it to observers.
     */
    fun getItemByPartNumber(partNumber:String,stockroomId:String):LiveData<Item>{
        val data= MutableLiveData<Item>()
        viewModelScope.launch {
            val itemPart=async(Dispatchers.IO) { repository.getItemByPartNumber(partNumber, stockroomId) }
            val item=itemPart.await()
            data.postValue(item)
        }
        return data
    }


    fun getItemByPartNumberDescription(partNumber: String, stockroomId: String): LiveData<Item> {
        val data = MutableLiveData<Item>()
        viewModelScope.launch {
            val itemPart = async(Dispatchers.IO) {
                repository.getItemByPartNumberDescription(partNumber, stockroomId)
            }
            data.postValue(itemPart.await())
        }
        return data
    }

    /**
     * Fire-and-forget: callers get no result or completion signal, and the write is dropped if the
     * scope is cancelled first.
     */
    fun updateStockroomItem(item: Item) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateStockroomItem(item)
        }
    }

}
