/*
 * Connects screens to the local database through DatabaseRepository, and makes one network call
 * that refreshes a site's admin emails and units of measure. Most reads create a new
 * MutableLiveData, start a coroutine on Dispatchers.IO in viewModelScope that passes the LiveData
 * and this ViewModel to a load helper, and return the LiveData at once, so observers see no value
 * until the helper fills it. A few reads post into shared fields instead, so the latest call's
 * result replaces the earlier one. Writes start a coroutine and return its Job, and errors from
 * the network call are posted to responseErrorLiveData.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import com.brironia.mobile.android.ulsinventory.api.ApiRequest
import com.brironia.mobile.android.ulsinventory.authorization.TFSUser
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd
import com.brironia.mobile.android.ulsinventory.persistence.entity.AdminEmails
import com.brironia.mobile.android.ulsinventory.persistence.entity.EmailAddress
import com.brironia.mobile.android.ulsinventory.persistence.entity.Item
import com.brironia.mobile.android.ulsinventory.persistence.entity.MasterPoValues
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomAccessFeature
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomAccount
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomMasterPO
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomRolesValues
import com.brironia.mobile.android.ulsinventory.persistence.entity.SupplierMasterPO
import com.brironia.mobile.android.ulsinventory.persistence.entity.UOM
import com.brironia.mobile.android.ulsinventory.persistence.entity.User
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository
import com.brironia.mobile.android.ulsinventory.requests.AdminEmailsRequest
import com.brironia.mobile.android.ulsinventory.responses.ReceiveOrderItem
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersDetailsResponse
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersResponse
import java.util.TimeZone
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel that stores data into roomDB and gets data from roomDB
 *
 */
open class UserSiteViewModel(
    var userSharedPrefs: TFSUserSharedPreferences,
    val repository: DatabaseRepository
) : ViewModel() {

    /**
     * Error channel for getIntAdminEmails: the method's own catch posts the exception unchanged,
     * and the coroutine handler posts it wrapped in a new Exception.
     */
    val responseErrorLiveData = MutableLiveData<Exception>()
    private val TAG = "UserSiteViewModel"

    /*LiveData.
    1. siteStockroomLiveData - Live data variable to hold SiteStockroom response

    2. siteStockroomLiveDataAsLiveData - returns SiteStockroom object wrapped in live data.

    3. countryLiveData - Live data variable to hold Country of a site.

    4. getCountryresponse - returns the countryLiveData variable*/
    val siteStockroomLiveData = MutableLiveData<SiteStockroom>()
    /**
     * Read-only view of siteStockroomLiveData, which getSiteStockroom fills.
     */
    fun siteStockroomLiveDataAsLiveData(): LiveData<SiteStockroom> {
        return siteStockroomLiveData
    }

    val countryLiveData = MutableLiveData<String>()
    /**
     * Returns the mutable field itself, so a caller holding it can also post values into it;
     * getCountryBySiteId fills it.
     */
    fun getCountryresponse(): MutableLiveData<String> {
        return countryLiveData
    }



    /**
     * Each call returns a new LiveData and runs a new query, so observers must watch the instance
     * this call returns.
     */
    fun fetchCompanyNamesAlphaOrder(): LiveData<List<UserSite>> {
        val companyNamesLiveData = MutableLiveData<List<UserSite>>()
        viewModelScope.launch(Dispatchers.IO) {
            companyNamesLiveData.loadCompanyNamesAlphaOrder(this@UserSiteViewModel)
        }

        return companyNamesLiveData
    }


    /**
     * Same pattern as fetchCompanyNamesAlphaOrder, limited to the given site id.
     */
    fun getSiteStockroomsById(stockRoomSiteId: String): LiveData<List<SiteStockroom>> {
        val siteStockrooms = MutableLiveData<List<SiteStockroom>>()
        viewModelScope.launch(Dispatchers.IO) {
            siteStockrooms.loadSiteStockroomsById(this@UserSiteViewModel, stockRoomSiteId)
        }
        return siteStockrooms
    }

    /**
     * Unlike the other reads, this one returns nothing: the coroutine starts on viewModelScope's
     * main dispatcher, switches to IO for the load, and fills the shared siteStockroomLiveData, so
     * concurrent calls overwrite each other there.
     */
    fun getSiteStockroom(stockroomId: String){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                siteStockroomLiveData.loadSiteStockroomById(this@UserSiteViewModel,stockroomId)
            }
        }
    }

    /**
     * Returns a new LiveData for the given site id, filled by loadUserSite on the IO thread.
     */
    fun getUserSite(siteIdStr: String): LiveData<UserSite>{
        val userSiteLiveData = MutableLiveData<UserSite>()
        viewModelScope.launch(Dispatchers.IO) {
            userSiteLiveData.loadUserSite(this@UserSiteViewModel, siteIdStr)
        }
        return userSiteLiveData
    }


    /**
     * Each insert below runs in its own coroutine, so two inserts called one after the other have
     * no guaranteed order relative to each other.
     */
    fun insertEmailAddress(emailAddress: EmailAddress) = viewModelScope.launch(Dispatchers.IO) {
         repository.insertEmailAddress(emailAddress)
    }

    fun insertUser(user: User) = viewModelScope.launch(Dispatchers.IO) {
        repository.insertUser(user)
    }

    fun insertUserSite(userSite: UserSite) = viewModelScope.launch(Dispatchers.IO) {
        repository.insertUserSite(userSite)
    }

    fun insertMasterPoValue(masterPoValues: MasterPoValues) = viewModelScope.launch(Dispatchers.IO) {
        repository.insertMasterPoValues(masterPoValues)
    }

    fun insertAccountCsd(accountCsd: AccountCsd) = viewModelScope.launch(Dispatchers.IO) {
        repository.insertAccountCsd(accountCsd)
    }

    fun insertStockroomAccount(stockroomAccount: StockroomAccount) = viewModelScope.launch(Dispatchers.IO) {
        repository.insertStockroomAccount(stockroomAccount)
    }

    fun insertStockroomValue(stockrooms: SiteStockroom) = viewModelScope.launch(Dispatchers.IO) {
        repository.insertStockroom(stockrooms)
    }

    fun insertStockroomAccessFeature(stockroomAccessFeature: StockroomAccessFeature) = viewModelScope.launch(Dispatchers.IO) {
        repository.insertStockroomAccessFeature(stockroomAccessFeature)
    }

    fun insertStockroomRolesValue(stockroomRolesValues: StockroomRolesValues) = viewModelScope.launch(Dispatchers.IO) {
        repository.insertStockroomRolesValue(stockroomRolesValues)
    }

    /**
     * The stockroom record is inserted first; the item objects in the list are then changed in
     * place before insertItems stores them.
     */
    fun saveStockroomItemResponsesToDB(stockroomItem: StockroomItem) = viewModelScope.launch(Dispatchers.IO) {
        repository.insertStockRoomItems(stockroomItem)
        stockroomItem.items.forEach {
            //set itemStockroomId = stockroomItem.stockroomId so that each item is linked to its stockroom
            it.itemStockroomId = stockroomItem.stockroomId

            // lot ids are set to their index within the item
            it.lots.forEachIndexed { index, lot ->
                lot.id = index

            }
        }
        // Example: a stockroom with two items, each holding three lots, stores lot ids 0, 1, 2
        // under both items, because the numbering restarts for every item.
        repository.insertItems(stockroomItem.items)
    }

    /**
     * The saving is done by the saveStockroomItemsList helper on the list, which receives the
     * stockroom id and this ViewModel.
     */
    fun saveStockroomItemsListToDB(items: List<Item>, stockRoomId: String ) = viewModelScope.launch(Dispatchers.IO) {
      items.saveStockroomItemsList(stockRoomId,this@UserSiteViewModel)
    }

    /**
     * Deletes all stockroom item rows for every stockroom, not just one.
     */
    fun deleteStockroomItemResponsesInDB() = viewModelScope.launch(Dispatchers.IO) {
        repository.deleteAllStockRoomItems()
    }

    fun insertReceivingOrders(receivingOrders: ReceivingOrdersResponse) = viewModelScope.launch(Dispatchers.IO){
        repository.insertReceivingOrdersValue(receivingOrders)
    }

    fun insertReceivingOrdersDetails(receiveOrderDetails: ReceivingOrdersDetailsResponse) = viewModelScope.launch(Dispatchers.IO){
        repository.insertReceiveOrderDetails(receiveOrderDetails)
    }

    fun insertAdminEmails(adminEmails: AdminEmails) = viewModelScope.launch(Dispatchers.IO) {
        repository.insertAdminEmails(adminEmails)
    }

    fun insertUOM(uom: UOM) = viewModelScope.launch(Dispatchers.IO) {
        repository.insertUOM(uom)
    }

    /**
     * Returns the repository's LiveData directly; no coroutine is started here.
     */
    fun getUOMListBySiteId(siteId: String): LiveData<List<String>> {
        return repository.getUOMListBySiteId(siteId)
    }


    /**
     * A new LiveData is returned per call and filled on the IO thread.
     */
    fun getAdminEmailsBySiteId(siteId :String): LiveData<List<AdminEmails>>{
        //get list of Admin Emails from db
        val listOfEmails = MutableLiveData<List<AdminEmails>>()
        viewModelScope.launch(Dispatchers.IO) {
            listOfEmails.loadAdminEmailsBySiteId(this@UserSiteViewModel,siteId)
        }
        return listOfEmails
    }


    fun getAllUsers(): LiveData<List<User>> {
        val userLiveData = MutableLiveData<List<User>>()
        viewModelScope.launch(Dispatchers.IO) {
            userLiveData.loadAllUsers(this@UserSiteViewModel)
        }
        return userLiveData
    }

    /**
     * getHeaderCsds, getAccountCsds and getLineCsds take the same three keys and differ only in
     * which load helper fills the returned list.
     */
    fun getHeaderCsds(accountNumber: String, stockRoomId: String, siteId: String): LiveData<List<AccountCsd>> {
        //get list of Header CSDS from db
        val headercsds = MutableLiveData<List<AccountCsd>>()
        viewModelScope.launch(Dispatchers.IO) {
            headercsds.loadHeaderCsds(this@UserSiteViewModel,accountNumber,stockRoomId,siteId)
        }
        return headercsds
    }

    fun getAccountCsds(accountNumber: String, stockRoomId: String, siteId: String): LiveData<List<AccountCsd>> {
        //get list of Account CSDS from db
        val headercsds = MutableLiveData<List<AccountCsd>>()
        viewModelScope.launch(Dispatchers.IO) {
            headercsds.loadAccountCsds(this@UserSiteViewModel,accountNumber,stockRoomId,siteId)
        }
        return headercsds
    }

    fun getLineCsds(accountNumber: String, stockRoomId: String, siteId: String): LiveData<List<AccountCsd>> {
        //get list of Line CSDS from db
        val linecsds = MutableLiveData<List<AccountCsd>>()
        viewModelScope.launch(Dispatchers.IO) {
            linecsds.loadLineCsds(this@UserSiteViewModel,accountNumber,stockRoomId,siteId)
        }
        return linecsds
    }

    /**
     * Returns nothing; results arrive only as database inserts, and failures arrive on
     * responseErrorLiveData.
     */
    fun getIntAdminEmails(siteId: String){
        try {
            //fetch user from shared preferences
            val user = userSharedPrefs.retrieveUser() ?: TFSUser()
            // A user passes only when token, token expiry and username are all non-blank; if no
            // user is stored, the default TFSUser takes the same check.
            val validUser = !user.token.isNullOrBlank() && !user.tokenExpiry.isNullOrBlank() && !user.username.isNullOrBlank()
            if (validUser) {
                val request = AdminEmailsRequest(siteId)
                Log.d(TAG,request.toString())
                // Runs in viewModelScope, so the request is cancelled when the ViewModel is
                // cleared. Failures inside it reach the handler,
                // not the surrounding catch, and are posted to responseErrorLiveData.
                viewModelScope.launch(Dispatchers.IO + handler) {
                    // Runs on the IO dispatcher, so the blocking request stays off the main
                    // thread.
                    val response = ApiRequest(Constants.baseGateWayUrl).getIntAdminEmails(userSharedPrefs, request)
                    if (!response.adminEmails.isNullOrEmpty()) {
                        response.adminEmails.forEach {
                            // The time zone is set again for every email, always from the same
                            // response value. Example: "UTC+05:30" becomes "GMT+05:30", a custom
                            // ID that TimeZone.getTimeZone accepts; IDs it does not recognize give
                            // GMT. The formatter belongs to the application object, so the change
                            // reaches every user of it.
                            val adminEmails = AdminEmails(0L, siteId, it)
                            // date format follows the site's UTC offset from the response
                            ULSInventoryApplication.ulsInventoryApplication.simpleDateFormat.timeZone =
                                TimeZone.getTimeZone(response.utcOffset.replace("UTC", "GMT"))
                            // insertAdminEmails starts a separate coroutine in viewModelScope
                            // rather than a child of this one, so failures inside it do not reach
                            // the handler.
                            insertAdminEmails(adminEmails)
                        }
                    }
                    // Units of measure are stored even when the email list is empty, and in that
                    // case the time zone is left unchanged.
                    if (!response.uoms.isNullOrEmpty()) {
                        response.uoms.forEach {
                            insertUOM(UOM(0L, siteId, it))
                        }
                    }
                }
            }else {
                // Thrown so that the catch below posts it, just as it posts other failures before
                // the launch.
                throw Exception("tfsUser object is null")
            }
        }catch (e: Exception){
            responseErrorLiveData.postValue(e)
            e.printStackTrace()
        }
    }
    /**
     * Shared list of roles, filled by getStockroomRolesValuesByStockroomId and exposed read-only
     * by getListOfRolesLiveData.
     */
    open val listOfRoles = MutableLiveData<List<String>>()
    /**
     * Returns a new LiveData of receive order items, filled on the IO thread.
     */
    fun getReceiveOrderItemsById(stockRoomSiteId: String): LiveData<List<ReceiveOrderItem>> {

        val receiveOrderItems = MutableLiveData<List<ReceiveOrderItem>>()
        viewModelScope.launch(Dispatchers.IO) {
            receiveOrderItems.loadReceiveOrderItemsById(this@UserSiteViewModel, stockRoomSiteId)
        }

        return receiveOrderItems
    }

    /**
     * Returns a new LiveData of the stockroom's items, filled on the IO thread by
     * loadStockroomItemsById.
     */
    fun getStockroomItemsById(stockRoomId: String): LiveData<List<Item>> {

        val items = MutableLiveData<List<Item>>()
        viewModelScope.launch(Dispatchers.IO) {
            items.loadStockroomItemsById(this@UserSiteViewModel,stockRoomId)
        }

        return items
    }

    /**
     * retrieves list of roles for a site stockroom
     */
    fun getStockroomRolesValuesByStockroomId(stockRoomId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on an IO thread; a later call for another
            // stockroom replaces the list.
            listOfRoles.postValue(repository.getStockroomRolesValuesByStockroomId(stockRoomId))
        }
    }

    fun getListOfRolesLiveData(): LiveData<List<String>> {
        return listOfRoles
    }

    /**
     * Returns the repository's LiveData as is.
     */
    fun getEmailAddress(): LiveData<List<String>> {
        return repository.getEmailAddress()
    }


    fun getCountryBySiteId(siteId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Posts into the shared countryLiveData, which getCountryresponse returns.
            countryLiveData.postValue(repository.getCountryBySiteId(siteId))
        }
    }

    //a special exception handler which we can use while calling coroutines
    private val handler = CoroutineExceptionHandler { _, exception ->
        responseErrorLiveData.postValue(Exception(exception))
    }


    /**
     * Both overloads launch without Dispatchers.IO, so the repository call starts on
     * viewModelScope's main dispatcher.
     */
    fun insertStockroomMasterPO(stockroomMasterPO: StockroomMasterPO) = viewModelScope.launch {
        repository.insertStockroomMasterPO(stockroomMasterPO)
    }

    /**
     * The overload is chosen by argument type: this one stores a SupplierMasterPO through
     * insertSupplierMasterPO.
     */
    fun insertStockroomMasterPO(supplierMasterPO: SupplierMasterPO) = viewModelScope.launch {
        repository.insertSupplierMasterPO(supplierMasterPO)
    }

    /**
     * Both master PO reads return the repository's LiveData for the site and stockroom pair
     * without starting a coroutine.
     */
    fun getSupplierMasterPO(siteId: String, stockroomId: String): LiveData<List<SupplierMasterPO>> {
         return repository.getSupplierMasterPO(siteId, stockroomId)
    }

    fun getStockroomMasterPO(siteId: String, stockroomId: String): LiveData<List<StockroomMasterPO>> {
        return repository.getStockroomMasterPO( siteId, stockroomId)
    }

}
