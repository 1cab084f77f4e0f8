/*
 * Handles sign-in: loginUser copies the entered credentials into one shared TFSUser, sends them to
 * the gateway and waits for the reply, then either stores the returned token in shared preferences
 * or clears the stored credentials. Observers get the results through LiveData: the updated user,
 * the login response, or the exception if the call threw. The methods that mutate the user are
 * synchronized on the view model. It also wipes the local database in the background and loads the
 * country list from the repository.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brironia.mobile.android.ulsinventory.api.ApiRequest
import com.brironia.mobile.android.ulsinventory.authorization.TFSUser
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository
import com.brironia.mobile.android.ulsinventory.requests.LoginRequest
import com.brironia.mobile.android.ulsinventory.responses.LoginResponse
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.GetCountriesResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

open class LoginViewModel : ViewModel {
    private val TAG: String = "LoginViewModel"

    /**
     * Receives each login response that came back, whether or not it passed validation; calls that
     * threw go to loginErrorLiveData instead.
     */
    private val loginResponseLiveData = MutableLiveData<LoginResponse>()
    private val loginErrorLiveData = MutableLiveData<Exception>()

    var userSharedPrefs: TFSUserSharedPreferences
    var repository: DatabaseRepository

    /**
     * One mutable instance is kept for the life of the view model, so every post to user sends
     * this same object.
     */
    private var tfsUser: TFSUser = TFSUser()
    val user: MutableLiveData<TFSUser> = createMutableLiveData()

    fun createMutableLiveData(): MutableLiveData<TFSUser> {
        return MutableLiveData()
    }

    fun createLoginrequest(UserName: String, Password: String): LoginRequest {
        val loginrequest = LoginRequest(UserName, Password)
        return loginrequest
    }

    constructor(userSharedPrefs: TFSUserSharedPreferences, repository: DatabaseRepository) {
        this.userSharedPrefs = userSharedPrefs
        this.repository = repository
        user.postValue(tfsUser)
    }

    @Synchronized
    fun loginUser(
            userName: String,
            userPass: String,
            countryCode: String,
            tfsEmp: Boolean
    ) {
        tfsUser.username = userName
        tfsUser.password = userPass
        tfsUser.countryCode = countryCode
        tfsUser.tfsEmp = tfsEmp
        user.postValue(tfsUser)

        val loginRequest = LoginRequest(userPass, userName, countryCode, tfsEmp)

        val loginResponse: LoginResponse
        try {
            val apiRequest = ApiRequest(Constants.baseGateWayUrl)
            // blockingGet holds the calling thread until the gateway replies, so loginUser has to
            // run off the main thread; any thrown error clears the stored credentials and is
            // posted to loginError.
            loginResponse = apiRequest.login(loginRequest).blockingGet()
        } catch (e: Exception) {
            removeUserFromSharedPrefs()
            loginErrorLiveData.postValue(e)
            return
        }

        if (validateResponse(loginResponse)){
            saveUserToSharedPrefs(loginResponse)
        } else {
            removeUserFromSharedPrefs()
        }
        loginResponseLiveData.postValue(loginResponse)
        Log.d(TAG, "Login response status: ${loginResponse.statusCode}")
    }

    val loginResponse get() = loginResponseLiveData

    @Synchronized
    fun saveUserToSharedPrefs(loginResponse: LoginResponse) {
        tfsUser.token = loginResponse.authorization.accessToken
        tfsUser.tokenExpiry = loginResponse.authorization.tokenExp.toString()
        userSharedPrefs.saveUser(tfsUser)
        user.postValue(tfsUser)
    }

    @Synchronized
    fun removeUserFromSharedPrefs() {
        // countryCode and tfsEmp are not reset here, so they keep their values after a failed
        // login.
        userSharedPrefs.clearCredentials()

        tfsUser.username = null
        tfsUser.password = null
        tfsUser.token = null
        tfsUser.tokenExpiry = null

        user.postValue(tfsUser)
    }

    val loginError get() = loginErrorLiveData

    /**
     * Requires both status 200 and a positive expiry, so a 200 response with tokenExp 0 counts as
     * a failure and wipes the stored credentials.
     */
    private fun validateResponse(response: LoginResponse): Boolean {
        return ((response.statusCode == 200) && (response.authorization.tokenExp > 0))
    }

    fun clearDataBase() : Job {
        // This scope is not tied to the view model, so the deletion keeps running after the view
        // model is cleared; the returned Job lets callers wait for it or cancel it.
        val scope = CoroutineScope(Dispatchers.IO)
        return scope.launch {
            repository.deleteDataBase()
        }
    }

    /**
     * Each read creates a new LiveData and starts a new repository fetch, so observers of an
     * earlier read never receive later results.
     */
    val countries: LiveData<GetCountriesResponse> get() {
        val getCountries: MutableLiveData<GetCountriesResponse> = MutableLiveData()


        viewModelScope.launch {
            val countriesData = async(Dispatchers.IO) {
                repository.getCountries()
            }

            getCountries.postValue(countriesData.await())
        }

        return getCountries
    }
}
