/*
 * Fetches Fisher prices for a list of items and publishes the result through LiveData.
 * getFisherPricesApi reads the stored user, rejects it if the token, expiry or username is
 * missing, builds a FisherPricesRequest and calls the gateway on an IO coroutine. Success goes to
 * fisherResponseLiveData. Failures go to fisherResponseErrorLiveData, through the catch block
 * before launch or through the handler inside the coroutine.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.fisherPrices

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brironia.mobile.android.ulsinventory.api.ApiRequest
import com.brironia.mobile.android.ulsinventory.authorization.TFSUser
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository
import com.brironia.mobile.android.ulsinventory.responses.FisherPricesResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FisherViewModel(
    var userSharedPrefs: TFSUserSharedPreferences,
    private val repository: DatabaseRepository,
) : ViewModel() {

    /**
     * Set on every getFisherPricesApi call before it is read.
     */
    private lateinit var tfsUser: TFSUser
    private val TAG = "SugDetViewModel"

    private val fisherResponseLiveData = MutableLiveData<FisherPricesResponse>()
    val fisherResponseErrorLiveData = MutableLiveData<Exception>()

    /**
     * Keyed by CoroutineExceptionHandler so launch installs it; wraps the Throwable because the
     * error LiveData holds Exception.
     */
    private val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val exceptionObject = Exception(exception)
            fisherResponseErrorLiveData.postValue(exceptionObject)
            exceptionObject.printStackTrace()
        }
    }


    fun getFisherPricesApi(
        siteId: String,
        orderNo: String?,
        accountNo: String,
        stockroomId: String,
        items: List<Items>,
    ) {
        try {
            // A missing stored user becomes an empty TFSUser, which the check below then rejects.
            tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()
            // Any null or blank field throws here, so no request is sent and the catch posts the
            // error.
            if (tfsUser.token.isNullOrBlank() || tfsUser.tokenExpiry.isNullOrBlank() || tfsUser.username.isNullOrBlank()) {
                throw Exception("tfsUser object is null")
            }

            // The username non-null assertion holds because the check above rejected a null or
            // blank username.
            val ulsGetSiteStockRoomInventoryRequest = FisherPricesRequest(
                user = tfsUser.username!!, siteId = siteId, stockroomId = stockroomId,
                accountNumber = accountNo, orderNumber = orderNo, items = items
            )
            Log.d(TAG, ulsGetSiteStockRoomInventoryRequest.toString())
            // Exceptions thrown inside this coroutine do not reach the surrounding try; the
            // handler posts them instead.
            CoroutineScope(Dispatchers.IO).launch(handler) {
                val result = ApiRequest(Constants.baseGateWayUrl).retrieveGetFisherPrices(
                    userSharedPrefs,
                    ulsGetSiteStockRoomInventoryRequest
                )
                // postValue is used because this runs on an IO thread, not the main thread.
                fisherResponseLiveData.postValue(result)
            }
        } catch (e: Exception) {
            // Catches only failures raised before the coroutine launches.
            fisherResponseErrorLiveData.postValue(e)
            e.printStackTrace()
        }
    }

    val fisherResponse: MutableLiveData<FisherPricesResponse>
        get() = fisherResponseLiveData

    fun FisherResponseError(): MutableLiveData<Exception> = fisherResponseErrorLiveData

}
