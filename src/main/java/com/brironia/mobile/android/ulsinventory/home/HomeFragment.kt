/*
 * Runs the inventory home screen: it sets the toolbar and bottom navigation, hides the company,
 * stockroom and account selection rows when there is at most one choice, and enables or disables
 * the action buttons from the access features of the selected site stockroom. A session button
 * builds a ScanSession and saves it through StockSumViewModel. The save callback sets
 * navigationFragment and asks for the saved session, and setScanSessionObserver then navigates to
 * the screen that navigationFragment names. onResume refetches the selected stockroom, whose
 * emission drives the one-time button setup in setSiteStockroom. The fragment shares state between
 * these steps through the count and guard fields, defaultMasterPO, and the cached list of count
 * sessions.
 */
package com.brironia.mobile.android.ulsinventory.home

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.databinding.HomeFragmentBinding
import com.brironia.mobile.android.ulsinventory.fragments.stock.stocksum.StockSumViewModel
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.UpdateItemsCountInterface
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItemCount
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserProfileViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The host activity must implement UpdateItemsCountInterface, and the fragment needs
 * HomeFragmentArgs carrying selectedAccount, which most handlers read.
 */
class HomeFragment : Fragment() {

    companion object {
        /**
         * Takes no arguments; the navigation arguments read through safeArgs come from the nav
         * graph.
         */
        fun newInstance() = HomeFragment()
    }

    /**
     * Filled by AndroidSupportInjection in onAttach, so it is ready before onCreate builds the
     * view models from it.
     */
    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences

    /**
     * Obtained in onCreateView with the default factory and scoped to this fragment, so each new
     * view gets the same instance back.
     */
    internal lateinit var stockSumViewModel: StockSumViewModel
    private lateinit var userProfilesViewModel: UserProfileViewModel
    private lateinit var userSiteViewModel: UserSiteViewModel
    /**
     * Set on the UI thread just before getScanSession to one of three string resources;
     * setScanSessionObserver compares against the same resources to choose a destination.
     */
    internal lateinit var navigationFragment: String

    /**
     * Goes up by one for each selection row hidden (company, stockroom, account); divider2 is
     * hidden when it reaches 3.
     */
    private var count = 0

    /**
     * Taken from the first stockroom response that carries a PO, then copied into the poNumber of
     * each new session.
     */
    private lateinit var defaultMasterPO: String

    private var email = ""

    private lateinit var updateCountInterface: UpdateItemsCountInterface
    /**
     * Holds the latest count sessions for the current user, site, stockroom and account. While it
     * is still null, both checks in the count handler are false, so a click does nothing.
     */
    private var scanSessionWithItemCountList: List<ScanSessionWithItemCount>? = null

    /**
     * Guards the button setup in setSiteStockroom so that it runs once per view.
     */
    private var isInvoked = false

    /**
     * Stops the company observer from adding a second stockroom observer on later emissions.
     */
    private var isStockroomObserverAdded = false

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // UpdateItemsCountInterface.
        updateCountInterface = requireActivity() as UpdateItemsCountInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both view models are scoped to this fragment and built by the injected factory, so they
        // survive until the fragment is destroyed.
        userProfilesViewModel = ViewModelProvider(this, viewModelFactory).get(UserProfileViewModel::class.java)
        userSiteViewModel = ViewModelProvider(this, viewModelFactory).get(UserSiteViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        stockSumViewModel = ViewModelProvider(this).get(StockSumViewModel::class.java)

        // The safe cast leaves activity null for any other host, and then the toolbar title and
        // the bottom navigation state are skipped.
        val activity = requireActivity() as? HomeActivity
        val toolbarTitle = activity?.findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle?.text = getString(R.string.home)

        val view = activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Marks the first bottom navigation entry as the current one.
        view?.menu?.getItem(0)?.isChecked = true


        binding = DataBindingUtil.inflate(
                inflater, R.layout.home_fragment, container, false
        )
        // Each new view (also on going back to Home) gets its buttons set up again.
        isInvoked = false
        isStockroomObserverAdded = false
        this.setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // delete ScanSessions having no items
        stockSumViewModel.deleteEmptySessions {
            // The delete callback can arrive after the view is gone; viewLifecycleOwner would
            // throw IllegalStateException with no view, hence the check.
            if (null != getView()) {
                // keep the user's count sessions so the count button can resume an unsent one
                val scanSessionsWithItemCount = stockSumViewModel.getLdScanSessionsByTypeWithItemCount(
                        ScanSession.Types.COUNT.value,
                        userSharedPrefs.retrieveUsername(),
                        userSharedPrefs.retrieveSelectedSiteId(),
                        userSharedPrefs.retrieveSelectedStockroomId(),
                        userSharedPrefs.retrieveSelectedAccountNumber()
                )

                // Tied to the view lifecycle, so the cached list stops updating once the view is
                // destroyed.
                scanSessionsWithItemCount.observe(viewLifecycleOwner, Observer { scanSessionWithItemCountList ->
                    this.scanSessionWithItemCountList = scanSessionWithItemCountList
                })

            }
        }

        // INVISIBLE hides the back button but keeps its space in the activity layout.
        activity?.findViewById<ImageButton>(R.id.btnBack)?.visibility = View.INVISIBLE

        // getSizes touches binding, so it must run after onCreateView has inflated it.
        getSizes()

        val activity = requireActivity() as? HomeActivity
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // A null email becomes an empty string, which is what the session constructors then
        // receive.
        email = safeArgs.selectedAccount.email ?: ""

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Registered before setSiteStockroom, so any session emission triggered by a click reaches
        // the navigation logic.
        setScanSessionObserver()

        // The first company's siteUserName is shown on every non-empty emission, while the row
        // hiding and the stockroom observer are set up only once per view.
        userSiteViewModel.fetchCompanyNamesAlphaOrder().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it != null && it.isNotEmpty()) {
                activity?.findViewById<TextView>(R.id.text_username)?.text = it[0].siteUserName
                if (!isStockroomObserverAdded) {
                isStockroomObserverAdded = true
                // With zero or one company there is nothing to pick, so the company row is hidden.
                if (it.size <= 1) {
                    activity?.findViewById<RelativeLayout>(R.id.rl_select_company)?.visibility = View.GONE
                    count++
                }
                // Looks up the stockrooms of the site saved in preferences; at most one means the
                // stockroom row is hidden.
                userSiteViewModel.getSiteStockroomsById(userSharedPrefs.retrieveSelectedSiteId()).observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                    if (it.size <= 1) {
                        activity?.findViewById<RelativeLayout>(R.id.rl_select_stockroom)?.visibility = View.GONE
                        count++
                        if (count == 3) {
                            activity?.findViewById<TextView>(R.id.divider2)?.visibility = View.GONE
                        }
                    }
                })
                }
            }
        })

        setSiteStockroom()

        userProfilesViewModel.getSiteStockroomsByStockroomId(userSharedPrefs.getIds("SEL_STOCKROOM_ID"))

        // Sets up the observer that supplies defaultMasterPO to new sessions.
        getStockroomByStockroomId()
    }

    private fun setSiteStockroom() {
        // Runs only for the first emission each view of this fragment receives. Later emissions,
        // such as after the stockroom is refetched in onResume, skip the button setup but still
        // reach the receive-orders block below.
        userSiteViewModel.siteStockroomLiveDataAsLiveData().observe(viewLifecycleOwner, Observer { siteStockroomLiveData ->
            if (!isInvoked) {
                isInvoked = true
                selectedSiteStockRoom = siteStockroomLiveData

                // With at most one account the account row is hidden and the shared count goes up.
                if (selectedSiteStockRoom.accounts.size <= 1) {
                    activity?.findViewById<RelativeLayout>(R.id.rl_select_account)?.visibility = View.GONE
                    count++
                }

                // Each disabled access feature index turns off its button and recolors its text: 6
                // for count, 11 for take, 5 for receive.
                if (!selectedSiteStockRoom.accessFeatures[6].enabled) {
                    binding.run {
                        countStockButton.isEnabled = false
                        countStockButton.setTextColor(Color.parseColor("#8c27829E"))
                    }
                }
                if (!selectedSiteStockRoom.accessFeatures[11].enabled) {
                    binding.run {
                        takeStockButton.isEnabled = false
                        takeStockButton.setTextColor(Color.parseColor("#8c27829E"))
                    }
                }
                if (!selectedSiteStockRoom.accessFeatures[5].enabled) {
                    binding.run {
                        receiveStockButton.isEnabled = false
                        receiveStockButton.setTextColor(Color.parseColor("#8c27829E"))
                    }
                }
                // Scan and go is disabled if any one holds: the account disallows ad hoc override,
                // feature 7 is off, or the target region is the EU one.
                if (!safeArgs.selectedAccount.allowAdhocAccountOverrideFlag
                        || !selectedSiteStockRoom.accessFeatures[7].enabled
                        || Constants.targetRegionEU == Constants.targetRegion
                ) {
                    binding.run {
                        scanAndGoButton.isEnabled = false
                        scanAndGoButton.setTextColor(Color.parseColor("#8c27829E"))
                    }
                }

                binding.countStockButton.setOnClickListener {
                    // Navigate to stockSum if count session exists with no timestampSent date
                    if (scanSessionWithItemCountList?.isEmpty() == true) {
                        goToCountStockScreen()
                    } else if (scanSessionWithItemCountList?.isNotEmpty() == true) {
                        // The breaker label lets return@breaker leave the forEach and also skip
                        // the goToCountStockScreen call after it.
                        run breaker@{
                            scanSessionWithItemCountList?.forEach {
                                val scanSession = it.scanSession
                                if (scanSession?.timestampSent == null) {
                                    val action = HomeFragmentDirections.actionHomeFragmentToStockSumFragment(
                                            true,
                                            ScanSession.Types.COUNT.value,
                                            selectedSiteStockRoom,
                                            safeArgs.selectedAccount
                                    )
                                    findNavController().navigate(action)
                                    return@breaker
                                }
                            } // end of forEach
                            goToCountStockScreen()
                        }
                    }
                }

                binding.takeStockButton.setOnClickListener {
                    // Take sessions read the stockroom id, account number and admin-buy flag from
                    // preferences, while scan and go reads them from the selected stockroom and
                    // account.
                    val newItem = ScanSession(
                            ScanSession.Types.TAKE.value,
                            System.currentTimeMillis(),
                            userSharedPrefs.retrieveUsername(),
                            userSharedPrefs.retrieveSelectedSiteId(),
                            userSharedPrefs.getIds("SEL_COMPANY_NAME"),
                            userSharedPrefs.retrieveSelectedStockroomId(),
                            selectedSiteStockRoom.stockroomName
                                    ?: "stockroom",
                            userSharedPrefs.retrieveSelectedAccountNumber(),
                            userSharedPrefs.retrieveIsAdminBuyStockroom(),
                            safeArgs.selectedAccount.headerCsdFields,
                            email,
                            safeArgs.selectedAccount.attentionLine
                    )
                    // defaultMasterPO is lateinit. Until stockroomResponse delivers a value,
                    // poNumber keeps its default.
                    if (::defaultMasterPO.isInitialized) newItem.poNumber = defaultMasterPO
                    // The save callback is handed to runOnUiThread before it touches fragment
                    // state and LiveData; the value it receives is passed on to getScanSession.
                    stockSumViewModel.saveScanSession(newItem) {
                        requireActivity().runOnUiThread {
                            // Must be set before getScanSession so that the observer's when block
                            // finds a matching destination.
                            navigationFragment = getString(R.string.take_stock)
                            stockSumViewModel.getScanSession(it)
                        }
                    }
                }

                binding.searchStockroomsButton.setOnClickListener {
                    val navController = findNavController()
                    navController.navigate(
                            HomeFragmentDirections
                                    .actionHomeFragmentToSearchStockroomsFragment(
                                            true,
                                            selectedSiteStockRoom,
                                            safeArgs.selectedAccount
                                    )
                    )
                }

                binding.receiveStockButton.setOnClickListener {
                    // Receive is opened from Home without folder information.
                    val folderInfo = null
                    val action = HomeFragmentDirections.actionGlobalReceiveFragment(
                            false,
                            selectedSiteStockRoom,
                            safeArgs.selectedAccount, folderInfo
                    )
                    findNavController().navigate(action)
                }

                binding.scanAndGoButton.setOnClickListener {
                    // The admin-buy flag is true only when the stockroom's string is exactly
                    // "true"; any other value, including null, gives false.
                    val newItem = ScanSession(
                            ScanSession.Types.SCANANDGO.value,
                            System.currentTimeMillis(),
                            userSharedPrefs.retrieveUsername(),
                            userSharedPrefs.retrieveSelectedSiteId(),
                            userSharedPrefs.getIds("SEL_COMPANY_NAME"),
                            selectedSiteStockRoom.stockroomId,
                            selectedSiteStockRoom.stockroomName
                                    ?: "stockroom",
                            safeArgs.selectedAccount.accountNumber,
                            "true" == selectedSiteStockRoom.adminBuyStockroom,
                            safeArgs.selectedAccount.headerCsdFields,
                            email,
                            safeArgs.selectedAccount.attentionLine
                    )
                    if (::defaultMasterPO.isInitialized) newItem.poNumber = defaultMasterPO
                    stockSumViewModel.saveScanSession(newItem) {
                        requireActivity().runOnUiThread {
                            navigationFragment = getString(R.string.one_time_order)
                            stockSumViewModel.getScanSession(it)
                        }
                    }
                }
            }

            // Every stockroom emission with feature 5 enabled lands here, including those after
            // the one-time setup.
            if (selectedSiteStockRoom.accessFeatures[5].enabled) {
                userProfilesViewModel.getReceiveOrdersFromDB(userSharedPrefs.retrieveSelectedStockroomId())
                        .observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                            // Counts orders whose status is not "C". For example, statuses C, O, P
                            // give 2, and null orders give 0; the count goes to the activity with
                            // the value 3.
                            var openOrderCount = 0
                            it?.orders?.forEach {
                                if (it.orderStatus != "C") {
                                    openOrderCount++
                                }
                            }
                            updateCountInterface.updateCount(openOrderCount, 3)
                        })
            }
        })
    }

    private fun setScanSessionObserver() {
        stockSumViewModel.scanSessionLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                // The saved session opens its screen once: a view rebuilt on going back to Home
                // must not open it again.
                stockSumViewModel.scanSessionLiveData.value = null
                // A navigationFragment value matching none of the three resources leaves the
                // emission unused.
                when (navigationFragment) {
                    getString(R.string.count_stock) -> {
                        val action = HomeFragmentDirections.actionHomeFragmentToCountStockFragment(
                                it.id,
                                true,
                                selectedSiteStockRoom,
                                safeArgs.selectedAccount
                        )
                        findNavController().navigate(action)
                    }

                    getString(R.string.one_time_order) -> {
                        val action = HomeFragmentDirections.actionHomeFragmentToOneTimeOrderFragment(
                                true,
                                false,
                                it.id,
                                selectedSiteStockRoom,
                                safeArgs.selectedAccount
                        )
                        findNavController().navigate(action)
                    }
                    getString(R.string.take_stock) -> {
                        val action = HomeFragmentDirections.actionHomeFragmentToTakeStockFragment(
                                true,
                                it.id,
                                selectedSiteStockRoom,
                                safeArgs.selectedAccount
                        )
                        findNavController().navigate(action)
                    }
                }
            }
        })
    }

    /**
     * Starts a fresh count session; the actual navigation happens in setScanSessionObserver once
     * the saved session is emitted.
     */
    private fun goToCountStockScreen() {
        val newItem = ScanSession(
                ScanSession.Types.COUNT.value,
                System.currentTimeMillis(),
                userSharedPrefs.retrieveUsername(),
                userSharedPrefs.retrieveSelectedSiteId(),
                userSharedPrefs.getIds("SEL_COMPANY_NAME"),
                userSharedPrefs.retrieveSelectedStockroomId(),
                selectedSiteStockRoom.stockroomName
                        ?: "stockroom",
                userSharedPrefs.retrieveSelectedAccountNumber(),
                userSharedPrefs.retrieveIsAdminBuyStockroom(),
                safeArgs.selectedAccount.headerCsdFields,
                email,
                safeArgs.selectedAccount.attentionLine
        )
        if (::defaultMasterPO.isInitialized) newItem.poNumber = defaultMasterPO
        stockSumViewModel.saveScanSession(newItem) {
            requireActivity().runOnUiThread {
                navigationFragment = getString(R.string.count_stock)
                stockSumViewModel.getScanSession(it)
            }
        }
    }


    /**
     * Observes for the view's lifetime; an empty response leaves defaultMasterPO untouched.
     */
    fun getStockroomByStockroomId() {
        userProfilesViewModel.getStockroomResponse().observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                // Only the first stockroom's PO is used. A null value there is skipped.
                it[0].defaultMasterPO?.let { po -> defaultMasterPO = po }
            }
        })
    }

    /**
     * Read lazily from the fragment arguments; the first access throws if the arguments are
     * missing.
     */
    val safeArgs: HomeFragmentArgs by navArgs()
    private lateinit var binding: HomeFragmentBinding
    private lateinit var selectedSiteStockRoom: SiteStockroom

    /**
     * Estimates the physical diagonal in inches. For example, 480x800 px at 240 dpi gives 2.0 by
     * 3.33 in, a diagonal of about 3.89 in, so the logo is moved; 720x1280 at 320 dpi gives about
     * 4.59 in, so it stays.
     */
    private fun getSizes() {

        val displayMetrics = DisplayMetrics()
        // If no display is reachable the metrics stay zero, the divisions give NaN, and the
        // comparison below is false, so the layout is not changed.
        this.activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        val widthPixels = displayMetrics.widthPixels
        val heightPixels = displayMetrics.heightPixels

        val widthDpi = displayMetrics.xdpi
        val heightDpi = displayMetrics.ydpi

        val widthInches = widthPixels / widthDpi
        val heightInches = heightPixels / heightDpi
        val diagonalInches = (sqrt(

                widthInches.toDouble().pow(2.0) + heightInches.toDouble().pow(2.0)

        ))
        if (diagonalInches < 4.0) {
            //small screen layout param
            val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // The value is raw pixels. The new WRAP_CONTENT params replace the logo's existing
            // ones, keeping only this margin and horizontal centering.
            params.topMargin = 30
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            binding.ulsLogo.layoutParams = params
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume after the observers from onActivityCreated exist, so refetched news
        // and stockroom data reach them.
        userProfilesViewModel.getNewsAndAnnouncements()
        userSiteViewModel.getSiteStockroom(userSharedPrefs.retrieveSelectedStockroomId())
    }
}
