/*
 * Builds replenish orders and rescind requests from stored order data and sends them through the
 * gateway API, reporting progress and results through LiveData. A caller first stores approval
 * emails and currency settings with setData. Then sendOrderRequest looks up each part's alternate
 * unit of measure in the repository, turns every item into an OrderPartsSet and hands the
 * assembled request to sendOrderReqApi. Both senders check the stored user and then run the call
 * on an IO coroutine. showDialog is true while a call is under way, and the outcome lands in
 * isApiResponseSuccess, sendReplenishOrderResponseLiveData, rescindResponseLiveData or
 * repApprovalReqErrorLiveData.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation

import android.content.res.Resources
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.api.ApiRequest
import com.brironia.mobile.android.ulsinventory.authorization.TFSUser
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.persistence.entity.Headers
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository
import com.brironia.mobile.android.ulsinventory.requests.CSD
import com.brironia.mobile.android.ulsinventory.requests.Items
import com.brironia.mobile.android.ulsinventory.requests.OrderPartsSet
import com.brironia.mobile.android.ulsinventory.requests.RequestApprovalItemCSD
import com.brironia.mobile.android.ulsinventory.requests.SendReplenishOrderRequest
import com.brironia.mobile.android.ulsinventory.responses.RescindRequest
import com.brironia.mobile.android.ulsinventory.responses.ScanGoEmailResponse
import com.brironia.mobile.android.ulsinventory.responses.SendReplenishOrderResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * setData must run before sendOrderRequest, because the request reads the emailRequestor and
 * emailApprover that setData stores, along with its currency settings.
 */
class SugRepOrderInfoViewModel(
    private val repository: DatabaseRepository,
    var userSharedPrefs: TFSUserSharedPreferences
): ViewModel() {

    /**
     * Created on the first setData call and appended to by every later call.
     */
    lateinit var items: ArrayList<Items>
    val TAG = "SugRepOrderInfoViewModel"
    lateinit var siteId: String
    lateinit var stockroomId: String
    lateinit var emailRequestor: String
    lateinit var emailApprover: String
    /**
     * Stored by sendOrderRequest and read by getOrderType while the request is built.
     */
    lateinit var resources: Resources
    var currencySymb = ""
    var decimalFormFlag = false;
    var showPoNumberError = MutableLiveData<Boolean>(false)
    var showDialog = MutableLiveData(false)
    /**
     * Holds the status code of a request for approval, not the full response.
     */
    var isApiResponseSuccess = MutableLiveData<Int>()
    /**
     * Reloaded from shared preferences before each send, so a user stored after login is picked
     * up.
     */
    private lateinit var tfsUser: TFSUser
    var sendReplenishOrderResponseLiveData = MutableLiveData<SendReplenishOrderResponse>()
    val rescindResponseLiveData = MutableLiveData<ScanGoEmailResponse>()
    var repApprovalReqErrorLiveData = MutableLiveData<Exception>()

    fun setData(
        siteId: String,
        stockroomId: String,
        emailRequestor: String?,
        emailApprover: String?,
        currencySym: String,
        decimalSeperator: Boolean,
        itemsList: Array<com.brironia.mobile.android.ulsinventory.persistence.entity.Items>?,
    ) {
        this.siteId = siteId
        this.stockroomId = stockroomId
        // Null emails become empty strings, so the request never carries null for them.
        this.emailRequestor = emailRequestor ?: ""
        this.emailApprover = emailApprover ?: ""
        this.currencySymb = currencySym
        this.decimalFormFlag = decimalSeperator
        // The list is only created once; a second setData call adds every item again after the
        // first set.
        if (!::items.isInitialized) {
            items = arrayListOf()
        }
        itemsList?.forEach { item ->
            val price = item.estPrice?.replace("$", "")?.replace(",", "")
            val listRapprovalItemCSDs  = java.util.ArrayList<RequestApprovalItemCSD>()
            // Each CSD keeps its text and flex field; a null or empty set gives an empty list.
            if(!item.itemCSDSet.isNullOrEmpty()){
                for(csd in item.itemCSDSet){
                    var approvalItemCSD = RequestApprovalItemCSD(csd.csdText,csd.flexField)
                    listRapprovalItemCSDs.add(approvalItemCSD)
                }

            }
            items.add(
                Items(
                    item.partNumber, item.uom, item.suggestedQty, item.description, price?.toDouble(),
                    listRapprovalItemCSDs
                )
            )
        }
    }

    fun sendOrderRequest(
        resources: Resources, header: Headers,
        items: Array<com.brironia.mobile.android.ulsinventory.persistence.entity.Items>?, isPlaceOrder: Boolean,
        listOfHeaderCSD: List<CSD>,poNumber: String?, relNumber: String, requestedFor: String, isApprovalReuired: Boolean, email: String?,
        attentionLine: String?
    ) {
        // Must be stored before sendRequest runs, since getOrderType resolves the order type
        // through these resources.
        this.resources = resources
        val data = items?.let { getAlternateUOMFromPartNo(it) }
        // data is null only when items is null, and then the let below skips sendRequest, so
        // nothing is sent.
        val uomMap = data ?: mutableMapOf()
        items?.let {
            sendRequest(
                header, uomMap, it, isPlaceOrder, listOfHeaderCSD, poNumber, relNumber, requestedFor, isApprovalReuired,
                email, attentionLine
            )
        }
    }

    // Waits for each lookup on the IO dispatcher, so that sendRequest finds every part in the map
    private fun getAlternateUOMFromPartNo(
        items: Array<com.brironia.mobile.android.ulsinventory.persistence.entity.Items>
    ): Map<String, String> {
        val partUOMMap = mutableMapOf<String, String>()
        for (item in items) {
            val partNumber = item.partNumber
            partNumber?.let { partNumberNonNull ->
                runBlocking(Dispatchers.IO) {
                    val alternateUom = async(Dispatchers.IO) {
                        repository.getAlterUOM(partNumberNonNull)
                    }.await()
                    partUOMMap[partNumberNonNull] = alternateUom ?: ""
                }
            }
        }
        return partUOMMap
    }

    private fun sendRequest(
        header: Headers, alternateUom: Map<String, String>,
        items: Array<com.brironia.mobile.android.ulsinventory.persistence.entity.Items>,
        isPlaceOrder: Boolean,
        listOfHeaderCSD: List<CSD>,
        poNumber: String?,
        relNumber: String,
        requestedFor: String,
        isApprovalReuired: Boolean,
        email: String?,
        attentionLine: String?
    ) {
        // These ids come from shared preferences, not from the siteId and stockroomId fields that
        // setData stores.
        val selStatus = userSharedPrefs.getIds("ADMIN_BUY_STOCKROOM")
        val siteId = userSharedPrefs.getIds("SEL_SITE_ID")
        val stockRoomId = userSharedPrefs.getIds("SEL_STOCKROOM_ID")
        val ordNumber = header.orderNumber
        val fromStockroom = header.fromStockroom
        var requisitioner = header.requisitioner
        val ordType = getOrderType(header)
        var reqSource = ""
        // A header whose requisitioner equals this fixed value is sent with source MOBL and
        // requisitioner "Auto Generated". Every other header sends an empty source and its own
        // requisitioner.
        if (requisitioner == "Thermo Fishe") {
            reqSource = "MOBL"
            requisitioner = "Auto Generated"
        }
        tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()
        val orderParts = ArrayList<OrderPartsSet>()
        items.forEach { item ->
            var lotNum = ""
            var lotComment = ""
            // Only the first lot's number and comment are sent; with no lots both stay empty.
            if (!item.lots.isNullOrEmpty()) {
                lotNum = item.lots!![0].lotNumber
                lotComment = item.lots!![0].comment ?: ""
            }
            var price = 0.0
            try {
                val priceStr = item.estPrice ?: "$0.00"
                // substring(1) drops the leading currency symbol. Commas before the last dot are
                // thousands separators, so "$1,234.50" parses as 1234.5; otherwise a decimal comma
                // becomes a dot, so "$12,50" parses as 12.5.
                val amount = priceStr.substring(1)
                price = if (amount.lastIndexOf('.') > amount.lastIndexOf(',')) {
                    amount.replace(",", "").toDouble()
                } else {
                    amount.replace(',', '.').toDouble()
                }
            } catch (e: Exception) {
                // unparsable price stays 0.0
            }
            val lotType = item.lotType ?: ""
            val purReqItem = item.purReqItem ?: ""
            // A missing replenishInAlt is sent as "X".
            val replenishInAlt = item.replenishInAlt ?: "X"
            // Each item must carry uom, lineNumber, partNumber, suggestedQty and purReqNumber,
            // because all five are read with !!.
            orderParts.add(
                OrderPartsSet(
                    lotType,
                    purReqItem,
                    replenishInAlt, lotNum, item.uom!!, lotComment, item.lineNumber!!,
                    item.partNumber!!,
                    item.suggestedQty!!, "", "",
                    alternateUom.getValue(item.partNumber!!), item.purReqNumber!!,
                    price,
                    item.itemCSDSet
                )
            )
        }
        // Placing an order sends an empty flag; any other call sends "X".
        var alt = if (isPlaceOrder) {
            ""
        } else {
            "X"
        }

        val accountNumber = userSharedPrefs.getIds("SEL_ACCOUNT_NUMBER")
        // Both account fields of the request carry the same stored value.
        // The approver email is only sent when approval is required.
        sendOrderReqApi(
            SendReplenishOrderRequest(
                siteId, stockRoomId, selStatus, accountNumber, accountNumber,
                poNumber ?: "", requestedFor, ordNumber ?: "", "",
                requisitioner, relNumber, ordType, header.purchaseGroup, alt,
                "", "", "", "", "", "", "", reqSource, siteId,
                stockRoomId, listOfHeaderCSD,
                orderParts, fromStockroom, attentionLine ?: "",
                email ?: "", tfsUser.username ?: "", emailRequestor,  if(isApprovalReuired) emailApprover else "" ,currencySymb,decimalFormFlag
            ),
            isApprovalReuired
        )
    }

    fun sendRescindRequest(request:RescindRequest) {
        // LiveData.setValue must be called on the main thread, so this method has to be called
        // from there.
        showDialog.value = true
        try {
            tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()
            // A user lacking a token, token expiry or username never reaches the API. The thrown
            // exception is caught below and posted as an error.
            if (tfsUser.token.isNullOrBlank() || tfsUser.tokenExpiry.isNullOrBlank() || tfsUser.username.isNullOrBlank()) {
                showDialog.postValue(false)
                throw Exception("tfsUser object is null")
            }
            Log.d(TAG, request.toString())
            // The try covers only the credential check and the launch; the network call finishes
            // after this method has returned.
            CoroutineScope(Dispatchers.IO).launch {
                val apiRequest = ApiRequest(Constants.baseGateWayUrl)
                val response = apiRequest.sendRescindRequest(userSharedPrefs, request)
                showDialog.postValue(false)
                rescindResponseLiveData.postValue(response)
            }
        } catch (e: Exception) {
            showDialog.postValue(false)
            repApprovalReqErrorLiveData.postValue(
                e)
            e.printStackTrace()
        }
    }

    /**
     * Returns the same instance that both send methods post to, so one observer sees errors from
     * orders and rescinds.
     */
    fun repApprovalReqErrorResponse(): MutableLiveData<Exception> {
        return repApprovalReqErrorLiveData
    }

    private fun sendOrderReqApi(sendRequest: SendReplenishOrderRequest
                                ,isApprovalReuired :Boolean) {
        // Raised before the credential check, so every path below must lower it again: on failure,
        // or once the response arrives.
        showDialog.value = true
        try {
            tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()
            if (tfsUser.token.isNullOrBlank() || tfsUser.tokenExpiry.isNullOrBlank() || tfsUser.username.isNullOrBlank()) {
                showDialog.postValue(false)
                throw Exception("tfsUser object is null")
            }
            Log.d(TAG, sendRequest.toString())
            CoroutineScope(Dispatchers.IO).launch {
                val apiRequest = ApiRequest(Constants.baseGateWayUrl)
                // The approval flag goes both into the request and to the API call, and it also
                // decides which LiveData receives the outcome.
                val response = apiRequest.sendReplenishOrder(userSharedPrefs, sendRequest, isApprovalReuired)
                showDialog.postValue(false)
                // The outcome of a request for approval is the status that the order info screen
                // observes in isApiResponseSuccess; saved and placed orders go on with the response.
                if (isApprovalReuired) isApiResponseSuccess.postValue(response.statusCode)
                else sendReplenishOrderResponseLiveData.postValue(response)
            }
        } catch (e: Exception) {
            showDialog.postValue(false)
            repApprovalReqErrorLiveData.postValue(
                e)
            e.printStackTrace()
        }
    }

    /**
     * Compares the header's orderType with the stored code strings in order and returns the first
     * match. For example, a TR header yields the transfer_order text. An HS header only matches
     * when its purchashOrderNumber equals one of the two transfer texts, and any unmatched type
     * yields "".
     */
    private fun getOrderType(header: Headers): String {
        return when {
            header.orderType == resources.getString(R.string.order_type_TR) -> {
                resources.getString(R.string.transfer_order)
            }
            header.orderType == resources.getString(R.string.order_type_PR) -> {
                resources.getString(R.string.supplier_transfer)
            }
            header.orderType == resources.getString(R.string.order_type_SS) -> {
                resources.getString(R.string.order_type_STSO)
            }
            // HS orders are told apart by their purchase order number
            header.orderType == resources.getString(R.string.order_type_HS) && header.purchashOrderNumber == resources.getString(R.string.stockroom_transfer) -> {
                resources.getString(R.string.stockroom_transfer)
            }
            header.orderType == resources.getString(R.string.order_type_HS) && header.purchashOrderNumber == resources.getString(R.string.stockroom_to_stockroom) -> {
                resources.getString(R.string.stockroom_to_stockroom)
            }
            else -> {
                ""
            }
        }
    }
}
