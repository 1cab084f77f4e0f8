/*
 * Collects the order header for a one-time or Scan & Go order: PO number, attention and release
 * lines, a Requested For person and the account's CSD fields. It then places the order or, in Scan
 * & Go mode, emails the scanned list. Each value is mirrored into
 * ULSInventoryApplication.scanInfoList under a position key (0 PO, 1 attention, 2 release, 3
 * Requested For, 4 onward CSDs), so it survives a trip to the scan screen. LiveData observers feed
 * one another: stockroom data sets selectedSiteStockroom, master PO values pick the default PO,
 * and users trigger the CSD rows. A placed order starts a timer that polls its Scan & Go status.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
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
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.dialogs.ProgressDialog
import com.brironia.mobile.android.ulsinventory.dialogs.ScanGoConfDialog
import com.brironia.mobile.android.ulsinventory.fragments.stock.orderinf.OrderInfoViewModel
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation.EmailInterface
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.EmailDialogFragment
import com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd
import com.brironia.mobile.android.ulsinventory.persistence.entity.MasterPoValues
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItems
import com.brironia.mobile.android.ulsinventory.persistence.entity.SessionItem
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomMasterPO
import com.brironia.mobile.android.ulsinventory.requests.ItemsReq
import com.brironia.mobile.android.ulsinventory.requests.OneTimeOrderCSD
import com.brironia.mobile.android.ulsinventory.requests.ScannedItems
import com.brironia.mobile.android.ulsinventory.responses.CsdValueStatus
import com.brironia.mobile.android.ulsinventory.responses.ScanGoStatusResponse
import com.brironia.mobile.android.ulsinventory.responses.UserValue
import com.brironia.mobile.android.ulsinventory.utils.AccessFeatureUtil
import com.brironia.mobile.android.ulsinventory.utils.PartNumberItem
import com.brironia.mobile.android.ulsinventory.utils.hideKeyboard
import com.brironia.mobile.android.ulsinventory.viewmodels.ScanStockSessionViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserProfileViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse

import dagger.android.support.AndroidSupportInjection

import java.util.ArrayList
import java.util.UUID

import javax.inject.Inject

/*
 * NOTE: WE ARE USING ORDER INFO FRAGMENT LAYOUT FOR ONE TIME ORDER FRAGMENT
 */
open class OneTimeOrderInfoFragment : Fragment(), EmailInterface {

    /**
     * Navigation arguments. isScanAndGo switches the buttons, the title and the back behaviour.
     * selectedAccount supplies the email, the attention line and the send-email, place-order and
     * Requested For flags.
     */
    private val safeArgs: OneTimeOrderInfoFragmentArgs by navArgs()
    private lateinit var orderInfoViewModel: OrderInfoViewModel
    /**
     * CSD definitions for the selected account, assigned by the getAccountCsds observer.
     * handleSaveClick and the Requested For listener read it, so it must have been delivered
     * before they run or the lateinit access throws.
     */
    private lateinit var listOfCsd: List<AccountCsd>

    /**
     * Shared watcher for the PO, attention and release fields. It finds the sender by comparing
     * the changed text's hashCode with each field's current Editable hashCode. It stores the text
     * under key 0, 1 or 2 only while that field has focus, so programmatic setText calls on
     * unfocused fields are not recorded.
     */
    private val generalTextWatcher = object : TextWatcher {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            when (s.hashCode()) {
                requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).text.hashCode() -> {
                    if (requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).hasFocus()) {
                        val position = 0
                        if (ULSInventoryApplication.scanInfoList.keys.contains(position)) {
                            when (position) {
                                0 -> ULSInventoryApplication.scanInfoList[position] = s.toString()
                            }
                        } else {
                            ULSInventoryApplication.scanInfoList.put(position, s.toString())
                        }
                    }
                }
                requireView().findViewById<EditText>(R.id.etxtAttnLine).text.hashCode() -> {
                    if (requireView().findViewById<EditText>(R.id.etxtAttnLine).hasFocus()) {
                        val position = 1
                        if (ULSInventoryApplication.scanInfoList.keys.contains(position)) {
                            ULSInventoryApplication.scanInfoList[position] = s.toString()
                        } else {
                            ULSInventoryApplication.scanInfoList.put(position, s.toString())
                        }
                    }
                }
                requireView().findViewById<EditText>(R.id.etxtRelease).text.hashCode() -> {
                    if (requireView().findViewById<EditText>(R.id.etxtRelease).hasFocus()) {
                        val position = 2
                        if (ULSInventoryApplication.scanInfoList.keys.contains(position)) {
                            ULSInventoryApplication.scanInfoList[position] = s.toString()
                        } else {
                            ULSInventoryApplication.scanInfoList.put(position, s.toString())
                        }
                    }
                }

            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable) {

        }

    }

    companion object {
        fun newInstance() = ProductDetailsFragment()
    }

    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences
    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    private lateinit var poNumber: String
    /**
     * PO number stored for the scan session, taken from orderInfoViewModel.getPONumberResponse. It
     * stays empty until that LiveData emits a non-null value, and handleSaveClick compares the PO
     * field against it.
     */
    private var scanPONumber = ""
    private lateinit var oneTimeOrderInfoViewModel: OneTimeOrderInfoFragViewModel
    private lateinit var listOfHeaderCSD: MutableList<OneTimeOrderCSD>
    private lateinit var listOfItemCSD: MutableList<OneTimeOrderCSD>
    private lateinit var progressDialog: ProgressDialog
    /**
     * The PO text checkConditionsForPo applied, empty when no default PO may be used. An empty
     * value combined with a PO field equal to scanPONumber blocks the order with the PO alert.
     */
    private var poResult = ""
    /**
     * salesDocument from a successful place-order reply. The status poll, the failure dialog and
     * the support email all read it.
     */
    private var sapReferenceNumber = ""
    private var sendEmail = ""
    /**
     * Addresses passed to placeOrder. onViewCreated adds the selected account's email first.
     */
    var emailList = mutableListOf<String>()
    /**
     * Suggestions for the PO auto-complete, one per master PO entry, with spaces removed and null
     * entries turned into empty strings.
     */
    private var listOfMasterPO: MutableList<String> = mutableListOf()
    private lateinit var accountNum: String
    /**
     * Requested For row. It is always child 0 of llt_header_csd, so CSD rows start at child 1 in
     * handleSaveClick.
     */
    internal lateinit var requestForView: View
    private lateinit var orderTotal: String
    /**
     * Pending status-poll timer. It is cancelled before a new one starts and in onDestroyView, so
     * at most one countdown is live.
     */
    private var timer: CountDownTimer? = null
    private lateinit var scanStockSessionViewModel: ScanStockSessionViewModel
    private var scanSessionItems: ScanSessionWithItems? = null
    private lateinit var listOfScanAndGoSessionItem: List<SessionItem>
    private lateinit var rootViewLayout: ConstraintLayout
    /**
     * The four requisitioner lists below are filled together from reqInfoList, so one index names
     * the same person in each. The display list holds "id - last - first" strings for the
     * auto-complete.
     */
    internal var listOfRequisitionerDisplay: MutableList<String> = arrayListOf()
    private val listOfRequisitioner: MutableList<String> = arrayListOf()
    internal var listOfRequisitionerId: MutableList<String> = arrayListOf()
    private val listOfUserId: MutableList<String> = arrayListOf()
    internal var requisitioner = ""

    private val listOfUsers = mutableListOf<String>()
    /**
     * Id of the chosen Requested For person. The literal "**" means none chosen yet, which lets
     * CSD rows prefill from account or user defaults.
     */
    internal var selectedId: String = "**"
    /**
     * Row index used while reading CSD values in handleSaveClick. It is reset to 0 after the loop
     * and on a validation failure, so the next Save starts at the first row again.
     */
    private var counter = 0
    /**
     * Number of status-poll timers started. createTimer increments it, the Place Order button
     * resets it to 0, and scanGoStatusObserver stops retrying once it reaches 3.
     */
    private var timerCounter = 0
    /**
     * Inflated CSD rows in the same order as listOfCsd, so listOfViews[i] shows listOfCsd[i].
     */
    val listOfViews = mutableListOf<View>()
    private lateinit var userSiteViewModel: UserSiteViewModel
    private lateinit var userProfilesViewModel: UserProfileViewModel
    private lateinit var selectedSiteStockroom: SiteStockroom
    /**
     * Becomes true when any fetched master PO value equals the stockroom's default master PO.
     */
    private var isUserEnrolled = false
    /**
     * Set when the default PO may not be used. checkConditionsForPo then treats the scanned PO as
     * empty.
     */
    private var isDefaultPONumberEmpty = false
    /**
     * All master PO entries for the stockroom, kept for the takeStockDefault search in
     * checkConditionsForPo. That method throws if this list has not been delivered yet.
     */
    private lateinit var listOfStockroomMasterPO: List<StockroomMasterPO>

    /**
     * Dagger injects userSharedPrefs and viewModelFactory here, before super.onAttach, so both are
     * ready when onCreate builds view models from the factory.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Three view models come from the injected factory and two from the default factory, all
     * scoped to this fragment. The progress dialog is created once and reused, and isAdded checks
     * keep it from being shown twice. setHasOptionsMenu is needed for onPrepareOptionsMenu to run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        oneTimeOrderInfoViewModel =
            ViewModelProvider(this, viewModelFactory).get(OneTimeOrderInfoFragViewModel::class.java)
        scanStockSessionViewModel =
            ViewModelProvider(this).get(ScanStockSessionViewModel::class.java)
        userSiteViewModel = ViewModelProvider(this, viewModelFactory).get(UserSiteViewModel::class.java)
        userProfilesViewModel =
            ViewModelProvider(this, viewModelFactory).get(UserProfileViewModel::class.java)
        orderInfoViewModel = ViewModelProvider(this).get(OrderInfoViewModel::class.java)
        progressDialog = ProgressDialog.newInstance(getString(R.string.sending_item_pop_up))
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // rootViewLayout is kept as the layout parent for rows inflated later and as the Snackbar
        // anchor.
        val view = inflater.inflate(R.layout.order_info_layout, container, false)
        rootViewLayout = view.findViewById(R.id.rootViewLayout)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is added disabled, so it consumes no back presses and the dispatcher passes
        // them on to other callbacks or to the activity.
        requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            // Do nothing on back pressed.
        }
        // Clears the view and user lists before observers refill them, because fields of the
        // fragment instance outlive a destroyed view.
        resetGlobalVariables()

        setStockroomMasterPOObserver()

        requireView().findViewById<ConstraintLayout>(R.id.innerRootLayout).setOnClickListener {
            hideKeyboard()
        }
        requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber)
            .addTextChangedListener(
                generalTextWatcher
            )
        requireView().findViewById<EditText>(R.id.etxtAttnLine).addTextChangedListener(
            generalTextWatcher
        )
        requireView().findViewById<EditText>(R.id.etxtRelease).addTextChangedListener(
            generalTextWatcher
        )

        // Cancel drops every remembered field value and returns to the previous screen.
        requireView().findViewById<Button>(R.id.btnCancel)
            .setOnClickListener {
                clearUlsInventoryApplicationData()
                findNavController().navigateUp()
            }

        // Each scan icon records its field's scanInfoList key in selectedPosition before opening
        // the scan screen: 2 for release, 0 for PO, 1 for attention line.
        requireView().findViewById<ImageView>(R.id.rel_icn_scan)
            .setOnClickListener {
                ULSInventoryApplication.selectedPosition = 2
                navigateScanOrderInfoFieldFragment()
            }
        requireView().findViewById<ImageView>(R.id.po_icn_scan).setOnClickListener {
            ULSInventoryApplication.selectedPosition = 0
            navigateScanOrderInfoFieldFragment()
        }
        requireView().findViewById<ImageView>(R.id.attn_icn_scan).setOnClickListener {
            ULSInventoryApplication.selectedPosition = 1
            navigateScanOrderInfoFieldFragment()
        }
        // In Scan & Go mode this button is relabelled Send Email and opens the email dialog, whose
        // OK arrives in onOkClick. Otherwise it places the order.
        requireView().findViewById<Button>(R.id.btnSave).setOnClickListener {
            if (safeArgs.isScanAndGo) {
                EmailDialogFragment.newInstance(true).show(childFragmentManager, "")
            } else handleSaveClick()
        }

        rootViewLayout.setOnClickListener {
            hideKeyboard()
        }

        requireView().findViewById<LinearLayout>(R.id.llt_header_csd).setOnClickListener {
            hideKeyboard()
        }

        (requireActivity() as? HomeActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (requireActivity() as? HomeActivity)?.findViewById<TextView>(R.id.toolbar_title)
            // TODO: Revisit left navigation
            ?.text = getString(R.string.one_time_order_details_title)

        // Scan & Go replaces the one-time order title set just above.
        if (safeArgs.isScanAndGo) {
            (requireActivity() as? HomeActivity)?.findViewById<TextView>(R.id.toolbar_title)
                ?.text = getString(R.string.stock_home_scan_go)
        }

        (requireActivity().findViewById<View>(R.id.btnBack)!! as ImageButton).apply {
            visibility = View.VISIBLE
            // Back from Scan & Go returns to the previous screen. Otherwise the stack is replaced
            // by the stock screen. In both cases the remembered field values are cleared
            // afterwards.
            setOnClickListener {
                if (safeArgs.isScanAndGo) {
                    findNavController().navigateUp()
                } else {
                    navigateToStock()
                }
                clearUlsInventoryApplicationData()
            }
        }

        // Sets the same listener again through a null-checked activity lookup.
        activityBackButtonLogic(activity)

        // Account number from preferences. It is shown, and it is sent with both the order and the
        // email.
        accountNum = userSharedPrefs.getIds("SEL_ACCOUNT_NUMBER")
        // In the US build, with more than 6 characters, the
        // hyphen_symbol string is inserted after character 6, for example "1234567890" becomes
        // "123456", hyphen, "7890".
        if (Constants.targetRegion == Constants.targetRegionUS && (accountNum.isNotEmpty() && accountNum.length > 6)) {
            requireView().findViewById<TextView>(R.id.etxtAccNumber).text =
                accountNum.substring(0, 6)
                    .plus(getString(R.string.hyphen_symbol))
                    .plus(accountNum.substring(6))
        } else {
            requireView().findViewById<TextView>(R.id.etxtAccNumber).text = accountNum
        }

        // set opt in att line
        val optInAttList = safeArgs.selectedAccount.attentionLine
        // toString turns a null email into the text "null", so emailList always gains exactly one
        // entry here.
        val getEmail = safeArgs.selectedAccount.email.toString()
        emailList.add(getEmail)

        //Master PO
        getStockroomByStockroomId()
        getMasterPoValueResponse()

        stockroomAccountMutableLiveDataObserver()
        // Requests the site stockroom for the stockroom id saved in preferences.
        userProfilesViewModel.getSiteStockroomsByStockroomId(userSharedPrefs.getIds("SEL_STOCKROOM_ID"))
        callPoMethods()
        // Loads the scan session and its items. handleSaveClick and onOkClick both read them.
        getScanAndGoSessionItemsBySessionId()

        // Scan & Go adds a Place Order button, which resets the poll count and places the order,
        // and turns Save into Send Email. A false sendEmailFlag or placeOrderFlag gives the
        // matching button a lighter background and sets isClickable to false.
        if (safeArgs.isScanAndGo) {
            requireView().findViewById<Button>(R.id.btnPlaceOrder).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btnSave)
                .setText(getString(R.string.send_email))
            requireView().findViewById<Button>(R.id.btnPlaceOrder).setOnClickListener {
                timerCounter = 0
                handleSaveClick()
            }
            if (!safeArgs.selectedAccount.sendEmailFlag) {
                requireView().findViewById<Button>(R.id.btnSave)
                    .setBackgroundResource(R.drawable.rounded_corner_btn_light_blue)
                requireView().findViewById<Button>(R.id.btnSave).isClickable = false
            }
            if (!safeArgs.selectedAccount.placeOrderFlag) {
                requireView().findViewById<Button>(R.id.btnPlaceOrder)
                    .setBackgroundResource(R.drawable.rounded_corner_btn_light_green)
                requireView().findViewById<Button>(R.id.btnPlaceOrder).isClickable = false
            }
            // The email result observer and the stockroom account request are set up only in Scan
            // & Go mode.
            setScanGoEmailResponseObserver()
            oneTimeOrderInfoViewModel.getStockroomAccounts(requireContext())
        }

        sendEmail = safeArgs.selectedAccount.email.toString()
        // Loads usernames. Its observer then builds the Requested For and CSD rows.
        getUsers()

        // The account's attention line fills the field only when key 1 is absent, so a typed or
        // scanned line is kept. Example: with scanInfoList holding 1 = "DOCK 4", the field keeps
        // DOCK 4 even if the account has a different line.
        if (!optInAttList.isNullOrBlank()) {
            if (!ULSInventoryApplication.scanInfoList.keys.contains(1)) {
                requireView().findViewById<EditText>(R.id.etxtAttnLine)
                    .setText(optInAttList)
                ULSInventoryApplication.scanInfoList[1] = optInAttList
            }
        }

        // Reapplies the stored attention line when it differs from the field. The setText is
        // posted, so it runs on a later pass of the main thread rather than at once.
        if (!ULSInventoryApplication.scanInfoList.isEmpty()) {
            if (ULSInventoryApplication.scanInfoList.keys.contains(1)) {
                val scanInfoString = ULSInventoryApplication.scanInfoList[1]

                if (scanInfoString != requireView().findViewById<EditText>(R.id.etxtAttnLine).text.toString()) {
                    requireView().findViewById<EditText>(R.id.etxtAttnLine).post {
                        requireView().findViewById<EditText>(R.id.etxtAttnLine)
                            .setText(scanInfoString)
                    }
                }

                val attnLineText = requireView().findViewById<EditText>(R.id.etxtAttnLine).text.toString()
                println(attnLineText)
            }
        }

        // Accounts that require Requested For hide the Optional label. handleSaveClick enforces
        // the requirement.
        if (safeArgs.selectedAccount.nonStockroomDisbursementRFR) {
            requireView().findViewById<TextView>(R.id.txtOptional).visibility = View.GONE
        }
    }

    /**
     * Only these three lists are reset here. The requisitioner lists are cleared by the stockroom
     * observer before it refills them.
     */
    private fun resetGlobalVariables() {
        listOfViews.clear()
        listOfUserId.clear()
        listOfUsers.clear()
    }

    /**
     * Forgets all remembered field values and the pending scan target. The value -1 matches no
     * field key.
     */
    fun clearUlsInventoryApplicationData() {
        ULSInventoryApplication.scanInfoList.clear()
        ULSInventoryApplication.selectedPosition = -1
    }

    /**
     * Joins the labels with ", ", so ["Cost Center", "Dept"] gives "Cost Center, Dept". The result
     * goes into the error format string, shown on the activity's fragment manager.
     */
    fun showValidationWarningPopup(badFieldLabels: List<String>) {
        val buffer = StringBuffer()

        val iterator = badFieldLabels.iterator()
        while (iterator.hasNext()) {
            buffer.append(iterator.next())

            if (iterator.hasNext())
                buffer.append(", ")
        }

        DisplayAlertDialog.newInstance(
            getString(R.string.stock_orderinf_error_title),
            String.format(
                getString(R.string.stock_orderinf_error_message_format),
                buffer
            ),
            getString(R.string.dialogCancel),
            getString(R.string.dialogOk),
            true
        ).show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Each emission rebuilds the PO suggestions: the list is cleared and gets one entry per master
     * PO. All spaces are removed, so "PO 12 34" becomes "PO1234", and a null masterPo becomes an
     * empty entry.
     */
    private fun setStockroomMasterPOObserver() {
        userSiteViewModel.getStockroomMasterPO(userSharedPrefs.retrieveSelectedSiteId(), userSharedPrefs.retrieveSelectedStockroomId())
            .observe(viewLifecycleOwner) { stockroomMasterPOList ->
                listOfMasterPO.clear()
                listOfStockroomMasterPO = stockroomMasterPOList
                stockroomMasterPOList.forEach { stockroomMasterPO ->
                    listOfMasterPO.add(stockroomMasterPO.masterPo?.replace(" ", "") ?: "")
                }

                requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber)
                    .setAdapter(PartNumberItem(requireContext(), listOfMasterPO, isRequestedFor = false))
            }
    }

    /**
     * Only logs each emitted stockroom account value.
     */
    fun stockroomAccountMutableLiveDataObserver() {
        oneTimeOrderInfoViewModel.stockroomAccountMutableLiveData().observe(viewLifecycleOwner) {
            println(it)
        }
    }

    /**
     * Gives the activity's back button the same behaviour as in onViewCreated. The null-checked
     * lookup does nothing when the activity or the button is missing.
     */
    private fun activityBackButtonLogic(activity: FragmentActivity?) {
        activity?.findViewById<ImageButton>(R.id.btnBack)?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                if (safeArgs.isScanAndGo) {
                    findNavController().navigateUp()
                } else {
                    navigateToStock()
                }
                clearUlsInventoryApplicationData()
            }
        }
    }

    /**
     * Handles the reply to sendScanGoEmail. The progress dialog closes in every case. The success
     * dialog appears only for a non-null reply with status 200; null or any other code shows a
     * generic failure.
     */
    private fun setScanGoEmailResponseObserver() {
        oneTimeOrderInfoViewModel.scanGoEmailResponseLiveData().observe(viewLifecycleOwner) {
            dismissProgressDialog()
            if (it != null && it.statusCode == 200) {
                DisplayErrorDialog.newInstance(
                    getString(R.string.success_title),
                    getString(R.string.emailSentConfirmation)
                ).show(childFragmentManager, "")
            } else {
                DisplayErrorDialog.newInstance(
                    getString(R.string.failed_title),
                    getString(R.string.somethingWentWrong)
                ).show(childFragmentManager, "")
            }
        }
    }

    /**
     * Requests the scan session's PO number and observes the reply into scanPONumber.
     */
    private fun callPoMethods() {
        orderInfoViewModel.getPonumber(safeArgs.scanSessionId)
        getPONumber()
    }

    private fun getPONumber() {
        // Null replies are ignored, so scanPONumber keeps its previous value.
        orderInfoViewModel.getPONumberResponse().observe(viewLifecycleOwner) {
            it?.apply {
                scanPONumber = this
            }
        }
    }

    /**
     * Sets the PO field from three sources, each later one overriding the earlier: the scanned PO
     * (treated as blank when isDefaultPONumberEmpty), then the first master PO entry flagged
     * takeStockDefault, then a value stored in scanInfoList under key 0.
     */
    private fun checkConditionsForPo(result: String) {

        // if no default PO found then po text field should be blank
        var newPoResult = if (isDefaultPONumberEmpty)
            ""
        else
            result

        // A blank result leaves the field untouched. Key 0 is seeded only when absent, so a value
        // already stored there is never overwritten.
        if (!result.isBlank()) {
            requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber)
                .setText(newPoResult)
            if (!ULSInventoryApplication.scanInfoList.keys.contains(0))
                ULSInventoryApplication.scanInfoList[0] = newPoResult
        }
        // poResult is saved even when the input is blank. handleSaveClick treats an empty poResult
        // as no usable default.
        poResult = newPoResult

        // Only the first takeStockDefault entry counts, because both branches break. If enrollment
        // is not required, or the user is enrolled, the field gets its masterPo; otherwise it is
        // cleared. Example: enrollmentRequired true and userEnrolled false give an empty field
        // whatever fundTracked is.
        for (stockroomMasterPo in listOfStockroomMasterPO) {
            if (stockroomMasterPo.takeStockDefault) {

                if (
                    (stockroomMasterPo.enrollmentRequired && stockroomMasterPo.fundTracked && stockroomMasterPo.userEnrolled)
                    || (stockroomMasterPo.enrollmentRequired && !stockroomMasterPo.fundTracked && stockroomMasterPo.userEnrolled)
                    || !stockroomMasterPo.enrollmentRequired
                ) {
                    requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber)
                        .setText(stockroomMasterPo.masterPo)
                    break
                } else if (
                    (stockroomMasterPo.enrollmentRequired && stockroomMasterPo.fundTracked && !stockroomMasterPo.userEnrolled)
                    || (stockroomMasterPo.enrollmentRequired && !stockroomMasterPo.fundTracked && !stockroomMasterPo.userEnrolled)
                    || stockroomMasterPo.enrollmentRequired
                ) {
                    requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).setText("")
                    break
                }
            }
        }

        // A value the user typed or scanned under key 0 wins over both defaults.
        if (!ULSInventoryApplication.scanInfoList.isEmpty()) {
            if (ULSInventoryApplication.scanInfoList.keys.contains(0)) {
                val scanInfoString = ULSInventoryApplication.scanInfoList[0]

                if (scanInfoString != requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).text.toString()) {
                    requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber)
                        .setText(ULSInventoryApplication.scanInfoList[0])
                }
            }
        }
    }

    /**
     * On each emission isUserEnrolled becomes true if any value equals the default master PO.
     * return@forEach only moves on to the next value, and the flag is never reset to false here.
     */
    private fun getMasterPoValueResponse() {

        userProfilesViewModel.getMasterPoValueResponse().observe(viewLifecycleOwner) { listOfMasterPoNumber ->
            // the user is enrolled when the default master PO is among the fetched master PO values
            listOfMasterPoNumber.forEach { masterPoValues: MasterPoValues ->
                if (masterPoValues.masterPoNumber == selectedSiteStockroom.defaultMasterPO) {
                    isUserEnrolled = true
                    return@forEach
                }
            }

            // Reads the selectedSiteStockroom set by getStockroomByStockroomId. defaultMasterPO
            // must be non-null or the !! throws.
            poNumber = selectedSiteStockroom.defaultMasterPO!!
            // The flags are strings compared with "true" and "false", so any other text matches
            // neither branch. A take-stock, fund-tracked, enrollment-required stockroom with an
            // unenrolled user empties the default PO and marks it empty before applying the PO
            // rules.
            if (selectedSiteStockroom.takeStockEnabled == "true") {
                if (selectedSiteStockroom.fundTracked == "true") {
                    if (selectedSiteStockroom.enrollmentRequired == "true") {
                        if (!isUserEnrolled) {
                            poNumber = ""
                            isDefaultPONumberEmpty = true
                            checkConditionsForPo(scanPONumber)
                            return@observe
                        }
                    }
                }
            }

            // Disabled take-stock also empties the default. Every path ends by running
            // checkConditionsForPo with the scanned PO.
            if (selectedSiteStockroom.takeStockEnabled == "false") {
                poNumber = ""
                isDefaultPONumberEmpty = true
            }

            checkConditionsForPo(scanPONumber)
        }
    }

    /**
     * Takes the first site stockroom of each emission, so an empty list throws. It then requests
     * master PO values and rebuilds the requisitioner lists.
     */
    internal fun getStockroomByStockroomId() {
        userProfilesViewModel.getStockroomResponse().observe(viewLifecycleOwner) { siteStockroomList ->
            selectedSiteStockroom = siteStockroomList[0]

            userProfilesViewModel.getMasterPoValues()

            listOfRequisitioner.clear()
            listOfRequisitionerDisplay.clear()
            listOfRequisitionerId.clear()
            listOfUserId.clear()
            selectedSiteStockroom.reqInfoList.forEach {
                // The lists were just cleared, so this guard holds for every entry. Each reqInfo
                // adds one element to all four lists, which keeps their indices aligned.
                if (listOfRequisitionerDisplay.size < selectedSiteStockroom.reqInfoList.size) {
                    listOfRequisitioner.add(it.requisitioner)
                    listOfRequisitionerDisplay.add("${it.requisitionerId} - ${it.lastName} - ${it.firstName}")
                    listOfRequisitionerId.add(it.requisitionerId)
                    listOfUserId.add(it.userId)
                } else
                    return@forEach
            }
        }
    }

    /**
     * Usernames are appended on each emission. The CSD observer is registered only after they
     * arrive, so the row prefill can check listOfUsers.
     */
    private fun getUsers() {
        userSiteViewModel.getAllUsers().observe(viewLifecycleOwner) {
            it.forEach { user ->
                listOfUsers.add(user.username)
            }
            setHeaderCSDObserver()
        }
    }

    /**
     * On each CSD emission, appends the Requested For row and one row per CSD to llt_header_csd.
     * Rows are prefilled from account defaults, user values, the chosen requester or stored scans,
     * and each row gets validation and storage for what is typed.
     */
    private fun setHeaderCSDObserver() {

        // CSDs for the selected account, stockroom and site
        userSiteViewModel.getAccountCsds(
            userSharedPrefs.getIds("SEL_ACCOUNT_NUMBER"), userSharedPrefs.retrieveSelectedStockroomId(), userSharedPrefs.retrieveSelectedSiteId()
        ).observe(viewLifecycleOwner) { listOfCsd ->
            this.listOfCsd = listOfCsd
            val requesterList = mutableSetOf<String>()

            // the "Requested For" field is always shown above the CSD fields
            val requestedForLayoutInflater = LayoutInflater.from(requireContext())
            // Inflated against rootViewLayout for its layout params but not attached. addView
            // below places it first in llt_header_csd.
            requestForView = requestedForLayoutInflater.inflate(
                R.layout.requested_for_layout,
                rootViewLayout,
                false
            )
            requestForView.findViewById<TextView>(R.id.requested_for_field_label)
                .setText(getString(R.string.requested_for))

            requestForView.findViewById<ImageView>(R.id.requested_for_icn_scan)
                .setOnClickListener {
                    // Key 3 marks a Requested For scan.
                    ULSInventoryApplication.selectedPosition = 3
                    navigateScanOrderInfoFieldFragment()
                }
            requireView().findViewById<LinearLayout>(R.id.llt_header_csd)
                .addView(requestForView)

            val requestedForValue =
                requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value)
            // A chosen suggestion's text before the first hyphen, with whitespace removed, becomes
            // the requester id, so "123 - Doe - Jane" gives "123". Every CSD row is then cleared
            // and refilled with that user's default for the CSD, or left empty when the user has
            // none.
            requestedForValue.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    val seletedItem =
                        requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value).text.toString()
                    hideKeyboard()
                    // The text format is "userId - lastName - firstName", so the first part is the id
                    val selection = seletedItem.split(getString(R.string.hyphen))
                    selectedId = selection[0].filterNot { it.isWhitespace() }
                    requisitioner = selectedId
                    listOfCsd.forEachIndexed { index, accountCsd ->
                        listOfViews[index].findViewById<EditText>(R.id.header_csd_field_value)
                            .setText("")
                        accountCsd.userValues.forEach {
                            if (selectedId == it.userName) {
                                listOfViews[index].findViewById<EditText>(R.id.header_csd_field_value)
                                    .setText(it.defaultValue)
                            }
                        }
                    }
                }
            // Inline completion. Once there are requisitioners and the field has focus, typing
            // part of an id replaces the text with a matching display entry. The last match in the
            // list wins: input "12" with ids "123" and "412" ends as the 412 entry.
            val autoCompleteTextWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (listOfRequisitionerDisplay.lastIndex >= 0
                        && requestForView.findViewById<AutoCompleteTextView>(
                            R.id.requested_for_field_value
                        ).adapter.count >= 0
                    ) {
                        val input = s?.toString()
                        // Blank input stops here and leaves the field untouched.
                        if (input == null || input.isBlank()) return
                        var grammarlyHeader = ""
                        if (listOfRequisitionerDisplay.isNotEmpty()) {

                            listOfRequisitionerDisplay.forEach {
                                if (input.isNotEmpty() && it.split(getString(R.string.hyphen))[0].trim().isNotEmpty()) {
                                    grammarlyHeader =
                                        it.split(getString(R.string.hyphen))[0].trim()

                                    // An exact id match stays as typed. The replacement fires this
                                    // watcher again, but then no id contains the whole display
                                    // text, so it does not repeat.
                                    if (grammarlyHeader != input && grammarlyHeader.contains(input)
                                        && requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value)
                                            .hasFocus()
                                    ) {
                                        requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value)
                                            .setText(it)
                                        // Selects the completed tail, from the typed length to the
                                        // end, so further typing replaces the suggested part.
                                        requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value)
                                            .setSelection(input.length, requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value).text.length)
                                    }

                                }
                            }
                        } else {
                            requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value)
                                .setText("")
                        }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

            }
            requestForView.findViewById<AutoCompleteTextView>(
                R.id.requested_for_field_value
            ).addTextChangedListener(autoCompleteTextWatcher)
            // Adds a 25-character limit to the field's existing filters.
            requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value).filters +=
                InputFilter.LengthFilter(25)

            requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value)
                .setAdapter(
                    PartNumberItem(
                        requireContext(),
                        listOfRequisitionerDisplay,
                        true
                    )
                )

            // After a Requested For scan, the scanned id becomes the selection before the rows are
            // built.
            if (ULSInventoryApplication.selectedPosition == 3) {
                if (!ULSInventoryApplication.scanInfoList.isEmpty()) {
                    selectedId = (ULSInventoryApplication.scanInfoList[3]).toString()
                    ULSInventoryApplication.pruneUlsApplicationDataCSD(3, listOfCsd.size)
                }
            }

            listOfCsd.forEachIndexed { index, accountCsd ->

                val csdValueLayoutInflater = LayoutInflater.from(requireContext())
                val csdValueView = csdValueLayoutInflater.inflate(
                    R.layout.header_csd_layout,
                    rootViewLayout,
                    false
                )
                listOfViews.add(csdValueView)

                // With no requester chosen, the row starts with the account default. A user match
                // below may replace it.
                if (accountCsd.userValues.isEmpty() && selectedId == "**") {
                    csdValueView.findViewById<EditText>(R.id.header_csd_field_value)
                        .setText(accountCsd.defaultValue)
                } else {
                    if (selectedId == "**") {
                        csdValueView.findViewById<EditText>(R.id.header_csd_field_value)
                            .setText(accountCsd.defaultValue)
                    }
                }

                accountCsd.userValues.forEach { userValue: UserValue ->
                    requesterList.add(
                        "${userValue.userName}${getText(R.string.space)}${
                            getString(
                                R.string.hyphen
                            )
                        }${getText(R.string.space)}${userValue.lastName}${getText(R.string.space)}${
                            getString(
                                R.string.hyphen
                            )
                        } ${userValue.firstName}"
                    )

                    // While no requester is chosen, a value whose userName is a known user sets
                    // both this row and the Requested For text. Every later match overwrites the
                    // Requested For text again, so the last one wins.
                    if (listOfUsers.contains(userValue.userName) && selectedId == "**") {
                        csdValueView.findViewById<EditText>(R.id.header_csd_field_value)
                            .setText(userValue.defaultValue)
                        requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value)
                            .also { autoCompleteView ->
                                autoCompleteView.setText("${userValue.userName}${getText(R.string.space)}${
                                    getString(
                                        R.string.hyphen
                                    )
                                }${getText(R.string.space)}${userValue.lastName}${
                                    getText(R.string.space)
                                }${getString(R.string.hyphen)} ${userValue.firstName}")
                            }
                    } else if (selectedId == userValue.userName) {
                        // A chosen requester's own value replaces the default.
                        csdValueView.findViewById<EditText>(R.id.header_csd_field_value)
                            .setText(userValue.defaultValue)
                    }
                }

                // A chosen id that is not in the requisitioner list falls back to the account
                // default, overwriting any user value set above.
                if (!listOfRequisitionerId.contains(selectedId) && selectedId != "**") {
                    csdValueView.findViewById<EditText>(R.id.header_csd_field_value)
                        .setText(accountCsd.defaultValue)
                }

                csdValueView.findViewById<TextView>(R.id.header_csd_field_label).text =
                    getString(R.string.csd_field_label, "${accountCsd.label}")
                csdValueView.findViewById<ImageView>(R.id.header_csd_icn_scan)
                    .setOnClickListener {
                        // CSD scan keys start at 4: row 0 uses 4, row 1 uses 5.
                        ULSInventoryApplication.selectedPosition = index + 4
                        navigateScanOrderInfoFieldFragment()
                    }


                if (!accountCsd.example.isNullOrEmpty()) csdValueView.findViewById<EditText>(R.id.header_csd_field_value).hint =
                    getString(R.string.header_csd_example, accountCsd.example)
                val validValues = accountCsd.validValues
                // A CSD with valid values shows a spinner instead of the text field. A non-empty
                // default missing from validValues is appended to the CSD's own list in place, so
                // setSelection can find it.
                if (validValues != null && validValues.isNotEmpty()) {
                    csdValueView.findViewById<EditText>(R.id.header_csd_field_value).visibility = View.GONE
                    csdValueView.findViewById<Spinner>(R.id.header_csd_spinner).visibility =
                        View.VISIBLE
                    if (!accountCsd.defaultValue.isNullOrEmpty()) {
                        if (!accountCsd.validValues.contains(accountCsd.defaultValue.toString())) {
                            accountCsd.validValues.add(accountCsd.defaultValue.toString())
                        }
                    }
                    var ad: ArrayAdapter<String> = ArrayAdapter<String>(
                        requireContext(),
                        android.R.layout.simple_spinner_item,
                        accountCsd.validValues
                    )
                    ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    csdValueView.findViewById<Spinner>(R.id.header_csd_spinner).adapter = ad
                    csdValueView.findViewById<Spinner>(R.id.header_csd_spinner).onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>?,
                                view: View?,
                                position: Int,
                                id: Long
                            ) {
                                val selectedValue = parent?.getItemAtPosition(position).toString()
                                // Any picked value that validate rejects opens the CSD error
                                // dialog.
                                val status = accountCsd.validate(selectedValue)
                                if (status != CsdValueStatus.VALID) {
                                    csdFieldValidation(accountCsd, status, selectedValue)
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                        }
                    csdValueView.findViewById<Spinner>(R.id.header_csd_spinner)
                        .setSelection(accountCsd.validValues.indexOf(accountCsd.defaultValue))
                } else {
                    if (accountCsd.defaultValue.toString().length > 0) {
                        val CsdValue =
                            csdValueView.findViewById<EditText>(R.id.header_csd_field_value).text.toString().length
                    }
                }

                // Free text is validated when the field loses focus while it holds text.
                csdValueView.findViewById<EditText>(R.id.header_csd_field_value)
                    .setOnFocusChangeListener { view, hasFocus ->
                        if (!hasFocus && csdValueView.findViewById<EditText>(R.id.header_csd_field_value).text.toString()
                                .isNotEmpty()
                        ) {
                            val value =
                                csdValueView.findViewById<EditText>(R.id.header_csd_field_value).text.toString()
                            val status = accountCsd.validate(value)

                            if (status != CsdValueStatus.VALID) {
                                csdFieldValidation(accountCsd, status, value)
                            }
                        }
                    }

                // Unless the user is returning from a Requested For scan, a value stored under key
                // index+4 replaces the prefill. If this row's scan just returned, the value is
                // validated at once.
                if (!ULSInventoryApplication.scanInfoList.isEmpty()) {
                    if (ULSInventoryApplication.selectedPosition != 3) {
                        if (ULSInventoryApplication.scanInfoList.keys.contains(((index + 1) + 3))) {
                            csdValueView.findViewById<EditText>(R.id.header_csd_field_value)
                                .setText(ULSInventoryApplication.scanInfoList[((index + 1) + 3)])
                            if (ULSInventoryApplication.selectedPosition == ((index + 1) + 3)) {
                                val stringValue =
                                    ULSInventoryApplication.scanInfoList[((index + 1) + 3)].toString()
                                val status = accountCsd.validate(stringValue)
                                if (status != CsdValueStatus.VALID) {
                                    csdFieldValidation(accountCsd, status, stringValue)
                                }
                            }
                        }
                    }
                }


                csdValueView.findViewById<EditText>(R.id.header_csd_field_value).addTextChangedListener(
                    object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                        }

                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // Only typing while the field has focus updates key index+4, so
                            // prefilled and restored values are not written back.
                            val input = s ?: ""
                            if (csdValueView.findViewById<EditText>(R.id.header_csd_field_value).hasFocus()) {
                                ULSInventoryApplication.scanInfoList[((index + 1) + 3)] =
                                    input.toString()
                                if (input.isBlank()) return
                            }
                        }
                    }
                )

                // Rows are appended after the Requested For row in listOfCsd order, which matches
                // the counter+1 lookup in handleSaveClick.
                requireView().findViewById<LinearLayout>(R.id.llt_header_csd).addView(csdValueView)

            }

            // Restores the Requested For text from key 3. The id's index in listOfRequisitionerId
            // picks the display string from the parallel list, and an unknown id is shown as it
            // is. Example: with ids ["7", "9"] and "9" stored, display entry 1 is shown.
            if (!ULSInventoryApplication.scanInfoList.isEmpty()) {
                if (ULSInventoryApplication.scanInfoList.keys.contains(3)) {
                    selectedId = (ULSInventoryApplication.scanInfoList[3] ?: "")
                    //The position of the requested selected in listOfRequisitionerDisplay and listOfRequisitionerId => Same index
                    val positionOfRequested = listOfRequisitionerId.indexOf(selectedId)
                    if (listOfRequisitionerDisplay.size == listOfRequisitionerId.size && positionOfRequested >= 0) {
                        requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value)
                            .setText(listOfRequisitionerDisplay[positionOfRequested])
                        hideKeyboard()
                    } else {
                        requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value)
                            .setText(selectedId)
                    }
                    // After a Requested For scan, a known id refills every CSD row from that
                    // user's values, as the suggestion click does.
                    if (ULSInventoryApplication.selectedPosition == 3) {
                        listOfCsd.forEachIndexed { index, accountCsd ->
                            if (listOfRequisitionerId.contains(selectedId)) {
                                listOfViews[index].findViewById<EditText>(R.id.header_csd_field_value)
                                    .setText("")
                                accountCsd.userValues.forEach {
                                    if (selectedId == it.userName) {
                                        listOfViews[index].findViewById<EditText>(R.id.header_csd_field_value)
                                            .setText(it.defaultValue)
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    fun validateCSDInput(): List<String> {
        val list = ArrayList<String>()
        for (view in listOfViews) {
        }
        return list
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Stops any pending status poll when the view is destroyed, so onFinish does not call into a
     * fragment without a view.
     */
    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    private fun navigateScanOrderInfoFieldFragment() {
        findNavController()
            .navigate(OneTimeOrderInfoFragmentDirections.actionOneTimeOrderInfoFragmentToScanOrderInfoFieldFragment())
    }

    /**
     * Checks run in this order: each text CSD, the PO pattern, the Scan & Go enrollment rule, the
     * release and attention lengths, the network, the scanned-PO rule and the Requested For
     * requirement. The first failure shows its message and returns without placing the order.
     */
    private fun handleSaveClick() {
        // hide the keyboard
        view?.let { v ->
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }

        // The header and item CSD lists are rebuilt on every attempt.
        listOfHeaderCSD = mutableListOf()
        listOfItemCSD = mutableListOf()
        if (listOfCsd.isNotEmpty()) {
            listOfCsd.forEach { element ->
                var csdValue = ""

                // child 0 of llt_header_csd is the "Requested For" view
                if (element.validValues == null || element.validValues.isEmpty()) {
                    csdValue = requireView().findViewById<LinearLayout>(R.id.llt_header_csd)
                        .get(counter + 1).findViewById<EditText>(R.id.header_csd_field_value).text
                        .toString()

                    // Only text CSDs are validated here. Spinner values come from the valid list.
                    val status = element.validate(csdValue)

                    if (status != CsdValueStatus.VALID) {
                        csdFieldValidation(element, status, csdValue)
                        counter = 0
                        return
                    }
                } else {
                    // A spinner's value is the item at its selected position, cast to String.
                    csdValue =
                        requireView().findViewById<LinearLayout>(R.id.llt_header_csd).get(counter + 1)
                            .findViewById<Spinner>(R.id.header_csd_spinner).getItemAtPosition(
                                requireView().findViewById<LinearLayout>(R.id.llt_header_csd)
                                    .get(counter + 1).findViewById<Spinner>(R.id.header_csd_spinner).selectedItemPosition
                            ) as String
                }

                // headerLevel CSDs go with the order header. All others are attached to every
                // item.
                if (element.headerLevel) {
                    listOfHeaderCSD.add(OneTimeOrderCSD(Value = csdValue, Id = element.csdId))
                } else
                    listOfItemCSD.add(OneTimeOrderCSD(Value = csdValue, Id = element.csdId))


                counter += 1
            }
            counter = 0
        }

        // The PO must have 1 to 40 characters from the class A-z, digits, U+00C0 to U+017E,
        // whitespace, punctuation and symbols. An empty PO fails this test and gets the max-length
        // Snackbar at the end.
        if (requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).text.toString()
            .matches(Regex("[A-z0-9\u00c0-\u017e\\s\\p{P}\\p{S}]{1,40}"))
        ) {
            // In Scan & Go, an unenrolled user may not submit the default master PO of a stockroom
            // that requires enrollment.
            if (safeArgs.isScanAndGo && !isUserEnrolled) {
                val masterPo = requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).text.toString()
                if (masterPo == selectedSiteStockroom.defaultMasterPO && selectedSiteStockroom.enrollmentRequired == "true") {
                    showPOMatchedDialog()
                    return
                }
            }
            // A release line, when given, is limited to 30 characters of the same class. The
            // attention line below is limited to 25.
            if (requireView().findViewById<EditText>(R.id.etxtRelease).text.toString().isNotEmpty()) {
                val relLine = requireView().findViewById<EditText>(R.id.etxtRelease).text.toString()
                if (!relLine.matches(Regex("[A-z0-9\u00c0-\u017e\\s\\p{P}\\p{S}]{1,30}"))) {
                    DisplayAlertDialog.newInstance(
                        getString(R.string.alert),
                        getString(R.string.max_rel_line),
                        getString(R.string.dialogCancel),
                        getString(R.string.dialogOk), true
                    ).show(childFragmentManager, "")
                    return
                }
            }
            if (requireView().findViewById<EditText>(R.id.etxtAttnLine).text.toString().isNotEmpty()) {
                val attLine = requireView().findViewById<EditText>(R.id.etxtAttnLine).text.toString()
                if (!attLine.matches(Regex("[A-z0-9\u00c0-\u017e\\s\\p{P}\\p{S}]{1,25}"))) {
                    DisplayAlertDialog.newInstance(
                        getString(R.string.alert),
                        getString(R.string.max_attn_line),
                        getString(R.string.dialogCancel),
                        getString(R.string.dialogOk), true
                    ).show(childFragmentManager, "")
                    return
                }
            }
            // Offline, the send-failed dialog is shown and nothing is sent.
            if (AccessFeatureUtil(requireContext()).isNetworkConnected()) {

                val poNumb = requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).text.toString()
                // A PO equal to the scanned value is refused when no default PO was applied.
                if (poNumb == scanPONumber && poResult == "") {
                    showPOMatchedDialog()
                    return
                } else {
                    // Accounts flagged nonStockroomDisbursementRFR need a requester picked from
                    // the suggestions, which is what sets requisitioner.
                    if (safeArgs.selectedAccount.nonStockroomDisbursementRFR && requisitioner.isEmpty()) {
                        showRequestedForDialog()
                        return
                    }
                    // Call Place Order Service
                    if (!progressDialog.isAdded) {
                        // The progress dialog stays open until an error or a final status closes
                        // it.
                        progressDialog.show(childFragmentManager,"")
                    }
                    var itemsRequisitionParts = arrayListOf<ItemsReq>()
                    // Scan & Go sends every session item with hyphens removed from part numbers,
                    // so "12-345" becomes "12345". Otherwise only the first item is sent,
                    // unchanged. Both paths need listOfScanAndGoSessionItem loaded, and the
                    // single-item path needs at least one item.
                    if (safeArgs.isScanAndGo) {
                        listOfScanAndGoSessionItem.forEach {
                            itemsRequisitionParts.add(
                                ItemsReq(
                                    itemCsdFields = listOfItemCSD,
                                    uOM = it.uom,
                                    count = it.qoh,
                                    partNumber = it.partNumber.replace("-", ""))
                            )
                        }
                    } else {
                        itemsRequisitionParts.add(
                            ItemsReq(
                                itemCsdFields = listOfItemCSD,
                                uOM = listOfScanAndGoSessionItem[0].uom,
                                count = listOfScanAndGoSessionItem[0].qoh,
                                partNumber = listOfScanAndGoSessionItem[0].partNumber)
                        )
                    }
                    val releaseLineNum = requireView().findViewById<EditText>(R.id.etxtRelease).text.toString()
                    val attentionLineNum = requireView().findViewById<EditText>(R.id.etxtAttnLine).text.toString()
                    // Reuses the session's identifier when it has one and has not been sent yet.
                    // Otherwise a new random UUID is stored on the session first. The !! below
                    // needs scanSessionItems to be loaded.
                    val isAppend = scanSessionItems?.scanSession?.uniqueIdentifier.isNullOrEmpty().not()
                            && scanSessionItems?.scanSession?.timestampSent == null
                    if (!isAppend) {
                        scanSessionItems?.scanSession?.uniqueIdentifier = UUID.randomUUID().toString()
                    }
                    // The requester is the trimmed text before the first hyphen in Requested For.
                    // A matching userName in the CSD user values gives the same string.
                    val mRequester = (requestForView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value).text.toString().split(getString(R.string.hyphen))[0]).trim()
                    var requester = mRequester
                    listOfCsd.forEach { account ->
                        account.userValues.forEach {
                            if (it.userName == mRequester) {
                                requester = it.userName
                                return@forEach
                            }
                        }
                    }
                    oneTimeOrderInfoViewModel.placeOrder(
                        accountNum = accountNum,
                        items = itemsRequisitionParts,
                        poNum = poNumb,
                        attentionLine = attentionLineNum,
                        relNum = releaseLineNum,
                        requestedFor = requester,
                        listOfHeaderCSD = listOfHeaderCSD,
                        scanSessionWithItems = scanSessionItems,
                        mobileUniqueIdentifier = scanSessionItems?.scanSession?.uniqueIdentifier!!,
                        emailList = emailList
                    )

                    // Observers are attached after the request. Each removes this fragment's
                    // earlier observers first, so repeated taps do not stack handlers.
                    placeOrderObserver()
                    setErrorObserver()
                    scanGoStatusObserver()
                }
            } else {
                DisplayErrorDialog.newInstance(
                    getString(R.string.stock_orderinf_send_failed_title),
                    getString(R.string.stock_orderinf_send_failed)
                ).show(childFragmentManager, "")
            }
        } else {
            Snackbar.make(
                rootViewLayout,
                getString(R.string.max_po_number),
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * A 200 reply with a sales document saves the SAP number and total, starts the status poll and
     * clears the stored fields; the progress dialog stays open for the poll. Any other reply
     * closes it and shows the status. statusCode, and statusDescription on failure, must be
     * non-null.
     */
    private fun placeOrderObserver() {
        oneTimeOrderInfoViewModel.placeOrderResponseLiveData().removeObservers(viewLifecycleOwner)
        oneTimeOrderInfoViewModel.placeOrderResponseLiveData()
            .observe(viewLifecycleOwner) {
                if (validateResponse(it.statusCode!!) && !it.salesDocument.isNullOrEmpty()) {
                    sapReferenceNumber = it.salesDocument
                    orderTotal = it.netValue
                    createTimer()
                    clearUlsInventoryApplicationData()
                } else if (
                    validateResponse(it.statusCode!!)
                    && !validateResponse(it.statusCode!!)
                    && !it.salesDocument.isNullOrEmpty()
                ) {
                    clearUlsInventoryApplicationData()
                } else {
                    dismissProgressDialog()
                    showErrorDialog(
                        it.statusCode!!,
                        it.statusDescription!!
                    )
                    clearUlsInventoryApplicationData()
                }
                Log.d("TAG", "Place Order Response: $it")
            }
    }

    /**
     * A 200 reply with an order number closes the progress dialog and shows success. A 200 reply
     * with no order number but a message starts another timer while timerCounter is below 3, and
     * otherwise shows the failure dialog. Example: the order reply starts timer 1, two pending
     * polls start timers 2 and 3, and a third pending poll fails, so at most three polls run.
     */
    private fun scanGoStatusObserver() {
        oneTimeOrderInfoViewModel.ScanGoStatusResponseLiveData().removeObservers(viewLifecycleOwner)
        oneTimeOrderInfoViewModel.ScanGoStatusResponseLiveData().observe(viewLifecycleOwner) {
            if (
                validateResponse(it.statusCode!!)
                && !it.mfOrderNumber.isNullOrEmpty()
            ) {
                dismissProgressDialog()
                showSuccessPopup(it.mfOrderNumber)
                return@observe
            } else if (
                validateResponse(it.statusCode!!)
                && it.mfOrderNumber.isNullOrEmpty()
                && !it.message.isNullOrEmpty()
            ) {
                if (timerCounter < 3)
                    createTimer()
                else {
                    dismissProgressDialog()
                    createFailureDialog(it)
                }
                return@observe
            }
            // Any non-200 status shows the failure dialog with the code in the message.
            if (!validateResponse(it.statusCode!!)) {
                showErrorDialog(
                    it.statusCode!!, String.format(
                        getString(R.string.stock_orderinf_send_failed_format),
                        it.statusCode
                    )
                )
            }

        }
    }

    /**
     * Builds a non-cancelable dialog showing the SAP reference, the status message and a support
     * line whose link opens an email. Its Cancel button leaves this screen and closes the dialog.
     */
    private fun createFailureDialog(scanGoStatusResponse: ScanGoStatusResponse) {
        val builder = AlertDialog.Builder(requireContext())
        val alertDialog = builder.create()

        val inflater = LayoutInflater.from(requireContext())
        val dialogLayout = inflater.inflate(R.layout.scan_go_order_failure_conf, null)
        dialogLayout.findViewById<TextView>(R.id.scan_go_conf_fail_SAP_number).text =
            getString(R.string.sapReferenceNumber, sapReferenceNumber)
        dialogLayout.findViewById<TextView>(R.id.scan_go_conf_fail_msg).text =
            scanGoStatusResponse.message
        val restOfMsg = getString(R.string.scan_go_failure_contact)
        val ss = SpannableString(restOfMsg)

        //Clickable Email
        val clickableEmail = object : ClickableSpan() {
            override fun onClick(widget: View) {

                //Email Trigger
                sendSupportEmail()

            }

            override fun updateDrawState(tp: TextPaint) {
                super.updateDrawState(tp)
                tp.color = Color.BLUE
                tp.isUnderlineText = false
            }
        }

        // Making it clickable
        ss.setSpan(clickableEmail, 27, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The span covers indices 27 up to 32 of the contact string and opens sendSupportEmail.
        // The string must have at least 32 characters or setSpan throws. LinkMovementMethod makes
        // the span respond to taps.
        dialogLayout.findViewById<TextView>(R.id.scan_go_conf_supp_cont).text = ss
        dialogLayout.findViewById<TextView>(R.id.scan_go_conf_supp_cont).movementMethod =
            LinkMovementMethod.getInstance()

        dialogLayout.findViewById<Button>(R.id.btnScanGoFailureCancel).setOnClickListener {
            findNavController().navigateUp()
            alertDialog.dismiss()
        }

        alertDialog.setView(dialogLayout);
        alertDialog.setCancelable(false)
        alertDialog.show()

    }

    /**
     * The ACTION_SENDTO selector with the mail_to URI limits the chooser to email apps. The
     * ACTION_SEND intent carries the account email as recipient and a body with the stockroom id
     * and the SAP reference.
     */
    private fun sendSupportEmail() {
        //Set email info
        val emailSelectorIntent = Intent(Intent.ACTION_SENDTO)
        emailSelectorIntent.data = Uri.parse(getString(R.string.mail_to))

        //Get info from dialog Message
        val emailIntent = Intent(Intent.ACTION_SEND) // new Intent
        emailIntent.putExtra(
            Intent.EXTRA_EMAIL, arrayOf(
                sendEmail
            )
        )

        // set email information
        emailIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Company ID : ${safeArgs.selectedSiteStockRoom.stockroomId}" + "\n" +
                    "SAP Reference number : ${sapReferenceNumber}" + "\n"
        )

        // selector for the email application
        emailIntent.selector = emailSelectorIntent
        startActivity(Intent.createChooser(emailIntent, getString(R.string.email_title)))
    }


    /**
     * Each call counts one poll attempt, replaces any running timer and requests the status once,
     * after 31060 ms. onTick does nothing.
     */
    private fun createTimer() {
        timerCounter++
        timer?.cancel()
        timer = object : CountDownTimer(
            31060L,
            1000L
        ) {
            override fun onFinish() {
                // poll the Scan & Go order status
                oneTimeOrderInfoViewModel.ScanGoStatus(sapReferenceNumber)

            }

            override fun onTick(p0: Long) {
            }
        }.start()
    }

    /**
     * Shows the order number and the saved total. Its button removes this screen from the back
     * stack and opens the stock screen with the current account and stockroom.
     */
    private fun showSuccessPopup(mfOrderNumber: String) {

        val message = getString(
            R.string.scan_go_conf_msg,
            mfOrderNumber,
            orderTotal
        )
        val scanGoConfDialog = ScanGoConfDialog.newInstance(message)
        scanGoConfDialog.onClickListener = View.OnClickListener {
            findNavController().popBackStack()
            findNavController().navigate(
                MainGraphDirections.actionGlobalStockFragment(
                    userName = userSharedPrefs.retrieveUsername(),
                    siteID = userSharedPrefs.retrieveSelectedSiteId(),
                    selectedSiteStockRoom = safeArgs.selectedSiteStockRoom,
                    selectedAccount = safeArgs.selectedAccount
                )
            )
        }
        scanGoConfDialog.show(childFragmentManager, "")
    }

    /**
     * Observes the errors of the place order call and shows them to the user.
     */
    private fun setErrorObserver() {
        // Earlier observers are removed first so one error gives one dialog. The progress dialog
        // closes, and the exception message is shown, or the text "null" when there is none.
        oneTimeOrderInfoViewModel.placeOrderResponseErrorLiveData().removeObservers(viewLifecycleOwner)
        oneTimeOrderInfoViewModel.placeOrderResponseErrorLiveData()
            .observe(viewLifecycleOwner) { exception ->
                dismissProgressDialog()
                Log.d("OneTimeOrderInfoFrag", exception.toString())
                DisplayErrorDialog.newInstance(
                    getString(R.string.failed),
                    exception.message.toString()
                ).show(childFragmentManager, "")
            }
    }

    /**
     * The title is send-failed unless statusCode equals the gateway SUCCESS value, in which case
     * it is the success title. On success, OK switches the bottom navigation to home and checks
     * its first item; otherwise OK leaves this screen.
     */
    private fun showErrorDialog(statusCode: Int, resultMessage: String) {

        var errorTitle = getString(R.string.stock_orderinf_send_failed_title)

        val alertDialog = AlertDialog.Builder(requireContext()).create()
        val v = layoutInflater.inflate(R.layout.login_failed_dialog_layout, null)
        alertDialog.setView(v)
        val msgTxtView = v.findViewById<TextView>(com.brironia.mobile.android.ulsinventory.eu.R.id.loginFailedDialogMsg)
        v.findViewById<TextView>(com.brironia.mobile.android.ulsinventory.eu.R.id.errorDialogTxt).apply {
            text = errorTitle
            if (statusCode == MobileGatewayResponse.StatusCodes.SUCCESS.value)
                getString(R.string.stock_orderinf_send_success_title).apply {
                    errorTitle = this
                    text = errorTitle
                }

        }
        msgTxtView.text = resultMessage
        v.findViewById<Button>(com.brironia.mobile.android.ulsinventory.eu.R.id.dialogFailedOkBtn).setOnClickListener {
            alertDialog.dismiss()
            // on ok go to home screen
            if (statusCode == MobileGatewayResponse.StatusCodes.SUCCESS.value) {
                (requireActivity() as? HomeActivity)?.findViewById<BottomNavigationView>(R.id.bottom_navigation)
                    ?.selectedItemId = R.id.homeFragment

                (requireActivity() as? HomeActivity)?.findViewById<BottomNavigationView>(R.id.bottom_navigation)
                    ?.apply {
                        menu?.getItem(0)?.isChecked = true
                    }

            } else {
                findNavController().navigateUp()
            }
        }
        alertDialog.show()
    }

    /**
     * Maps a failing status to a message naming the value and the CSD's limit. For example,
     * OVER_MAX with value 120 and maxValue 100 formats over_max with 120 and 100. Any other status
     * gives an empty message.
     */
    internal fun csdFieldValidation(
        headerCSD: AccountCsd,
        csdValueStatus: CsdValueStatus,
        value: String
    ) {

        val resultMessage = when (csdValueStatus) {
            CsdValueStatus.NOT_IN_LIST -> getString(R.string.not_in_list, value)
            CsdValueStatus.PATTERN_MISMATCH -> getString(
                R.string.csd_validation_failed_msg,
                headerCSD.label,
                headerCSD.mask
            )
            CsdValueStatus.WRONG_LENGTH -> getString(
                R.string.wrong_length,
                value, headerCSD.length
            )
            CsdValueStatus.UNDER_MIN -> getString(
                R.string.under_min,
                value, headerCSD.minValue
            )
            CsdValueStatus.OVER_MAX -> getString(R.string.over_max, value, headerCSD.maxValue)
            else -> ""
        }

        DisplayAlertDialog.newInstance(
            requireContext().getString(R.string.csd_validation_failed_title),
            resultMessage,
            requireContext().getString(R.string.dialogCancel),
            requireContext().getString(R.string.dialogOk), true
        ).apply {
            clickListener = View.OnClickListener {
                dismiss()
            }
        }
            .show(childFragmentManager, "")
    }

    /**
     * Shows the activity chrome again and restores the release line from key 2, the one header
     * field onViewCreated does not restore.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)
            ?.visibility = View.VISIBLE
        requireActivity().findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.VISIBLE
        requireActivity().findViewById<TextView>(R.id.txtCompanyName)?.visibility = View.VISIBLE
        requireActivity().findViewById<View>(R.id.divider)?.visibility = View.VISIBLE
        if (!ULSInventoryApplication.scanInfoList.isEmpty()) {
            if (ULSInventoryApplication.scanInfoList.keys.contains(2)) {
                requireView().findViewById<EditText>(R.id.etxtRelease)
                    .setText(ULSInventoryApplication.scanInfoList[2])
            }

        }
    }

    /**
     * Each emission replaces both the items and the session. sessionItems must be non-null or the
     * !! throws.
     */
    private fun getScanAndGoSessionItemsBySessionId() {
        scanStockSessionViewModel.getLdScanSessionWithItems(safeArgs.scanSessionId)
            .observe(viewLifecycleOwner) { sessionItemsWithScanSession ->
                listOfScanAndGoSessionItem = sessionItemsWithScanSession.sessionItems!!
                scanSessionItems = sessionItemsWithScanSession
            }
    }

    /**
     * Called by the email dialog with the address to use. It does nothing when offline or before
     * the session items have loaded. An empty PO shows an alert. Otherwise the progress dialog
     * shows the please-wait text and the scanned list is emailed with the header fields. Part
     * numbers keep their hyphens, and each description must be non-null.
     */
    override fun onOkClick(requesterEmail: String) {
        if (AccessFeatureUtil(requireContext()).isNetworkConnected() && this::listOfScanAndGoSessionItem.isInitialized) {
            val masterPoValue = requireView().findViewById<AutoCompleteTextView>(R.id.etxtPONumber).text.toString()
            val attentionLine = requireView().findViewById<EditText>(R.id.etxtAttnLine).text.toString()
            val reqLine = requireView().findViewById<EditText>(R.id.etxtRelease).text.toString()

            if (masterPoValue.isEmpty()) {
                DisplayErrorDialog.newInstance(
                    getString(R.string.alert),
                    getString(R.string.ponumberEmptyAlert)
                ).show(childFragmentManager, "")
            } else {
                progressDialog.updateDialogInfo(getString(R.string.please_wait))
                if (!progressDialog.isAdded) progressDialog.show(childFragmentManager, "")
                val itemsRequisitionParts = arrayListOf<ScannedItems>()

                // This local list holds only the requester's address and hides the emailList
                // field.
                val emailList = arrayListOf<String>().apply { add(requesterEmail) }

                    listOfScanAndGoSessionItem.forEach {
                        itemsRequisitionParts.add(
                            ScannedItems (
                                partNumber = it.partNumber,
                                uOM = it.uom,
                                qty = it.qoh,
                                description = it.desc!!)
                        )
                    }

                // The reply arrives in setScanGoEmailResponseObserver.
                oneTimeOrderInfoViewModel.sendScanGoEmail(
                    accountNum = accountNum,
                    poNum = masterPoValue,
                    attentionLine = attentionLine,
                    relNum = reqLine,
                    listOfEmailAddresses = emailList,
                    listOfScannedItems = itemsRequisitionParts,
                    langCode = getString(R.string.english_lang_code)
                )

            }
        }
    }

    // Alert shown when the entered PO number can't be used for the order
    private fun showPOMatchedDialog() {
        // Reuses the login failure layout for the PO alert. OK only closes the dialog, and the
        // order is not placed.
        val alertDialog = AlertDialog.Builder(requireContext()).create()
        val v = layoutInflater.inflate(R.layout.login_failed_dialog_layout, null)
        alertDialog.setView(v)
        val msgTxtView = v.findViewById<TextView>(com.brironia.mobile.android.ulsinventory.eu.R.id.loginFailedDialogMsg)
        v.findViewById<TextView>(com.brironia.mobile.android.ulsinventory.eu.R.id.errorDialogTxt).text =
            getString(R.string.stock_orderinf_alert_title)
        msgTxtView.text =
            getString(R.string.stock_orderinf_alert_title_msg)
        v.findViewById<Button>(com.brironia.mobile.android.ulsinventory.eu.R.id.dialogFailedOkBtn)
            .setOnClickListener {
                alertDialog.dismiss()
            }
        alertDialog.show()
    }

    /**
     * Same layout, used to report a missing Requested For value.
     */
    private fun showRequestedForDialog() {
        val alertDialog = AlertDialog.Builder(requireActivity()).create()
        val v = layoutInflater.inflate(R.layout.login_failed_dialog_layout, null)
        alertDialog.setView(v)
        val msgTxtView = v.findViewById<TextView>(com.brironia.mobile.android.ulsinventory.eu.R.id.loginFailedDialogMsg)
        v.findViewById<TextView>(com.brironia.mobile.android.ulsinventory.eu.R.id.errorDialogTxt).text = getString(R.string.req_for_validation_failed_title)
        msgTxtView.text = getString(R.string.req_for_validation_failed_error_message)
        v.findViewById<Button>(com.brironia.mobile.android.ulsinventory.eu.R.id.dialogFailedOkBtn).setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides the notification action while this screen is shown.
        menu.findItem(R.id.item_notification)?.isVisible = false

    }

    private fun dismissProgressDialog() {
        // The isVisible check skips dismissing a dialog that is not showing.
        if (progressDialog.isVisible) progressDialog.dismiss()
    }

    /**
     * Pops this screen, then opens the stock screen with the same user, site, stockroom and
     * account.
     */
    private fun navigateToStock() {
        findNavController().popBackStack()
        findNavController().navigate(
            MainGraphDirections.actionGlobalStockFragment(
                userName = userSharedPrefs.retrieveUsername(),
                siteID = userSharedPrefs.retrieveSelectedSiteId(),
                selectedSiteStockRoom = safeArgs.selectedSiteStockRoom,
                selectedAccount = safeArgs.selectedAccount
            )
        )
    }

    private fun validateResponse(statusCode: Int): Boolean {
        // Only 200 counts as success, so other 2xx codes take the failure paths.
        return statusCode == 200
    }

}
