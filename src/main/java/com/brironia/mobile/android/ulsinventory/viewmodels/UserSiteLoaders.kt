/*
 * Extension functions that let a screen write liveData.loadX(viewModel, ids) instead of reaching
 * into the view model or its repository. Calls take one of three routes. Most delegate to a
 * UserSiteViewModel method that receives the LiveData. Some build a helper from the LiveData,
 * viewModel.repository and an id and invoke it at once. loadSiteStockroomById posts the repository
 * result itself. Every function except loadReceiveOrderItemsById is suspend, so those must be
 * called from a coroutine.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import androidx.lifecycle.MutableLiveData
import com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd
import com.brironia.mobile.android.ulsinventory.persistence.entity.AdminEmails
import com.brironia.mobile.android.ulsinventory.persistence.entity.Item
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.User
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite
import com.brironia.mobile.android.ulsinventory.responses.ReceiveOrderItem

/*
 * The loaders UserSiteViewModel calls on the LiveData it hands out. Each one passes the LiveData
 * to the fetch or save helper of the same job in this package.
 */

suspend fun MutableLiveData<List<UserSite>>.loadCompanyNamesAlphaOrder(viewModel: UserSiteViewModel) =
    viewModel.fetchCompanyNamesAlphaOrder(this)

/**
 * The trailing () calls the helper's invoke operator right after construction, so the helper
 * object is used once and not kept.
 */
suspend fun MutableLiveData<List<SiteStockroom>>.loadSiteStockroomsById(viewModel: UserSiteViewModel, stockRoomSiteId: String) =
    SiteStockroomsFetch(this, viewModel.repository, stockRoomSiteId)()

// UserSiteViewModel's own getSiteStockroom(String) hides the helper of that name, so this posts
// the stockroom itself.
suspend fun MutableLiveData<SiteStockroom>.loadSiteStockroomById(viewModel: UserSiteViewModel, stockroomId: String) =
    postValue(viewModel.repository.getSiteStockroom(stockroomId))

suspend fun MutableLiveData<UserSite>.loadUserSite(viewModel: UserSiteViewModel, siteIdStr: String) =
    UserSiteFetch(this, viewModel.repository, siteIdStr)()

/**
 * The receiver is the list of items to save, not a LiveData. Nothing is posted here, and the
 * result is whatever the helper's invoke returns.
 */
suspend fun List<Item>.saveStockroomItemsList(stockRoomId: String, viewModel: UserSiteViewModel) =
    StockroomItemsSave(this, stockRoomId, viewModel.repository)()

suspend fun MutableLiveData<List<AdminEmails>>.loadAdminEmailsBySiteId(viewModel: UserSiteViewModel, siteId: String) =
    viewModel.getAdminEmailsBySiteId(this, siteId)

suspend fun MutableLiveData<List<User>>.loadAllUsers(viewModel: UserSiteViewModel) =
    viewModel.getAllUsers(this)

/**
 * The three CSD loaders take the same account, stockroom and site ids. They differ only in which
 * view model method fills the LiveData: header, account or line.
 */
suspend fun MutableLiveData<List<AccountCsd>>.loadHeaderCsds(viewModel: UserSiteViewModel, accountNumber: String, stockRoomId: String, siteId: String) =
    viewModel.getHeaderCsds(this, accountNumber, stockRoomId, siteId)

suspend fun MutableLiveData<List<AccountCsd>>.loadAccountCsds(viewModel: UserSiteViewModel, accountNumber: String, stockRoomId: String, siteId: String) =
    viewModel.getAccountCsds(this, accountNumber, stockRoomId, siteId)

suspend fun MutableLiveData<List<AccountCsd>>.loadLineCsds(viewModel: UserSiteViewModel, accountNumber: String, stockRoomId: String, siteId: String) =
    viewModel.getLineCsds(this, accountNumber, stockRoomId, siteId)

/**
 * This is not a suspend function, so it runs on the caller's thread and returns
 * getReceiveOrderItemsById's result directly.
 */
fun MutableLiveData<List<ReceiveOrderItem>>.loadReceiveOrderItemsById(viewModel: UserSiteViewModel, stockRoomSiteId: String) =
    viewModel.getReceiveOrderItemsById(this, stockRoomSiteId)

suspend fun MutableLiveData<List<Item>>.loadStockroomItemsById(viewModel: UserSiteViewModel, stockRoomId: String) =
    StockroomItemsFetch(this, viewModel.repository, stockRoomId)()
