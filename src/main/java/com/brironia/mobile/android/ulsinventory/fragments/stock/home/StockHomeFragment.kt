/*
 * Shows the stock home screen for the stockroom and account passed in its navigation arguments,
 * and offers count, take, search, scan summary, one-time order and scan-and-go actions.
 * onViewCreated registers the scan-session observer first, then starts loading count sessions, the
 * stockroom's default master PO and the user site into fields that the click handlers read later.
 * The count, take, one-time order and scan-and-go handlers build a ScanSession and save it through
 * StockSumViewModel. The save callback records a target in navigationFragment and requests the
 * session back by id, and the scanSessionLiveData observer then navigates to that target and
 * clears the value. Feature entries and account flags in the arguments grey out and disable
 * labels, and onResume reports an open receive-order count to the host activity.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.home

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.fragments.stock.stocksum.StockSumViewModel
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.UpdateItemsCountInterface
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItemCount
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserProfileViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The host activity must implement UpdateItemsCountInterface and must be a HomeActivity, because
 * onAttach, onCreateView and onResume cast it without a check.
 */
open class StockHomeFragment : Fragment() {

    private val TAG = "StockHomeFragment"

    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences

    /**
     * The navigation arguments. The take, one-time order and scan-and-go handlers read
     * selectedSiteStockRoom, selectedAccount, siteID and userName here, while the count path reads
     * the matching values from userSharedPrefs.
     */
    private val safeArgs: StockHomeFragmentArgs by navArgs()
    private lateinit var userSite: UserSite
    /**
     * Only the stockroom observer sets this, from the first row's defaultMasterPO. The handlers
     * test isInitialized before copying it into a new session.
     */
    private lateinit var defaultMasterPO : String
    /**
     * Holds the target chosen by the last save callback, which setScanSessionObserver compares
     * with string resources. It stays unset until the first save completes.
     */
    private lateinit var navigationFragment: String
    private lateinit var updateCountInterface: UpdateItemsCountInterface
    /**
     * Null until the count-session LiveData first emits. countStockItemClicked does nothing while
     * it is null, and it treats an empty list differently from a non-empty one.
     */
    private var scanSessionWithItemCountList: List<ScanSessionWithItemCount>? = null
    private lateinit var stockSumViewModel: StockSumViewModel
    /**
     * Passed to the one-time order destination. A one-time order save sets it to true and a
     * scan-and-go save sets it to false, since both share that destination.
     */
    private var navigateOneTimeOrderFragment: Boolean =false

    private lateinit var userProfilesViewModel: UserProfileViewModel

    internal lateinit var userSiteViewModel: UserSiteViewModel

    /**
     * Injection runs before super.onAttach, so viewModelFactory and userSharedPrefs exist before
     * any view code runs. The cast throws ClassCastException if the host does not implement
     * UpdateItemsCountInterface.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        setHasOptionsMenu(true)
        super.onAttach(context)
        updateCountInterface = requireActivity() as UpdateItemsCountInterface
    }

    /**
     * The view models are scoped to this fragment, so StockSumViewModel (made with the default
     * factory) and its scanSessionLiveData live as long as the fragment, not its view. The method
     * also sets the host toolbar title, hides the back button and checks the second
     * bottom-navigation item.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        userProfilesViewModel = ViewModelProvider(
                this,
                viewModelFactory
        ).get(UserProfileViewModel::class.java)
        stockSumViewModel = ViewModelProvider(this).get(StockSumViewModel::class.java)
        userSiteViewModel = ViewModelProvider(this, viewModelFactory)[UserSiteViewModel::class.java]
        (requireActivity() as? HomeActivity)?.findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.stock)
        activity?.findViewById<ImageButton>(R.id.btnBack)?.visibility = View.INVISIBLE
        (requireActivity() as HomeActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation)?.menu?.getItem(1)?.isChecked = true

        val rootView = inflater.inflate(R.layout.stock_home_fragment, container, false)
        // The inflated view has no parent yet, so rootView returns that same view.
        return rootView.rootView
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // This callback runs because onAttach calls setHasOptionsMenu(true), and it hides the
        // notification item on this screen.
        menu.findItem(R.id.item_notification)?.isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before any click can call getScanSession, so each session
        // fetched after a save reaches the navigation logic.
        setScanSessionObserver()
        stockSumViewModel.deleteEmptySessions {
            // Run after deleteEmptySessions completes
            val ldScanSessionsByTypeWithItemCount = stockSumViewModel.getLdScanSessionsByTypeWithItemCount(
                ScanSession.Types.COUNT.value,
                userSharedPrefs.retrieveUsername(),
                userSharedPrefs.retrieveSelectedSiteId(),
                userSharedPrefs.retrieveSelectedStockroomId(),
                userSharedPrefs.retrieveSelectedAccountNumber()
            )

            // Each emission replaces the cached list that countStockItemClicked inspects. The
            // query is only built once deleteEmptySessions reports completion.
            ldScanSessionsByTypeWithItemCount.observe(viewLifecycleOwner) { scanSessionWithItemCountList =
                it
            }
        }
        // Requests the stockroom rows whose result getStockroomByStockroomId observes in order to
        // set defaultMasterPO.
        userProfilesViewModel.getSiteStockroomsByStockroomId(userSharedPrefs.getIds("SEL_STOCKROOM_ID"))
        getStockroomByStockroomId()
        // userSite is set only from a non-null row. The session-building handlers read
        // userSite.companyName, so that row must have arrived before one of them runs.
        userSiteViewModel.getUserSite(safeArgs.siteID).observe(viewLifecycleOwner) { userSiteRow ->
            userSiteRow?.let { userSite = userSiteRow }
        }

        // Click listeners
        requireView().findViewById<TextView>(R.id.countStockDescLabel).setOnClickListener { countStockItemClicked() }
        // Each action has a description label and an action label, and both are wired to the same
        // handler.
        requireView().findViewById<TextView>(R.id.countStockActionLabel).setOnClickListener { countStockItemClicked() }
        requireView().findViewById<TextView>(R.id.takeStockActionLabel).setOnClickListener { takeStockItemClicked() }
        requireView().findViewById<TextView>(R.id.takeStockDescLabel).setOnClickListener { takeStockItemClicked() }
        requireView().findViewById<TextView>(R.id.searchStockroomsActionLabel).setOnClickListener { searchStockroomsItemClicked() }
        requireView().findViewById<TextView>(R.id.searchStockroomsDescLabel).setOnClickListener { searchStockroomsItemClicked() }
        requireView().findViewById<TextView>(R.id.viewScanSummariesActionLabel).setOnClickListener { viewScanSummaryItemClicked() }
        requireView().findViewById<TextView>(R.id.viewScanSummariesDescLabel).setOnClickListener { viewScanSummaryItemClicked() }

        // One time order
        requireView().findViewById<TextView>(R.id.placeOneTimeOrderActionLabel).setOnClickListener { oneTimeOrderItemClicked() }
        requireView().findViewById<TextView>(R.id.placeOneTimeOrderDescLabel).setOnClickListener { oneTimeOrderItemClicked() }

        //Scan and Go
        requireView().findViewById<TextView>(R.id.scanAndGoActionLabel)
            .setOnClickListener { scanAndGoItemClicked() }
        requireView().findViewById<TextView>(R.id.scanAndGoDescLabel)
            .setOnClickListener { scanAndGoItemClicked() }

        // When feature entry 6 of the selected stockroom is disabled, both count stock labels are
        // greyed and disabled, so their click listeners no longer fire.
        if (safeArgs.selectedSiteStockRoom.accessFeatures[6].enabled == false){
            requireView().findViewById<TextView>(R.id.countStockDescLabel).setTextColor(Color.GRAY)
            requireView().findViewById<TextView>(R.id.countStockActionLabel).setTextColor(Color.GRAY)
            requireView().findViewById<TextView>(R.id.countStockDescLabel).isEnabled = false
            requireView().findViewById<TextView>(R.id.countStockActionLabel).isEnabled = false

        }

        // Take stock follows feature entry 11 in the same way.
        if (!safeArgs.selectedSiteStockRoom.accessFeatures[11].enabled) {
            requireView().findViewById<TextView>(R.id.takeStockDescLabel).setTextColor(Color.GRAY)
            requireView().findViewById<TextView>(R.id.takeStockActionLabel).setTextColor(Color.GRAY)
            requireView().findViewById<TextView>(R.id.takeStockActionLabel).isEnabled = false
            requireView().findViewById<TextView>(R.id.takeStockDescLabel).isEnabled = false
        }

        // One-time order and scan-and-go are disabled together if any one of these holds: the
        // account disallows ad hoc override, feature entry 7 is off, or the target region equals
        // the EU region. Example: an allowed account with entry 7 on still loses both actions when
        // targetRegion is the EU value.
        if (!safeArgs.selectedAccount.allowAdhocAccountOverrideFlag || !safeArgs.selectedSiteStockRoom.accessFeatures[7].enabled || Constants.targetRegionEU == Constants.targetRegion) {
            requireView().findViewById<TextView>(R.id.placeOneTimeOrderActionLabel).setTextColor(Color.GRAY)
            requireView().findViewById<TextView>(R.id.placeOneTimeOrderDescLabel).setTextColor(Color.GRAY)
            requireView().findViewById<TextView>(R.id.scanAndGoActionLabel).setTextColor(Color.GRAY)
            requireView().findViewById<TextView>(R.id.scanAndGoDescLabel).setTextColor(Color.GRAY)

            requireView().findViewById<TextView>(R.id.placeOneTimeOrderActionLabel).isEnabled = false
            requireView().findViewById<TextView>(R.id.placeOneTimeOrderDescLabel).isEnabled = false
            requireView().findViewById<TextView>(R.id.scanAndGoActionLabel).isEnabled = false
            requireView().findViewById<TextView>(R.id.scanAndGoDescLabel).isEnabled = false
        }
    }

    /**
     * Observes the response that getSiteStockroomsByStockroomId fills, and needs
     * viewLifecycleOwner to exist, so it is called from onViewCreated.
     */
    fun getStockroomByStockroomId() {
        // Only the first stockroom row is used. An empty or null result, or a null
        // defaultMasterPO on that row, leaves defaultMasterPO unset.
        userProfilesViewModel.getStockroomResponse().observe(viewLifecycleOwner) { stockroomRows ->
            if (stockroomRows.isNullOrEmpty()) {
                print("no data in stockrooms")
            } else {
                stockroomRows[0].defaultMasterPO?.let { defaultMasterPO = it }
            }
        }
    }
    /**
     * On every resume the application-wide scanInfoList is emptied, and the host's bottom
     * navigation, toolbar, company name and divider are set visible whatever state an earlier
     * screen left them in.
     */
    override fun onResume() {
        super.onResume()
        (activity as HomeActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)


        ULSInventoryApplication.scanInfoList.clear()
        this.activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.visibility = View.VISIBLE
        this.activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.VISIBLE

        this.activity?.findViewById<TextView>(R.id.txtCompanyName)?.visibility = View.VISIBLE
        this.activity?.findViewById<View>(R.id.divider)?.visibility = View.VISIBLE
        // Only when feature entry 5 is enabled is the open-order count fetched and pushed to the
        // host.
        if(safeArgs.selectedSiteStockRoom.accessFeatures[5].enabled==true){
            userProfilesViewModel.getReceiveOrdersFromDB(userSharedPrefs.retrieveSelectedStockroomId())
                .observe(viewLifecycleOwner) { receiveOrdersResponse ->
                    var index = 0
                    receiveOrdersResponse?.orders?.let { it ->
                        for (order in it) {
                            // Elvis binds tighter than !=, so this reads (orderStatus ?: "") !=
                            // "C", and a null status counts as open. Example: statuses C, O and
                            // null give index 2.
                            if (order.orderStatus ?: "" != "C") index++
                        }
                    }
                    // Sent on each emission, so the host receives the latest count. Zero is sent
                    // when orders is null or every order is C.
                    updateCountInterface.updateCount(index,3)
                }
        }


    }

    /**
     * Does nothing while the session list is still null. An empty list starts a new count.
     * Otherwise the first unsent session opens the count summary screen, and if every session has
     * been sent a new count is started.
     */
    private fun countStockItemClicked() {
        // Is the list empty
        if (scanSessionWithItemCountList != null && scanSessionWithItemCountList!!.isEmpty()) {
            // Yes, start a new count session
            goToCountStockFragment()
        } else if (!scanSessionWithItemCountList.isNullOrEmpty()) {
            // No, there is something in the List
            for (i in scanSessionWithItemCountList!!) {
                // This is also true when scanSession itself is null. With two sessions, the first
                // sent and the second unsent, the loop reaches the second and opens the summary;
                // if both are sent it falls through to a new count.
                if (i.scanSession?.timestampSent == null) {
                    findNavController().navigate(
                        StockHomeFragmentDirections.actionStockHomeFragmentToStockSumFragment(
                            false,
                            ScanSession.Types.COUNT.value,
                            safeArgs.selectedSiteStockRoom, safeArgs.selectedAccount
                        )
                    )
                    return
                }
            }
            goToCountStockFragment()
        }
    }

    /**
     * Count sessions take user, site, stockroom, account and admin-buy values from
     * userSharedPrefs, while the other handlers take them from safeArgs. userSite must already be
     * set by its observer, and a null stockroomName becomes "stockroom".
     */
    private fun goToCountStockFragment() {
        // Build a ScanSession object
        val newCount = ScanSession(
            ScanSession.Types.COUNT.value,
            System.currentTimeMillis(),
            userSharedPrefs.retrieveUsername(),
            userSharedPrefs.retrieveSelectedSiteId(),
            userSite.companyName,
            userSharedPrefs.retrieveSelectedStockroomId(),
            safeArgs.selectedSiteStockRoom.stockroomName ?: "stockroom",
            userSharedPrefs.retrieveSelectedAccountNumber(),
            userSharedPrefs.retrieveIsAdminBuyStockroom(),
            safeArgs.selectedAccount.headerCsdFields,
            safeArgs.selectedAccount.email,
            safeArgs.selectedAccount.attentionLine
        )
        // Until the stockroom observer loads defaultMasterPO, poNumber keeps its default.
        if (::defaultMasterPO.isInitialized) newCount.poNumber = defaultMasterPO

        // The callback's work is posted to the UI thread, where the target is recorded before the
        // session is requested. The observer in setScanSessionObserver then performs the
        // navigation.
        stockSumViewModel.saveScanSession(newCount) { sessionId ->
            (requireActivity()).runOnUiThread {
                navigationFragment = getString(R.string.count_stock)
                stockSumViewModel.getScanSession(sessionId)
            }
        }
    }

    /**
     * Builds the session from safeArgs. adminBuyStockroom counts as true only when the string
     * equals "true" exactly, so null or "TRUE" give false.
     */
    private fun takeStockItemClicked() {
        val sessionTake = ScanSession(
            ScanSession.Types.TAKE.value,
            System.currentTimeMillis(),
            safeArgs.userName,
            safeArgs.siteID,
            userSite.companyName,
            safeArgs.selectedSiteStockRoom.stockroomId,
            safeArgs.selectedSiteStockRoom.stockroomName ?: "stockroom",
            safeArgs.selectedAccount.accountNumber,
            "true" == safeArgs.selectedSiteStockRoom.adminBuyStockroom,
            safeArgs.selectedAccount.headerCsdFields,
            safeArgs.selectedAccount.email,
            safeArgs.selectedAccount.attentionLine
        )
        if (::defaultMasterPO.isInitialized) sessionTake.poNumber = defaultMasterPO
        stockSumViewModel.saveScanSession(sessionTake) { sessionId ->
            (requireActivity()).runOnUiThread {
                // The take_stock target routes the observer to the take stock screen with the new
                // session id.
                navigationFragment = getString(R.string.take_stock)
                stockSumViewModel.getScanSession(sessionId)
            }
        }
    }

    /**
     * Navigates directly without creating a session, passing false along with the selected
     * stockroom and account.
     */
    private fun searchStockroomsItemClicked() {
        findNavController().navigate(
            StockHomeFragmentDirections.actionStockFragmentToSearchStockroomsFragment(
                false,
                safeArgs.selectedSiteStockRoom, safeArgs.selectedAccount
            )
        )
    }

    /**
     * Built the same way as take stock but with the one-time order type. The callback sets the
     * flag to true before requesting the session, so the observer passes true to the one-time
     * order screen.
     */
    private fun oneTimeOrderItemClicked() {
        // Build a ScanSession object
        val oneTimeOrder = ScanSession(
            ScanSession.Types.ONETIMEORDER.value,
            System.currentTimeMillis(),
            safeArgs.userName,
            safeArgs.siteID,
            userSite.companyName,
            safeArgs.selectedSiteStockRoom.stockroomId,
            safeArgs.selectedSiteStockRoom.stockroomName ?: "stockroom",
            safeArgs.selectedAccount.accountNumber,
            "true" == safeArgs.selectedSiteStockRoom.adminBuyStockroom,
            safeArgs.selectedAccount.headerCsdFields,
            safeArgs.selectedAccount.email,
            safeArgs.selectedAccount.attentionLine
        )
        if (::defaultMasterPO.isInitialized) oneTimeOrder.poNumber = defaultMasterPO
        stockSumViewModel.saveScanSession(oneTimeOrder) { sessionId ->
            (requireActivity()).runOnUiThread {
                navigationFragment = getString(R.string.one_time_order)
                navigateOneTimeOrderFragment = true
                stockSumViewModel.getScanSession(sessionId)
            }
        }
    }

    /**
     * Opens the scan summary list directly, and no session is created.
     */
    private fun viewScanSummaryItemClicked() {
        findNavController().navigate(
                StockHomeFragmentDirections.actionStockHomeFragmentToStockScanSumFragment(
                    safeArgs.selectedSiteStockRoom,
                    safeArgs.selectedAccount)
        )
    }

    /**
     * A session that reaches this observer is routed by navigationFragment. one_time_order opens
     * the one-time order screen with navigateOneTimeOrderFragment, and count_stock and take_stock
     * open their screens with the session id and false. Any other value leads to no navigation.
     */
    private fun setScanSessionObserver() {
        stockSumViewModel.scanSessionLiveData.observe(viewLifecycleOwner) { scanSession ->
            if (scanSession != null) {
                // The saved session opens its screen once: a view rebuilt on going back to Stock
                // must not open it again.
                stockSumViewModel.scanSessionLiveData.value = null
                // Scan-and-go also sets this target, so both actions share this destination and
                // differ only in the flag.
                if (navigationFragment == getString(R.string.one_time_order)) {
                    findNavController().navigate(
                        StockHomeFragmentDirections.actionStockHomeFragmentToOneTimeOrderFragment(
                            false,
                            navigateOneTimeOrderFragment,
                            scanSession.id,
                            safeArgs.selectedSiteStockRoom,
                            safeArgs.selectedAccount
                        )
                    )
                } else if (navigationFragment == getString(R.string.count_stock)) {
                    findNavController().navigate(
                        StockHomeFragmentDirections.actionStockHomeFragmentToCountStockFragment(
                            scanSession.id, false,
                            safeArgs.selectedSiteStockRoom, safeArgs.selectedAccount
                        )
                    )
                } else if (navigationFragment == getString(R.string.take_stock)) {
                    findNavController().navigate(
                        StockHomeFragmentDirections.actionStockHomeFragmentToTakeStockFragment(
                            scanSession.id, false,
                            safeArgs.selectedSiteStockRoom, safeArgs.selectedAccount
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds a scan-and-go session from safeArgs, then reuses the one-time order route with the
     * flag set to false.
     */
    private fun scanAndGoItemClicked() {
        // Build a ScanSession object
        val oneTimeOrder = ScanSession(
            ScanSession.Types.SCANANDGO.value,
            System.currentTimeMillis(),
            safeArgs.userName,
            safeArgs.siteID,
            userSite.companyName,
            safeArgs.selectedSiteStockRoom.stockroomId,
            safeArgs.selectedSiteStockRoom.stockroomName ?: "stockroom",
            safeArgs.selectedAccount.accountNumber,
            "true" == safeArgs.selectedSiteStockRoom.adminBuyStockroom,
            safeArgs.selectedAccount.headerCsdFields,
            safeArgs.selectedAccount.email,
            safeArgs.selectedAccount.attentionLine
        )
        if (::defaultMasterPO.isInitialized) oneTimeOrder.poNumber = defaultMasterPO
        stockSumViewModel.saveScanSession(oneTimeOrder) { sessionId ->
            (requireActivity()).runOnUiThread {
                navigationFragment = getString(R.string.one_time_order)
                navigateOneTimeOrderFragment=false
                stockSumViewModel.getScanSession(sessionId)
            }
        }
    }

}
