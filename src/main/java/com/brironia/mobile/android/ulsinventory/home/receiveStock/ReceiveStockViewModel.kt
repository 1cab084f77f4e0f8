/*
 * Fetches receiving orders, order details, order searches and buy queue status for a
 * stock-receiving screen, and sends received items and pick lists, all through ApiRequest against
 * the gateway URL. Every request method follows the same path: it reads the stored user, refuses
 * to proceed unless token, token expiry and username are all non-blank, builds a request object,
 * logs it and launches the call on Dispatchers.IO. Each result is posted into its own LiveData,
 * while every failure, whether thrown before launching or inside the coroutine, lands in the
 * single shared error LiveData. Observers of those LiveData objects are the only way callers learn
 * the outcome, since none of the methods return anything.
 */
package com.brironia.mobile.android.ulsinventory.home.receiveStock

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brironia.mobile.android.ulsinventory.api.ApiRequest
import com.brironia.mobile.android.ulsinventory.authorization.TFSUser
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.requests.BuyQueueStatusRequest
import com.brironia.mobile.android.ulsinventory.requests.PickListRequest
import com.brironia.mobile.android.ulsinventory.requests.ReceivedItem
import com.brironia.mobile.android.ulsinventory.requests.ReceivedItemsRequest
import com.brironia.mobile.android.ulsinventory.requests.ReceivingOrderDetailsRequest
import com.brironia.mobile.android.ulsinventory.requests.ReceivingOrdersRequest
import com.brironia.mobile.android.ulsinventory.requests.SearchOrderPartNumberRequest
import com.brironia.mobile.android.ulsinventory.requests.SearchOrderReferenceNumberRequest
import com.brironia.mobile.android.ulsinventory.responses.BuyQueueStatusResponse
import com.brironia.mobile.android.ulsinventory.responses.Order
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersDetailsResponse
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersResponse
import com.brironia.mobile.android.ulsinventory.responses.Response
import com.brironia.mobile.android.ulsinventory.responses.SearchOrdersResponse

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReceiveStockViewModel(var userSharedPrefs: TFSUserSharedPreferences) : ViewModel() {

    /**
     * One LiveData per response kind; values are written with postValue because they are set from
     * IO threads, and observers that attach later still receive the last posted value.
     */
    private val receivingOrdersResponseLiveData = MutableLiveData<ReceivingOrdersResponse>()
    private val receivingOrdersDetailsResponseLiveData = MutableLiveData<ReceivingOrdersDetailsResponse>()
    private val sendReceivedItemsResponseLiveData = MutableLiveData<Response>()
    private val buyQueueStatusResponseLiveData = MutableLiveData<BuyQueueStatusResponse>()
    /**
     * Shared by every request method, so an error observer cannot tell from this LiveData alone
     * which call failed.
     */
    private val responseErrorLiveData = MutableLiveData<Exception>()
    private val searchOrderPartNumberLiveData = MutableLiveData<SearchOrdersResponse>()
    private val searchOrderReferenceNumberLiveData = MutableLiveData<SearchOrdersResponse>()

    private val TAG = "ReceiveStockViewModel"
    /**
     * Catches anything thrown inside the launched coroutines and wraps it in an Exception, because
     * the error LiveData is typed to Exception while coroutines can fail with any Throwable.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        val error = Exception(exception)
        responseErrorLiveData.postValue(error)
        error.printStackTrace()
    }

    /**
     * Exposed as read-only properties, while the other LiveData objects below are exposed through
     * getter methods; both styles hand out the mutable instance.
     */
    val searchOrderPartNumberResponseLiveData : MutableLiveData<SearchOrdersResponse>
        get() = searchOrderPartNumberLiveData

    val searchOrderReferenceNumberResponseLiveData : MutableLiveData<SearchOrdersResponse>
        get() = searchOrderReferenceNumberLiveData
    fun getReceivingOrders(siteId: String, selectedStockroom: SiteStockroom) {
        try {
            // A missing stored user is replaced by a default TFSUser, so the blank checks below
            // make the decision instead of a separate null branch.
            val tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()

            if (tfsUser.token.isNullOrBlank() || tfsUser.tokenExpiry.isNullOrBlank() || tfsUser.username.isNullOrBlank()) {
                // Thrown only to be caught by the catch at the end of this method, which posts it
                // to the error LiveData; callers never see it as an exception.
                throw Exception("tfsUser object is null")
            } else {
                val request = ReceivingOrdersRequest(siteId, selectedStockroom.stockroomId)

                Log.d(TAG, request.toString())
                // The try/catch around this launch covers only the synchronous setup; errors from
                // the network call itself reach the error LiveData through the handler instead.
                CoroutineScope(Dispatchers.IO).launch(handler) {
                    val response = ApiRequest(Constants.baseGateWayUrl).getReceivingOrders(userSharedPrefs, request)

                    // Admin buy stockrooms only keep these order types
                    if (selectedStockroom.adminBuyStockroom == true.toString()) {
                        // Built only when the stockroom's adminBuyStockroom string is exactly
                        // "true"; any other value, including null, passes the response through
                        // unfiltered.
                        val rejectSimphonyOrderFilter = ArrayList<Order>()
                        response.orders.forEach { order ->
                            val orderType = order.orderType
                            val poNumber = order.poNumber
                            // Because && binds tighter than ||, types AB, TR and STS are kept
                            // whatever their PO number, and HS is kept only when poNumber equals
                            // "Stockroom to Stockroom"; for example an HS order with any other PO
                            // number is dropped, as is every order of an unlisted type.
                            if (orderType == "AB" || orderType == "TR" || orderType == "STS" || orderType == "HS" && poNumber == "Stockroom to Stockroom") {
                                rejectSimphonyOrderFilter.add(order)
                            }
                        }
                        // Replaces the list on the response object itself, so the filtered result
                        // is what gets posted below.
                        response.orders = rejectSimphonyOrderFilter
                    }
                    // Posted after filtering, so observers never see the unfiltered list for admin
                    // buy stockrooms.
                    receivingOrdersResponseLiveData.postValue(response)
                }
            }
        } catch (e: Exception) {
            // Runs for setup failures such as the missing-credential check or an exception while
            // reading the stored user or building the request.
            responseErrorLiveData.postValue(e)
            e.printStackTrace()
        }
    }

    fun getSearchOrderWithPartNumber(siteId: String, selectedStockroom: SiteStockroom, searchValue: String) {
        try {
            val tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()

            if (tfsUser.token.isNullOrBlank() || tfsUser.tokenExpiry.isNullOrBlank() || tfsUser.username.isNullOrBlank()) {
                throw Exception("tfsUser object is null")
            } else {
                // Uses the stockroom's id from the passed SiteStockroom together with the raw
                // search text; no trimming or blank check is applied to searchValue here.
                val request = SearchOrderPartNumberRequest(siteId, selectedStockroom.stockroomId, searchValue)

                Log.d(TAG, request.toString())
                CoroutineScope(Dispatchers.IO).launch(handler) {
                    val response = ApiRequest(Constants.baseGateWayUrl).getSearchOrdersPartNumber(userSharedPrefs, request)
                    searchOrderPartNumberLiveData.postValue(response)
                }
            }
        } catch (e: Exception) {
            responseErrorLiveData.postValue(e)
            e.printStackTrace()
        }
    }

    fun getSearchOrderWithReferenceNumber(siteId: String, selectedStockroom: SiteStockroom, searchValue: String) {
        try {
            val tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()

            if (tfsUser.token.isNullOrBlank() || tfsUser.tokenExpiry.isNullOrBlank() || tfsUser.username.isNullOrBlank()) {
                throw Exception("tfsUser object is null")
            } else {
                val request = SearchOrderReferenceNumberRequest(siteId, selectedStockroom.stockroomId, searchValue)

                Log.d(TAG, request.toString())
                CoroutineScope(Dispatchers.IO).launch(handler) {
                    val response = ApiRequest(Constants.baseGateWayUrl).getSearchOrdersReferenceNumber(userSharedPrefs, request)
                    // Results go to a different LiveData than part number searches, so the two
                    // searches can be observed independently.
                    searchOrderReferenceNumberLiveData.postValue(response)
                }
            }
        } catch (e: Exception) {
            responseErrorLiveData.postValue(e)
            e.printStackTrace()
        }
    }

    /**
     * Returns the mutable instance, so anything holding it could also post values into it.
     */
    fun getReceivingOrdersResponseLiveData(): MutableLiveData<ReceivingOrdersResponse> {
        return receivingOrdersResponseLiveData
    }

    fun getReceivingOrdersDetailsResponseLiveData(): MutableLiveData<ReceivingOrdersDetailsResponse> {
        return receivingOrdersDetailsResponseLiveData
    }

    fun getBuyQueueStatusLiveData(): MutableLiveData<BuyQueueStatusResponse> {
        return buyQueueStatusResponseLiveData
    }

    /**
     * Despite its name, this is the error channel for every request method in this class, not only
     * the receiving orders call.
     */
    fun getReceivingOrdersResponseErrorLiveData(): MutableLiveData<Exception> {
        return responseErrorLiveData
    }

    fun getSendReceivedItemsResponseLiveData(): MutableLiveData<Response> {
        return sendReceivedItemsResponseLiveData
    }

    fun getBuyQueueStatus(orderNumber: String) {
        try {
            val tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()

            if (tfsUser.token.isNullOrBlank() || tfsUser.tokenExpiry.isNullOrBlank() || tfsUser.username.isNullOrBlank()) {
                throw Exception("tfsUser object is null")
            } else {
                // Needs only the order number; site and stockroom are not part of this request.
                val request = BuyQueueStatusRequest(orderNumber)

                Log.d(TAG, request.toString())
                CoroutineScope(Dispatchers.IO).launch(handler) {
                    val response = ApiRequest(Constants.baseGateWayUrl).getBuyQueueStatus(userSharedPrefs, request)
                    buyQueueStatusResponseLiveData.postValue(response)
                }
            }
        } catch (e: Exception) {
            responseErrorLiveData.postValue(e)
            e.printStackTrace()
        }
    }

    fun getReceivingOrdersDetails(
        accountNumber: String,
        deliveryNumber: String?,
        orderType: String,
        siteId: String,
        stockroomId: String,
        SystemOrderNumber: String
    ) {
        try {
            val tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()

            if (tfsUser.token.isNullOrBlank() || tfsUser.tokenExpiry.isNullOrBlank() || tfsUser.username.isNullOrBlank()) {
                throw Exception("tfsUser object is null")
            } else {
                // Arguments are passed positionally, so their order must match the
                // ReceivingOrderDetailsRequest constructor; several are plain Strings and a swap
                // would not fail to compile.
                val request = ReceivingOrderDetailsRequest(
                    accountNumber,
                    deliveryNumber,
                    orderType,
                    siteId,
                    stockroomId,
                    SystemOrderNumber
                )

                Log.d(TAG, request.toString())
                CoroutineScope(Dispatchers.IO).launch(handler) {
                    val response = ApiRequest(Constants.baseGateWayUrl).getReceivingOrdersDetails(userSharedPrefs, request)
                    receivingOrdersDetailsResponseLiveData.postValue(response)
                }
            }
        } catch (e: Exception) {
            responseErrorLiveData.postValue(e)
            e.printStackTrace()
        }
    }

    //Send the received items of an order
    fun sendReceivedItems(
        siteId: String,
        stockroomId: String,
        systemOrderNumber: String,
        fisherOrderNumber: String,
        accountNumber: String,
        poNumber: String,
        deliveryNumber: String?,
        items: List<ReceivedItem>
    ) {
        try {
            val tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()

            if (tfsUser.token.isNullOrBlank() || tfsUser.tokenExpiry.isNullOrBlank() || tfsUser.username.isNullOrBlank()) {
                throw Exception("tfsUser object is null")
            } else {
                // The argument order here differs from this method's parameter order and must
                // follow the ReceivedItemsRequest constructor; since most fields are Strings, a
                // reordering mistake would silently send wrong values.
                val request = ReceivedItemsRequest(
                    accountNumber,
                    deliveryNumber,
                    fisherOrderNumber,
                    items,
                    poNumber,
                    siteId,
                    stockroomId,
                    systemOrderNumber
                )

                Log.d(TAG, request.toString())
                CoroutineScope(Dispatchers.IO).launch(handler) {
                    // The items list is placed into the request as given; an empty list is not
                    // rejected here.
                    val response = ApiRequest(Constants.baseGateWayUrl).sendReceivedItems(userSharedPrefs, request)
                    sendReceivedItemsResponseLiveData.postValue(response)
                }
            }
        } catch (e: Exception) {
            responseErrorLiveData.postValue(e)
            e.printStackTrace()
        }
    }

    fun sendPickListRequest(
        siteId: String,
        stockroomId: String,
        systemOrderNumber: String,
        deliveryNumber: String?,
        rejectPickList: Boolean
    ) {
        try {
            val tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()

            if (tfsUser.token.isNullOrBlank() || tfsUser.tokenExpiry.isNullOrBlank() || tfsUser.username.isNullOrBlank()) {
                throw Exception("tfsUser object is null")
            } else {
                // deliveryNumber may be null and is forwarded as is; rejectPickList is sent as
                // part of the request.
                val request =
                    PickListRequest(
                        deliveryNumber,
                        rejectPickList,
                        siteId,
                        stockroomId,
                        systemOrderNumber
                    )

                Log.d(TAG, request.toString())
                CoroutineScope(Dispatchers.IO).launch(handler) {
                    val response = ApiRequest(Constants.baseGateWayUrl).sendPickList(userSharedPrefs, request)
                    // Posts into the same LiveData as sendReceivedItems, so an observer of
                    // getSendReceivedItemsResponseLiveData receives pick list responses too and
                    // must track which call it made last.
                    sendReceivedItemsResponseLiveData.postValue(response)
                }
            }
        } catch (e: Exception) {
            // Same setup-failure path as the other methods: the error goes to the shared error
            // LiveData and nothing is launched.
            responseErrorLiveData.postValue(e)
            e.printStackTrace()
        }
    }

}
