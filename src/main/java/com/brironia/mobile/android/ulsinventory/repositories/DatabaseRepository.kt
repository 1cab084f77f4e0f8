package com.brironia.mobile.android.ulsinventory.repositories

import androidx.lifecycle.LiveData
import com.brironia.mobile.android.ulsinventory.api.ApiRequest
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.persistence.database.UserSiteDatabase
import com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd
import com.brironia.mobile.android.ulsinventory.persistence.entity.AdminEmails
import com.brironia.mobile.android.ulsinventory.persistence.entity.Announcement
import com.brironia.mobile.android.ulsinventory.persistence.entity.EmailAddress
import com.brironia.mobile.android.ulsinventory.persistence.entity.Item
import com.brironia.mobile.android.ulsinventory.persistence.entity.MasterPoValues
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomAccessFeature
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomAccount
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomMasterPO
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomRolesValues
import com.brironia.mobile.android.ulsinventory.persistence.entity.SuggestionsResponse
import com.brironia.mobile.android.ulsinventory.persistence.entity.SupplierMasterPO
import com.brironia.mobile.android.ulsinventory.persistence.entity.UOM
import com.brironia.mobile.android.ulsinventory.persistence.entity.User
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersDetailsResponse
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersResponse
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.GetCountriesResponse
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * This Repository is responsible for calling Database Helper's method to store data in DB
 */
open class DatabaseRepository @Inject constructor(
    var userSiteDatabase: UserSiteDatabase,
    var defaultCoroutineDispatcher: CoroutineDispatcher
) {

    //Fetch companies from DB- Alphabetical order
    suspend fun fetchCompanyNamesAlphaOrder(): List<UserSite> {
        // Alphabetical ordering comes from the DAO query; nothing in this method sorts.
        return userSiteDatabase.userSiteDao().fetchCompanyNamesAlphaOrder()
    }

    /**
     * This method will fetch the stockroom details from DB
     * @param stockroomId
     * @return Site stockroom
     */
    suspend fun getSiteStockroom(stockroomId: String): SiteStockroom {
        return userSiteDatabase.stockRoomsDao().getSiteStockroom(stockroomId)
    }

    /**
     * This method will fetch the stockrooms from DB
     * @param stockRoomSiteId
     * @return List of SiteStockroom
     */
    suspend fun getSiteStockroomsById(stockRoomSiteId: String): List<SiteStockroom> {
        return userSiteDatabase.stockRoomsDao().getSiteStockroomsById(stockRoomSiteId)
    }

    /**
     * This method will fetch stockroom role values by stockroomId
     * @param stockRoomId
     * @return List of String
     */
    suspend fun getStockroomRolesValuesByStockroomId(stockRoomId: String): List<String> {
        return userSiteDatabase.stockroomRolesValuesDao()
            .getStockroomRolesValuesByStockroomId(stockRoomId)
    }

    /**
     * This method will fetch the Item using part number based on stockroom ID
     * @param partNumber
     * @param stockroomId
     * @return Item
     */
    suspend fun getItemByPartNumber(partNumber: String, stockroomId: String): Item? {
        // The result is nullable, so callers must handle the case where no item comes back for
        // this part number and stockroom.
        return userSiteDatabase.countStockDao().getItemByPartNumber(partNumber, stockroomId)
    }

    /**
     * This method will fetch the Item using part number description based on stockroom ID
     * @param description
     * @param stockroomId
     * @return Item
     */
    suspend fun getItemByPartNumberDescription(
        description: String,
        stockroomId: String
    ): Item? {
        // Same nullable contract as getItemByPartNumber, matched on description instead of part
        // number.
        return userSiteDatabase.countStockDao()
            .getItemByPartNumberDescription(description, stockroomId)
    }

    /**
     * This method will update the passed item in DB
     * @param item
     */
    suspend fun updateStockroomItem(item: Item) {
        userSiteDatabase.countStockDao().updateStockroomItem(item)
    }

    /**
     * Insert Users into db
     * @param user
     */
    suspend fun insertUser(user: User) {
        userSiteDatabase.userDao().insertUser(user)
    }

    /**
     * Fetch all Users from db
     * @return users list
     */
    suspend fun getAllUsers(): List<User> {
        return userSiteDatabase.userDao().getAllUsers()
    }

    /**
     * This method insert the user site details into the db
     * @param userSite
     */
    suspend fun insertUserSite(userSite: UserSite) {
        userSiteDatabase.userSiteDao().insertUserSite(userSite)
    }

    /**
     * This method get user site using site Id
     * @param siteIdStr
     * @return userSite
     */
    suspend fun getUserSite(siteIdStr: String): UserSite {
        return userSiteDatabase.userSiteDao().getUserSite(siteIdStr)
    }

    /**
     * Insert Master Po Values into db
     * @param masterPoValues
     */
    suspend fun insertMasterPoValues(masterPoValues: MasterPoValues) {
        userSiteDatabase.masterPoValuesDao().insertMasterPoValue(masterPoValues)
    }

    /**
     * Insert StockRoom into db
     * @param stockrooms
     */
    suspend fun insertStockroom(stockrooms: SiteStockroom) {
        userSiteDatabase.stockRoomsDao().insertStockroom(stockrooms)
    }

    /**
     * Insert stockroom access feature into db
     * @param stockroomAccessFeature
     */
    suspend fun insertStockroomAccessFeature(stockroomAccessFeature: StockroomAccessFeature) {
        userSiteDatabase.stockRoomAccessFeatureDao()
            .insertStockroomAccessFeature(stockroomAccessFeature)
    }

    suspend fun insertStockroomRolesValue(stockroomRolesValues: StockroomRolesValues) {
        userSiteDatabase.stockroomRolesValuesDao()
            .insertStockroomRolesValue(stockroomRolesValues)
    }

    suspend fun insertReceivingOrdersValue(receivingOrdersValues: ReceivingOrdersResponse) {
        userSiteDatabase.receivingOrdersDao().insertReceivingOrders(receivingOrdersValues)
    }

    /**
     * This method will fetch the receiving orders from DB
     * @param stockroomId
     * @return LiveData<ReceivingOrdersResponse>
     */
    fun getReceivingOrdersFromDB(stockroomId: String): LiveData<ReceivingOrdersResponse> {
        // Not suspend because the LiveData runs its query asynchronously and emits again whenever
        // the underlying table changes. Observe it rather than reading its value once, since the
        // value is unset until the first emission.
        return userSiteDatabase.receivingOrdersDao().getAllReceivingOrders(stockroomId)
    }

    suspend fun insertStockroomAccount(stockroomAccount: StockroomAccount) {
        userSiteDatabase.stockroomAccountDao().insertStockroomAccount(stockroomAccount)
    }

    suspend fun insertAccountCsd(accountCsd: AccountCsd) {
        userSiteDatabase.accountCsdDao().insertAccountCsd(accountCsd)
    }

    /**
     * Insert Announcement table
     */
    suspend fun insertAnnouncement(announcement: Announcement) {
        userSiteDatabase.announcementDao().insertAnnouncement(announcement)
    }

    /**
     * Update announcement table
     */
    suspend fun updateAnnouncement(announcement: Announcement) {
        userSiteDatabase.announcementDao().updateAnnouncement(announcement)
    }

    /**
     * delete announcement table
     */
    suspend fun deleteAnnouncement(announcement: Announcement) {
        userSiteDatabase.announcementDao().deleteAnnouncement(announcement)
    }

    /**
     * delete all announcement table
     */
    suspend fun deleteAllAnnouncements() {
        userSiteDatabase.announcementDao().deleteAllAnnouncements()
    }

    /**
     * update list of announcements
     */
    suspend fun updateListOfAnnouncement(listOfAnnouncement: List<Announcement>) {
        userSiteDatabase.announcementDao().updateListOfAnnouncement(listOfAnnouncement)
    }

    /**
     * This method is used to save the stockroom rest service response into the DB
     * @param stockroomItem
     */
    suspend fun insertStockRoomItems(
        stockroomItem: StockroomItem
    ) {
        userSiteDatabase.stockRoomItemsDao().insertStockRoomItem(stockroomItem)
    }

    /**
     * This method is used to save the stockroom rest service response into the DB
     * @param items
     */
    suspend fun insertItems(items: List<Item>) {
        userSiteDatabase.stockRoomItemsDao().insertItems(items)
    }

    /**
     * This method is used to save the admin emails insert the DB
     * @param adminEmails
     */
    suspend fun insertAdminEmails(adminEmails: AdminEmails) {
        userSiteDatabase.adminEmailsDao().insertAdminEmails(adminEmails)
    }

    suspend fun insertUOM(uom: UOM) {
        userSiteDatabase.uomDao().insertUOM(uom)
    }

    /**
     * Live query, like getReceivingOrdersFromDB. Observers get a fresh list each time the table
     * changes.
     */
    fun getUOMListBySiteId(siteId: String): LiveData<List<String>> {
        return userSiteDatabase.uomDao().getUOMListBySiteId(siteId)
    }

    /**
     * This method fetches admin emails from the DB
     * @param siteId
     *@returns List<AdminEmails>
     */
    suspend fun getAdminEmailsBySiteId(siteId: String): List<AdminEmails> {
        return userSiteDatabase.adminEmailsDao().getAdminEmailsBySiteId(siteId)
    }

    /**
     * This method fetches header CSD values from the DB based on the accountNumber
     * @param accountNumber
     * @param stockroomId
     * @param siteId
     *@returns List<AccountCsd>
     */
    suspend fun getHeaderCsds(
        accountNumber: String,
        stockroomId: String,
        siteId: String
    ): List<AccountCsd> {
        return userSiteDatabase.accountCsdDao().getHeaderCsds(accountNumber, stockroomId, siteId)
    }

    /**
     * This method fetches account CSD values from the DB based on the accountNumber
     * @param accountNumber
     * @param stockroomId
     * @param siteId
     *@returns List<AccountCsd>
     */
    suspend fun getAccountCsds(
        accountNumber: String,
        stockroomId: String,
        siteId: String
    ): List<AccountCsd> {
        return userSiteDatabase.accountCsdDao().getAccountCsds(accountNumber, stockroomId, siteId)
    }

    /**
     * This method fetches line CSD values from the DB based on the accountNumber
     * @param accountNumber
     * @param stockroomId
     * @param siteId
     *@returns List<AccountCsd>
     */
    suspend fun getLineCsds(
        accountNumber: String,
        stockroomId: String,
        siteId: String
    ): List<AccountCsd> {
        return userSiteDatabase.accountCsdDao().getLineCsds(accountNumber, stockroomId, siteId)
    }


    /**
     * The DAO result is not returned, so calling this yields Unit to the caller.
     */
    suspend fun getStockroomAccount() {
        userSiteDatabase.stockroomAccountDao().getStockroomAccounts()
    }

    /**
     * Fetch the stockroom item stored in DB for the passed stockroom id
     * @param id
     * @return stockroom item
     */

    suspend fun getSiteStockroomByStockRoomId(id: String): StockroomItem? {
        return userSiteDatabase.stockRoomItemsDao().getStockroomByStockroomID(id)
    }

    /**
     * Check the UOM of the passed part number
     * @param partNumber
     * @return item UOM
     */
    suspend fun getAlterUOM(partNumber: String): String? {
        return userSiteDatabase.stockRoomItemsDao().getAlterUOM(partNumber)
    }

    /**
     * Get the part number stored in DB for the passed part number
     * @param partNumber
     * @return part number
     */

    suspend fun getPartNum(partNumber: String): String? {
        return userSiteDatabase.stockRoomItemsDao().getPartNumber(partNumber)
    }

    /**
     * get reason codes based on the passed part Numbers
     * @param partNumbers
     * @return reason codes
     */
    suspend fun getReasonCodes(partNumbers: List<String>): Map<String, String> {
        return userSiteDatabase.stockRoomItemsDao().getReasonCodes(partNumbers)
    }

    /**
     * This method is used to fetch Items stored in DB based on part numbers and stockroomId
     * @param partNumbers
     * @param stockroomId
     * @return items mapped by supplier part number
     */
    suspend fun getItemsByPartNumbers(
        partNumbers: List<String>,
        stockroomId: String
    ): Map<String, Item> {
        // Keyed by supplierPartNumber, not by the requested part numbers. When two rows share a
        // supplierPartNumber, the later one in query order replaces the earlier. Requested part
        // numbers with no matching row have no key, and an empty query result gives an empty map.
        val map = HashMap<String, Item>()
        for (item in userSiteDatabase.stockRoomItemsDao()
            .getItemsByPartNumbers(partNumbers, stockroomId)) {
            map[item.supplierPartNumber] = item
        }
        return map
    }

    /**
     * Clears only the stockroom item records; every other table keeps its rows.
     */
    suspend fun deleteAllStockRoomItems() {
        userSiteDatabase.stockRoomItemsDao().deleteAllStockRoomItemRecords()
    }

    //Delete Database
    suspend fun deleteDataBase() {
        // Empties every table in the database, unlike deleteAllStockRoomItems, which clears one.
        // Room rejects clearAllTables on the main thread. Being a suspend function does not move
        // this call off the caller's thread, so it must be called from a background context.
        userSiteDatabase.clearAllTables()
    }

    //Save suggestions data to DB
    fun saveGetSuggestionsDataToDB(suggestionsResponse: SuggestionsResponse) {
        // This is not a suspend function, so the insert blocks whichever thread calls it. Keep it
        // off the main thread.
        userSiteDatabase.suggestionsDao().insertSuggestions(suggestionsResponse)
    }

    suspend fun getSuggestions(stockroomId: String): SuggestionsResponse {
        return userSiteDatabase.suggestionsDao().getSuggestions(stockroomId)
    }

    //getSuggestions from DB
    fun getSuggestionsFromDB(stockroomId: String): LiveData<SuggestionsResponse> {
        // Observable counterpart of getSuggestions. The suspend version reads once, while this one
        // re-emits on every change.
        return userSiteDatabase.suggestionsDao().getSuggestionsLiveData(stockroomId)
    }

    suspend fun insertReceiveOrderDetails(receiveOrderDetailsResponse: ReceivingOrdersDetailsResponse) {
        userSiteDatabase.receivingOrderDetialsDao()
            .insertReceiveOrderDetails(receiveOrderDetailsResponse)
    }

    /**
     * This method will fetch the ReceivingOrderDetails items from DB
     * @param stockroomID
     * @return receive order items as String
     */
    fun getReceiveOrderItemsFromDB(stockroomID: String): String {
        // A blocking, non-suspend read. The caller's thread waits for the query, so call it from a
        // background thread.
        return userSiteDatabase.receivingOrderDetialsDao().getReceiveOrderItems(stockroomID)
    }

    suspend fun getStockroomItemsFromDB(stockroomID: String): String {
        return userSiteDatabase.stockRoomItemsDao().getStockroomItems(stockroomID)
    }


    /**
     * The return type is inferred from the DAO, so changing the DAO signature silently changes
     * this public signature too.
     */
    fun getMasterPoValues() = userSiteDatabase.masterPoValuesDao().getMasterPoValues()

    /**
     * The return type is inferred from the DAO here as well, so a DAO change alters what callers
     * receive.
     */
    fun getStockroomByStockroomId(stockroomId: String) =
        userSiteDatabase.stockRoomsDao().getStockroomByStockroomId(stockroomId)

    /**
     * Get the country name from site table.
     * @param siteId
     */
    suspend fun getCountryBySiteId(siteId: String): String {
        return userSiteDatabase.userSiteDao().getCountryBySiteID(siteId)
    }

    suspend fun insertEmailAddress(emailAddress: EmailAddress) {
        userSiteDatabase.emailAddressDao().insertEmailAddress(emailAddress)
    }

    fun getEmailAddress(): LiveData<List<String>> {
        return userSiteDatabase.emailAddressDao().getAllEmailAddress()
    }

    suspend fun getAnnouncements(siteId: String): List<Announcement> {
        return userSiteDatabase.announcementDao().getAnnouncements(siteId)
    }

    fun getLiveAnnouncements(siteId: String): LiveData<List<Announcement>> {
        return userSiteDatabase.announcementDao().getLiveAnnouncements(siteId)
    }
    
    suspend fun getCountries(): GetCountriesResponse? {
        // This method goes to the network rather than the database. It builds a new ApiRequest
        // against Constants.baseGateWayUrl on every call and passes a null response straight to
        // the caller.
        val apiRequest = ApiRequest(Constants.baseGateWayUrl)
        return apiRequest.getCountries()
    }

    suspend fun insertStockroomMasterPO(stockroomMasterPO: StockroomMasterPO) {
        // This is one of only two methods here that switch to the injected dispatcher; every other
        // suspend method runs in the caller's context. Because the dispatcher is injected, a test
        // can pass its own.
        withContext(defaultCoroutineDispatcher) {
            userSiteDatabase.stockroomMasterPODao().insertStockroomMasterPO(stockroomMasterPO)
        }
    }

    suspend fun insertSupplierMasterPO(supplierMasterPO: SupplierMasterPO) {
        // Same dispatcher switch as insertStockroomMasterPO. The call returns only after the write
        // has finished on that dispatcher.
        withContext(defaultCoroutineDispatcher) {
            userSiteDatabase.supplierMasterPODao().insertSupplierMasterPO(supplierMasterPO)
        }
    }

    fun getSupplierMasterPO(siteId: String, stockroomId: String): LiveData<List<SupplierMasterPO>> {
        return userSiteDatabase.supplierMasterPODao().getSupplierMasterPO(siteId, stockroomId)
    }

    fun getStockroomMasterPO(siteId: String, stockroomId: String): LiveData<List<StockroomMasterPO>> {
        return userSiteDatabase.stockroomMasterPODao().getStockroomMasterPO(siteId, stockroomId)
    }
}
