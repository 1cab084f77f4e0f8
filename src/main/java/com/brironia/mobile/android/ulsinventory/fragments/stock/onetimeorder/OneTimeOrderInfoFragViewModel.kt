/*
 * Sends one-time orders, order status queries and order emails to the gateway API, and loads
 * stockroom accounts from the local database, exposing every result through LiveData. Each request
 * method follows the same path. It checks the stored user's token, expiry and username, then
 * builds a request from its arguments and stored ids. It logs the request and launches an IO
 * coroutine that posts the response. Failures before the launch and failures inside the coroutine
 * both end up in one shared error LiveData. Stockroom accounts reach their LiveData only after
 * getStockroomAccounts has attached the DAO query as a source.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import android.content.Context
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brironia.mobile.android.ulsinventory.api.ApiRequest
import com.brironia.mobile.android.ulsinventory.authorization.KEY_USER_NAME
import com.brironia.mobile.android.ulsinventory.authorization.TFSUser
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItems
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomAccount
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository
import com.brironia.mobile.android.ulsinventory.repositories.ScanSessionRepository
import com.brironia.mobile.android.ulsinventory.requests.ItemsReq
import com.brironia.mobile.android.ulsinventory.requests.OneTimeOrderCSD
import com.brironia.mobile.android.ulsinventory.requests.OneTimeOrderRequest
import com.brironia.mobile.android.ulsinventory.requests.ScanGoStatusRequest
import com.brironia.mobile.android.ulsinventory.requests.ScannedItems
import com.brironia.mobile.android.ulsinventory.requests.SendScanGoEmailRequest
import com.brironia.mobile.android.ulsinventory.responses.ScanGoEmailResponse
import com.brironia.mobile.android.ulsinventory.responses.ScanGoStatusResponse
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.SendScanOrderResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OneTimeOrderInfoFragViewModel(
    var userSharedPrefs: TFSUserSharedPreferences,
    val context: Context,
    private val databaseRepository: DatabaseRepository
) : ViewModel() {
    /**
     * Used only by placeOrder, to save the scan session after the order call returns.
     */
    private val repository = ScanSessionRepository(context, viewModelScope)
    private val TAG = "OneTimeOrderInfoFragViewModel"
    private val scanGoStatusResponseLiveData = MutableLiveData<ScanGoStatusResponse>()
    private val placeOrderResponseLiveData = MutableLiveData<SendScanOrderResponse>()
    private val scanGoEmailResponseLiveData = MutableLiveData<ScanGoEmailResponse>()
    private val responseErrorLiveData = MutableLiveData<Exception>()
    /**
     * A MediatorLiveData is used so that the DAO's LiveData can be attached as a source in
     * getStockroomAccounts.
     */
    private val stockroomAccountMutableLiveData = MediatorLiveData<List<StockroomAccount>>()

    /**
     * Catches anything thrown inside the launched coroutines, including network errors and the
     * non-null assertions in placeOrder. It wraps the throwable in an Exception and posts it to
     * the same error LiveData that the synchronous catch blocks use.
     */
    private val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        val e = Exception(exception)
        responseErrorLiveData.postValue(e)
        e.printStackTrace()
    }

    /**
     * Reads the accounts from the app's own user-site database, the one DatabaseRepository fills.
     * The DAO's LiveData queries only while observed, so it feeds the observed LiveData rather
     * than being read for its value.
     */
    fun getStockroomAccounts(context: Context){
        val dao = databaseRepository.userSiteDatabase.stockroomAccountDao()
        stockroomAccountMutableLiveData.addSource(dao.getStockroomAccounts()) { stockroomAccountMutableLiveData.value = it }
    }

    /**
     * The scan session is saved whatever status code comes back. The response is posted only after
     * that save finishes, so observers see it after the session is stored.
     */
    fun placeOrder(
        accountNum: String,
        items: List<ItemsReq>,
        poNum: String,
        attentionLine: String?,
        relNum: String,
        requestedFor: String,
        listOfHeaderCSD: List<OneTimeOrderCSD>,
        scanSessionWithItems: ScanSessionWithItems?,
        mobileUniqueIdentifier: String,
        emailList: List<String>
    ) {
        try {
            // A missing stored user is replaced by a default TFSUser, so the same blank check
            // decides either way. A throw here is caught below and no request is launched.
            val tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()
            if (tfsUser.token.isNullOrBlank() ||
                tfsUser.tokenExpiry.isNullOrBlank() ||
                tfsUser.username.isNullOrBlank()) {
                throw Exception("tfsUser object is null")
            }
            // These are read from shared preferences at call time, so a site or stockroom chosen
            // after the call has no effect on this request.
            val selectedSite = userSharedPrefs.getIds("SEL_SITE_ID")
            val selStockroom = userSharedPrefs.getIds("SEL_STOCKROOM_ID")
            val user = userSharedPrefs.getIds(KEY_USER_NAME)

            // The arguments are positional and must follow the constructor's parameter order
            // exactly.
            val placeOrderRequest = OneTimeOrderRequest(
                2,
                items,
                poNum,
                accountNum,
                attentionLine,
                user,
                selStockroom,
                requestedFor,
                relNum,
                listOfHeaderCSD,
                selectedSite,
                mobileUniqueIdentifier,
                emailList
            )

            Log.d(TAG,placeOrderRequest.toString())

            //Request
            CoroutineScope(Dispatchers.IO).launch(handler) {
                val apiRequest = ApiRequest(Constants.baseGateWayUrl)
                val placeOrderResp = apiRequest.placeOrder(userSharedPrefs, placeOrderRequest)
                // Only 200 stamps timestampSent. With any other code the session is still saved,
                // but without the timestamp.
                if(placeOrderResp.statusCode==200){
                    scanSessionWithItems?.scanSession!!.timestampSent = System.currentTimeMillis()
                }
                // If scanSessionWithItems is null, this throws inside the coroutine. The handler
                // then posts the error, and neither the save nor the response post happens.
                repository.saveScanSessionWithItems(scanSessionWithItems!!)
                placeOrderResponseLiveData.postValue(placeOrderResp)
            }
        } catch (e: Exception) {
            // This catches only failures raised before the coroutine starts, such as the
            // credential check. Failures after the launch go to handler instead.
            responseErrorLiveData.postValue(e)
            e.printStackTrace()
        }
    }

    /**
     * Queries the status of orderNumber for the currently selected site. Uses the same credential
     * check and error routing as placeOrder.
     */
    fun ScanGoStatus(orderNumber: String) {
        try {
            val tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()
            if (tfsUser.token.isNullOrBlank() ||
                tfsUser.tokenExpiry.isNullOrBlank() ||
                tfsUser.username.isNullOrBlank()) {
                throw Exception("tfsUser object is null")
            }
            val selectedSite = userSharedPrefs.getIds("SEL_SITE_ID")
            val scanGoStatusRequest = ScanGoStatusRequest(orderNumber, selectedSite)

            Log.d(TAG,scanGoStatusRequest.toString())

            //Request
            CoroutineScope(Dispatchers.IO).launch(handler) {
                val apiRequest = ApiRequest(Constants.baseGateWayUrl)
                val scanGoStatusResp = apiRequest.getScanGoStatus(userSharedPrefs, scanGoStatusRequest)
                scanGoStatusResponseLiveData.postValue(scanGoStatusResp)
            }
        } catch (e: Exception) {
            responseErrorLiveData.postValue(e)
            e.printStackTrace()
        }
    }

    /**
     * Unlike the other requests, this one uses no stored site or stockroom id. Everything except
     * the credentials comes from the arguments.
     */
    fun sendScanGoEmail(
        accountNum: String,
        poNum: String,
        attentionLine: String,
        relNum: String,
        listOfEmailAddresses: List<String>,
        listOfScannedItems: List<ScannedItems>,
        langCode: String
    ) {
        try {
            val tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()
            if (tfsUser.token.isNullOrBlank() ||
                tfsUser.tokenExpiry.isNullOrBlank() ||
                tfsUser.username.isNullOrBlank()) {
                throw Exception("tfsUser object is null")
            }

            val sendScanGoEmailRequest = SendScanGoEmailRequest(
                accountNum,
                poNum,
                attentionLine,
                relNum,
                langCode,
                listOfEmailAddresses.toMutableList(),
                listOfScannedItems.toMutableList()
            )

            Log.d(TAG,sendScanGoEmailRequest.toString())

            //Request
            CoroutineScope(Dispatchers.IO).launch(handler) {
                val apiRequest = ApiRequest(Constants.baseGateWayUrl)
                val sendScanGoEmailResp =
                    apiRequest.sendScanGoEmail(userSharedPrefs, sendScanGoEmailRequest)
                scanGoEmailResponseLiveData.postValue(sendScanGoEmailResp)
            }
        } catch (e: Exception) {
            responseErrorLiveData.postValue(e)
            e.printStackTrace()
        }
    }

    /**
     * These accessors return the mutable instances themselves, so anything holding them can also
     * post values into the ViewModel's state.
     */
    fun placeOrderResponseLiveData(): MutableLiveData<SendScanOrderResponse> {
        return placeOrderResponseLiveData
    }

    fun scanGoEmailResponseLiveData(): MutableLiveData<ScanGoEmailResponse> {
        return scanGoEmailResponseLiveData
    }

    fun ScanGoStatusResponseLiveData(): MutableLiveData<ScanGoStatusResponse> {
        return scanGoStatusResponseLiveData
    }

    /**
     * Despite its name, this LiveData receives errors from all three requests, so on its own it
     * does not show which call failed.
     */
    fun placeOrderResponseErrorLiveData(): MutableLiveData<Exception> {
        return responseErrorLiveData
    }

    /**
     * Returns the MediatorLiveData under its MutableLiveData type. It stays empty until
     * getStockroomAccounts adds the DAO source and the result is observed.
     */
    fun stockroomAccountMutableLiveData(): MutableLiveData<List<StockroomAccount>> {
        return stockroomAccountMutableLiveData
    }
}
