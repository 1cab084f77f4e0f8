/*
 * Runs a keyword item search against the inventory API and reports the outcome to observers
 * through two LiveData streams, one for results and one for errors. getSearchItems reads the
 * stored user first and starts the request only when token, tokenExpiry and username are all
 * non-blank. Otherwise it posts an error straight away. The request runs in a coroutine on
 * Dispatchers.IO, so results and errors are delivered with postValue.
 */
package com.brironia.mobile.android.ulsinventory.onetimeorder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brironia.mobile.android.ulsinventory.api.ApiRequest
import com.brironia.mobile.android.ulsinventory.authorization.TFSUser
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.responses.KwSearchRes
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnetimeOrderViewModel(var userSharedPrefs: TFSUserSharedPreferences) : ViewModel() {
    private val TAG: String = "OnetimeOrderViewModel"
    private val orderSearchResponseLiveData = MutableLiveData<KwSearchRes?>()
    private val responseErrorLiveData = MutableLiveData<Exception>()

    /**
     * Receives exceptions thrown inside the launched coroutine. The try/catch in getSearchItems
     * cannot see them, because launch returns before the request runs. Each one is wrapped in a
     * new Exception before posting.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        val exception = Exception(exception)
        responseErrorLiveData.postValue(exception)
        exception.printStackTrace()
    }

    fun getSearchItems(searchKeyword: String) {
        try {
            // A missing stored user is replaced by a default TFSUser so that the field checks
            // below run on a non-null object.
            val user = userSharedPrefs.retrieveUser() ?: TFSUser()
            if (!user.token.isNullOrBlank() && !user.tokenExpiry.isNullOrBlank() && !user.username.isNullOrBlank())
                CoroutineScope(Dispatchers.IO).launch(handler) {
                    val apiRequest = ApiRequest("https://inventory-api.example", true)
                    val orderSearchResponse = apiRequest.getSearchItems(searchKeyword)
                    orderSearchResponseLiveData.postValue(orderSearchResponse)
                }
            else
                throw Exception("tfsUser object is null")
        } catch (e: Exception) {
            // Reached for the invalid-user exception thrown above and for failures raised before
            // the coroutine starts.
            responseErrorLiveData.postValue(e)
            e.printStackTrace()
        }
    }

    fun getSearchItemsResponseLiveData(): MutableLiveData<KwSearchRes?> {
        return orderSearchResponseLiveData
    }

    fun getSearchItemsResponseErrorLiveData(): MutableLiveData<Exception> {
        return responseErrorLiveData
    }

}
