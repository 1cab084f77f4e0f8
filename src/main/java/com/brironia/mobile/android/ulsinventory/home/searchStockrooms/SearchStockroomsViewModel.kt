/*
 * Runs a stockroom search for a site and search term against the gateway API and reports the
 * outcome through LiveData. searchStockrooms first checks the stored user's token, expiry and
 * username. It then starts a background request and returns a fresh LiveData right away, which
 * receives the response once it arrives. Failures from the check and from the request both go to
 * the shared responseErrorLiveData, so an observer needs that object as well as the one returned
 * by each call.
 */
package com.brironia.mobile.android.ulsinventory.home.searchStockrooms

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brironia.mobile.android.ulsinventory.api.ApiRequest
import com.brironia.mobile.android.ulsinventory.authorization.TFSUser
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.requests.SearchStockroomsRequest
import com.brironia.mobile.android.ulsinventory.responses.SearchStockroomsResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchStockroomsViewModel(userSharedPrefs: TFSUserSharedPreferences) : ViewModel() {
    var userSharedPrefs: TFSUserSharedPreferences = userSharedPrefs
    val responseErrorLiveData = MutableLiveData<Exception>()
    private val TAG = "SearchStockroomsViewModel"

    fun searchStockrooms(
        siteId: String,
        searchTerm: String,
    ): LiveData<SearchStockroomsResponse> {
        val data = MutableLiveData<SearchStockroomsResponse>()
        try {
            // With no stored user a default TFSUser is used, so the check below still runs instead
            // of a null dereference.
            val tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()
            val token = tfsUser.token
            val tokenExpiry = tfsUser.tokenExpiry
            val userName = tfsUser.username

            // Any one of the three values being null or blank stops the search. The thrown
            // exception is caught below and posted as an error.
            if (
                (token == null || token.isBlank())
                ||
                (tokenExpiry == null || tokenExpiry.isBlank())
                ||
                (userName == null || userName.isBlank())
            ) {
                throw Exception("tfsUser object is null")
            }

            val searchStockroomsRequest = SearchStockroomsRequest(siteId, searchTerm)
            Log.d(TAG, searchStockroomsRequest.toString())

            // handler receives anything thrown inside the coroutine, and postValue is used because
            // the result arrives off the main thread.
            CoroutineScope(Dispatchers.IO).launch(handler) {
                val apiRequest = ApiRequest(Constants.baseGateWayUrl)
                val response = apiRequest.searchStockrooms(userSharedPrefs, searchStockroomsRequest)
                data.postValue(response)
            }
        } catch (e: Exception) {
            responseErrorLiveData.postValue(e)
            e.printStackTrace()
        }
        return data
    }

    /**
     * Wraps the Throwable in an Exception because responseErrorLiveData holds Exception values.
     */
    private val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val e = Exception(exception)
            responseErrorLiveData.postValue(e)
            e.printStackTrace()
        }
    }
}
