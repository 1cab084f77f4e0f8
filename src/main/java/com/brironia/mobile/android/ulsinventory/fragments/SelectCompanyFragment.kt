/*
 * Shows the user's companies (sites) from the local database in a searchable list, and on a tap
 * stores the chosen site in shared preferences and routes the user onward. Routing reads the
 * site's stored stockrooms. If none are stored, it fetches the site's user profile, writes every
 * stockroom with its roles, accounts, CSD fields and POs through populateDataBase, and runs the
 * routing again once the stockroom rows are written. With stored stockrooms, it opens stockroom
 * search when every role is a viewer role, opens stockroom selection when there are several, and
 * otherwise downloads the single stockroom's items before going to account selection or the home
 * activity. The steps are chained by LiveData observers on the download and stockroom view models,
 * which share goToHomeFragment, the default stockroom and account, and the progress alertDialog.
 */
package com.brironia.mobile.android.ulsinventory.fragments

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.activities.MainActivity
import com.brironia.mobile.android.ulsinventory.adapters.UserSiteAdapter
import com.brironia.mobile.android.ulsinventory.authorization.TFSUser
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.databinding.SelectCompanyLayoutBinding
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.dialogs.DownloadStockroomDialog
import com.brironia.mobile.android.ulsinventory.downloadStockRoom.DownloadStockroomFragmentViewModel
import com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomAccessFeature
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomAccount
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomMasterPO
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomRolesValues
import com.brironia.mobile.android.ulsinventory.persistence.entity.SupplierMasterPO
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Site
import com.brironia.mobile.android.ulsinventory.responses.Stockroom
import com.brironia.mobile.android.ulsinventory.responses.UserProfileResponse
import com.brironia.mobile.android.ulsinventory.responses.UserValue
import com.brironia.mobile.android.ulsinventory.selectAccounts.SelectAccountFragmentDirections
import com.brironia.mobile.android.ulsinventory.selectStockroom.SelectStockroomFragmentDirections
import com.brironia.mobile.android.ulsinventory.selectStockroom.StockroomsViewModel
import com.brironia.mobile.android.ulsinventory.utils.AccessFeatureUtil
import com.brironia.mobile.android.ulsinventory.viewmodels.LoginViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserProfileViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Lets the user pick a company (site) and loads its stockrooms.
 */
class SelectCompanyFragment : Fragment(), View.OnClickListener {

    private val TAG = "SelectCompanyFragment"

    /**
     * Full, unfiltered site list as last delivered by the database observer; filterCompanyList
     * always rebuilds the visible list from this one.
     */
    private val userSitesList = ArrayList<UserSite>()
    /**
     * Sites the adapter is currently showing, possibly filtered by the search text; a tapped
     * position is an index into this list, so it must always match what the adapter was last
     * given.
     */
    var mutableCompanyList = mutableListOf<UserSite>()
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var userProfilesViewModel: UserProfileViewModel
    private lateinit var downloadStockroomFragmentViewModel: DownloadStockroomFragmentViewModel
    private lateinit var downloadStockroomDialog: DownloadStockroomDialog
    private lateinit var selectCompanyFragmentMainBinding: SelectCompanyLayoutBinding
    private lateinit var userSiteAdapter: UserSiteAdapter
    /**
     * Set only in the single-stockroom, single-account branch of navigateToDesiredScreen and read
     * only when goToHomeFragment is "true", which that same branch sets.
     */
    private lateinit var defaultStockroomAccount: Account
    /**
     * Set when a company is tapped and read later by navigateToDesiredScreen and
     * downloadStockroomItems, so no routing may start before a tap.
     */
    private lateinit var selectedSiteID: String
    private lateinit var selectedCompanyName: String
    private lateinit var stockroomsViewModel: StockroomsViewModel
    private lateinit var userSiteViewModel: UserSiteViewModel
    /**
     * Holds "true" or "false" as text; chosen in navigateToDesiredScreen and read when the
     * download completes to pick between the home activity and account selection.
     */
    private lateinit var goToHomeFragment: String
    /**
     * The one stockroom being downloaded; passed on to the suggestions request and to the
     * account-selection navigation.
     */
    private lateinit var defaultSiteStockroom: SiteStockroom
    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences
    /**
     * Progress dialog built by showProgress; navigateToDesiredScreen, displayErrorDialog and the
     * download-complete observer dismiss it, so showProgress must have run before any of them or
     * the lateinit read throws.
     */
    private lateinit var alertDialog: AlertDialog
    /**
     * Per-stockroom scratch flag used by populateDataBase: reset for each stockroom, set when any
     * of its accounts has a backorder, then copied into the stored SiteStockroom.
     */
    private var isStockRoomHasBackOrders = false

    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    internal var btnLogout: Button? = null

    /**
     * Registered only on the logout button. It asks for confirmation in a popup. OK shows a toast,
     * removes the stored user and clears the database, then opens login with
     * BACK_BTN_PRESSED_STATE set to false. Cancel only closes the popup.
     */
    override fun onClick(v: View?) {
        val builder = AlertDialog.Builder(activity!!)
        val dialog = builder.create()
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.popup_logout, null)
        dialog.setView(dialogLayout)
        val okBtn = dialogLayout.findViewById<Button>(com.brironia.mobile.android.ulsinventory.eu.R.id.dialogOkBtn)
        val cancelBtn = dialogLayout.findViewById<Button>(com.brironia.mobile.android.ulsinventory.eu.R.id.dialogCancelBtn)
        okBtn.setOnClickListener {
            Toast.makeText(activity!!, getString(R.string.logout_successfull), Toast.LENGTH_LONG)
                .show()
            // The user and database are cleared before navigating, so the login screen starts with
            // no stored sites or stockrooms.
            loginViewModel.removeUserFromSharedPrefs()
            loginViewModel.clearDataBase()
            findNavController().navigate(
                R.id.loginFragment,
                bundleOf("BACK_BTN_PRESSED_STATE" to false)
            )
            dialog.dismiss()
        }
        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so userSharedPrefs and viewModelFactory are set by
        // the time onCreate reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built with this fragment as owner, so these view models are scoped to this fragment and
        // survive configuration changes while it lives.
        downloadStockroomFragmentViewModel =
            ViewModelProvider(this, viewModelFactory).get(DownloadStockroomFragmentViewModel::class.java)
        loginViewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        // The company name is read from preferences when the fragment is created. Each stockroom
        // download builds the dialog again with the company picked on this screen.
        downloadStockroomDialog = DownloadStockroomDialog.newInstance(
            100,
            0,
            userSharedPrefs.getIds("SEL_COMPANY_NAME")
        )
        // Needed for onCreateOptionsMenu to be called, which is where the company search is added.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        selectCompanyFragmentMainBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.select_company_layout,
            container,
            false
        )
        // The fragment itself is the click listener; onClick handles only this button.
        selectCompanyFragmentMainBinding.btnLogout.setOnClickListener(this)

        userProfilesViewModel = ViewModelProvider(this, viewModelFactory).get(UserProfileViewModel::class.java)
        // The binding needs a lifecycle owner for LiveData used in the layout expressions to
        // refresh the views.
        selectCompanyFragmentMainBinding.lifecycleOwner = this
        selectCompanyFragmentMainBinding.userprofilemodel = userProfilesViewModel

        // Both view models must exist before onViewCreated registers its observers on them.
        stockroomsViewModel = ViewModelProvider(this, viewModelFactory).get(StockroomsViewModel::class.java)
        userSiteViewModel = ViewModelProvider(this, viewModelFactory).get(UserSiteViewModel::class.java)

        return selectCompanyFragmentMainBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MainActivity).hideBackButton()
        (requireActivity() as MainActivity).setTitle(getString(R.string.select_company_title))
        requireView().findViewById<RecyclerView>(R.id.companyRecyclerView).setLayoutManager(
            LinearLayoutManager(context)
        )
        requireView().findViewById<RecyclerView>(R.id.companyRecyclerView).addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        // The adapter must be set before setSelectedCompanyObserver reads its selection LiveData
        // below.
        userSiteAdapter = UserSiteAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.companyRecyclerView).setAdapter(userSiteAdapter)

        // Each emission replaces both lists, so any search filter in effect is dropped and the
        // full list is shown again; a null emission is ignored.
        userSiteViewModel.fetchCompanyNamesAlphaOrder().observe(viewLifecycleOwner, Observer { list ->
            if (list != null) {
                Log.e("Inside observer", "list: $list")
                userSitesList.clear()
                userSitesList.addAll(list)
                mutableCompanyList.clear()
                mutableCompanyList.addAll(list)
                userSiteAdapter.setUserSites(userSitesList)
            }
        })

        selectCompanyFragmentMainBinding.btnLogout.visibility = View.VISIBLE

        // Registration order only needs the adapter and the dialog from onCreate to exist;
        // setCancelClickListener binds to that first dialog, and downloadStockroomItems binds
        // again to each new one.
        setSelectedCompanyObserver()
        setDownloadStockRoomItemsCountObserver()
        setStockroomDownloadObserver()
        setCancelClickListener()
        setDownloadStockRoomItemsObserver()
        setDownloadStockRoomItemsErrorObserver()
        setUserProfileObserver()
        setUserProfileErrorObserver()
    }

    /**
     * Any profile failure closes the progress dialog through displayErrorDialog and shows the
     * stockrooms error text; the error is only logged.
     */
    private fun setUserProfileErrorObserver(){
        userProfilesViewModel.getUserProfileError().observe(viewLifecycleOwner, Observer {
            Log.d(TAG, it.toString())
            displayErrorDialog(getString(R.string.stockroomsErrorMsg))
        })
    }

    /**
     * Only the first site in the response decides the branch: status 200 with stockrooms writes
     * the data and routes again, 200 without stockrooms shows the empty message, and any other
     * status shows the generic error.
     */
    private fun setUserProfileObserver(){
        userProfilesViewModel.getUserProfileResponseLiveData().observe(viewLifecycleOwner, Observer { it ->
            if (it.statusCode == 200 && it.sites[0].stockrooms.isNotEmpty()) {
                // The stockroom rows are written on other threads: they are read back once all
                // are in, else the site can look as if it had fewer stockrooms.
                val stockroomWrites = populateDataBase(it)
                // Launched in the view's lifecycle scope, so the wait and the routing are
                // cancelled if the view is destroyed before the writes finish.
                viewLifecycleOwner.lifecycleScope.launch {
                    stockroomWrites.joinAll()
                    navigateToDesiredScreen()
                }
            } else if(it.statusCode == 200 && it.sites[0].stockrooms.isEmpty()) {
                displayErrorDialog(getString(R.string.stockroomsEmptyMsg))
            } else {
                displayErrorDialog(getString(R.string.somethingWentWrong))
            }
        })
    }

    /**
     * Each call adds a new observer on the site's stockroom LiveData, and it reruns the routing on
     * every emission for as long as the view lives. Example: a first tap on an empty database
     * gives an empty list and a profile fetch; after populateDataBase two stockrooms might arrive,
     * which leads to stockroom selection. A single stockroom with no accounts matches no branch,
     * and the progress dialog is closed with nothing further started.
     */
    private fun navigateToDesiredScreen() {
        userSiteViewModel.getSiteStockroomsById(selectedSiteID)
            .observe(viewLifecycleOwner, Observer { stockrooms ->
                // nothing stored for this site yet: fetch its user profile first
                if (stockrooms.isEmpty()) {
                    userProfilesViewModel.getCompanyRelatedUserProfile(selectedSiteID)
                } else {
                    // stockrooms of the site are stored, navigate to the respective fragments
                    alertDialog.dismiss()
                    // Checked before the size tests, so a site whose stockrooms carry only viewer
                    // roles goes to search whatever its stockroom count.
                    if (checkForScanOnly(stockrooms)) {
                        findNavController().navigate(R.id.action_selectCompanyFragment_to_searchStockroomsFragment2)
                    } else if (stockrooms.size > 1) {
                        findNavController().navigate(
                            R.id.next_action,
                            bundleOf(
                                "BACK_BTN_PRESSED_STATE" to false,
                                "SITE_ID" to selectedSiteID,
                                "COMPANY_NAME" to selectedCompanyName,
                                "USER_SITE_DATA" to stockrooms
                            )
                        )
                    } else if(stockrooms.size == 1 && stockrooms[0].accounts.size > 1) {
                        // One stockroom with several accounts: after download the user still has
                        // to pick an account.
                        goToHomeFragment = "false"
                        defaultSiteStockroom = stockrooms[0]
                        // Copied here and then into the download view model in
                        // downloadStockroomItems.
                        stockroomsViewModel.siteId = selectedSiteID
                        downloadStockroomItems(defaultSiteStockroom)
                    }else if (stockrooms.size == 1 && stockrooms[0].accounts.size == 1){
                        // One stockroom with one account: that account is taken as the default and
                        // the user goes straight home after the download.
                        goToHomeFragment = "true"
                        defaultSiteStockroom = stockrooms[0]
                        defaultStockroomAccount = stockrooms[0].accounts[0]
                        userSharedPrefs.saveIds(
                            "SEL_ACCOUNT_NUMBER",
                            defaultStockroomAccount.accountNumber
                        )
                        stockroomsViewModel.siteId = selectedSiteID
                        downloadStockroomItems(defaultSiteStockroom)
                    }
                }
            })
    }

    /**
     * True when every role of every stockroom is "Inventory Viewer" or "Reports Viewer"; the first
     * other role returns false. Example: roles ["Inventory Viewer"] and ["Reports Viewer"] give
     * true, and adding "Buyer" to either gives false. Stockrooms with no roles do not change the
     * result, so an empty list gives true.
     */
    private fun checkForScanOnly(stockrooms: List<SiteStockroom>): Boolean {
        stockrooms.forEach{stockroom ->
            stockroom.stockroomRoles.forEach {role ->
                if (role != "Inventory Viewer" && role != "Reports Viewer") {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Writes every stockroom of the profile into the local database so that the site-stockroom
     * query in navigateToDesiredScreen finds rows. A site is skipped when its ID is blank, when
     * the stored user has no username, or when it has no stockrooms. A missing stored user is
     * replaced by an empty TFSUser, so a missing user skips every site. Returns the jobs that
     * write the site-stockroom rows.
     */
    private fun populateDataBase(userProfile: UserProfileResponse): List<Job> {
        val stockroomWrites = mutableListOf<Job>()
        // The username checked below comes from this stored user, not from the response.
        val user = (userSharedPrefs.retrieveUser()) ?: TFSUser()
        userProfile.sites.forEach { site ->
            if(!site.siteId.isNullOrBlank()) {
                if(user.username.isNullOrBlank() || site.stockrooms.isEmpty()){
                    // Ends only this site's iteration; the loop goes on to the next site.
                    return@forEach
                }
                site.stockrooms.forEach { stockroom ->
                    isStockRoomHasBackOrders = false
                    if(stockroom.accessFeatures.isNotEmpty()){
                        stockroom.accessFeatures.forEach { accessFeature ->
                            if(accessFeature.id != AccessFeatureUtil.stockAdhoc){
                                userSiteViewModel.insertStockroomAccessFeature(
                                    StockroomAccessFeature(
                                        id = accessFeature.id,
                                        enabled = accessFeature.enabled,
                                        accessFeatureId = stockroom.stockroomId
                                    )
                                )
                            }
                        }
                    }
                    if(stockroom.stockroomRoles.isNotEmpty()){
                        // One row per role, keyed by the stockroom ID.
                        stockroom.stockroomRoles.forEach { roleValue ->
                            userSiteViewModel.insertStockroomRolesValue(
                                StockroomRolesValues(
                                    stockRoomRole = roleValue,
                                    stockRoomRoleId = stockroom.stockroomId
                                )
                            )
                        }
                    }

                    if(stockroom.accounts.isNotEmpty()){
                        // The account number fills both accountNumber and stockRoomAccountId.
                        stockroom.accounts.forEach { account ->
                            userSiteViewModel.insertStockroomAccount(
                                StockroomAccount(
                                    accountNumber = account.accountNumber,
                                    allowAdhocAccountOverrideFlag = account.allowAdhocAccountOverrideFlag,
                                    defaultStockPoNum = account.defaultStockPoNum,
                                    defaultStockRelNum = account.defaultStockRelNum,
                                    defaultReplenPoNum = account.defaultReplenPoNum,
                                    defaultReplenRelNum = account.defaultReplenRelNum,
                                    stockRoomAccountId = account.accountNumber,
                                    attentionLine = account.attentionLine,
                                    email = account.email
                                )
                            )
                            // A single account with a backorder flag marks the whole stockroom;
                            // the flag is never cleared again for this stockroom.
                            if(account.backorderFlag) {
                                isStockRoomHasBackOrders = true
                            }

                            if(account.headerCsdFields.isNotEmpty()){
                                account.headerCsdFields.forEach { csdField ->
                                    var validValuesField: List<String> = ArrayList()
                                    if(!csdField.validValues.isNullOrEmpty()) {
                                        validValuesField = csdField.validValues!!
                                    }
                                    // Header-level rows keep the field's userValues and are stored
                                    // with headerLevel true.
                                    userSiteViewModel.insertAccountCsd(
                                        AccountCsd(
                                            csdId = csdField.id,
                                            label = csdField.label,
                                            defaultValue = csdField.defaultValue,
                                            mask = csdField.mask,
                                            siteId = site.siteId,
                                            stockroomId = stockroom.stockroomId,
                                            regExPattern = csdField.regExPattern,
                                            example= csdField.example,
                                            maxValue = csdField.maxValue,
                                            minValue = csdField.minValue,
                                            length = csdField.length,
                                            decimalLength = csdField.decimalLength,
                                            sequence = csdField.sequence,
                                            useIndicator = csdField.useIndicator,
                                            headerLevel = true,
                                            csdAccountNumber = account.accountNumber,
                                            validValues = validValuesField.toMutableList(),
                                            userValues = csdField.userValues,
                                            required = csdField.required
                                        )
                                    )
                                }
                            }

                            if(account.lineCsdFields.isNotEmpty()){
                                account.lineCsdFields.forEach { csdField ->
                                    var validValuesField: List<String> = ArrayList()
                                    if(!csdField.validValues.isNullOrEmpty()) {
                                        validValuesField = csdField.validValues!!
                                    }
                                    // Line-level rows are stored with headerLevel false and always
                                    // with empty userValues.
                                    userSiteViewModel.insertAccountCsd(
                                        AccountCsd(
                                            csdId = csdField.id,
                                            label = csdField.label,
                                            defaultValue = csdField.defaultValue,
                                            mask = csdField.mask,
                                            regExPattern = csdField.regExPattern,
                                            example= csdField.example,
                                            maxValue = csdField.maxValue,
                                            minValue = csdField.minValue,
                                            siteId = site.siteId,
                                            stockroomId = stockroom.stockroomId,
                                            length = csdField.length,
                                            decimalLength = csdField.decimalLength,
                                            sequence = csdField.sequence,
                                            useIndicator = csdField.useIndicator,
                                            headerLevel = false,
                                            csdAccountNumber = account.accountNumber,
                                            validValues = validValuesField.toMutableList(),
                                            userValues = emptyList<UserValue>(),
                                            required = csdField.required
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // Built after all accounts are processed, so the backorder flag covers every
                    // account of this stockroom. Only this insert's Job is collected, and the
                    // caller waits only for these site-stockroom rows.
                    stockroomWrites += userSiteViewModel.insertStockroomValue(
                        this@SelectCompanyFragment.siteStockRoom(
                            stockroom,
                            site,
                            isStockRoomHasBackOrders
                        )
                    )

                    // Master POs are stored with both the site ID and the stockroom ID.
                    if(stockroom.stockroomMasterPos.isNotEmpty()){
                        stockroom.stockroomMasterPos.forEach { stockMasterPO ->
                            userSiteViewModel.insertStockroomMasterPO(
                                StockroomMasterPO(
                                    stockroomSiteId = site.siteId,
                                    stockroomId = stockroom.stockroomId,
                                    masterPo = stockMasterPO.masterPo,
                                    enrollmentRequired = stockMasterPO.enrollmentRequired,
                                    fundTracked = stockMasterPO.fundTracked,
                                    takeStockEnabled = stockMasterPO.takeStockEnabled,
                                    takeStockDefault = stockMasterPO.takeStockDefault,
                                    orderEnabled = stockMasterPO.orderEnabled,
                                    replenishDefault = stockMasterPO.replenishDefault,
                                    releaseNumberAutoGenerated = stockMasterPO.releaseNumberAutoGenerated,
                                    userEnrolled = stockMasterPO.userEnrolled
                                )
                            )
                        }
                    }

                    if(stockroom.supplierPos.isNotEmpty()){
                        // Supplier POs go through the same insertStockroomMasterPO call, as
                        // SupplierMasterPO rows.
                        stockroom.supplierPos.forEach { supplierMasterPOs ->
                            userSiteViewModel.insertStockroomMasterPO(
                                SupplierMasterPO(
                                    stockroomSiteId = site.siteId,
                                    stockroomId = stockroom.stockroomId,
                                    vendorName = supplierMasterPOs.vendorName,
                                    vendorNo = supplierMasterPOs.vendorNo,
                                    masterPo = supplierMasterPOs.masterPo,
                                    replenishDefault = supplierMasterPOs.replenishDefault
                                )
                            )
                        }
                    }
                }
            }
        }
        return stockroomWrites
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val item = menu.findItem(R.id.item1)
    }

    /**
     * Adds the company search to the toolbar; filtering runs on every text change, not on submit.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.options_menu, menu)
        val searchMenuItem = menu.findItem(R.id.menu_Search)

        searchMenuItem?.let {
            val searchView = it.actionView as SearchView
            val searchText = searchView.findViewById<EditText>(R.id.search_src_text)
            searchText.inputType= InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            searchText.hint = getString(R.string.SearchCompanyHint)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submit is consumed and does nothing, since the list is already filtered while
                // typing.
                override fun onQueryTextSubmit(companyText: String?): Boolean {
                    return true
                }

                override fun onQueryTextChange(companyText: String?): Boolean {
                    companyText?.let {
                        filterCompanyList(it)
                        // The cast holds because mutableListOf creates an ArrayList on the JVM.
                        userSiteAdapter.setUserSites(mutableCompanyList as ArrayList<UserSite>)
                    }

                    return true
                }
            })
            // The activity title is hidden while the search field has focus and shown again when
            // focus leaves.
            searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
                if (v == searchView) {
                    if (hasFocus) {
                        (requireActivity() as MainActivity).hideTitle()
                    } else {
                        (requireActivity() as MainActivity).showTitle()
                    }
                }
            }
        }
    }

    /**
     * Rebuilds mutableCompanyList from userSitesList with a case-insensitive substring match on
     * the company name. Example: "ac" keeps "Acme" and "Pacific" but not "Beta". Empty text
     * restores the full list, and a null argument throws because of the non-null assertion.
     */
    fun filterCompanyList(companyText : String?){
        // clear the old list for every char entered/cleared in the search bar.
        mutableCompanyList.clear()

        if(companyText!!.length > 0) {
            userSitesList.forEach { site ->
                if (site.companyName.toLowerCase().contains(companyText.toLowerCase())) {
                    mutableCompanyList.add(site)
                }
            }
        } else {
            // Search text is empty, we should display the original list without filter.
            mutableCompanyList.addAll(userSitesList)
        }
    }

    companion object {
        /**
         * Builds a fragment with no arguments; everything it needs comes from injection and
         * preferences.
         */
        fun newInstance(): SelectCompanyFragment {
            return SelectCompanyFragment()
        }
    }

    /**
     * The delivered value is a position in mutableCompanyList, so after a search it refers to the
     * filtered list. The progress dialog is shown first because navigateToDesiredScreen dismisses
     * it. The site ID, name, country and position are saved before routing, so later screens read
     * the current company from preferences.
     */
    private fun setSelectedCompanyObserver(){
        userSiteAdapter.getselectedCompanyLiveData().observe(viewLifecycleOwner, Observer {
            showProgress()
            selectedSiteID =  mutableCompanyList[it].siteId
            selectedCompanyName = mutableCompanyList[it].companyName
            userSharedPrefs.saveInt("SEL_COMPANY_POS", it)
            userSharedPrefs.saveIds("SEL_SITE_ID", selectedSiteID)
            userSharedPrefs.saveIds("SEL_COMPANY_NAME", selectedCompanyName)
            userSharedPrefs.saveIds("SEL_COMPANY_COUNTRY", mutableCompanyList[it].country)
            navigateToDesiredScreen()
        })
    }

    /**
     * Starts the download of one stockroom's items. A new dialog is built with the company picked
     * on this screen, so the cancel listener is bound again to it. Old showDialog observers are
     * removed so repeated downloads do not stack. A later true shows the progress dialog, and
     * false closes it and requests suggestions and receive orders, whose completion triggers the
     * navigation set up in the count observer.
     */
    private fun downloadStockroomItems(defaultSiteStockroom: SiteStockroom){
            downloadStockroomDialog = DownloadStockroomDialog.newInstance(
                100,
                0,
                selectedCompanyName
            )
            setCancelClickListener()
            downloadStockroomFragmentViewModel.showDialog.removeObservers(viewLifecycleOwner)
            // A value left from an earlier download is delivered at once on observe and is skipped.
            var skipStoredValue = downloadStockroomFragmentViewModel.showDialog.value != null
            downloadStockroomFragmentViewModel.showDialog
                .observe(viewLifecycleOwner, Observer {
                    if (skipStoredValue) {
                        skipStoredValue = false
                        return@Observer
                    }
                    if(it == true){
                        // The dialog is shown under an empty tag in the child fragment manager.
                        downloadStockroomDialog.show(childFragmentManager, "")
                    }else if ( it == false){
                        downloadStockroomDialog.dismiss()
                        // This progress dialog stays open until stockroomsViewModel reports
                        // showDialog false in the count observer.
                        showProgress()
                        stockroomsViewModel.getSuggestionsandReceiveOrders(
                            defaultSiteStockroom,
                            getString(R.string.save_order),
                            getString(R.string.suggestion)
                        )
                    }
                })

        // The selected stockroom is saved before the download starts; its name falls back to the
        // stockroom ID when the name is null or blank.
        userSharedPrefs.saveIds(
            "SEL_STOCKROOM_ID",
            defaultSiteStockroom.stockroomId
        )
        userSharedPrefs.saveIds(
            "SEL_STOCKROOM_NAME",
            if (!defaultSiteStockroom.stockroomName.isNullOrBlank())
                defaultSiteStockroom.stockroomName!!
            else
                defaultSiteStockroom.stockroomId
        )

        // True only when adminBuyStockroom is exactly "true"; the raw value is also saved as text
        // below, which is "null" when it is null.
        userSharedPrefs.saveBool(
            "SEL_STOCKROOM_AB",
            "true" == defaultSiteStockroom.adminBuyStockroom
        )
        userSharedPrefs.saveIds("ADMIN_BUY_STOCKROOM", defaultSiteStockroom.adminBuyStockroom.toString())
        // The queue holds exactly this one stockroom, so the count observer's total is 1 and a
        // count of 1 means done.
        downloadStockroomFragmentViewModel.stockroomsToBeDownloaded.clear()
        downloadStockroomFragmentViewModel.stockroomsToBeDownloaded.add(defaultSiteStockroom)
        downloadStockroomFragmentViewModel.siteId = stockroomsViewModel.siteId
        downloadStockroomFragmentViewModel.downloadSelectedStockRoomItems()
    }

    /**
     * Handles error responses from the item download: 400 shows the service-call message, 417
     * closes the progress dialog and shows nothing, and any other status shows the generic
     * message. The response's status description becomes the dialog title and is asserted
     * non-null.
     */
    private fun setDownloadStockRoomItemsObserver(){
        downloadStockroomFragmentViewModel.getStockroomItemsErrorResponse()
            .observe(viewLifecycleOwner, Observer { error ->
                Log.d(TAG, "Download Stockroom Finished With Error! Response = $error")
                downloadStockroomDialog.dismiss()
                var errorMessage = ""
                when(error.statusCode){
                    400 -> errorMessage = getString(R.string.callingServiceErrorMsg)
                    417 -> return@Observer
                    else -> errorMessage = getString(R.string.somethingWentWrong)
                }
                if (errorMessage.isNotBlank()) {
                    DisplayErrorDialog.newInstance(error.statusDescription!!, errorMessage)
                        .show(childFragmentManager, "")
                }
            })
    }


    /**
     * Handles failures without a response: it closes the progress dialog and shows a fixed title
     * and message; the error is only logged.
     */
    private fun setDownloadStockRoomItemsErrorObserver(){
        downloadStockroomFragmentViewModel.getStockroomItemsError()
            .observe(viewLifecycleOwner, Observer { e ->
                Log.d(TAG, e.toString())
                downloadStockroomDialog.dismiss()
                DisplayErrorDialog.newInstance(
                    getString(R.string.download_failed_title),
                    getString(R.string.callingStockroomServiceErrorMsg)
                )
                    .show(childFragmentManager, "")
            })
    }

    /**
     * Total is the number of queued stockrooms, or 1 when the queue is empty so the progress
     * display never gets a zero total. Completion needs a non-zero count equal to that total.
     * Example: one stockroom queued and count 1 completes; with an empty queue the total is 1, and
     * a count of 0 never completes.
     */
    private fun setDownloadStockRoomItemsCountObserver() {
        downloadStockroomFragmentViewModel.downloadedCount
            .observe(viewLifecycleOwner, Observer { downloadedCount ->
                val totalTobeDownloaded = if(downloadStockroomFragmentViewModel.stockroomsToBeDownloaded.size == 0) 1
                    else downloadStockroomFragmentViewModel.stockroomsToBeDownloaded.size
                downloadStockroomDialog.updateProgressDialogInfo(
                    totalTobeDownloaded,
                    downloadedCount
                )

                if (downloadedCount != 0 && downloadedCount == totalTobeDownloaded) {

                    // The downloading of the selected stockroom items is complete
                    userSiteViewModel
                        .getIntAdminEmails(
                            userSharedPrefs.getIds("SEL_SITE_ID")
                        )
                    downloadStockroomFragmentViewModel.downloadComplete()
                    // Old observers are removed first so each completed download routes only once
                    // per emission.
                    stockroomsViewModel.showDialog.removeObservers(viewLifecycleOwner)
                    stockroomsViewModel.showDialog.observe(viewLifecycleOwner, Observer {
                        // False means the suggestions request has finished, so the progress dialog
                        // opened by downloadStockroomItems is closed and the user is routed.
                        if(!it) {
                            this.alertDialog.dismiss()

                            if (goToHomeFragment == "true") {
                                val dbPosition = userSharedPrefs.getInt("SEL_COMPANY_POS")
                                val destination =
                                SelectAccountFragmentDirections.actionSelectAccountFragmentToHomeActivity(
                                    defaultStockroomAccount
                                )
                            findNavController().navigate(destination)

                        } else {


                                // These three flags tell account selection that it was reached
                                // from company selection, not from stockroom selection or login.
                                userSharedPrefs.saveIds(
                                    "IS_FROM_SELECTSTOCKROOM_TO_SELECTACCOUNT_FRAGMENT",
                                    "false"
                                )
                                userSharedPrefs.saveIds(
                                    "IS_FROM_SELECTCOMPANY_TO_SELECTACCOUNT_FRAGMENT",
                                    "true"
                                )
                                userSharedPrefs.saveIds(
                                    "IS_FROM_LOGIN_TO_SELECTACCOUNT_FRAGMENT",
                                    "false"
                                )

                                // Account-selection path: passes the downloaded stockroom and the
                                // company name.
                                val destination =
                                    SelectStockroomFragmentDirections.goToSelectAccountFragment (
                                        defaultSiteStockroom,
                                        selectedCompanyName

                                )
                            findNavController().navigate(destination)

                        }
                        }
                    })
                }
            })
        }

    private fun setStockroomDownloadObserver() {
        downloadStockroomFragmentViewModel.getStockroomDownloadingLiveData()
            .observe(viewLifecycleOwner, Observer {
                // Forwards the stockroom now being downloaded to the progress dialog.
                downloadStockroomDialog.updateStockroomDownloading(it)
            })
    }

    private fun setCancelClickListener() {
        // Binds to the dialog instance current at the time of the call, so it must be called again
        // whenever downloadStockroomDialog is replaced.
        downloadStockroomDialog.setOnClickListener {
            downloadStockroomFragmentViewModel.cancelDownloadRequest()
        }
    }

    private fun showProgress() {
        // Each call builds a new non-cancelable dialog and replaces the alertDialog reference, so
        // later dismiss calls reach only the latest one.
        val builder = AlertDialog.Builder(activity!!)

        this.alertDialog = builder.create()
        val inflater: LayoutInflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.pop_up_progress_bar, null)
        val message: TextView = dialogView.findViewById(R.id.txtMessage)
        message.text = getString(R.string.please_wait)
        alertDialog.setView(dialogView)
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Maps a response stockroom to the stored entity. The site ID comes from the enclosing site, a
     * null ediGoodsReceipt becomes an empty string, and the backorder flag is the one found over
     * the stockroom's accounts.
     */
    private fun siteStockRoom(stockRoom: Stockroom, site: Site, isStockroomHasBackOrders: Boolean): SiteStockroom{
        return SiteStockroom(
            stockroomId = stockRoom.stockroomId,
            stockroomName = stockRoom.stockroomName,
            emailApprover = stockRoom.emailApprover,
            emailRequester = stockRoom.emailRequester,
            orderCorrectionsCount = stockRoom.orderCorrectionsCount,
            adminBuyStockroom = stockRoom.adminBuyStockroom,
            defaultMasterPO  = stockRoom.defaultMasterPO,
            enrollmentRequired = stockRoom.enrollmentRequired,
            fundTracked = stockRoom.fundTracked,
            orderEnabled = stockRoom.orderEnabled,
            releaseNumberAutoGenerated = stockRoom.releaseNumberAutoGenerated,
            takeStockEnabled = stockRoom.takeStockEnabled,
            sendScanOrderEmails = stockRoom.sendScanOrderEmails,
            stockroomSiteId = site.siteId,
            zeroQohFlag = stockRoom.zeroQohFlag,
            stockroomRoles = stockRoom.stockroomRoles,
            accessFeatures = stockRoom.accessFeatures,
            accounts = stockRoom.accounts,
            partsCount = stockRoom.partsCount,
            ediToCustErp = stockRoom.ediToCustErp,
            ediGoodsReceipt = stockRoom.ediGoodsReceipt ?: "",
            reqInfoList = stockRoom.reqInfo,
            isBackOrders = isStockroomHasBackOrders
        )
    }

    private fun displayErrorDialog(dialogText: String){
        // Closes the progress dialog first, so it relies on showProgress having run, which the
        // company tap does.
        this.alertDialog.dismiss()
        val dialogLayout = LayoutInflater.from(context).inflate(R.layout.login_failed_dialog_layout, null)
        dialogLayout.findViewById<TextView>(R.id.loginFailedDialogMsg).text = dialogText
        dialogLayout.findViewById<TextView>(R.id.errorDialogTxt).text = getString(R.string.download_failed_title)
        // Not cancelable by tapping outside or Back, so only its OK button closes it.
        val dialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogLayout)
            .show()

        val backBtn: Button = dialogLayout.findViewById(R.id.dialogFailedOkBtn)
        backBtn.setOnClickListener() {
            dialog.dismiss()
        }
    }
}
