/*
 * Shows the orders waiting to be received into the stockroom passed in safeArgs, lets the user
 * sort, filter and search them, and opens the details of a chosen order. onCreate registers the
 * list, details and search observers for the fragment's lifetime. onActivityCreated requests the
 * order list and waits for the user site before it attaches the click, buy-queue and error
 * observers. A click looks up the order by position in either receiveOrderList or
 * mutableSearchOrderList. An order with status BQ first passes a buy-queue check, and a 200
 * details response is marked with lot flags from the stockroom items, stored, and passed on
 * through navigation.
 */
package com.brironia.mobile.android.ulsinventory.home.receiveStock

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayBottomSheetDialog
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.dialogs.ProgressDialog
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite
import com.brironia.mobile.android.ulsinventory.responses.ItemLot
import com.brironia.mobile.android.ulsinventory.responses.Order
import com.brironia.mobile.android.ulsinventory.utils.ApiErrorManager
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * Implements View.OnClickListener so it can be the bottom sheet's click listener; onClick handles
 * the sort choices made there.
 */
class ReceiveStockFragment :
    Fragment(),
    View.OnClickListener {
    /**
     * Injected in onAttach, and onCreate needs it to build both view models.
     */
    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    /**
     * Supplies the selected site id for every request and the company name passed on navigation.
     */
    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences

    private lateinit var stockViewModel: ReceiveStockViewModel
    private lateinit var userSiteViewModel: UserSiteViewModel

    /**
     * Stays null until getUserSite emits a non-null site. The details navigation dereferences it
     * with !!.
     */
    private var userSite: UserSite? = null

    /**
     * Holds the full order list from the last 200 list response. onClick sorts it in place. Click
     * positions index into it while mutableSearchOrderList is empty.
     */
    private var receiveOrderList: MutableList<Order> = mutableListOf()
    private val TAG = "ReceiveStockFragment"
    private val safeArgs: ReceiveStockFragmentArgs by navArgs()
    /**
     * Holds the results of local filtering or remote search. While it has entries, click positions
     * index into it instead of receiveOrderList.
     */
    private val mutableSearchOrderList: MutableList<Order> = mutableListOf()
    /**
     * Set by the click observer, or taken from safeArgs on autoLoad. receiveOrderDetails and the
     * buy-queue observer read it, so it must be assigned before either runs.
     */
    private lateinit var selectedOrder: Order
    /**
     * Assigned only in the spinner's onItemSelected. The query listener and filterReceiveOrderList
     * read it, so a selection must have been delivered first.
     */
    private lateinit var selectedSearch: String

    /**
     * Built once in onCreate with this fragment as its click listener.
     */
    private lateinit var bottomSheetdialog: DisplayBottomSheetDialog

    private lateinit var progressDialog: ProgressDialog
    /**
     * Spinner entries loaded from a string array. Entry 0 hides search, entries 1 to 4 set the
     * query hint, and entries 3 and 4 also trigger a server search on submit.
     */
    var dropDownList: Array<String> = arrayOf()
    private lateinit var receiveOrdersAdapter: ReceiveOrdersAdapter

    companion object {
        /**
         * Builds the fragment without arguments. safeArgs is read from the fragment's arguments,
         * which this factory does not set.
         */
        fun newInstance() = ReceiveStockFragment()
    }
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields exist by the time onCreate
        // builds the view models.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both view models are scoped to this fragment and built by the injected factory.
        stockViewModel = ViewModelProvider(this, viewModelFactory).get(ReceiveStockViewModel::class.java)
        userSiteViewModel = ViewModelProvider(this, viewModelFactory).get(UserSiteViewModel::class.java)

        // One progress dialog is shared by several observers. Each of them shows or dismisses this
        // same instance.
        progressDialog = ProgressDialog.newInstance(getString(R.string.please_wait))
        bottomSheetdialog = DisplayBottomSheetDialog.newInstance(true)
        bottomSheetdialog.clickListener = this

        // These observers use the fragment, not the view, as lifecycle owner, so they are
        // registered once per fragment instance. They reach the view through requireView.
        setReceivingOrdersDetailsObserver()
        retrieveReceivingOrdersResponse()
        retrieveSearchOrderPartNumberResponse()
        retrieveSearchOrderReferenceNumberResponse()

        // Lets onPrepareOptionsMenu hide the notification item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The returned layout holds every view found by id below.
        return inflater.inflate(R.layout.receive_stock_fragment, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the search field expanded as an input box rather than collapsed to an icon.
        requireView().findViewById<SearchView>(R.id.search_view).isIconifiedByDefault = false

        requireView().findViewById<RecyclerView>(R.id.list_receiving_orders).addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        receiveOrdersAdapter = ReceiveOrdersAdapter()

        // Search and scan stay hidden until the spinner selects an entry other than the first.
        enableSearchView(false)
        // Prefix for the search hint. The selected spinner entry is appended to it; for example,
        // selecting entry 2 shows the prefix followed by dropDownList[2].
        val queryHint: String = requireContext().let { getString(R.string.queryHint) }
        dropDownList =
            requireContext().resources.getStringArray(R.array.receiveDetails_drop_down_attributes)
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            dropDownList
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<Spinner>(R.id.dropDownSpinner).setAdapter(adapter)

        requireView().findViewById<Spinner>(R.id.dropDownSpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Requests focus on every selection, including entry 0, which then hides the
                    // view.
                    requireView().findViewById<SearchView>(R.id.search_view).requestFocus()
                    selectedSearch =
                        requireView().findViewById<Spinner>(R.id.dropDownSpinner).selectedItem.toString()
                    // Any entry except the first shows search and scan. The chain below then
                    // either hides them again for entry 0 or sets the hint for entries 1 to 4.
                    if (selectedSearch != dropDownList[0]) {
                        enableSearchView(true)
                    }
                    if (selectedSearch == dropDownList[0]) {
                        enableSearchView(false)
                    } else if (selectedSearch == dropDownList[1]) {
                        requireView().findViewById<SearchView>(R.id.search_view).queryHint =
                            queryHint + dropDownList[1]
                    } else if (selectedSearch == dropDownList[2]) {
                        requireView().findViewById<SearchView>(R.id.search_view).queryHint =
                            queryHint + dropDownList[2]
                    } else if (selectedSearch == dropDownList[3]) {
                        requireView().findViewById<SearchView>(R.id.search_view).queryHint =
                            queryHint + dropDownList[3]
                    } else if (selectedSearch == dropDownList[4]) {
                        requireView().findViewById<SearchView>(R.id.search_view).queryHint =
                            queryHint + dropDownList[4]
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {
                }
            }

        // On a recreated view the user site is already known and goes to the new adapter at once.
        // On first creation it is still null, and the user-site observer sets it later.
        userSite?.let { receiveOrdersAdapter.userSite = it }
        requireView().findViewById<RecyclerView>(R.id.list_receiving_orders).adapter = receiveOrdersAdapter

        // The sort choices in the sheet come back through onClick.
        requireView().findViewById<TextView>(R.id.tv_filter).setOnClickListener {
            bottomSheetdialog.show(childFragmentManager, "bottomsheet")
        }
        requireView().findViewById<ImageView>(R.id.icn_scan).setOnClickListener {
            // Resets the shared ULSInventoryApplication.selectedPosition before opening the scan
            // screen. ULSInventoryApplication.scanInfoList is consumed the next time the order
            // list arrives.
            ULSInventoryApplication.selectedPosition = 0
            navigateScanOrderInfoFieldFragment()
        }
        setSearchOrderListAdapter()
    }

    private fun setSearchOrderListAdapter() {
        // Text changes filter the loaded list locally. Submitting with entry 3 or 4 selected asks
        // the server instead.
        requireView().findViewById<SearchView>(R.id.search_view).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String): Boolean {
                // An empty query copies the whole list into mutableSearchOrderList, so the adapter
                // shows every order again.
                filterReceiveOrderList(query, false)
                receiveOrdersAdapter.setUserSites(mutableSearchOrderList)
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let {
                    // Only entries 3 and 4 reach the server. Their replies arrive in the two
                    // searchOrder observers, which rebuild mutableSearchOrderList from
                    // receiveOrderList.
                    if (selectedSearch == dropDownList[3]) {
                        stockViewModel.getSearchOrderWithPartNumber(
                            userSharedPrefs.retrieveSelectedSiteId(),
                            safeArgs.selectedSiteStockRoom,
                            it
                        )
                    } else if (selectedSearch == dropDownList[4]) {
                        stockViewModel.getSearchOrderWithReferenceNumber(
                            userSharedPrefs.retrieveSelectedSiteId(),
                            safeArgs.selectedSiteStockRoom,
                            it
                        )
                    }
                }
                // Returning false lets SearchView also perform its default submit handling.
                return false
            }
        })
    }
    /**
     * Restores the home activity's bottom navigation, toolbar, company name and divider, then
     * starts loading the orders.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.visibility =
            View.VISIBLE
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.VISIBLE
        activity?.findViewById<TextView>(R.id.txtCompanyName)?.visibility = View.VISIBLE
        activity?.findViewById<View>(R.id.divider)?.visibility = View.VISIBLE

        // Assumes the host is HomeActivity. It sets the title, checks bottom menu item 3 and
        // removes the up arrow.
        if (activity != null) {
            (activity as HomeActivity).findViewById<TextView>(R.id.toolbar_title).text =
                getString(R.string.receive_stock)
            (activity as HomeActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.getItem(3).setChecked(true)
            (activity as HomeActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }

        // The account number section is shown only for non-admin-buy stockrooms.
        if (safeArgs.selectedSiteStockRoom.adminBuyStockroom == "false") {
            requireView().findViewById<RelativeLayout>(R.id.rl_account_number).visibility =
                View.VISIBLE
            // Here the account number is shown as its first six characters, hyphen_symbol, then
            // the rest. For example, "12345678" becomes "123456", hyphen_symbol, "78". A number of
            // six characters or fewer is followed by hyphen_symbol alone.
            if (Constants.targetRegion == Constants.targetRegionUS) {
                requireView().findViewById<TextView>(R.id.tv_account_number).text =
                    getString(
                        R.string.account,
                        safeArgs.selectedAccount.accountNumber.take(
                            6
                        ) + getString(R.string.hyphen_symbol) + safeArgs.selectedAccount.accountNumber.drop(
                            6
                        )
                    )
            } else {
                // Outside the US target region the account number is shown unchanged.
                requireView().findViewById<TextView>(R.id.tv_account_number).text =
                    getString(
                        R.string.account,
                        safeArgs.selectedAccount.accountNumber
                    )
            }
        }

        // Dismissed by the list observer, or, on autoLoad, by the details observer after the
        // follow-up request.
        progressDialog.show(childFragmentManager, "")
        stockViewModel.getReceivingOrders(
            userSharedPrefs.retrieveSelectedSiteId(),
            safeArgs.selectedSiteStockRoom
        )
        // The click, buy-queue and error observers are attached only after a non-null user site
        // arrives, because the details navigation needs userSite.
        userSiteViewModel.getUserSite(userSharedPrefs.retrieveSelectedSiteId()).observe(viewLifecycleOwner) {
            it?.let {
                receiveOrdersAdapter.userSite = it
                userSite = it
                setbuyQueueStatusResponseLiveDataObserver()
                setReceivingOrdersErrorObserver()
                setOnOrderClickObserver()
            }
        }
    }

    /**
     * Toggles the scan icon and the search view together: enabled, visible and clickable, or
     * disabled and gone.
     */
    private fun enableSearchView(active: Boolean) {
        requireView().findViewById<ImageView>(R.id.icn_scan).isEnabled = active
        requireView().findViewById<ImageView>(R.id.icn_scan).visibility =
            if (active) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.icn_scan).isClickable = active
        requireView().findViewById<SearchView>(R.id.search_view).isEnabled = active
        requireView().findViewById<SearchView>(R.id.search_view).visibility =
            if (active) View.VISIBLE else View.GONE
        requireView().findViewById<SearchView>(R.id.search_view).isClickable = active
    }

    /**
     * Handles the details response for selectedOrder, whether it was requested directly or after a
     * buy-queue check.
     */
    private fun setReceivingOrdersDetailsObserver() {
        stockViewModel.getReceivingOrdersDetailsResponseLiveData().observe(this) { response ->
            progressDialog.dismiss()
            when (response.statusCode) {
                200 -> {
                    Log.d(
                        TAG,
                        response.toString()
                    )

                    // Waits for the stockroom's items and then compares each item with each order
                    // line. A line with lots gets its lots reduced to one per lotNumber and is
                    // marked lot-controlled. For example, lots A, A, B become A, B, keeping the
                    // first of each.
                    userSiteViewModel.getStockroomItemsById(safeArgs.selectedSiteStockRoom.stockroomId)
                        .observe(viewLifecycleOwner, Observer {
                            it?.let {
                                for (stockRoomItem in it) {
                                    for (receiveOrderItems in response.receiveOrderItems) {
                                        if (receiveOrderItems.lots.size > 0) {
                                            val itemLot: MutableList<ItemLot> = mutableListOf()
                                            val selectedItemLot =
                                                receiveOrderItems.lots.distinctBy { itemLot -> itemLot.lotNumber }
                                            itemLot.addAll(selectedItemLot)
                                            receiveOrderItems.lotControlled = true
                                            receiveOrderItems.lots = itemLot
                                        } else if (receiveOrderItems.partNumber == stockRoomItem.supplierPartNumber || receiveOrderItems.partNumber == stockRoomItem.sapPartNumber || receiveOrderItems.partNumber == stockRoomItem.manufacturerPartNumber || receiveOrderItems.partNumber == stockRoomItem.alternatePartNumber) {
                                            receiveOrderItems.lotControlled =
                                                stockRoomItem.lotControlled
                                            if (receiveOrderItems.lotControlled) {
                                                // Lot-controlled lines without lots start with
                                                // nothing to receive.
                                                receiveOrderItems.qtyToReceive = 0
                                            }
                                        }
                                    }
                                }
                            }
                            // Stores the adjusted response before navigating. The stockroom items
                            // go along as an array.
                            userSiteViewModel.insertReceivingOrdersDetails(response)
                            findNavController().navigate(
                                ReceiveStockFragmentDirections.actionToReceiveOrderDetailsFragment(
                                    userSharedPrefs.getIds("SEL_COMPANY_NAME"),
                                    userSharedPrefs.retrieveSelectedSiteId(),
                                    safeArgs.selectedSiteStockRoom,
                                    safeArgs.selectedAccount,
                                    selectedOrder,
                                    response,
                                    userSite!!,
                                    it.toTypedArray()
                                )
                            )
                        })
                }
                else -> {
                    // For any non-200 status, the status code is shown inside the formatted error
                    // message.
                    Log.d(TAG, "Order Details Finished With Error! Response = $response")
                    val errorTitle = getString(R.string.download_failed_title)
                    val errorMessage =
                        getString(R.string.receiving_order_details_failed_format, response.statusCode)
                    DisplayErrorDialog.newInstance(errorTitle, errorMessage).show(
                        childFragmentManager,
                        ""
                    )
                }
            }
        }
    }

    /**
     * A 200 reply with buyersQueueFlag set only shows the order-status dialog. With the flag
     * clear, it re-shows progress and requests details with the same arguments as
     * receiveOrderDetails.
     */
    private fun setbuyQueueStatusResponseLiveDataObserver() {
        stockViewModel.getBuyQueueStatusLiveData().observe(viewLifecycleOwner) {
            // Dismissed first so that the false branch can show it again while the details load.
            progressDialog.dismiss()
            when (it.statusCode) {
                200 -> {
                    if (it.buyersQueueFlag) {
                        val errorTitle = getString(R.string.order_status)
                        val errorMessage =
                            getString(R.string.order_status_message)
                        DisplayErrorDialog.newInstance(errorTitle, errorMessage).show(
                            childFragmentManager,
                            ""
                        )
                    } else {
                        progressDialog.show(childFragmentManager, "")
                        stockViewModel.getReceivingOrdersDetails(
                            safeArgs.selectedAccount.accountNumber,
                            selectedOrder.deliveryNumber,
                            selectedOrder.orderType,
                            userSharedPrefs.retrieveSelectedSiteId(),
                            safeArgs.selectedSiteStockRoom.stockroomId,
                            selectedOrder.systemOrderNumber
                        )
                    }
                }
                else -> {
                    Log.d(TAG, "Buy Queue Status Finished With Error! Response = $it")
                    val errorTitle = getString(R.string.download_failed_title)
                    val errorMessage =
                        getString(R.string.buyers_queue_failed_format, it.statusCode)
                    DisplayErrorDialog.newInstance(errorTitle, errorMessage).show(
                        childFragmentManager,
                        ""
                    )
                }
            }
        }
    }

    private fun setOnOrderClickObserver() {
        // The adapter emits the clicked position, not the order itself.
        receiveOrdersAdapter.selectedReceiveOrderLiveData.observe(viewLifecycleOwner) {
            // Guards against adding the same dialog fragment twice when it is already showing.
            if (!progressDialog.isAdded) {
                progressDialog.show(childFragmentManager, "")
            }
            // For example, with two search results, position 1 is the second result. With none,
            // position 1 is the second order in receiveOrderList.
            if (mutableSearchOrderList.size == 0) {
                selectedOrder = receiveOrderList[it]
            } else {
                selectedOrder = mutableSearchOrderList[it]
            }

            // Orders with status BQ go through the buy-queue check, keyed by fisherOrderNumber,
            // before details are requested.
            if (selectedOrder.orderStatus == "BQ") {
                stockViewModel.getBuyQueueStatus(selectedOrder.fisherOrderNumber)
            } else {
                receiveOrderDetails()
            }
        }
    }

    /**
     * The result arrives in setReceivingOrdersDetailsObserver.
     */
    private fun receiveOrderDetails() {
        stockViewModel.getReceivingOrdersDetails(
            safeArgs.selectedAccount.accountNumber,
            selectedOrder.deliveryNumber,
            selectedOrder.orderType,
            userSharedPrefs.retrieveSelectedSiteId(),
            safeArgs.selectedSiteStockRoom.stockroomId,
            selectedOrder.systemOrderNumber
        )
    }
    /**
     * Builds both dialog texts from ApiErrorManager's mapping of the error's cause. The title is
     * the type name with underscores turned into spaces, so A_B becomes A B.
     */
    private fun setReceivingOrdersErrorObserver() {
        stockViewModel.getReceivingOrdersResponseErrorLiveData().observe(viewLifecycleOwner) {
            progressDialog.dismiss()
            DisplayErrorDialog.newInstance(
                ApiErrorManager.manageException(it.cause!!).type!!.name.replace("_", " "),
                ApiErrorManager.manageException(it.cause!!).errorMessage!!
            ).show(childFragmentManager, "")
        }
    }

    /**
     * On 200, it replaces the full list, sorts it by date, and shows either a pending scan's
     * matches or all orders. It then stores the response and, on autoLoad, goes straight to the
     * details of the order passed in.
     */
    private fun retrieveReceivingOrdersResponse() {
        stockViewModel.getReceivingOrdersResponseLiveData().observe(this) { response ->
            when (response.statusCode) {
                200 -> {
                    (activity as HomeActivity).findViewById<TextView>(R.id.toolbar_title).text =
                        getString(R.string.order_summaries)

                    // The list is refilled in place. onClick sorts this same list and then only
                    // notifies the adapter.
                    receiveOrderList.clear()
                    receiveOrderList.addAll(response.orders)
                    requireView().findViewById<TextView>(R.id.tv_filter_item).text =
                        getString(R.string.sort_order_date)
                    // Newest orderDate first, matching the sort label set just above.
                    if (receiveOrderList.size > 1) {
                        receiveOrderList.sortWith(compareByDescending { it.orderDate })
                    }
                    // A pending scan value filters in scan mode. Exactly one match is selected at
                    // once by posting position 0, which runs the click observer. The scan list is
                    // then cleared so the value is used only once.
                    if (ULSInventoryApplication.scanInfoList.isNotEmpty() && !ULSInventoryApplication.scanInfoList[0].isNullOrBlank()) {
                        filterReceiveOrderList(ULSInventoryApplication.scanInfoList[0], true)
                        if (mutableSearchOrderList.isNotEmpty() && mutableSearchOrderList.size == 1) {
                            receiveOrdersAdapter.selectedReceiveOrderLiveData.value = 0
                        } else {
                            receiveOrdersAdapter.setUserSites(mutableSearchOrderList)
                        }
                        requireView().findViewById<SearchView>(R.id.search_view).isIconified = false
                        ULSInventoryApplication.scanInfoList.clear()
                    } else {
                        receiveOrdersAdapter.setUserSites(receiveOrderList)
                    }
                    requireView().findViewById<SearchView>(R.id.search_view).clearFocus()

                    // With orders present, the list layout is shown and the empty-state image and
                    // text are hidden.
                    if (receiveOrderList.isNotEmpty()) {
                        requireView().findViewById<View>(R.id.layout1).visibility =
                            View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.image_shipping).visibility =
                            View.INVISIBLE
                        requireView().findViewById<TextView>(R.id.text_view_shipping).visibility =
                            View.INVISIBLE
                    }
                    userSiteViewModel.insertReceivingOrders(response)
                    // With autoLoad the progress dialog stays up, because the details response
                    // that follows dismisses it.
                    if (safeArgs.autoLoad) {
                        this.selectedOrder = safeArgs.selectedOrder!!
                        receiveOrderDetails()
                    } else {
                        progressDialog.dismiss()
                    }
                }
                else -> {
                    Log.d(TAG, "Receive Stock Finished With Error! Response = $response")
                    progressDialog.dismiss()
                    val errorTitle = getString(R.string.download_failed_title)
                    val errorMessage =
                        getString(R.string.receiving_order_failed_format, response.statusCode)
                    DisplayErrorDialog.newInstance(errorTitle, errorMessage).show(
                        childFragmentManager,
                        ""
                    )
                }
            }
        }
    }

    /**
     * Observes searchOrderPartNumberResponseLiveData. It keeps the loaded orders whose
     * systemOrderNumber is among the returned orderNumbers, in receiveOrderList's current order.
     * An empty reply or an empty loaded list leaves no results.
     */
    private fun retrieveSearchOrderReferenceNumberResponse() {
        stockViewModel.searchOrderPartNumberResponseLiveData.observe(this) { response ->
            when (response.statusCode) {
                200 -> {
                    mutableSearchOrderList.clear()
                    if (response.orderNumbers.isNotEmpty() && receiveOrderList.isNotEmpty()) {
                        for (order in receiveOrderList) {
                            if (response.orderNumbers.contains(order.systemOrderNumber)) {
                                mutableSearchOrderList.add(order)
                            }
                        }
                    }
                    receiveOrdersAdapter.setUserSites(mutableSearchOrderList)
                }
                else -> {
                    Log.d(TAG, "Search Stock Finished With Error! Response = $response")
                    val errorTitle = getString(R.string.download_failed_title)
                    val errorMessage =
                        getString(R.string.receiving_order_failed_format, response.statusCode)
                    DisplayErrorDialog.newInstance(errorTitle, errorMessage).show(
                        childFragmentManager,
                        ""
                    )
                }
            }
        }
    }

    /**
     * Observes searchOrderReferenceNumberResponseLiveData and builds results the same way as the
     * observer above.
     */
    private fun retrieveSearchOrderPartNumberResponse() {
        stockViewModel.searchOrderReferenceNumberResponseLiveData.observe(this) { response ->
            when (response.statusCode) {
                200 -> {
                    mutableSearchOrderList.clear()
                    if (response.orderNumbers.isNotEmpty() && receiveOrderList.isNotEmpty()) {
                        for (order in receiveOrderList) {
                            if (response.orderNumbers.contains(order.systemOrderNumber)) {
                                mutableSearchOrderList.add(order)
                            }
                        }
                    }
                    receiveOrdersAdapter.setUserSites(mutableSearchOrderList)
                }
                else -> {
                    Log.d(TAG, "Search Stock Finished With Error! Response = $response")
                    val errorTitle = getString(R.string.download_failed_title)
                    val errorMessage =
                        getString(R.string.receiving_order_failed_format, response.statusCode)
                    DisplayErrorDialog.newInstance(errorTitle, errorMessage).show(
                        childFragmentManager,
                        ""
                    )
                }
            }
        }
    }
    /**
     * Scratch set used only to drop duplicates from filter results. It is cleared after every use.
     */
    private var set: MutableSet<Order> = mutableSetOf()

    /**
     * Rebuilds mutableSearchOrderList from receiveOrderList. Null text is rejected by !! and empty
     * text copies every order. Only the order-number and PO-number labels match anything, so any
     * other selection gives an empty result.
     */
    private fun filterReceiveOrderList(text: String?, isFromScan: Boolean) {
        mutableSearchOrderList.clear()
        text!!.let { mText ->
            if (mText.isNotEmpty()) {
                for (order in receiveOrderList) {
                    if (isFromScan) {
                        when {
                            selectedSearch == getString(R.string.sort_order_number) -> {
                                // In scan mode only the first 9 characters of each side are
                                // compared, ignoring case. For example, a scan of ABC1234567XY
                                // becomes abc123456 and matches an order numbered ABC123456789.
                                // Orders of type AB or ST match on systemOrderNumber only.
                                if (!(order.orderType == "AB" || order.orderType == "ST") && order.fisherOrderNumber.substring(0, order.fisherOrderNumber.length.coerceAtMost(9)).lowercase().contains(mText.substring(0, mText.length.coerceAtMost(9)).lowercase())) {
                                    mutableSearchOrderList.add(order)
                                } else if (!(order.orderType == "AB" || order.orderType == "ST") && order.systemOrderNumber.substring(0, order.systemOrderNumber.length.coerceAtMost(9)).lowercase().contains(mText.substring(0, mText.length.coerceAtMost(9)).lowercase())) {
                                    mutableSearchOrderList.add(order)
                                } else if (order.orderType == "AB" || order.orderType == "ST") {
                                    if (order.systemOrderNumber.substring(0, order.systemOrderNumber.length.coerceAtMost(9)).lowercase().contains(mText.substring(0, mText.length.coerceAtMost(9)).lowercase())) {
                                        mutableSearchOrderList.add(order)
                                    }
                                }
                            }
                            selectedSearch == getString(R.string.sort_po_number) -> {
                                // PO numbers compare only their first 12 characters, ignoring
                                // case.
                                if (order.poNumber.substring(0, order.poNumber.length.coerceAtMost(12)).lowercase().contains(mText.substring(0, mText.length.coerceAtMost(12)).lowercase())) {
                                    mutableSearchOrderList.add(order)
                                }
                            }
                        }
                    } else {
                        when {
                            selectedSearch == getString(R.string.sort_order_number) -> {
                                // Typed text is matched against fisherOrderNumber, hyphen_symbol
                                // and systemOrderNumber joined, so a query can span both numbers.
                                // Both sides are lower-cased, so an order number typed as shown,
                                // with letters, is found.
                                if ((order.fisherOrderNumber + getString(R.string.hyphen_symbol) + order.systemOrderNumber).lowercase().contains(mText.lowercase())) {
                                    mutableSearchOrderList.add(order)
                                } else if (order.orderType == "AB" || order.orderType == "ST") {
                                    if (order.systemOrderNumber.lowercase().contains(mText.lowercase())) {
                                        mutableSearchOrderList.add(order)
                                    }
                                }
                            }
                            selectedSearch == getString(R.string.sort_po_number) -> {
                                // Typed PO searches match the text anywhere in the full PO number,
                                // ignoring case.
                                if (order.poNumber.lowercase().contains(mText.lowercase())) {
                                    mutableSearchOrderList.add(order)
                                }
                            }
                        }
                    }
                }
            } else {
                mutableSearchOrderList.addAll(receiveOrderList)
            }
            // mutableSetOf keeps insertion order, so duplicates by Order equality are removed
            // while the first-seen order is kept.
            set.addAll(mutableSearchOrderList)
            mutableSearchOrderList.clear()
            mutableSearchOrderList.addAll(set)
            set.clear()
        }
    }

    /**
     * Each sort choice sets the label and sorts receiveOrderList in descending order of one field.
     * Lists with one entry or none are left as they are. It then refreshes the adapter and closes
     * the sheet. mutableSearchOrderList is not re-sorted.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            // These ids are resolved from the ulsinventory.eu R class.
            com.brironia.mobile.android.ulsinventory.eu.R.id.sort_order_number -> {
                requireView().findViewById<TextView>(R.id.tv_filter_item).text =
                    getString(R.string.sort_order_number)
                if (receiveOrderList.size > 1) {
                    receiveOrderList.sortWith(compareByDescending { it.fisherOrderNumber })
                }
                receiveOrdersAdapter.notifyDataSetChanged()
                bottomSheetdialog.dismiss()
            }
            com.brironia.mobile.android.ulsinventory.eu.R.id.sort_po_number -> {
                requireView().findViewById<TextView>(R.id.tv_filter_item).text =
                    getString(R.string.sort_po_number)
                if (receiveOrderList.size > 1) {
                    receiveOrderList.sortWith(compareByDescending { it.poNumber })
                }
                receiveOrdersAdapter.notifyDataSetChanged()
                bottomSheetdialog.dismiss()
            }
            com.brironia.mobile.android.ulsinventory.eu.R.id.sort_order_total -> {
                requireView().findViewById<TextView>(R.id.tv_filter_item).text =
                    getString(R.string.sort_order_total)
                if (receiveOrderList.size > 1) {
                    receiveOrderList.sortWith(compareByDescending { it.orderTotal })
                }
                receiveOrdersAdapter.notifyDataSetChanged()
                bottomSheetdialog.dismiss()
            }
            com.brironia.mobile.android.ulsinventory.eu.R.id.sort_order_status -> {
                requireView().findViewById<TextView>(R.id.tv_filter_item).text =
                    getString(R.string.sort_order_status)
                if (receiveOrderList.size > 1) {
                    receiveOrderList.sortWith(compareByDescending { it.orderStatus })
                }
                receiveOrdersAdapter.notifyDataSetChanged()
                bottomSheetdialog.dismiss()
            }
            com.brironia.mobile.android.ulsinventory.eu.R.id.sort_order_date -> {
                requireView().findViewById<TextView>(R.id.tv_filter_item).text =
                    getString(R.string.sort_order_date)
                if (receiveOrderList.size > 1) {
                    receiveOrderList.sortWith(compareByDescending { it.orderDate })
                }
                receiveOrdersAdapter.notifyDataSetChanged()
                bottomSheetdialog.dismiss()
            }
        }
    }

    /**
     * Opens the scan screen, whose result is read from ULSInventoryApplication.scanInfoList when
     * the order list next arrives.
     */
    private fun navigateScanOrderInfoFieldFragment() {
        findNavController().navigate(
            ReceiveStockFragmentDirections.actionReceiveStockFragmentToScanOrderInfoFieldFragment()
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // findItem returns null when the menu lacks the item, so a missing item is skipped.
        menu.findItem(R.id.item_notification)?.isVisible = false
    }
}
