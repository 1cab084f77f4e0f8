/*
 * Keeps the user's profile, master PO values, site stockrooms and the latest error in LiveData for
 * observers to read. It loads profiles from the gateway with the token kept in shared preferences
 * and refreshes the local announcements from the gateway. Both the full profile and the
 * company-related profile post into the same profile LiveData, so observers see whichever arrived
 * last. Failures from the profile calls, and from any coroutine run with the shared handler, all
 * go to one error LiveData. Reads of stored data go through the repository, which the ViewModel
 * holds together with the preferences.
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
import com.brironia.mobile.android.ulsinventory.persistence.entity.MasterPoValues
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository
import com.brironia.mobile.android.ulsinventory.requests.Authorization
import com.brironia.mobile.android.ulsinventory.requests.NewsAndAnnouncementsRequest
import com.brironia.mobile.android.ulsinventory.requests.UserProfileCompanyRelatedRequest
import com.brironia.mobile.android.ulsinventory.requests.UserProfileRequest
import com.brironia.mobile.android.ulsinventory.responses.NewsAndAnnouncementsResponse
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersResponse
import com.brironia.mobile.android.ulsinventory.responses.UserProfileResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Both dependencies come in through the constructor, so whoever creates this ViewModel supplies
 * them.
 */
class UserProfileViewModel constructor(val repository: DatabaseRepository, val userSharedPrefs: TFSUserSharedPreferences) : ViewModel() {

    private val TAG = "UserProfileViewModel"
    private val userProfileResponseLiveData = MutableLiveData<UserProfileResponse>()
    private val masterPoValueLiveData = MutableLiveData<List<MasterPoValues>>()
    private val userProfileErrorLiveData: MutableLiveData<Exception> = MutableLiveData<Exception>()
    private val siteStockroomLiveData = MutableLiveData<List<SiteStockroom>>()

    fun getUserProfileResponseLiveData(): MutableLiveData<UserProfileResponse> = userProfileResponseLiveData
    fun getSiteStockroomLiveData(): MutableLiveData<List<SiteStockroom>> = siteStockroomLiveData

    fun retrieveUserProfile() {
        try {
            // A missing stored user goes through the same field check instead of failing on null.
            val tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()
            // The `!!` calls below rely on this check that token, expiry and username are all
            // non-blank.
            if (!tfsUser.token.isNullOrBlank() && !tfsUser.tokenExpiry.isNullOrBlank() && !tfsUser.username.isNullOrBlank()) {

                val authorization = Authorization(
                    tfsUser.token!!,
                    tfsUser.tokenExpiry!!.toLong()
                )
                val request = UserProfileRequest(tfsUser.username!!)
                request.authorization = authorization

                Log.d(TAG, request.toString())

                // `blockingGet` holds the calling thread until the request completes. An error
                // thrown here goes to the catch below.
                val response = ApiRequest(Constants.baseGateWayUrl).retrieveUserProfile(request).blockingGet()

                // `postValue` is used because this method may run off the main thread.
                userProfileResponseLiveData.postValue(response)
                Log.d(TAG, response.toString())
            } else {
                // Missing credentials reach the catch below, so observers of the error LiveData
                // learn of them.
                throw Exception("tfsUser object is null")
            }
        } catch (e: Exception) {
            userProfileErrorLiveData.postValue(e)
            e.message?.let { Log.d(TAG, it) }
        }
    }

    fun getUserProfileResponse(): MutableLiveData<UserProfileResponse> {
        return userProfileResponseLiveData
    }

    fun getUserProfileError(): MutableLiveData<Exception> {
        return userProfileErrorLiveData
    }

    fun getMasterPoValueResponse(): MutableLiveData<List<MasterPoValues>> {
        return masterPoValueLiveData
    }

    fun getStockroomResponse(): MutableLiveData<List<SiteStockroom>> {
        return siteStockroomLiveData
    }

    /**
     * The query runs on the IO dispatcher, but the coroutine lives in viewModelScope, so it is
     * cancelled when the ViewModel is cleared.
     */
    fun getMasterPoValues() {
        viewModelScope.launch {
            val localMasterPoValues = async(Dispatchers.IO) {
               repository.getMasterPoValues()
            }.await()
            masterPoValueLiveData.postValue(localMasterPoValues)
        }
    }

    fun getSiteStockroomsByStockroomId(stockRoomId: String) {
        // Runs in a new scope of its own and posts the repository's result to the stockroom
        // LiveData.
        CoroutineScope(Dispatchers.IO).launch {
            val localMasterPoValues = async(Dispatchers.IO) {
                repository.getStockroomByStockroomId(stockRoomId)
            }.await()
            getSiteStockroomLiveData().postValue(localMasterPoValues)
        }
    }

    /**
     * Returns the repository's LiveData as it is, so observers get its updates directly.
     */
    fun getReceiveOrdersFromDB(stockroomId: String): LiveData<ReceivingOrdersResponse> {
        return repository.getReceivingOrdersFromDB(stockroomId)
    }

    /**
     * Wraps any exception left uncaught in a coroutine launched with this handler, keeping it as
     * the cause, and posts it as the profile error.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        val updatedException = Exception(exception)
        updatedException.printStackTrace()
        userProfileErrorLiveData.postValue(updatedException)
    }

    /**
     * Does nothing when the credentials are blank. Failures inside the launched coroutine skip the
     * try/catch and go to `handler` instead.
     */
    fun getNewsAndAnnouncements() {
        try {
            val tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()
            if (!tfsUser.token.isNullOrBlank() && !tfsUser.tokenExpiry.isNullOrBlank() &&
                !tfsUser.username.isNullOrBlank()) {

                val newsAndAnnouncementsRequest = NewsAndAnnouncementsRequest(userSharedPrefs.retrieveSelectedSiteId())
                Log.d(TAG, newsAndAnnouncementsRequest.toString())

                CoroutineScope(Dispatchers.IO).launch(handler) {
                    val apiRequest = ApiRequest(Constants.baseGateWayUrl)
                    val announcementsResponse = apiRequest.getAnnouncements(userSharedPrefs, newsAndAnnouncementsRequest)

                    // A non-200 status or an empty list leaves the announcements already stored
                    // untouched.
                    if (!validateAnnouncementsResponse(announcementsResponse)) return@launch
                    // Stored announcements are cleared before the new ones are inserted, so the
                    // table holds only the latest fetched set.
                    repository.deleteAllAnnouncements()
                    for (announcement in announcementsResponse.announcements!!) {
                        // An announcement with no company is stamped with the selected site id
                        // before it is saved.
                        if (announcement.company.isNullOrEmpty()) {
                            announcement.company = userSharedPrefs.retrieveSelectedSiteId()
                        }
                        repository.insertAnnouncement(announcement)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike retrieveUserProfile, blank credentials post no error here: the call simply does
     * nothing.
     */
    fun getCompanyRelatedUserProfile(siteId: String) {
        try {
            val tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()
            if (!tfsUser.token.isNullOrBlank() && !tfsUser.tokenExpiry.isNullOrBlank() &&
                !tfsUser.username.isNullOrBlank()) {

                val userProfileCompanyRelatedRequest = UserProfileCompanyRelatedRequest(
                    tfsUser.username!!,
                    siteId
                )
                Log.d(TAG, userProfileCompanyRelatedRequest.toString())

                CoroutineScope(Dispatchers.IO).launch(handler) {
                    val apiRequest = ApiRequest(Constants.baseGateWayUrl)
                    val userProfileCompanyRelatedResponse = apiRequest.retrieveCompanyRelatedUserProfile(userSharedPrefs, userProfileCompanyRelatedRequest)
                    // Overwrites any profile posted by retrieveUserProfile, because both use the
                    // same LiveData.
                    userProfileResponseLiveData.postValue(userProfileCompanyRelatedResponse)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            userProfileErrorLiveData.postValue(e)
        }
    }

    /**
     * True only for status 200 with a non-empty list. For example, status 200 with zero
     * announcements gives false, and so does status 500 with five.
     */
    private fun validateAnnouncementsResponse(announcementsResponse: NewsAndAnnouncementsResponse): Boolean {
        return (announcementsResponse.statusCode == 200 &&
                (announcementsResponse.announcements != null &&
                        announcementsResponse.announcements!!.isNotEmpty()))
    }
}
