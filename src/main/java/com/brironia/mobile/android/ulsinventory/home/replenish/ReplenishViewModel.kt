/*
 * Runs the replenish screen's server and database work. Each request method checks the stored
 * user, builds a suggestion, suggestion-detail or replenish request from siteId and stockroomId,
 * and runs it on an IO coroutine. Results and exceptions are posted to MutableLiveData fields,
 * which the getter methods expose for observing. Suggestion responses with status 200 and headers
 * are also saved through the repository, and getSuggestionsFromDB reads them back. The remaining
 * helpers filter and sort Headers lists for display without touching shared state.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish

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
import com.brironia.mobile.android.ulsinventory.persistence.entity.RequestReplenishResponse
import com.brironia.mobile.android.ulsinventory.persistence.entity.SuggestionsResponse
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository
import com.brironia.mobile.android.ulsinventory.requests.SuggestionDetailsRequest
import com.brironia.mobile.android.ulsinventory.requests.SuggestionsRequest
import com.brironia.mobile.android.ulsinventory.requests.requestReplenishRequest
import com.brironia.mobile.android.ulsinventory.responses.SuggestionsDetailsResponse
import java.util.Collections
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ReplenishViewModel(var userSharedPrefs: TFSUserSharedPreferences, var repository: DatabaseRepository
) : ViewModel() {

    private val TAG: String = "ReplenishViewModel"

    private val getSuggestionsResponseLiveData: MutableLiveData<SuggestionsResponse> =
        MutableLiveData()

    private val suggestionsDetailsResponseLiveData: MutableLiveData<SuggestionsDetailsResponse> =
        MutableLiveData()

    /**
     * This receives pre-launch failures from getSuggestions and getSuggestionsDetails. Through
     * handler, it also receives any failure inside the coroutines launched with it, including the
     * network call of getRequestReplenish.
     */
    internal val getSuggestionsErrorLiveData: MutableLiveData<Exception> =
        MutableLiveData()

    private val requestReplenishResponseLiveData: MutableLiveData<RequestReplenishResponse> =
        MutableLiveData()

    private val getSuggestionsDBLiveData: MutableLiveData<SuggestionsResponse> =
        MutableLiveData()

    val requestReplenishErrorLiveData: MutableLiveData<Exception> =
        MutableLiveData()

    /**
     * Passing the CoroutineExceptionHandler companion as the key makes this element the exception
     * handler of each launch that is given it, so uncaught exceptions in those coroutines are
     * routed to it.
     */
    private val handler: CoroutineExceptionHandler =
        ReplenishViewModelExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * Must be assigned before the request methods run. Reading it unset throws
     * UninitializedPropertyAccessException, which those methods catch and post as an error.
     */
    lateinit var siteId: String

    /**
     * Also selects the stored suggestions-clicked flag, and checkForSuggestionsClicked does not
     * catch an unset read.
     */
    lateinit var stockroomId : String

    private lateinit var tfsUser: TFSUser
    /**
     * Reassigning the current value makes LiveData redeliver it to active observers. setValue must
     * be called on the main thread.
     */
    fun <T> MutableLiveData<T>.notifyObserver() {
        this.value = this.value
    }

    fun checkForSuggestionsClicked()
    {
        userSharedPrefs.checkForSuggestionsClicked(stockroomId,true)
    }

    fun isCheckForSuggestionsClicked():Boolean{
        return  userSharedPrefs.isCheckForSuggestionsClicked(stockroomId)
    }

    fun getSuggestions(stockroomId: String)
    {
        try {
            // A missing stored user is replaced by a default TFSUser. The request is refused when
            // the token, expiry or username is null or blank, and the thrown exception is caught
            // below and posted.
            tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()
            if (tfsUser.token.isNullOrBlank() || tfsUser.tokenExpiry.isNullOrBlank() || tfsUser.username.isNullOrBlank())
            {
                throw java.lang.Exception("tfsUser object is null")
            }
            // This uses the stockroomId parameter, which shadows the property of the same name.
            val suggestionsRequest = SuggestionsRequest(siteId,stockroomId)
            Log.d(TAG, suggestionsRequest.toString())
            CoroutineScope(Dispatchers.IO).launch(handler) {
                val apiRequest = ApiRequest(Constants.baseGateWayUrl)
                val response = apiRequest.retrieveGetSuggestions(userSharedPrefs,suggestionsRequest)
                // Only a statusCode of 200 with non-null headers is saved to the database. The
                // response is posted afterwards whether or not it was saved.
                if (validateResponse(response)) {
                    if(response.headers != null) {
                        repository.saveGetSuggestionsDataToDB(
                            response
                        )
                    }
                }
                getSuggestionsResponseLiveData.postValue(response)
            }
        }
        catch (exception: Exception) {
            // This catches only failures raised before launch. Errors inside the coroutine go to
            // handler instead.
            getSuggestionsErrorLiveData.postValue(exception)
            exception.printStackTrace()
        }
    }

    fun getSuggestionsDetails(orderNumber : String)
    {
        try {
            tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()
            if (tfsUser.token.isNullOrBlank() || tfsUser.tokenExpiry.isNullOrBlank() || tfsUser.username.isNullOrBlank()) {
                throw java.lang.Exception("tfsUser object is null")
            }
            // Unlike getSuggestions, this reads the stockroomId property rather than a parameter.
            val suggestionsDetailsRequest = SuggestionDetailsRequest(orderNumber,siteId,stockroomId)
            Log.d(TAG, suggestionsDetailsRequest.toString())
            CoroutineScope(Dispatchers.IO).launch(handler) {
                val apiRequest = ApiRequest(Constants.baseGateWayUrl)
                val response =
                    apiRequest.getSuggestionsDetails(userSharedPrefs, suggestionsDetailsRequest)
                suggestionsDetailsResponseLiveData.postValue(response)
            }
        }
        catch (exception: Exception) {
            getSuggestionsErrorLiveData.postValue(exception)
            exception.printStackTrace()
        }
    }

    fun getRequestReplenish(stockroomId: String)
    {
        try {
            tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()
            if (tfsUser.token.isNullOrBlank() || tfsUser.tokenExpiry.isNullOrBlank() || tfsUser.username.isNullOrBlank())
            {
                throw java.lang.Exception("tfsUser object is null")
            }
            val replenishRequest = requestReplenishRequest(siteId,stockroomId)
            Log.d(TAG, replenishRequest.toString())
            CoroutineScope(Dispatchers.IO).launch(handler) {
                val apiRequest = ApiRequest(Constants.baseGateWayUrl)
                val response = apiRequest.retrieveRequestReplenish(userSharedPrefs,replenishRequest)
                requestReplenishResponseLiveData.postValue(response)
            }
        }
        catch (exception: Exception) {
            // Only pre-launch failures land here. A failure inside the coroutine goes through
            // handler to getSuggestionsErrorLiveData.
            requestReplenishErrorLiveData.postValue(exception)
            exception.printStackTrace()
        }
    }

    fun getSuggestionsForAdmin(headersList: List<Headers>, resources:Resources): List<Headers>
    {
        val list :MutableList<Headers> = ArrayList<Headers>()
        for(result in headersList)
        {
            // Keeps headers whose orderType matches the order_type_AB or order_type_TR string, or
            // order_type_HS when purchashOrderNumber equals stockroom_to_stockroom. Input order is
            // preserved, and an empty input gives an empty list.
            if (result.orderType == resources.getString(R.string.order_type_AB) || result.orderType == resources.getString(R.string.order_type_TR) || (result.orderType == resources.getString(R.string.order_type_HS) && result.purchashOrderNumber == resources.getString(R.string.stockroom_to_stockroom)))
            {
                list.add(result)
            }
        }
        return list
    }

    fun makeDataForSpinner(headersList: List<Headers>): List<String>
    {
        val list :MutableList<String> = ArrayList<String>()
        // All always occupies the first slot, ahead of the supplier names.
        list.add("All")
        // Collections.sort reorders the caller's list in place. Any comparison where either
        // supplier is Fisher Scientific returns 1; otherwise the names compare alphabetically.
        Collections.sort(headersList, Comparator<Headers> { headers, headers2 ->
            if (headers.supplierName == "Fisher Scientific" || headers2.supplierName == "Fisher Scientific") 1
            else headers.supplierName.compareTo(headers2.supplierName)
        })
        for (headers in headersList)
        {
            // Drops repeated and empty names. For example, suppliers B, A, A and an empty name
            // give All, A, B.
            if (!list.contains(headers.supplierName) && headers.supplierName != "")
            {
                list.add(headers.supplierName)
            }
        }
        return list
    }

    fun filterBasedOnSupplier(supplierName: String,headersList: List<Headers>):List<Headers>
    {
        val list:MutableList<Headers> = ArrayList<Headers>()
        for (result in headersList)
        {
            // This is an exact, case-sensitive match, so passing All returns only headers whose
            // supplierName is literally All, and an unknown name gives an empty list.
            if(result.supplierName == supplierName)
            {
                list.add(result)
            }
        }
        return list
    }

    fun getSuggestionsFromDB(stockroomId: String)
    {
        // This is launched without handler, so a repository exception here reaches neither error
        // LiveData. The async call is awaited at once, so the query simply runs in sequence.
        CoroutineScope(Dispatchers.IO).launch {
            val asyncResponse = async (Dispatchers.IO)
            {
                repository.getSuggestions(stockroomId)
            }.await()
            getSuggestionsDBLiveData.postValue(asyncResponse)
        }
    }

    /**
     * The getters return the mutable LiveData itself, so callers can both observe and post to it.
     */
    fun getSuggestionsResponse(): MutableLiveData<SuggestionsResponse> {
        return getSuggestionsResponseLiveData
    }

    fun getSuggestionsDetailsResponse(): MutableLiveData<SuggestionsDetailsResponse> {
        return suggestionsDetailsResponseLiveData
    }

    fun getSuggestionsFromDBResponse(): MutableLiveData<SuggestionsResponse> {
        return getSuggestionsDBLiveData
    }

    fun getSuggestionsError(): MutableLiveData<Exception> {
        return getSuggestionsErrorLiveData
    }

    fun getRequestReplenishResponse(): MutableLiveData<RequestReplenishResponse> {
        return requestReplenishResponseLiveData
    }

    fun getRequestReplenishError(): MutableLiveData<Exception> {
        return requestReplenishErrorLiveData
    }


    private fun validateResponse(results: SuggestionsResponse): Boolean {
        // A null statusCode fails the first check. Any other code, such as 204, counts as invalid.
        return results.statusCode != null && results.statusCode == 200
    }
}
