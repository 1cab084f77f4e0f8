/*
 * Fetches stockroom data for the selected site on IO coroutines, stores it through the repository
 * and reports progress and errors to the UI through LiveData fields.
 * getSuggestionsandReceiveOrders sets siteId and selectedStockRoom, so it must run before
 * downloadStockRoomItems, which reads siteId inside its coroutine. The download handles the given
 * stockrooms one after another. For each, it pages through the items, merges zero-stock lots into
 * them and writes them to the repository, while stockroomItemsdownloadedCount gains one step per
 * stockroom. A shared CoroutineExceptionHandler turns an exception thrown in either coroutine into
 * an error post, a hidden dialog and one more count step.
 */
package com.brironia.mobile.android.ulsinventory.selectStockroom

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brironia.mobile.android.ulsinventory.api.ApiRequest
import com.brironia.mobile.android.ulsinventory.authorization.TFSUser
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.persistence.entity.GetStockroomZeroLotsReq
import com.brironia.mobile.android.ulsinventory.persistence.entity.GetStockroomZeroLotsResItem
import com.brironia.mobile.android.ulsinventory.persistence.entity.Headers
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem
import com.brironia.mobile.android.ulsinventory.persistence.entity.SuggestionsResponse
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository
import com.brironia.mobile.android.ulsinventory.requests.NewsAndAnnouncementsRequest
import com.brironia.mobile.android.ulsinventory.requests.ReceivingOrdersRequest
import com.brironia.mobile.android.ulsinventory.requests.StockroomItemsRequest
import com.brironia.mobile.android.ulsinventory.requests.SuggestionsRequest
import com.brironia.mobile.android.ulsinventory.responses.NewsAndAnnouncementsResponse
import com.brironia.mobile.android.ulsinventory.responses.Order
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The preferences supply the saved user and selected stockroom id read by the methods below, and
 * the repository receives every stored result.
 */
class StockroomsViewModel(
    var userSharedPrefs: TFSUserSharedPreferences,
    var repository: DatabaseRepository
) : ViewModel() {

    /**
     * Replaced on each download call, so cancelDownloadRequest only reaches the coroutine of the
     * most recent download.
     */
    private lateinit var scope: CoroutineScope
    lateinit var selectedStockRoom: SiteStockroom
    /**
     * Set by getSuggestionsandReceiveOrders; reading it earlier throws
     * UninitializedPropertyAccessException, which inside the download coroutine ends up in
     * handler.
     */
    lateinit var siteId: String
    /**
     * Starts at 0 and gains one per stockroom stored or failed, plus one per exception caught by
     * handler; it is changed only on the main thread.
     */
    val stockroomItemsdownloadedCount = MutableLiveData(0)
    /**
     * Receives the whole response of a page whose statusCode is not 200.
     */
    val downloadStockroomItemsErrorResponse: MutableLiveData<StockroomItem> =
        MutableLiveData<StockroomItem>()
    val downloadStockroomItemsError: MutableLiveData<Exception> = MutableLiveData<Exception>()
    private val TAG = "StockroomsViewModel"
    /**
     * Posted true when getSuggestionsandReceiveOrders starts; its user check, normal end, catch
     * block and handler each post false.
     */
    var showDialog = MutableLiveData<Boolean>()
    /**
     * Receives each stockroom's name just before its first page is requested.
     */
    val stockroomDownloadingLiveData = MutableLiveData<String>()

    /**
     * An exception ends the coroutine it was thrown in, so in the download the remaining
     * stockrooms are skipped. It still adds one count step, also for errors from
     * getSuggestionsandReceiveOrders. The throwable is wrapped in an Exception for the error
     * LiveData.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        incrementStockroomDownloadCount()
        val exception = Exception(exception)
        downloadStockroomItemsError.postValue(exception)
        showDialog.postValue(false)
        exception.printStackTrace()
    }

    /**
     * Returns an empty LiveData at once and posts the stockroom later from an IO coroutine; each
     * call creates a new LiveData and runs one lookup, awaited straight away.
     */
    fun getStockRoomItemsFromDB(): LiveData<StockroomItem> {
        val siteStockroomLiveData: MutableLiveData<StockroomItem> = MutableLiveData()
        CoroutineScope(Dispatchers.IO).launch() {
            val stockroomItem = async(Dispatchers.IO) {
                repository.getSiteStockroomByStockRoomId(userSharedPrefs.retrieveSelectedStockroomId())
            }.await()
            siteStockroomLiveData.postValue(stockroomItem)
        }
        return siteStockroomLiveData
    }

    /**
     * Nothing is thrown to the caller: a saved user with a blank token, expiry or username is
     * posted to downloadStockroomItemsError and no coroutine starts.
     */
    fun downloadStockRoomItems(siteStockroomList: List<SiteStockroom>) {
        try {
            val user = userSharedPrefs.retrieveUser() ?: TFSUser()
            if (user.token.isNullOrBlank() || user.tokenExpiry.isNullOrBlank() || user.username.isNullOrBlank()) {
                throw Exception("tfsUser object is null")
            }

            // The scope is assigned only after the user check passes. cancelDownloadRequest
            // cancels it only once it is assigned.
            scope = CoroutineScope(Dispatchers.IO)
            scope.launch(handler) {
                // When the flag is set, the whole list is skipped and no count step is added.
                if (isErrorOccured) {
                    return@launch
                }
                siteStockroomList.forEach { stockroom ->
                    lateinit var itemStockroom: StockroomItem
                    val pageSize = 50
                    // Pages hold 50 parts. partsCount 120 gives 120 / 50 + 1 = 3 pages and 100
                    // gives 2. A count of 0 still gives 1, so an empty stockroom is requested and
                    // stored.
                    val pageCount = when {
                        stockroom.partsCount == 0 -> 1
                        stockroom.partsCount % pageSize > 0 -> stockroom.partsCount / pageSize + 1
                        else -> stockroom.partsCount / pageSize
                    }
                    // Built once per stockroom before paging, keyed by part number; if a part
                    // number repeats, the last entry wins.
                    val lotZeroItemsHashMap = HashMap<String, GetStockroomZeroLotsResItem>()
                    val stockroomZeroLots = ApiRequest(Constants.baseGateWayUrl).getStockroomZeroLots(
                        userSharedPrefs, GetStockroomZeroLotsReq(
                            siteId,
                            stockroom.stockroomId
                        )
                    )
                    if (stockroomZeroLots.items.isNotEmpty()) {
                        stockroomZeroLots.items.forEach() { item ->
                            lotZeroItemsHashMap[item.partNumber] = item
                        }
                    }

                    for (i in 0 until pageCount) {
                        if (i == 0) {
                            // The !! throws on a null name, which ends the download through
                            // handler.
                            stockroomDownloadingLiveData.postValue(stockroom.stockroomName!!)
                        }
                        val s = StockroomItemsRequest(
                            siteId,
                            stockroom.stockroomId,
                            pageNum = i
                        )
                        Log.d(TAG, s.toString())
                        val apiResponse = ApiRequest(Constants.baseGateWayUrl).retrieveStockroomItems(userSharedPrefs, s)
                        // A failed page is reported and ends this stockroom, which is not stored
                        // and counts as one step.
                        if (apiResponse.statusCode != 200) {
                            downloadStockroomItemsErrorResponse.postValue(apiResponse)
                            incrementStockroomDownloadCount()
                            break
                        }
                        // add the zero stock lots to the downloaded items

                        apiResponse.items.forEach { item ->
                            if (lotZeroItemsHashMap.containsKey(item.supplierPartNumber)) {
                                item.lots.addAll(
                                    lotZeroItemsHashMap[item.supplierPartNumber]!!.lots
                                )
                            }
                        }

                        // downloading the first page initially
                        if (i == 0) {
                            // The first page's response object becomes the container later pages
                            // are appended to, so its other fields are the ones stored.
                            itemStockroom = apiResponse
                        } else { // downloading the rest pages except the first page which is already kept
                            itemStockroom.items.addAll(apiResponse.items)
                        }
                        if(i == pageCount - 1){
                            itemStockroom.apply {
                                // The stockroom record is inserted before its items, and the items
                                // then take the record's stockroomId as their foreign key.
                                repository.insertStockRoomItems(this)

                                //setting internal foreignKey itemStockroomId for stockRoomItem
                                items.forEach {
                                    it.itemStockroomId = stockroomId
                                    //setting lot.id by its index
                                    it.lots.forEachIndexed { index, lot ->
                                        lot.id = index
                                    }
                                }
                                repository.insertItems(items)
                            }
                            // One step per stockroom, when its last page is stored, as the
                            // progress dialog counts stockrooms.
                            incrementStockroomDownloadCount()
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            // Reached by the user check; errors inside the coroutine go to handler instead.
            downloadStockroomItemsError.postValue(exception)
            exception.printStackTrace()
        }
    }

    // On the main thread, which also resets and reads the count: a postValue(value + 1) from the
    // download thread lost a count when two stockrooms were stored before the first was applied.
    internal fun incrementStockroomDownloadCount() {
        Handler(Looper.getMainLooper()).post { stockroomItemsdownloadedCount.value = stockroomItemsdownloadedCount.value?.plus(1) }
    }

    /**
     * The selection and siteId are stored first, so they are set even when the user check fails.
     * Then, on an IO coroutine, it fetches suggestions, receiving orders and announcements in that
     * order and saves each response that passes its validate check.
     */
    fun getSuggestionsandReceiveOrders(
        selectedStockroom: SiteStockroom, saveOrder: String, suggestion: String
    ) {
        selectedStockRoom = selectedStockroom
        siteId = selectedStockroom.stockroomSiteId
        showDialog.postValue(true)
        try {
            val user = userSharedPrefs.retrieveUser() ?: TFSUser()
            if (user.token.isNullOrBlank() || user.tokenExpiry.isNullOrBlank() || user.username.isNullOrBlank()) {

                // Unlike the download, an incomplete user ends the call with no error posted.
                showDialog.postValue(false)
                return
            }

            val getSuggestionsReq = SuggestionsRequest(siteId, selectedStockroom.stockroomId)
            val getReceivingOrdersReq =
                ReceivingOrdersRequest(siteId, selectedStockroom.stockroomId)
            val getAnnouncementsReq = NewsAndAnnouncementsRequest(siteId)
            Log.d(TAG, getReceivingOrdersReq.toString())
            Log.d(TAG, getSuggestionsReq.toString())
            Log.d(TAG, getAnnouncementsReq.toString())


            CoroutineScope(Dispatchers.IO).launch(handler) {

                //The problem we have is incase one of the call starts gets an error the second call is not gonna continue
                val getSuggestionsRes =
                    ApiRequest(Constants.baseGateWayUrl).retrieveGetSuggestions(userSharedPrefs, getSuggestionsReq)

                val getReceivingOrdersRes =
                    ApiRequest(Constants.baseGateWayUrl).getReceivingOrders(userSharedPrefs, getReceivingOrdersReq)

                val getAnnouncementsRes =
                    ApiRequest(Constants.baseGateWayUrl).getAnnouncements(userSharedPrefs, getAnnouncementsReq)


                if (validateSuggestionsResponse(getSuggestionsRes)) {

                    ///Step1: Filtering the headers by service type
                    val headerList: MutableList<Headers> = ArrayList()
                    // Because && binds tighter than ||, a header is kept when it has an order
                    // number and type saveOrder, or when its type is suggestion whatever its order
                    // number.
                    getSuggestionsRes.headers.forEach { header ->
                        if (header.orderNumber != null &&
                            header.serviceType == saveOrder ||
                            header.serviceType == suggestion
                        ) {
                            headerList.add(header)
                        }
                    }

                    // The response's header list is replaced, so only the kept headers are saved.
                    getSuggestionsRes.headers = headerList

                    repository.saveGetSuggestionsDataToDB(getSuggestionsRes)
                }

                if (validateReceivingOrdersResponse(getReceivingOrdersRes)) {

                    ///Step2: Filtering the orders of an admin buy stockroom
                    if (selectedStockroom.adminBuyStockroom == "true") {
                        //check if orderType is "AB","TR","STS" and then show to user
                        // filtering the ordersLIst here
                        val orderList: MutableList<Order> = ArrayList()
                        // Runs only when adminBuyStockroom is the string "true" and keeps types
                        // AB, TR and STS; other stockrooms save every order.
                        getReceivingOrdersRes.orders.forEach { order ->
                            if (order.orderType == "AB" ||
                                order.orderType == "TR" ||
                                order.orderType == "STS"
                            ) {
                                orderList.add(order)
                            }
                        }
                        getReceivingOrdersRes.orders = orderList
                    }
                    // Validation ran before the filter, so an admin buy list filtered down to
                    // empty is still saved.
                    repository.insertReceivingOrdersValue(getReceivingOrdersRes)
                }

                if (validateAnnouncementsResponse(getAnnouncementsRes)) {
                    getAnnouncementsRes.announcements
                        .forEach { announcement ->
                            if (announcement.company.isNullOrEmpty()) {
                                // An announcement without a company gets the siteId, and each
                                // announcement is inserted on its own.
                                announcement.company = siteId
                            }
                            repository.insertAnnouncement(announcement)
                        }
                }
                showDialog.postValue(false)


            }
        } catch (e: Exception) {
            // Catches errors raised before the coroutine starts; those inside it go to handler.
            showDialog.postValue(false)
        }


    }

    /**
     * Valid only with status 200 and a non-null, non-empty headers list; the two validators below
     * apply the same rule to orders and announcements.
     */
    private fun validateSuggestionsResponse(getSuggestionsRes: SuggestionsResponse): Boolean {
        return getSuggestionsRes.statusCode == 200
                && getSuggestionsRes.headers != null && getSuggestionsRes.headers.isNotEmpty()
    }

    private fun validateReceivingOrdersResponse(getReceivingOrdersRes: ReceivingOrdersResponse): Boolean {
        return getReceivingOrdersRes.statusCode == 200
                && getReceivingOrdersRes.orders != null && getReceivingOrdersRes.orders.isNotEmpty()
    }

    private fun validateAnnouncementsResponse(getAnnouncementsRes: NewsAndAnnouncementsResponse): Boolean {
        return getAnnouncementsRes.statusCode == 200 &&
                getAnnouncementsRes.announcements != null && getAnnouncementsRes.announcements.isNotEmpty()
    }

    /**
     * Checked once, at the start of each download coroutine.
     */
    var isErrorOccured = false
    fun cancelDownloadRequest() {
        // The isInitialized check covers the case where no download has passed the user check yet.
        // A cancellation is not passed to handler, so it posts no error and adds no count step.
        if (::scope.isInitialized) scope.cancel()
    }
}
