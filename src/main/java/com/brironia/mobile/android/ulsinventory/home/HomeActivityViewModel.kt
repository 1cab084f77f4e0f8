/*
 * Home-screen ViewModel that serves suggestions, receiving orders, announcements and the site
 * stockroom from the local repository, and sends announcement updates and deletes to the gateway
 * API before applying them locally. Read methods either pass the repository's LiveData straight
 * through or fill a LiveData from a coroutine in viewModelScope. Write methods run on the IO
 * dispatcher, calling the API first and the repository second, so a throwing API call stops the
 * local change. getSuggestionsForAdmin is a pure filter over headers already loaded.
 */
package com.brironia.mobile.android.ulsinventory.home

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.api.ApiRequest
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.persistence.entity.Announcement
import com.brironia.mobile.android.ulsinventory.persistence.entity.Headers
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.SuggestionsResponse
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository
import com.brironia.mobile.android.ulsinventory.requests.AnnouncementUpdateRequest
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeActivityViewModel(
    var repository: DatabaseRepository,
    var userSharedPrefs: TFSUserSharedPreferences
) : ViewModel() {


    fun getSuggestionsFromDB(stockroomId: String): LiveData<SuggestionsResponse> {
        return repository.getSuggestionsFromDB(stockroomId)
    }

    fun getReceiveOrdersFromDB(stockroomId: String): LiveData<ReceivingOrdersResponse> {
        return repository.getReceivingOrdersFromDB(stockroomId)
    }

    fun getAnnouncements(siteId: String): LiveData<List<Announcement>> {
        // Each call makes a new LiveData that gets one value once the repository returns; unlike
        // getLiveAnnouncements, later changes are not pushed to it.
        val liveData = MutableLiveData<List<Announcement>>()
        viewModelScope.launch {
            val list = repository.getAnnouncements(siteId)
            liveData.postValue(list)
        }
        return liveData
    }

    fun getLiveAnnouncements(siteId: String): LiveData<List<Announcement>> {
        return repository.getLiveAnnouncements(siteId)
    }

    fun updateAnnouncement(announcement: Announcement) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The API call comes first, so if it throws, the local announcement is left
                // unchanged.
                ApiRequest(Constants.baseGateWayUrl).updateAnnouncements(
                    userSharedPrefs, AnnouncementUpdateRequest(
                        AnnouncementId = announcement.id
                    )
                )
                repository.updateAnnouncement(announcement)
            }
        }
    }

    fun updateListOfAnnouncement(listOfAnnouncement: List<Announcement>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Sends one request per announcement, one after another, then updates all of them
                // locally in a single call; an empty list sends nothing but still reaches the
                // repository.
                listOfAnnouncement.forEach {
                    ApiRequest(Constants.baseGateWayUrl).updateAnnouncements(
                        userSharedPrefs, AnnouncementUpdateRequest(
                            AnnouncementId = it.id
                        )
                    )
                }
                repository.updateListOfAnnouncement(listOfAnnouncement)
            }
        }
    }

    /**
     * Shared output of getSiteStockroom; each call posts over the previous value, so observers see
     * the latest lookup.
     */
    val siteStockroomLiveData = MutableLiveData<SiteStockroom>()

    /**
     * Exposes the same object as a read-only LiveData type.
     */
    fun getSiteStockroomData(): LiveData<SiteStockroom> {
        return siteStockroomLiveData
    }

    /**
     * Returns nothing; observe getSiteStockroomData for the result.
     */
    fun getSiteStockroom(stockroomId: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val siteStockroom = repository.getSiteStockroom(stockroomId)
                siteStockroomLiveData.postValue(siteStockroom)
            }
        }

    }

    fun deleteAnnouncement(announcement: Announcement) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Same order as updates: the remote delete must return normally before the local
                // row is removed.
                ApiRequest(Constants.baseGateWayUrl).deleteAnnouncement(
                    userSharedPrefs, AnnouncementUpdateRequest(
                        AnnouncementId = announcement.id
                    )
                )
                repository.deleteAnnouncement(announcement)
            }
        }
    }

    // Keeps AB and TR orders, plus HS orders that are stockroom-to-stockroom transfers
    fun getSuggestionsForAdmin(
        headersList: List<Headers>,
        resources: Resources
    ): List<Headers> {
        // Keeps the input order; for example, orders AB, HS with another purchashOrderNumber, and
        // TR give AB and TR.
        val adminRequisitions = mutableListOf<Headers>()
        headersList.filter {
            it.orderType == resources.getString(R.string.order_type_AB) ||
                    it.orderType == resources.getString(R.string.order_type_TR) ||
                    (it.orderType == resources.getString(R.string.order_type_HS) && it.purchashOrderNumber == resources.getString(
                R.string.stockroom_to_stockroom))
        }.forEach {
            adminRequisitions.add(it)
        }
        return adminRequisitions
    }
}
