/*
 * Lets the user pick stockrooms of one site and downloads their items, page by page, into the
 * local database. Both load methods read the site's stockrooms from the repository and fill
 * stockroomsToBeDownloaded, from the IDs saved in shared preferences or from all of them. The
 * selection methods keep that list, the selected count and the displayed list in step. The two
 * download methods then call retrieveStockroomItems, which fetches, merges and stores each
 * stockroom on an IO scope and raises downloadedCount. Failures reach the UI through two error
 * LiveData, and cancelDownloadRequest and onCleared stop the scope.
 */
package com.brironia.mobile.android.ulsinventory.downloadStockRoom

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brironia.mobile.android.ulsinventory.api.ApiRequest
import com.brironia.mobile.android.ulsinventory.authorization.TFSUser
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.persistence.entity.GetStockroomZeroLotsReq
import com.brironia.mobile.android.ulsinventory.persistence.entity.GetStockroomZeroLotsResItem
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository
import com.brironia.mobile.android.ulsinventory.requests.StockroomItemsRequest

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadStockroomFragmentViewModel(
    var userSharedPrefs: TFSUserSharedPreferences,
    var repository: DatabaseRepository
) : ViewModel() {

    private val TAG = "DownloadStockroomFragmentViewModel"

    /**
     * Full stockroom list for the site; setItemSelected and clearAllSelectedItems change the
     * isSelected flags of its elements in place rather than posting a new list.
     */
    var siteStockroomList = MutableLiveData<List<SiteStockroom>>()

    var downloadedList = MutableLiveData<List<SiteStockroom>>()

    /**
     * Plain list read and written both from IO coroutines and from UI-called methods;
     * retrieveStockroomItems downloads exactly what it holds when the coroutine iterates it.
     */
    var stockroomsToBeDownloaded = mutableListOf<SiteStockroom>()

    val stockroomItemsErrorLiveData: MutableLiveData<Exception> = MutableLiveData<Exception>()

    lateinit var siteId: String
    /**
     * Reset to 0 at the start of each download and raised once for each stockroom whose last page
     * is stored.
     */
    val downloadedCount = MutableLiveData<Int>(0)

    val showDialog = MutableLiveData<Boolean>()

    private val stockroomDownloading = MutableLiveData<String>()
    /**
     * Read only at the start of the download coroutine; when true, the whole download returns
     * without any request.
     */
    var isErrorOccured = false

    /**
     * Receives the response of a failed page; exposed through getStockroomItemsErrorResponse.
     */
    private var isErrorLiveData: MutableLiveData<StockroomItem> = MutableLiveData()

    /**
     * Replaced on every retrieveStockroomItems call and kept so the running download can be
     * cancelled.
     */
    private lateinit var scope: CoroutineScope

    var displaySelectedCount = MutableLiveData<Int>(0)


    // to notify the observer even if the value is same
    fun <T : Any?> MutableLiveData<T>.notifyObserver() {
        // Uses the value setter, so it must run on the main thread; needed after flags are changed
        // in place, since LiveData cannot see those changes.
        this.value = this.value
    }

    //Download stockrooms for site and mark them selected if they exist in shared preferences
    fun downloadSiteStockRooms() {
        // Runs on its own scope, which neither cancelDownloadRequest nor onCleared cancels; async
        // followed directly by await simply runs the query in sequence.
        CoroutineScope(Dispatchers.IO).launch {
            val siteStockroomDeferred = async(Dispatchers.IO) {
               repository.getSiteStockroomsById(siteId)
            }
            var stockrooms = siteStockroomDeferred.await()
            // Each stockroom whose ID was saved for this site is both marked selected and appended
            // to the download list.
            var stockroomIds = userSharedPrefs.retrieveStockroomIDs(siteId)
            stockrooms.forEach {
                if (stockroomIds.contains(it.stockroomId)) {
                    it.isSelected = true
                    stockroomsToBeDownloaded.add(it)
                }
            }
            siteStockroomList.postValue(stockrooms)
            // Posts the list size, which also counts entries already in the list before this call.
            displaySelectedCount.postValue(stockroomsToBeDownloaded.size)
        }
    }

    //Load stockrooms for site and collect the ones to be downloaded (all, or those saved in shared preferences)
    fun downloadSiteStockRoomsForList() {
        CoroutineScope(Dispatchers.IO).launch {
            val siteStockroomDeferred = async(Dispatchers.IO) {
                repository.getSiteStockroomsById(siteId)
            }
            var stockrooms = siteStockroomDeferred.await()

            // The saved IS_ALL_CLICKED flag decides between taking every stockroom and only the
            // saved ones.
            var isAllClicked = userSharedPrefs.getBool("IS_ALL_CLICKED")

            if (!isAllClicked) {
                var stockroomIds = userSharedPrefs.retrieveStockroomIDs(siteId)
                stockrooms.forEach {
                    if (stockroomIds.contains(it.stockroomId)) {
                        stockroomsToBeDownloaded.add(it)
                    }
                }
            } else {
                stockrooms.forEach {
                    stockroomsToBeDownloaded.add(it)
                }
            }
            // Posts the same list object, so later changes to stockroomsToBeDownloaded are visible
            // through this value too.
            downloadedList.postValue(stockroomsToBeDownloaded)
        }
    }

    // retrieve stockroom items for selected stockrooms
    fun retrieveStockroomItems() {
        // Set directly, so this method must be called on the main thread.
        downloadedCount.value = 0
        var tfsUser = userSharedPrefs.retrieveUser()

        // A missing user becomes a new TFSUser so the blank checks below run on an object instead
        // of null.
        if (tfsUser == null) tfsUser = TFSUser()

        try {
            if (tfsUser.token.isNullOrBlank() || tfsUser.tokenExpiry.isNullOrBlank() || tfsUser.username.isNullOrBlank()) { // reported through the catch block below
                throw Exception("tfsUser object is null")
            }

            scope = CoroutineScope(Dispatchers.IO)
            // launch returns at once, so failures inside the coroutine, such as a failed request,
            // reach the handler and not the catch below.
            scope.launch(handler) {

                if (isErrorOccured) {
                    return@launch
                }

                for (stockroomSelected in stockroomsToBeDownloaded) {
                    // Pages of 50 parts: 120 parts gives 120/50 = 2, and the remainder 20 adds
                    // one, so 3 pages; 100 parts gives exactly 2; 0 parts still gives 1 page, so
                    // an empty stockroom is requested, stored and counted.
                    var totalPageCount = stockroomSelected.partsCount / 50

                    if (stockroomSelected.partsCount == 0) {
                        totalPageCount = 1
                    } else if (stockroomSelected.partsCount % 50 > 0) {
                        totalPageCount = stockroomSelected.partsCount / 50
                        totalPageCount += 1
                    }

                    lateinit var itemStockroom: StockroomItem
                    var pageNo = 0

                    // Zero-lot entries keyed by part number; a later entry with the same part
                    // number replaces an earlier one.
                    val lotsMap = HashMap<String, GetStockroomZeroLotsResItem>()
                    // Fetched once per stockroom, before any item page.
                    var stockroomZeroLots = ApiRequest(
                        Constants.baseGateWayUrl
                    ).getStockroomZeroLots(
                        userSharedPrefs,
                        GetStockroomZeroLotsReq(siteId, stockroomSelected.stockroomId)
                    )
                    if (stockroomZeroLots.items.size > 0) {
                        for (currentItem in stockroomZeroLots.items) {
                            lotsMap[currentItem.partNumber] = currentItem
                        }
                    }

                    while (pageNo < totalPageCount) {
                        if (pageNo == 0) {
                            // Announces the stockroom name once, on its first page.
                            stockroomDownloading.postValue(stockroomSelected.stockroomName)
                        }
                        val requestBody = StockroomItemsRequest(
                            siteId,
                            stockroomSelected.stockroomId,
                            0,
                            pageNo
                        )
                        Log.d(TAG, "${requestBody.toString()}")

                        val stockroomItemsResponse = ApiRequest(
                            Constants.baseGateWayUrl
                        ).retrieveStockroomItems(
                            userSharedPrefs,
                            requestBody
                        )

                        // A non-200 page is reported through isErrorLiveData, and the remaining
                        // pages of this stockroom are skipped, so it is neither stored nor counted.
                        if (stockroomItemsResponse.statusCode != 200) {
                            isErrorLiveData.postValue(stockroomItemsResponse)
                            break
                        } else {
                            //Add ZeroLots info
                            for (currentItem in stockroomItemsResponse.items) {
                                // Items are matched by supplierPartNumber against the partNumber
                                // keys, and the matching lots are appended to the item's own lots.
                                if (lotsMap.containsKey(currentItem.supplierPartNumber)) {
                                    currentItem.lots.addAll(lotsMap[currentItem.supplierPartNumber]!!.lots)
                                }
                            }
                            if (pageNo == 0) {
                                // The first page's response becomes the accumulator and later
                                // pages append to its items; itemStockroom is always set before
                                // use, since a failed first page breaks out of the loop.
                                itemStockroom = stockroomItemsResponse

                            } else {
                                itemStockroom.items.addAll(stockroomItemsResponse.items)
                            }

                            // Only on the last page, e.g. pageNo 2 of 3, is the accumulated
                            // stockroom written.
                            if (pageNo == totalPageCount - 1) {
                                //Last Page iteration insert the accumulated data
                                repository.insertStockRoomItems(itemStockroom)
                                // Runs after the stockroom record is inserted and before
                                // insertItems, giving each item its stockroom ID and numbering its
                                // lots 0, 1, 2 within that item.
                                itemStockroom.items.forEach { item ->
                                    item.itemStockroomId = itemStockroom.stockroomId

                                    item.lots.forEachIndexed { index, lot ->
                                        lot.id = index
                                    }


                                }
                                var items = itemStockroom.items
                                repository.insertItems(items)

                                // Counted once per stockroom, when its last page is stored: the
                                // observers compare the count with the number of stockrooms.
                                incrementDownloadCount()
                            }

                        }
                        pageNo++
                    }
                }
            }
        } catch (e: Exception) {
            // Reached only when the user check throws, since work inside the coroutine reports
            // through the handler.
            stockroomItemsErrorLiveData.postValue(e)
            e.printStackTrace()
        }
    }

    fun getStockroomItemsErrorResponse(): MutableLiveData<StockroomItem> {
        return isErrorLiveData
    }

    fun getStockroomItemsError(): MutableLiveData<Exception> {
        return stockroomItemsErrorLiveData
    }

    /**
     * Wraps the Throwable in an Exception so it fits the error LiveData's type, then posts it from
     * whichever thread failed.
     */
    private val handler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.d("ViewModel", "exceptionin coroutine")
            val e = Exception(exception)
            stockroomItemsErrorLiveData.postValue(e)
            e.printStackTrace()
        }
    }

    // On the main thread, which also resets and reads the count: a postValue(value + 1) from the
    // download thread lost a count when two stockrooms were stored before the first was applied.
    suspend fun incrementDownloadCount() {
        withContext(Dispatchers.Main) { downloadedCount.value = downloadedCount.value?.plus(1) }
    }

    /**
     * Copies the flag onto the matching element of the displayed list, then updates the count and
     * the download list for that element.
     */
    fun setItemSelected(siteStockroom: SiteStockroom) {
        siteStockroomList.value?.forEach {
            if (it.stockroomId == siteStockroom.stockroomId) {
                it.isSelected = siteStockroom.isSelected
                updateDisplaySelectedCount(it)
                updateStockroomsToBeDownloaded(it)
            }
        }
    }

    //add or remove the stockroom from the download list
    fun updateStockroomsToBeDownloaded(siteStockroom: SiteStockroom) {
        // Keeps the download list in line with the flag: a selected stockroom is appended and a
        // deselected one removed.
        if(siteStockroom.isSelected)
            stockroomsToBeDownloaded.add(siteStockroom)
        else
            stockroomsToBeDownloaded.remove(siteStockroom)
    }

    //update display selected count on top
    fun updateDisplaySelectedCount(siteStockroom: SiteStockroom){
        if(siteStockroom.isSelected){
            displaySelectedCount.postValue(displaySelectedCount.value?.plus(1))
        }else{
           // The count is lowered only while above zero, so it never goes negative.
           if(displaySelectedCount.value?:0 > 0)
               displaySelectedCount.postValue(displaySelectedCount.value?.minus(1))
        }
    }


    //clear all selected stockrooms
    fun clearAllSelectedItems(){
        siteStockroomList.value?.forEach {
            it.isSelected = false
        }
        // Clears the saved selection for the site, the download list and the count, then
        // renotifies because the flags were changed in place.
        userSharedPrefs.clearAllCheckedStockrooms(siteId)
        stockroomsToBeDownloaded.clear()
        displaySelectedCount.postValue(0)
        siteStockroomList.notifyObserver()
    }

    //download selected items clicked to save them in shared preferences
    fun downloadSelectedStockRoomItems(){
        showDialog.postValue(true)
        // The current selection is saved for the site before the download starts.
        userSharedPrefs.addCheckedSiteStockroom(stockroomsToBeDownloaded,siteId)
        retrieveStockroomItems()
    }
    //download all items clicked
    fun downloadAllStockRoomItems(){
        showDialog.postValue(true)
        // Rebuilds the list from every stockroom shown, ignoring the selection, and saves nothing
        // to preferences.
        stockroomsToBeDownloaded.clear()
        siteStockroomList.value?.forEach { stockroom->
            stockroomsToBeDownloaded.add(stockroom)
        }
        retrieveStockroomItems()
    }

    /**
     * Names of the stockrooms to download, skipping those with a null name.
     */
    fun getSelectedSiteNames(): List<String>{
        var nameList = mutableListOf<String>()
        stockroomsToBeDownloaded.forEach { siteStockroom ->
            siteStockroom.stockroomName?.let { nameList.add(it) }
        }
        return nameList

    }

    fun downloadComplete(){
        // Counterpart of the true posted when a download starts.
        showDialog.postValue(false)
    }

    fun getStockroomDownloadingLiveData(): MutableLiveData<String> {
        return stockroomDownloading
    }

    //cancel the running download
    fun cancelDownloadRequest(){
        // scope is lateinit and only set by retrieveStockroomItems, so it is cancelled only once
        // a download has started.
        if (::scope.isInitialized) scope.cancel()
    }

    override fun onCleared() {
        // Cancels only the download scope, and only if a download was started.
        if (::scope.isInitialized) scope.cancel()
        super.onCleared()
    }
}
