/*
 * Collects the header of a replenishment order (PO number, attention line, release number, a
 * requested-for user and the account's header CSD fields), then places, saves or rescinds it
 * through SugRepOrderInfoViewModel and returns to the replenish screen. Text in each field is
 * mirrored into the process-wide ULSInventoryApplication.scanInfoList under the companion keys.
 * Values typed here or scanned on the scan screen therefore survive the round trip and are
 * restored when the view is rebuilt. Loading runs through chained observers: stockroom master POs,
 * then supplier master POs, then setPONumber; in a separate chain, users load before
 * setHeaderCSDObserver builds the requested-for and CSD rows. The save button checks the PO, the
 * requested-for user, enrollment, the CSD values and the network before sending, and LiveData
 * observers show progress, errors and results.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd
import com.brironia.mobile.android.ulsinventory.persistence.entity.Headers
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomMasterPO
import com.brironia.mobile.android.ulsinventory.persistence.entity.SupplierMasterPO
import com.brironia.mobile.android.ulsinventory.requests.CSD
import com.brironia.mobile.android.ulsinventory.requests.RequestApprovalHeaderCSD
import com.brironia.mobile.android.ulsinventory.responses.CsdValueStatus
import com.brironia.mobile.android.ulsinventory.responses.RescindRequest
import com.brironia.mobile.android.ulsinventory.responses.SendReplenishOrderResponse
import com.brironia.mobile.android.ulsinventory.utils.AccessFeatureUtil
import com.brironia.mobile.android.ulsinventory.utils.PartNumberItem
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserProfileViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.order_info_layout.*
import javax.inject.Inject

/**
 * The navigation arguments supply the order header, the selected site stockroom and account, the
 * items and the flags. Those flags decide whether the button places the order, saves it, or shows
 * safeArgs.orderText, which is how a rescind request reaches this screen.
 */
class SugRepOrderInfoFragment : Fragment() {
    companion object {
        fun newInstance() = SugRepOrderInfoFragment()
        // Keys into ULSInventoryApplication.scanInfoList; header CSD fields start at CSD_START_KEY
        private const val PO_NUMBER_KEY = 0
        private const val ATTN_LINE_NUMBER_KEY = 1
        private const val RELEASE_NUMBER_KEY = 2
        private const val REQUESTED_FOR_KEY = 3
        /**
         * The CSD row at list index i is stored under CSD_START_KEY + i, so the third row (index
         * 2) uses key 6.
         */
        private const val CSD_START_KEY = 4
    }

    private var defaultPopulatedPONumber = ""
    private lateinit var viewModel: SugRepOrderInfoViewModel
    /**
     * When isSaveOrder and isPlaceOrder are both false, the button shows safeArgs.orderText and
     * sendOrderRequest receives true for its third-mode argument.
     */
    private var isSaveOrder = false
    private var isPlaceOrder = false
    /**
     * Set by setPONumber when a master PO value from the user profile equals the stockroom's
     * default master PO. While it stays false, saving with that default PO is refused if the
     * stockroom requires enrollment.
     */
    private var isUserEnrolled = false
    /**
     * Set once a supplier master PO that matches header.supplier has filled the PO field, so the
     * stockroom-default fallback in setPONumber is skipped.
     */
    private var isPOUpdated = false
    /**
     * Assigned by setStockroomMasterPOObserver before setSupplierMasterPOObserver is called, so
     * the supplier observer can read it as its fallback.
     */
    private lateinit var listOfStockroomMasterPO: List<StockroomMasterPO>
    /**
     * Assigned by the supplier observer; setPONumber checks isInitialized before reading it.
     */
    private lateinit var listOfSupplierMasterPO: List<SupplierMasterPO>
    val safeArgs: SugRepOrderInfoFragmentArgs by navArgs()
    lateinit var selectedSiteStockroom: SiteStockroom
    private lateinit var rootViewLayout: ConstraintLayout

    @Inject lateinit var viewModelFactory: ULSMobileViewModelFactory
    @Inject lateinit var userSharedPrefs: TFSUserSharedPreferences
    /**
     * Assigned by the header CSD observer. The save handler reads it, so it must be set before
     * that handler runs.
     */
    lateinit var listOfHeaderCsd: List<AccountCsd>
    /**
     * The requested-for row inflated by setHeaderCSDObserver. The save handler reads its text, and
     * it reads CSD row i at child index i + 1 of llt_header_csd.
     */
    lateinit var requestForView: View

    private lateinit var userProfilesViewModel: UserProfileViewModel
    private lateinit var userSiteViewModel: UserSiteViewModel
    private lateinit var header: Headers
    private var isFragmentAttached = false
    private var email = ""

    /**
     * Removing spaces before adding to the set drops duplicates, so "PO 12" and "PO12" give one
     * entry in listOfMasterPO, which feeds the PO dropdown.
     */
    private val setOfMasterPO = mutableSetOf<String>()
    private val listOfMasterPO = mutableListOf<String>()

    /**
     * The four lists are parallel: index n in each belongs to the same requisitioner, and the
     * display form is "id - last name - first name".
     */
    val listOfRequisitionerDisplay = mutableListOf<String>()
    val listOfRequisitioner = mutableListOf<String>()
    val listOfRequisitionerId = mutableListOf<String>()
    val listOfUserId = mutableListOf<String>()
    /**
     * The chosen requested-for id. It starts from header.requisitioner and changes when a dropdown
     * entry is picked. When it is empty and the account has stockroomDisbursementRFR set, saving
     * stops and showRequestedForDialog opens.
     */
    var requisitioner = ""
    /**
     * Usernames from getAllUsers. A CSD user value whose userName is in this list is preselected
     * when no requested-for choice exists yet.
     */
    private val listOfUsers = mutableListOf<String>()
    /**
     * The value "**" means no requested-for user has been chosen, and the CSD rows then take their
     * own default values.
     */
    var selectedId = "**"
    /**
     * Index of the CSD currently read by the save loop. It is reset to 0 after the loop and before
     * an early return, so the next click starts at the first row.
     */
    private var counter: Int = 0
    /**
     * Created by showProgress. The showDialog observer checks isInitialized before dismissing it.
     */
    private lateinit var alertDialog: AlertDialog
    /**
     * Both lists are rebuilt on every save click from the rows shown at that moment.
     */
    private lateinit var listOfHeaderCSD: MutableList<CSD>
    private lateinit var listOfRequestApprovalHeaderCSD: MutableList<RequestApprovalHeaderCSD>

    /**
     * Fields outlive the view, so when the fragment comes back from the back stack and
     * onViewCreated runs again, these lists would otherwise gain duplicate entries.
     */
    private fun resetGlobalVariables() {
        listOfUserId.clear()
        listOfUsers.clear()
    }

    /**
     * One watcher serves the PO, attention and release fields and copies typed text into
     * scanInfoList. The hasFocus checks mean that text set by code into a field without focus, as
     * setPONumber does, is not written back.
     */
    private val generalTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The hash of the changed text is compared with each field's current text to find
            // which field fired.
            when (s.hashCode()) {
                etxtPONumber.text.hashCode() -> {
                    if (etxtPONumber.hasFocus()) {
                        if (ULSInventoryApplication.scanInfoList.keys.contains(PO_NUMBER_KEY)) {
                            ULSInventoryApplication.scanInfoList[PO_NUMBER_KEY] = s.toString()
                        } else {
                            ULSInventoryApplication.scanInfoList[PO_NUMBER_KEY] = s.toString()
                        }
                    }
                }
                etxtAttnLine.text.hashCode() -> {
                    if (etxtAttnLine.hasFocus()) {
                        if (ULSInventoryApplication.scanInfoList.keys.contains(ATTN_LINE_NUMBER_KEY)) {
                            ULSInventoryApplication.scanInfoList[ATTN_LINE_NUMBER_KEY] = s.toString()
                        } else {
                            ULSInventoryApplication.scanInfoList[ATTN_LINE_NUMBER_KEY] = s.toString()
                        }
                    }
                }
                etxtRelease.text.hashCode() -> {
                    if (etxtRelease.hasFocus()) {
                        if (ULSInventoryApplication.scanInfoList.keys.contains(RELEASE_NUMBER_KEY)) {
                            ULSInventoryApplication.scanInfoList[RELEASE_NUMBER_KEY] = s.toString()
                        } else {
                            ULSInventoryApplication.scanInfoList[RELEASE_NUMBER_KEY] = s.toString()
                        }
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    /**
     * Dagger injection runs before super.onAttach so that viewModelFactory is ready for the
     * ViewModelProvider calls. getMasterPoValues starts the fetch whose result setPONumber later
     * observes.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        userProfilesViewModel = ViewModelProvider(this, viewModelFactory)
            .get(UserProfileViewModel::class.java)
        userSiteViewModel = ViewModelProvider(this, viewModelFactory)
            .get(UserSiteViewModel::class.java)

        userProfilesViewModel.getMasterPoValues()

        // The navigation flags and the header are read here, before any view exists, because
        // onViewCreated and its observers depend on them.
        isSaveOrder = safeArgs.isSaveOrder
        isPlaceOrder = safeArgs.isPlaceOrder
        header = safeArgs.headers

        // Required for onPrepareOptionsMenu to be called, which hides the notification item.
        setHasOptionsMenu(true)
        isFragmentAttached = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (requireActivity() as? HomeActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (requireActivity() as? HomeActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)

        val view = inflater.inflate(R.layout.order_info_layout, container, false)
        // Kept as the Snackbar anchor and as the layout parent used when inflating the
        // requested-for and CSD rows.
        rootViewLayout = view.findViewById(R.id.rootViewLayout)
        return view
    }

    /**
     * Called after an order request is dispatched and on Cancel, so stored field values do not
     * reappear on the next order; a selectedPosition of -1 means no scan target is pending.
     */
    fun clearUlsInventoryApplicationData() {
        ULSInventoryApplication.scanInfoList.clear()
        ULSInventoryApplication.selectedPosition = -1
    }

    /**
     * Wires the form. Watchers are attached before any values are restored, the requisitioner
     * lists are built, visibility is set per order type and region, the button handlers are set,
     * and then the observers that fill the fields are started.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetGlobalVariables()
        etxtPONumber.addTextChangedListener(generalTextWatcher)
        etxtAttnLine.addTextChangedListener(generalTextWatcher)
        etxtRelease.addTextChangedListener(generalTextWatcher)
        viewModel = ViewModelProvider(this, viewModelFactory).get(SugRepOrderInfoViewModel::class.java)
        selectedSiteStockroom = safeArgs.selectedSiteStockRoom

        listOfRequisitioner.clear()
        listOfRequisitionerDisplay.clear()
        listOfRequisitionerId.clear()
        listOfUserId.clear()
        // Builds the parallel requisitioner lists from the stockroom's reqInfoList, one entry per
        // element.
        selectedSiteStockroom.reqInfoList.forEach {
            if (listOfRequisitioner.size < selectedSiteStockroom.reqInfoList.size) {
                listOfRequisitioner.add(it.requisitioner)
                listOfRequisitionerDisplay.add("${it.requisitionerId} - ${it.lastName} - ${it.firstName}")
                listOfRequisitionerId.add(it.requisitionerId)
                listOfUserId.add(it.userId)
            }
        }
        // Starts the stockroom to supplier to setPONumber chain that fills the PO and release
        // fields.
        setStockroomMasterPOObserver()
        // currencySymb must be non-null, because the !! throws otherwise.
        viewModel.setData(userSharedPrefs.retrieveSelectedSiteId(),
                selectedSiteStockroom.stockroomId,
                selectedSiteStockroom.emailRequester,
                safeArgs.emailApprover,
                safeArgs.currencySymb!!,
                safeArgs.decimalForFlag,
                safeArgs.items)

        // For TR, PR and HS order types the PO, release and CSD sections are hidden. The PO then
        // comes from header.purchashOrderNumber at submit time, and an empty CSD list is sent.
        val orderType = header.orderType
        if (orderType == getString(R.string.order_type_TR)
            || orderType == getString(R.string.order_type_PR)
            || orderType == getString(R.string.order_type_HS)) {
            hideFields()
            view.findViewById<LinearLayout>(R.id.llt_header_csd).visibility = View.GONE
        }
        // For AB, SS and TT the attention line is prefilled from the selected account, but only
        // when the stockroom has accounts.
        if (orderType == getString(R.string.order_type_AB)
            || orderType == getString(R.string.order_type_SS)
            || orderType == getString(R.string.order_type_TT)) {
            if (!safeArgs.selectedSiteStockRoom.accounts.isNullOrEmpty()) {
                view.findViewById<EditText>(R.id.etxtAttnLine).setText(safeArgs.selectedAccount.attentionLine)
            }
        }
        email = safeArgs.selectedAccount.email ?: ""
        // In the EU target region, or when the account uses replenishmentRFR, the release field,
        // its label, its scan icon and the optional marker are hidden.
        if (Constants.targetRegionEU == Constants.targetRegion || safeArgs.selectedAccount.replenishmentRFR) {
            view.findViewById<TextView>(R.id.txtRelease).visibility = View.GONE
            view.findViewById<EditText>(R.id.etxtRelease).visibility = View.GONE
            view.findViewById<ImageView>(R.id.rel_icn_scan).visibility = View.GONE
            view.findViewById<TextView>(R.id.txtOptional).visibility = View.GONE
        }

        // Inserts a hyphen after the sixth character, so "1234567890" shows as "123456-7890". A
        // number of six characters or fewer is followed by the hyphen alone.
        if (Constants.targetRegion == Constants.targetRegionUS) {
            view.findViewById<TextView>(R.id.etxtAccNumber).text =
                if (!userSharedPrefs.getIds("SEL_ACCOUNT_NUMBER").isNullOrEmpty())
                    "${userSharedPrefs.getIds("SEL_ACCOUNT_NUMBER").take(6)}${getString(R.string.hyphen_symbol)}" +
                            userSharedPrefs.getIds("SEL_ACCOUNT_NUMBER").drop(6)
                else userSharedPrefs.getIds("SEL_ACCOUNT_NUMBER")
        } else {
            view.findViewById<TextView>(R.id.etxtAccNumber).text = userSharedPrefs.getIds("SEL_ACCOUNT_NUMBER")
        }
        // An account number equal to the admin_by_accountnumber string hides both account number
        // views.
        if (userSharedPrefs.getIds("SEL_ACCOUNT_NUMBER") == getString(R.string.admin_by_accountnumber)) {
            view.findViewById<TextView>(R.id.txtAccNumber).visibility = View.GONE
            view.findViewById<TextView>(R.id.etxtAccNumber).visibility = View.GONE
        }

        // TR orders, and HS orders whose PO equals the stockroom_to_stockroom string, relabel the
        // account row as a warehouse code. They show the first item's warehouseCode, provided it
        // is present.
        if (header.orderType == resources.getString(R.string.order_type_TR)
            || (header.orderType == resources.getString(R.string.order_type_HS)
                    && header.purchashOrderNumber == resources.getString(R.string.stockroom_to_stockroom))) {

            if (!header.items.isNullOrEmpty() &&
                !header.items[0].warehouseCode.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.txtAccNumber).text = resources.getString(R.string.warehouse_code)
                view.findViewById<TextView>(R.id.etxtAccNumber).text = header.items[0].warehouseCode
            }
        }

        if (isSaveOrder) {
            view.findViewById<Button>(R.id.btnSave).text = getString(R.string.save_order_label)
        }

        // Neither flag is set, so the caller's label is used. The save handler later compares this
        // label with rescind_request to pick the rescind path.
        if (!isSaveOrder && !isPlaceOrder) {
            view.findViewById<Button>(R.id.btnSave).text = safeArgs.orderText
        }
        if (safeArgs.selectedAccount.replenishmentRFR) {
            view.findViewById<TextView>(R.id.txtOptional).visibility = View.GONE
        }
        // Checks run in this order and the first failure stops the click: PO format, requested-for
        // choice, enrollment, CSD values, network. Only after all of them is the rescind or order
        // request sent.
        view.findViewById<Button>(R.id.btnSave).setOnClickListener {

            val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)

            // Allows 1 to 40 characters, so an empty PO or one of 41 characters shows the
            // max_po_number Snackbar. The check applies only while the PO field is visible, so
            // hidden-PO order types pass.
            if (!(etxtPONumber.text.toString().matches(Regex("[A-z0-9À-ž\\s\\p{P}\\p{S}]{1,40}"))) && etxtPONumber.visibility == View.VISIBLE) {
                Snackbar.make(rootViewLayout, getString(R.string.max_po_number), Snackbar.LENGTH_LONG).show()
            } else {
                if (safeArgs.selectedAccount.stockroomDisbursementRFR) {
                    if (requisitioner.isEmpty()) {
                            showRequestedForDialog()
                            return@setOnClickListener
                    }
                }
                // Blocks submission when the visible PO equals the stockroom's default master PO,
                // the user is not enrolled for it, and enrollmentRequired is the string "true".
                var enrollmentError = etxtPONumber.text.toString() == selectedSiteStockroom.defaultMasterPO && etxtPONumber.visibility == View.VISIBLE && !isUserEnrolled
                val enrollment = selectedSiteStockroom.enrollmentRequired
                if (enrollmentError && enrollment == "true") {
                    var alertTitle = getString(R.string.alert)
                    var loginError = getString(R.string.stock_orderinf_alert_title_msg)
                    val replenishFragment = DisplayErrorDialog.newInstance(alertTitle, loginError)
                    replenishFragment.show(childFragmentManager, "")
                }
                else {
                    listOfHeaderCSD = mutableListOf()
                    listOfRequestApprovalHeaderCSD = mutableListOf()
                    // CSDs are collected only while the section is visible, which excludes the TR,
                    // PR and HS types hidden in onViewCreated.
                    if (listOfHeaderCsd.isNotEmpty() && llt_header_csd.isVisible) {
                        listOfHeaderCsd.forEach {
                            var csdFieldValue = ""
                            // Free-text CSDs are validated here. Spinner CSDs are read without
                            // validation because their choices come from validValues.
                            if (it.validValues.isNullOrEmpty()) {
                                // Row counter + 1 is read because one child precedes the CSD rows;
                                // the first CSD (counter 0) is child 1.
                                csdFieldValue = view.findViewById<LinearLayout>(R.id.llt_header_csd)[counter + 1].
                                findViewById<EditText>(R.id.header_csd_field_value).text.toString()
                                val result = it.validate(csdFieldValue)
                                if (result != CsdValueStatus.VALID) {
                                    headerCSDFieldValidation(it, result, csdFieldValue)
                                    // The first invalid value opens the validation dialog and
                                    // aborts the whole submit.
                                    counter = 0
                                    return@setOnClickListener
                                }
                            } else {
                                csdFieldValue = view.findViewById<LinearLayout>(R.id.llt_header_csd)[counter + 1].findViewById<Spinner>(R.id.header_csd_spinner).
                                getItemAtPosition(view.findViewById<LinearLayout>(R.id.llt_header_csd)[counter + 1].findViewById<Spinner>(R.id.header_csd_spinner).selectedItemPosition) as String
                            }
                            listOfHeaderCSD.add(CSD(csdFieldValue, it.csdId, "", it.required))
                            listOfRequestApprovalHeaderCSD.add(RequestApprovalHeaderCSD(it.label, it.csdId, csdFieldValue))
                            counter++
                        }
                        counter = 0
                    }
                    // When the device is offline, an error dialog opens whose OK button navigates
                    // back to the replenish screen.
                    val isInternetAvailable =
                            AccessFeatureUtil(requireContext()).isNetworkConnected()
                    if (isInternetAvailable) {
                        // The rescind path sends the header's order number (empty when null)
                        // together with the value of retrieveSelectedSiteId.
                        if (view.findViewById<Button>(R.id.btnSave).text.toString() == getString(R.string.rescind_request)) {
                            var orderNumber = safeArgs.headers.orderNumber ?: ""
                            var userId = userSharedPrefs.retrieveSelectedSiteId()
                            var requestBody = RescindRequest(orderNumber, userId)
                            viewModel.sendRescindRequest(requestBody)
                        } else {
                            if (view.findViewById<Button>(R.id.btnSave).text.toString() != getString(R.string.rescind_request)) {
                                var orderTypeCode = ""
                                var orderTypeDescription = ""
                                // TT and AB orders send the account email as orderTypeCode and the
                                // attention line as orderTypeDescription; other types send two
                                // empty strings.
                                if (header.orderType == getString(R.string.order_type_TT)) {
                                    orderTypeCode = safeArgs.selectedAccount.email ?: ""
                                    orderTypeDescription = etxtAttnLine.text.toString()
                                }
                                if (header.orderType == getString(R.string.order_type_AB)) {
                                    orderTypeCode = safeArgs.selectedAccount.email ?: ""
                                    orderTypeDescription = etxtAttnLine.text.toString()
                                }

                                val requestedForValue = requestForView
                                        .findViewById<AutoCompleteTextView>(R.id.requested_for_field_value).text.toString()
                                // The leading id is kept from the displayed text, so "U100 - Last
                                // - First" gives "U100".
                                val requestedForValueList = requestedForValue.split(getString(R.string.hyphen))
                                var requestedForFinalValue = requestedForValueList[0].trim()
                                for (headerCsds in listOfHeaderCsd) {
                                    val u = headerCsds.userValues.firstOrNull{ it.userName == requestedForFinalValue }
                                    requestedForFinalValue = u?.userName ?: continue
                                    break
                                }
                                // A requisitioner chosen from the dropdown or loaded from the
                                // header takes precedence over the id parsed from the text.
                                if (requisitioner.isNotBlank())
                                    requestedForFinalValue = requisitioner
                                val items = safeArgs.items
                                // Order types whose PO field is hidden send the header's PO number
                                // instead of the field text.
                                val poNumber = if (orderType == getString(R.string.order_type_TR)
                                        || orderType == getString(R.string.order_type_PR)
                                        || orderType == getString(R.string.order_type_HS))
                                    header.purchashOrderNumber
                                else
                                    etxtPONumber.text.toString()
                                val releaseNumberValue = etxtRelease.text.toString()
                                // When the field shows the auto_generated placeholder, the
                                // header's release number is sent instead. If that is null, the
                                // placeholder text itself is sent.
                                val releaseNumber = if (releaseNumberValue == getString(R.string.auto_generated))
                                    header.releaseNumber ?: releaseNumberValue
                                else releaseNumberValue
                                viewModel.sendOrderRequest(resources,
                                        header,
                                        items,
                                        isPlaceOrder,
                                        listOfHeaderCSD,
                                        poNumber,
                                        releaseNumber,
                                        requestedForFinalValue,
                                        !isSaveOrder && !isPlaceOrder,
                                        orderTypeCode,
                                        orderTypeDescription)
                                // Stored field values are cleared as soon as the request is
                                // dispatched, before any response arrives.
                                clearUlsInventoryApplicationData()
                            }
                        }
                    }
                    else {
                        val error = getString(R.string.callingServiceErrorMsg)
                        displayErrorDialog(error)
                    }
                }
            }
        }

        // Closes the keyboard, drops stored field values and goes back without sending anything.
        view.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            clearUlsInventoryApplicationData()
            findNavController().navigateUp()
        }

        viewModel.showPoNumberError.observe(viewLifecycleOwner, {
            if (it) {
                etxtPONumber.requestFocus()
            }
        })
        // A value of true shows the progress dialog and false dismisses it. The isInitialized
        // check covers a false value that arrives before any dialog was created.
        viewModel.showDialog.observe(viewLifecycleOwner, {
            if (it != null) {
                if (it) {
                    showProgress()
                } else {
                    if (this::alertDialog.isInitialized) {
                        alertDialog.dismiss()
                    }
                }
            }
        })

        // A status of 200 returns to the replenish screen with the same stockroom and account; any
        // other code is shown in the failure message.
        viewModel.isApiResponseSuccess.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (it == 200) {
                    findNavController().navigate(SugRepOrderInfoFragmentDirections.actionGlobalReplenishFragment(safeArgs.selectedSiteStockRoom, safeArgs.selectedAccount))
                } else {
                    val errorHeading = getString(R.string.approval_request_failed_title)
                    val errorMessage = getString(R.string.replenish_approval_failed_format, it.toInt())
                    val replenishFragment = DisplayErrorDialog.newInstance(errorHeading, errorMessage)
                    replenishFragment.show(childFragmentManager, "")
                }
            }
        })

        viewModel.sendReplenishOrderResponseLiveData.observe(viewLifecycleOwner, { response: SendReplenishOrderResponse? ->
            if (response != null) {
                // statusCode must be non-null, because the !! throws otherwise.
                checkResponseFull(response.statusCode!!,response.orderNumber, isPlaceOrder)
            }
        })

        setErrorObserver()
        setScanQR()
        // getUsers calls setHeaderCSDObserver only after the users arrive, so listOfUsers is
        // filled before the CSD rows look up users in it.
        getUsers()
        setRescindObserver()

        // System back presses are consumed while this screen is shown
        requireActivity().onBackPressedDispatcher.addCallback(this) { }
    }

    /**
     * Reuses the login-failed dialog layout to show the requested-for validation message; OK only
     * dismisses it.
     */
    private fun showRequestedForDialog() {
        val builder = AlertDialog.Builder(activity as Activity)
        builder.create().apply {
            val inflater = this@SugRepOrderInfoFragment.layoutInflater
            val dialog: View = inflater.inflate(R.layout.login_failed_dialog_layout, null)
            this.setView(dialog)
            val description = dialog.findViewById<View>(R.id.loginFailedDialogMsg) as TextView
            val title = dialog.findViewById<View>(R.id.errorDialogTxt) as TextView
            title.text = getString(R.string.req_for_validation_failed_title)
            description.text = getString(R.string.req_for_validation_failed_error_message)
            val okButton = dialog.findViewById<View>(R.id.dialogFailedOkBtn) as Button
            okButton.setOnClickListener {
                dismiss()
            }
            this.show()
        }
    }

    /**
     * Builds the PO dropdown from supplier master POs whose vendorNo matches header.supplier. When
     * none match, it uses all stockroom master POs instead, and a null masterPo becomes an empty
     * entry. It then calls setPONumber.
     */
    private fun setSupplierMasterPOObserver() {
        userSiteViewModel.getSupplierMasterPO(userSharedPrefs.retrieveSelectedSiteId(),
                userSharedPrefs.retrieveSelectedStockroomId())
                .observe(viewLifecycleOwner, Observer { listOfSupplierMasterPO ->
                    this.listOfSupplierMasterPO = listOfSupplierMasterPO as List<SupplierMasterPO>
                    setOfMasterPO.clear()
                    var isVendorNumberFound = false
                    listOfSupplierMasterPO.forEach {
                        if (it.vendorNo == header.supplier) {
                            setOfMasterPO.add(it.masterPo.replace(" ", ""))
                            isVendorNumberFound = true
                        }
                    }
                    // The stockroom list is already assigned, because this method is called from
                    // inside the stockroom observer.
                    if (!isVendorNumberFound) {
                        listOfStockroomMasterPO.forEach {
                            setOfMasterPO.add(it.masterPo?.replace(" ", "") ?: "")
                        }
                    }
                    listOfMasterPO.clear()
                    setOfMasterPO.forEach {
                        listOfMasterPO.add(it)
                    }
                    requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber)
                            .setAdapter(PartNumberItem(requireContext(), listOfMasterPO, false))
                    setPONumber()
                })
    }

    /**
     * The supplier observer is started from inside this callback, which orders the two loads so
     * the fallback list exists first.
     */
    private fun setStockroomMasterPOObserver() {
        userSiteViewModel.getStockroomMasterPO(userSharedPrefs.retrieveSelectedSiteId(),
                userSharedPrefs.retrieveSelectedStockroomId())
                .observe(viewLifecycleOwner, Observer { listOfStockroomMasterPO ->
                    this.listOfStockroomMasterPO = listOfStockroomMasterPO as List<StockroomMasterPO>
                    setSupplierMasterPOObserver()
                })
    }

    /**
     * The dialog cannot be cancelled; its OK button dismisses it and leaves for the replenish
     * screen, which discards the input on this screen.
     */
    private fun displayErrorDialog(dialogText: String) {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.login_failed_dialog_layout, null)

        view.findViewById<TextView>(R.id.errorDialogTxt).text = getString(R.string.suggestionErrorTitle)
        view.findViewById<TextView>(R.id.loginFailedDialogMsg).text = dialogText

        var dialog = android.app.AlertDialog.Builder(requireContext()).setCancelable(false).setView(view).show()
        view.findViewById<Button>(R.id.dialogFailedOkBtn).setOnClickListener {
            dialog.dismiss()
            findNavController().navigate(SugRepOrderInfoFragmentDirections.actionGlobalReplenishFragment(safeArgs.selectedSiteStockRoom, safeArgs.selectedAccount))
        }
    }

    /**
     * Adds the requested-for row, then one row per account CSD, into llt_header_csd. It seeds each
     * value from a default, from a user-specific default, or from scanInfoList after a scan, and
     * wires validation and storage for each row.
     */
    private fun setHeaderCSDObserver() {
        userSiteViewModel.getHeaderCsds(userSharedPrefs.getIds("SEL_ACCOUNT_NUMBER"), safeArgs.selectedSiteStockRoom.stockroomId, safeArgs.selectedSiteStockRoom.stockroomSiteId)
                .observe(viewLifecycleOwner, Observer { listOfHeaderCsd ->
                    this.listOfHeaderCsd = listOfHeaderCsd
                    var listOfAllUsers = mutableSetOf<String>()
                    var listOfCsdLayouts = mutableListOf<View>()

                    // A new row is inflated on each emission of the CSD list.
                    requestForView = LayoutInflater.from(requireContext()).inflate(R.layout.requested_for_layout, rootViewLayout, false)
                    requestForView.findViewById<TextView>(R.id.requested_for_field_label).text = getString(R.string.requested_for)

                    // Marks requested-for as the scan target before opening the scan screen, so
                    // the scanned value is stored under REQUESTED_FOR_KEY.
                    requestForView.findViewById<ImageView>(R.id.requested_for_icn_scan).setOnClickListener {
                        ULSInventoryApplication.selectedPosition = REQUESTED_FOR_KEY
                        navigateScanOrderInfoFieldFragment()
                    }

                    requireView().findViewById<LinearLayout>(R.id.llt_header_csd).addView(requestForView)
                    // On a dropdown pick, the id before the first hyphen becomes selectedId and
                    // requisitioner. Stored CSD values are pruned from CSD_START_KEY for
                    // listOfHeaderCsd.size entries. Each CSD field is then cleared and refilled
                    // with that user's defaultValue where one exists. By click time
                    // listOfCsdLayouts holds every row.
                    var itemClickListener = AdapterView.OnItemClickListener { _, _, _, _ ->
                        val requestedForValue = requestForView
                                .findViewById<AutoCompleteTextView>(R.id.requested_for_field_value).text.toString()
                        hideKeyboard(requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value))
                        selectedId = requestedForValue.split(getString(R.string.hyphen))[0].trim()
                        requisitioner = selectedId
                        System.out.println(listOfRequisitionerId);
                        System.out.println(requisitioner);
                        System.out.println("listOfRequisitionerId.indexOf(id)" + listOfRequisitionerId.indexOf(selectedId))

                        ULSInventoryApplication.pruneUlsApplicationDataCSD(CSD_START_KEY, listOfHeaderCsd.size)
                        this.listOfHeaderCsd.forEachIndexed { pos, headerCsds ->
                            listOfCsdLayouts[pos].findViewById<EditText>(R.id.header_csd_field_value).setText("")
                            for (u in headerCsds.userValues) {
                                if (selectedId == u.userName) {
                                    listOfCsdLayouts[pos].findViewById<EditText>(R.id.header_csd_field_value).setText(u.defaultValue)
                                }
                            }
                        }
                    }
                    // The watcher is attached before the setText below, so it also receives the
                    // initial header.requisitioner text.
                    requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value).addTextChangedListener(HeaderCsdTextWatcher(this, listOfHeaderCsd, listOfCsdLayouts))
                    requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value).setText(header.requisitioner)
                    requisitioner = header.requisitioner
                    requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value).onItemClickListener = itemClickListener
                    // Appending with += keeps any filters already on the field while capping input
                    // at 25 characters.
                    requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value).filters += (InputFilter.LengthFilter(25))
                    requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value).setAdapter(PartNumberItem(requireContext(), listOfRequisitionerDisplay, true))
                    // After returning from a requested-for scan, the scanned id becomes selectedId
                    // before the rows below choose their values.
                    if (ULSInventoryApplication.selectedPosition == REQUESTED_FOR_KEY && !ULSInventoryApplication.scanInfoList.isNullOrEmpty()) {
                        selectedId = ULSInventoryApplication.scanInfoList[REQUESTED_FOR_KEY].toString()
                        ULSInventoryApplication.pruneUlsApplicationDataCSD(REQUESTED_FOR_KEY, listOfHeaderCsd.size)
                    }
                    listOfHeaderCsd.forEachIndexed { index, headerCsds ->

                        val headerCsdView = LayoutInflater.from(requireContext()).inflate(R.layout.header_csd_layout, rootViewLayout, false)
                        headerCsdView.findViewById<TextView>(R.id.header_csd_field_label).text = headerCsds.label
                        listOfCsdLayouts.add(headerCsdView)
                        // With no requested-for choice ("**"), the CSD's own default is used;
                        // user-specific defaults below may replace it.
                        if (headerCsds.userValues.isEmpty() && selectedId == "**") {
                            headerCsdView.findViewById<EditText>(R.id.header_csd_field_value).setText(headerCsds.defaultValue)
                        } else {
                            if (selectedId == "**")
                                headerCsdView.findViewById<EditText>(R.id.header_csd_field_value).setText(headerCsds.defaultValue)
                        }
                        headerCsds.userValues.forEach {
                            listOfAllUsers.add(it.userName + getString(R.string.space) +
                                    getString(R.string.hyphen) +
                                    getString(R.string.space) +
                                    it.lastName + getString(R.string.space) +
                                    getString(R.string.hyphen) +
                                    " " + it.firstName)

                            // When no choice exists yet and a CSD user value belongs to a known
                            // app user, that user's default and name are filled in. If several
                            // users match, the last one written wins.
                            if (listOfUsers.contains(it.userName) && selectedId == "**") {
                                headerCsdView.findViewById<EditText>(R.id.header_csd_field_value).setText(it.defaultValue)
                                requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value).setText(it.userName + getString(R.string.space) +
                                        getString(R.string.hyphen) +
                                        getString(R.string.space) +
                                        it.lastName + getString(R.string.space) +
                                        getString(R.string.hyphen) +
                                        " " + it.firstName)
                            } else {
                                if (selectedId == it.userName)
                                    headerCsdView.findViewById<EditText>(R.id.header_csd_field_value).setText(it.defaultValue)
                            }
                        }

                        // A selectedId that is not a known requisitioner id, such as a scanned
                        // unknown id, falls back to the CSD's own default.
                        if (!listOfRequisitionerId.contains(selectedId) && selectedId != "**") {
                            headerCsdView.findViewById<EditText>(R.id.header_csd_field_value).setText(headerCsds.defaultValue)
                        }
                        // Marks row index as the scan target, so a scan for the third CSD stores
                        // its value under key 6.
                        headerCsdView.findViewById<ImageView>(R.id.header_csd_icn_scan).setOnClickListener {
                            ULSInventoryApplication.selectedPosition = CSD_START_KEY + index
                            navigateScanOrderInfoFieldFragment()
                        }

                        if (headerCsds.example.isNullOrEmpty().not()) {
                            headerCsdView.findViewById<EditText>(R.id.header_csd_field_value).hint = getString(R.string.header_csd_example, headerCsds.example)
                        }
                        // CSDs with validValues use a spinner instead of text. A default that is
                        // missing from the list is appended to it, which changes the AccountCsd's
                        // own list, so that setSelection can find it.
                        if (headerCsds.validValues.isNullOrEmpty().not()) {
                            headerCsdView.findViewById<EditText>(R.id.header_csd_field_value).visibility = View.GONE
                            headerCsdView.findViewById<Spinner>(R.id.header_csd_spinner).visibility = View.VISIBLE

                            if(!headerCsds.defaultValue.isNullOrEmpty() && !headerCsds.validValues!!.contains("${headerCsds.defaultValue}")){
                                headerCsds.validValues!!.add("${headerCsds.defaultValue}")
                            }

                            val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, headerCsds.validValues!!)
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            headerCsdView.findViewById<Spinner>(R.id.header_csd_spinner).adapter = adapter
                            headerCsdView.findViewById<Spinner>(R.id.header_csd_spinner).onItemSelectedListener = HeaderCsdItemSelectedListener(headerCsds, this)
                            headerCsdView.findViewById<Spinner>(R.id.header_csd_spinner).setSelection(headerCsds.validValues!!.indexOf(headerCsds.defaultValue))
                        } else {
                            if("${headerCsds.defaultValue}".length > 0) {
                                headerCsdView.findViewById<EditText>(R.id.header_csd_field_value).text.toString().length
                            }
                        }

                        // Validates when the field loses focus. Empty text is skipped here and is
                        // validated again by the save handler.
                        headerCsdView.findViewById<EditText>(R.id.header_csd_field_value).setOnFocusChangeListener { _, focus ->
                            if (!focus) {
                                val csdFieldValue = headerCsdView.findViewById<EditText>(R.id.header_csd_field_value).text.toString()
                                if (csdFieldValue.length > 0) {
                                    val result = headerCsds.validate(csdFieldValue)
                                    if (result != CsdValueStatus.VALID) {
                                        headerCSDFieldValidation(headerCsds, result, csdFieldValue)
                                    }
                                }
                            }
                        }

                        // Restores stored CSD text unless the last scan was for requested-for.
                        // Only the field that was just scanned is validated, so the dialog appears
                        // for that one value.
                        if (!ULSInventoryApplication.scanInfoList.isNullOrEmpty() && ULSInventoryApplication.selectedPosition != REQUESTED_FOR_KEY) {
                            if (ULSInventoryApplication.scanInfoList.keys.contains(CSD_START_KEY + index)) {
                                headerCsdView.findViewById<EditText>(R.id.header_csd_field_value).setText(ULSInventoryApplication.scanInfoList[CSD_START_KEY + index])
                                if(ULSInventoryApplication.selectedPosition == CSD_START_KEY + index) {
                                    var result = headerCsds.validate(ULSInventoryApplication.scanInfoList[CSD_START_KEY + index].toString())
                                    if(result != CsdValueStatus.VALID ){
                                        headerCSDFieldValidation(headerCsds, result, ULSInventoryApplication.scanInfoList[CSD_START_KEY + index].toString())
                                    }
                                }
                            }
                        }

                        // Stores only typed text, because of the focus check, under this row's
                        // key, so values survive a trip to the scan screen.
                        headerCsdView.findViewById<EditText>(R.id.header_csd_field_value).addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                            }

                            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                                var s = p0 ?: ""
                                if (headerCsdView.findViewById<EditText>(R.id.header_csd_field_value).hasFocus()) {
                                    ULSInventoryApplication.scanInfoList[CSD_START_KEY + index] = s.toString()
                                }
                            }

                            override fun afterTextChanged(p0: Editable?) {

                            }

                        })
                        requireView().findViewById<LinearLayout>(R.id.llt_header_csd).addView(headerCsdView)
                    }
                    // Restores a stored requested-for id. A known id shows its display form, for
                    // example "U100" becomes "U100 - Last - First"; an unknown id shows as typed.
                    if (!ULSInventoryApplication.scanInfoList.isNullOrEmpty() && ULSInventoryApplication.scanInfoList.keys.contains(REQUESTED_FOR_KEY)) {
                        val id = ULSInventoryApplication.scanInfoList[REQUESTED_FOR_KEY]
                        val userIdIndex = listOfRequisitionerId.indexOf(id)
                        if (listOfRequisitionerDisplay.size == listOfRequisitionerId.size && userIdIndex >= 0) {
                            requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value).setText(listOfRequisitionerDisplay[userIdIndex])
                        } else {
                            requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value).setText(id)
                        }
                        // After a requested-for scan, each CSD is refilled with that user's
                        // defaults, but only when the scanned id is a known requisitioner.
                        if (ULSInventoryApplication.selectedPosition == REQUESTED_FOR_KEY) {
                            this.listOfHeaderCsd.forEachIndexed { pos, headerCsds ->
                                if (listOfRequisitionerId.contains(id)) {
                                    listOfCsdLayouts[pos].findViewById<EditText>(R.id.header_csd_field_value).setText("")
                                    for (u in headerCsds.userValues) {
                                        if (id == u.userName) {
                                            listOfCsdLayouts[pos].findViewById<EditText>(R.id.header_csd_field_value).setText(u.defaultValue)
                                        }
                                    }
                                }
                            }
                        }
                    }
                })

    }

    private fun setRescindObserver() {
        viewModel.rescindResponseLiveData.observe(viewLifecycleOwner, Observer { response ->
            if(response != null)
            {
                // The failure message includes the response's status code.
                checkResponse(response.statusCode,getString(R.string.rescind_request_failed_title),getString(R.string.replenish_approval_failed_format, response.statusCode))
            }
        })
    }

    /**
     * A status of 200 returns to the replenish screen. Any other status shows the error dialog,
     * and its click also returns, so the user leaves this screen either way.
     */
    private fun checkResponse(statusCode: Int, title: String, desc: String ) {
        if (statusCode == 200) {
            navigateReplenishFragment()
        } else {
            val replenishFragment = DisplayErrorDialog.newInstance(title, desc, true)
            replenishFragment.onClickListener = View.OnClickListener {
                navigateReplenishFragment()
            }
            replenishFragment.show(childFragmentManager, "")
        }
    }

    /**
     * On 200, a dialog names the order number, saying "created" when placing and "saved"
     * otherwise, and closing it navigates back. A null or blank order number skips the dialog and
     * navigates at once. Any other status shows the send-failed dialog with fixed text.
     */
    private fun checkResponseFull(statusCode: Int,orderNumber: String?,isPlaceOrder: Boolean) {
        if (statusCode == 200) {
            var createOrSave = if(isPlaceOrder) " is created " else " is saved "
            if(orderNumber != null && orderNumber!!.isNotBlank()) {
                val replenishFragment = DisplayErrorDialog.newInstance("Order number $orderNumber${createOrSave} successfully ", "", true)
                replenishFragment.onClickListener = View.OnClickListener {
                    navigateReplenishFragment()
                }
                replenishFragment.show(childFragmentManager, "")
            }
            else
                navigateReplenishFragment()
        } else {
            val replenishFragment = DisplayErrorDialog.newInstance(getString(R.string.stock_orderinf_send_failed_title), "SAP error message", true)
            replenishFragment.onClickListener = View.OnClickListener {
                navigateReplenishFragment()
            }
            replenishFragment.show(childFragmentManager, "")
        }
    }

    private fun navigateReplenishFragment() {
        findNavController().navigate(
                SugRepOrderInfoFragmentDirections
                        .actionGlobalReplenishFragment(safeArgs.selectedSiteStockRoom,safeArgs.selectedAccount))
    }

    /**
     * Collects every username before building the CSD rows, which need listOfUsers for
     * preselection.
     */
    private fun getUsers() {
        userSiteViewModel.getAllUsers().observe(viewLifecycleOwner, Observer { allUsers ->
            allUsers.forEach {
                listOfUsers.add(it.username)
            }
            setHeaderCSDObserver()
        })
    }

    /**
     * Maps the validation status to a message, filling in the value and the CSD's mask, length,
     * min or max; any other status gives an empty message. Both dialog buttons only dismiss it,
     * and the field keeps the rejected value.
     */
    fun headerCSDFieldValidation(headerCSD: AccountCsd, csdValueStatus: CsdValueStatus, value: String) {

        val message =
            when (csdValueStatus) {
                CsdValueStatus.NOT_IN_LIST -> {
                    getString(R.string.not_in_list, value)
                }
                CsdValueStatus.PATTERN_MISMATCH -> {
                    getString(R.string.csd_validation_failed_msg, headerCSD.label, headerCSD.mask)
                }
                CsdValueStatus.WRONG_LENGTH -> {
                    getString(R.string.wrong_length, value, headerCSD.length)
                }
                CsdValueStatus.UNDER_MIN -> {
                    getString(R.string.under_min, value, headerCSD.minValue)
                }
                CsdValueStatus.OVER_MAX -> {
                    getString(R.string.over_max, value, headerCSD.maxValue)
                }
                else -> ""
            }

        val messageHead = requireContext().getString(R.string.csd_validation_failed_title)
        val dialogCancel = requireContext().getString(R.string.dialogCancel)
        val dialogOk = requireContext().getString(R.string.dialogOk)

        val replenishFragment = DisplayAlertDialog.newInstance(messageHead,
                message,
                dialogCancel,
                dialogOk,
                true)
        replenishFragment.clickListener = View.OnClickListener {
            replenishFragment.dismiss()
        }
        replenishFragment.show(childFragmentManager, "")
    }

    /**
     * Each icon records its field key as the scan target before opening the scan screen, and the
     * result is stored under that key.
     */
    private fun setScanQR() {
        rel_icn_scan.setOnClickListener {
            ULSInventoryApplication.selectedPosition = RELEASE_NUMBER_KEY
            navigateScanOrderInfoFieldFragment()
        }
        po_icn_scan.setOnClickListener {
            ULSInventoryApplication.selectedPosition = PO_NUMBER_KEY
            navigateScanOrderInfoFieldFragment()
        }
        attn_icn_scan.setOnClickListener {
            ULSInventoryApplication.selectedPosition = ATTN_LINE_NUMBER_KEY
            navigateScanOrderInfoFieldFragment()
        }
    }

    private fun navigateScanOrderInfoFieldFragment() {
        findNavController().navigate(
                SugRepOrderInfoFragmentDirections.
                actionSugRepOrderInfoFragmentToScanOrderInfoFieldFragment())
    }

    /**
     * The progress dialog is dismissed before the error is shown, so showProgress must already
     * have created alertDialog.
     */
    private fun setErrorObserver() {
        viewModel.repApprovalReqErrorResponse().observe(viewLifecycleOwner, Observer { replenishApprovalRequestErrorResponse ->
            alertDialog.dismiss()
            Log.d("SugRepOrderInfoFragment", replenishApprovalRequestErrorResponse.toString())
            DisplayErrorDialog.newInstance(
                    getString(R.string.failed),
                    replenishApprovalRequestErrorResponse.message.toString()).show(childFragmentManager, "")
        })

    }
    /**
     * Fills the PO and release fields once the profile's master PO values arrive. The first
     * supplier PO that matches header.supplier is preferred; otherwise the first stockroom PO
     * marked replenishDefault is used. Values already in scanInfoList then override what is shown.
     */
    private fun setPONumber() {
        userProfilesViewModel.getMasterPoValueResponse().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                for (master in it) {
                    // Any profile value that equals the stockroom's default master PO marks the
                    // user as enrolled.
                    if (master.masterPoNumber == selectedSiteStockroom.defaultMasterPO) {
                        isUserEnrolled = true
                    }
                }
            }
             // defaultMasterPO must be non-null here, because the !! throws otherwise.
             defaultPopulatedPONumber = selectedSiteStockroom.defaultMasterPO!!
            if (selectedSiteStockroom.orderEnabled == "true") {
                if (selectedSiteStockroom.fundTracked == "true") {
                    if (selectedSiteStockroom.enrollmentRequired == "true" && !isUserEnrolled) {
                        defaultPopulatedPONumber = ""
                    }
                }
            }
            if (selectedSiteStockroom.orderEnabled == "false") {
                defaultPopulatedPONumber = ""
            }
            if (this::listOfSupplierMasterPO.isInitialized) {
                for (i in listOfSupplierMasterPO) {
                    if (i.vendorNo == header.supplier) {
                        requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).setText(i.masterPo)
                        isPOUpdated = true
                        break
                    }
                }
            }
            // Only the first replenishDefault entry decides the result. If enrollment is required,
            // the PO is filled when the user is enrolled. If it is not required, the PO is filled.
            // Otherwise the field is cleared.
            if (!isPOUpdated) {
                if (this::listOfStockroomMasterPO.isInitialized) {
                    for(i in listOfStockroomMasterPO) {
                        if (i.replenishDefault) {
                            if (i.enrollmentRequired && i.fundTracked && i.userEnrolled) {
                                requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).setText(i.masterPo)
                                break
                            } else if (i.enrollmentRequired && !i.fundTracked && i.userEnrolled) {
                                requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).setText(i.masterPo)
                                break
                            } else if (!i.enrollmentRequired) {
                                requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).setText(i.masterPo)
                                break
                            } else {
                                requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).setText("")
                                break
                            }
                        }
                    }
                }
            }
            // When the stockroom auto-generates release numbers and a PO is present, the
            // placeholder is shown and replaced with the header's number at submit. Otherwise the
            // header's release number is used when present.
            if(selectedSiteStockroom.releaseNumberAutoGenerated == "true" && requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).text.toString().length > 0 ) {
                requireView().findViewById<EditText>(R.id.etxtRelease).setText(getString(R.string.auto_generated))
            }
            else {
                if (!header.releaseNumber.isNullOrEmpty()) {
                    requireView().findViewById<EditText>(R.id.etxtRelease).setText(header.releaseNumber)
                }
            }

            // A saved order reopens with its own PO, which overrides the defaults chosen above.
            if(header.serviceType == getString(R.string.saved_order)) {
                requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).setText(header.purchashOrderNumber)
            }

            // Same pattern for PO, attention line and release: non-blank text seeds scanInfoList
            // when its key is absent, and then a stored value that differs from the field, such as
            // a scanned one, replaces the field text.
            var masterPo = requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).text.toString()
            if (masterPo.isNotBlank()) {
                requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).setText(masterPo)
                if (!(ULSInventoryApplication.scanInfoList.keys.contains(PO_NUMBER_KEY))) {
                    ULSInventoryApplication.scanInfoList[PO_NUMBER_KEY] = masterPo!!
                }
            }
            if (!ULSInventoryApplication.scanInfoList.isNullOrEmpty() &&
                    ULSInventoryApplication.scanInfoList.keys.contains(PO_NUMBER_KEY) &&
                    ULSInventoryApplication.scanInfoList[PO_NUMBER_KEY] != requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).text.toString()) {
                requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).setText(ULSInventoryApplication.scanInfoList[PO_NUMBER_KEY])
            }

            var attn = requireView().findViewById<EditText>(R.id.etxtAttnLine).text.toString()
            if (attn.isNotBlank()) {
                requireView().findViewById<EditText>(R.id.etxtAttnLine).setText(attn)
                if (!(ULSInventoryApplication.scanInfoList.keys.contains(ATTN_LINE_NUMBER_KEY))) {
                    ULSInventoryApplication.scanInfoList[ATTN_LINE_NUMBER_KEY] = attn!!
                }
            }
            if (!ULSInventoryApplication.scanInfoList.isNullOrEmpty() &&
                    ULSInventoryApplication.scanInfoList.keys.contains(ATTN_LINE_NUMBER_KEY) &&
                    ULSInventoryApplication.scanInfoList[ATTN_LINE_NUMBER_KEY] != requireView().findViewById<EditText>(R.id.etxtAttnLine).text.toString()) {
                requireView().findViewById<EditText>(R.id.etxtAttnLine).setText(ULSInventoryApplication.scanInfoList[ATTN_LINE_NUMBER_KEY])
            }

            var release = requireView().findViewById<EditText>(R.id.etxtRelease).text.toString()
            if (release.isNotBlank()) {
                requireView().findViewById<EditText>(R.id.etxtRelease).setText(release)
                if(!(ULSInventoryApplication.scanInfoList.keys.contains(RELEASE_NUMBER_KEY))) {
                    ULSInventoryApplication.scanInfoList[RELEASE_NUMBER_KEY] = release!!
                }
            }
            if (!ULSInventoryApplication.scanInfoList.isNullOrEmpty() &&
                    ULSInventoryApplication.scanInfoList.keys.contains(RELEASE_NUMBER_KEY) &&
                    ULSInventoryApplication.scanInfoList[RELEASE_NUMBER_KEY] != requireView().findViewById<EditText>(R.id.etxtRelease).text.toString()) {
                requireView().findViewById<EditText>(R.id.etxtRelease).setText(ULSInventoryApplication.scanInfoList[RELEASE_NUMBER_KEY])
            }
        })
    }

    /**
     * Hides the PO and release fields, their labels, the optional marker and both scan icons for
     * order types that take these values from the header.
     */
    private fun hideFields() {
        requireView().findViewById<TextView>(R.id.txtPoNumber).visibility = View.GONE
        requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txtRelease).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.etxtRelease).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txtOptional).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.po_icn_scan).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.rel_icn_scan).visibility = View.GONE
    }

    /**
     * The message matches the action: placing an order, saving it, or the approval-request wait
     * text for the third mode.
     */
    private fun showProgress() {
        alertDialog = AlertDialog.Builder(requireContext()).create()
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.pop_up_progress_bar, null)
        if (isPlaceOrder) {
            dialogView.findViewById<TextView>(R.id.txtMessage).text = getString(R.string.place_order_dailog_msg)
        } else if (isSaveOrder) {
            dialogView.findViewById<TextView>(R.id.txtMessage).text = getString(R.string.save_order_dailog_msg)
        } else {
            dialogView.findViewById<TextView>(R.id.txtMessage).text = getString(R.string.request_approval_please_wait)
        }
        alertDialog.setView(dialogView)
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    override fun onResume() {
        super.onResume()

        // Brings back the home chrome, since the toolbar, bottom navigation, company name and
        // divider are shown here, and makes the toolbar's navigation icon go up.
        requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)?.visibility = View.VISIBLE
        requireActivity().findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.VISIBLE
        requireActivity().findViewById<TextView>(R.id.txtCompanyName)?.visibility = View.VISIBLE
        requireActivity().findViewById<View>(R.id.divider)?.visibility = View.VISIBLE

        requireActivity().findViewById<Toolbar>(R.id.toolbar_home)?.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Hides the notification item while this screen is shown; the safe call tolerates a menu
     * without it.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.item_notification)?.isVisible = false
    }

    /**
     * Closes the soft keyboard for the given view, as done after a requested-for pick.
     */
    private fun hideKeyboard(view: View) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
