/*
 * Shows the order-information summary of a scan session and sends it as an order. After the view
 * is created, the stockroom's master PO list is observed first. Each emission of that list then
 * starts observing the session from the database, merges values kept in
 * ULSInventoryApplication.scanInfoList, hands everything to OrderInfoListAdapter and starts the PO
 * lookup that may replace the session's PO number. The submit button runs a fixed chain of checks
 * before the adapter prepares the session and the view model sends it, with admin email addresses
 * when the stockroom asks for them. scanSessionWithItems is shared by the adapter callbacks, the
 * send path and onPause, which writes it back once it has been loaded.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.orderinf

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.home.UpdateUnsentScansInterface
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItems
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomMasterPO
import com.brironia.mobile.android.ulsinventory.responses.CsdField
import com.brironia.mobile.android.ulsinventory.utils.AccessFeatureUtil
import com.brironia.mobile.android.ulsinventory.utils.hideKeyboard
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserProfileViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.SendScanOrderResponse
import dagger.android.support.AndroidSupportInjection
import java.util.UUID
import javax.inject.Inject

/**
 * The host activity must be a HomeActivity that also implements UpdateUnsentScansInterface,
 * because onAttach, onCreateView and onViewCreated cast the activity to both.
 */
class OrderInfoFragment : Fragment() {

    private lateinit var userProfilesViewModel: UserProfileViewModel
    private lateinit var fragment: View
    private val args: OrderInfoFragmentArgs by navArgs()
    private lateinit var orderInfoViewModel: OrderInfoViewModel
    private lateinit var rootViewLayout: RelativeLayout
    /**
     * Assigned only by the session observer. The adapter callbacks and checkConditionsForPo read
     * it directly, so they expect that observer to have delivered a session first. onPause checks
     * isInitialized before using it.
     */
    private lateinit var scanSessionWithItems: ScanSessionWithItems
    private lateinit var userSiteViewModel: UserSiteViewModel
    /**
     * Set after the first UUID is generated in this fragment instance. A repeated submit then
     * keeps the identifier already on the session instead of creating a new one.
     */
    private var isUniqueIdentifierGenerated: Boolean = false

    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences
    /**
     * Filled by the master PO observer. checkConditionsForPo walks it in this order.
     */
    private lateinit var listOfStockroomMasterPO: List<StockroomMasterPO>

    private lateinit var updateUnsentScansInterface: UpdateUnsentScansInterface

    private lateinit var orderInfoListAdapter: OrderInfoListAdapter
    /**
     * Current PO text. It starts empty and is filled from the adapter callback, from the stored
     * session, or from scanInfoList index 2. Submit checks it against the PO pattern and the
     * stockroom default master PO.
     */
    private var userEnteredPONumber: String = ""
    private var userEnteredAttentionLine = ""

    private lateinit var selectedSiteStockroom: SiteStockroom

    /**
     * Last non-null value from getPONumberResponse. A null emission keeps the previous value.
     */
    private var scanPONumber: String = ""
    /**
     * PO chosen by checkConditionsForPo. It stays empty until that method runs, and
     * matchWithMasterPoList treats empty as a blocking case.
     */
    private var poResult: String = ""
    /**
     * Master PO strings with all spaces removed, in the same order as listOfStockroomMasterPO. For
     * example "AB 12" becomes "AB12", and a null masterPo becomes an empty entry.
     */
    private val listOfMasterPO = java.util.ArrayList<String>()

    lateinit var accountsCSD: List<CsdField>

    /**
     * Text before the first hyphen of the chosen requisitioner. An empty value means none was
     * chosen, which blocks submit for accounts with stockroomDisbursementRFR.
     */
    private var requisitionerForValue: String = ""

    /**
     * Injection runs before super so the injected factory and preferences are ready before the
     * view models are built. setHasOptionsMenu makes onPrepareOptionsMenu run for this fragment.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        updateUnsentScansInterface = activity as UpdateUnsentScansInterface
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // UserProfileViewModel and UserSiteViewModel come from the injected factory.
        // OrderInfoViewModel uses the default factory. All three are scoped to this fragment.
        userProfilesViewModel = ViewModelProvider(this, viewModelFactory)[UserProfileViewModel::class.java]
        orderInfoViewModel = ViewModelProvider(this).get(OrderInfoViewModel::class.java)
        userSiteViewModel = ViewModelProvider(this, viewModelFactory)[UserSiteViewModel::class.java]

        (activity as HomeActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.getItem(
            1
        ).isChecked = true

        fragment = inflater.inflate(R.layout.stock_orderinf_fragment, container, false)
        rootViewLayout = fragment.rootView.findViewById(R.id.relativeViewLayout)
        // Clears userValue and userEnteredCSD on the account's header CSD objects passed in the
        // arguments, so each new view starts from empty CSD input.
        resetCsdUserValues(args.selectedAccount.headerCsdFields)
        return fragment.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because the session observer is registered only from inside the master
        // PO observer. The session therefore loads after the master PO list has arrived.
        setMasterPOObserver()

        requireView().findViewById<LinearLayout>(R.id.buttonsLayout).setOnClickListener {
            hideKeyboard()
        }

        requireView().findViewById<RelativeLayout>(R.id.relativeViewLayout).setOnClickListener {
            hideKeyboard()
        }

        // Only these two stock types change the label. Any other value keeps the layout's text.
        if (args.stockType == getString(R.string.count_stock)) {
            (requireView().findViewById<Button>(R.id.submitButton)).text =
                getString(R.string.stock_orderinf_title_submit)
        } else if (args.stockType == getString(R.string.take_stock)) {
            (requireView().findViewById<Button>(R.id.submitButton)).text =
                getString(R.string.checkout_btn_text)
        }

        // Read once from HomeActivity. It supplies the adapter flags, the enrollment check and the
        // email decision on submit.
        selectedSiteStockroom = (activity as HomeActivity).selectedSiteStockroom

        // Adapter callbacks write straight into scanSessionWithItems.scanSession, so typed values
        // reach the database when onPause saves the session.
        val listener = object : OrderInfoListener {

            override fun poNumberEntered(poNumber: String) {
                userEnteredPONumber = poNumber
                scanSessionWithItems.scanSession?.poNumber = userEnteredPONumber
            }

            override fun attentionLineEntered(attentionLine: String) {
                userEnteredAttentionLine = attentionLine
                scanSessionWithItems.scanSession?.attentionLine = attentionLine
            }

            override fun itemClicked() {
                hideKeyboard()
            }

            override fun requisitionerSelected(requisitioner: String) {
                println(requisitioner)
                // Keeps only the part before the first hyphen. For example "u1-Some Name" gives
                // "u1", and a value with no hyphen is kept whole.
                val s = requisitioner.split("-")[0]
                requisitionerForValue = s
            }
        }

        // Only the exact string "true" enables master PO entry in the adapter.
        val allowMasterPOEntry = selectedSiteStockroom.adminBuyStockroom == "true"

        val context: Context = requireContext()
        orderInfoListAdapter = OrderInfoListAdapter(
            context,
            listener,
            requireActivity().supportFragmentManager,
            allowMasterPOEntry,
            userSharedPrefs.retrieveUsername(),
            selectedSiteStockroom
        )

        // The list, its layout manager and the tap that hides the keyboard all belong to the same
        // RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.stockOrderInfoListView).adapter =
            orderInfoListAdapter
        requireView().findViewById<RecyclerView>(R.id.stockOrderInfoListView).layoutManager =
            LinearLayoutManager(context)

        requireView().findViewById<RecyclerView>(R.id.stockOrderInfoListView).setOnClickListener {
            hideKeyboard()
        }

        requireView().findViewById<Button>(R.id.cancelButton).setOnClickListener {
            navigateToSessionDetailsScreen()
        }

        // The checks run in order. The first one that fails shows its message and returns, so
        // later checks and the send do not run.
        requireView().findViewById<Button>(R.id.submitButton).setOnClickListener {
            hideKeyboard()

            //A-z0-9À-ž\s. Besides alphanumeric characters, \\p{P} is for including punctuation and \\p{S} is for including symbols.
            val pattern = "[A-z0-9À-ž\\s\\p{P}\\p{S}]{1,40}".toRegex()
            // matches needs the whole string to fit, so an empty PO or one of 41 characters fails.
            if(!userEnteredPONumber.matches(pattern)){
                var snackbar = Snackbar.make(rootViewLayout, getString(R.string.max_po_number), Snackbar.LENGTH_LONG)
                snackbar.show()
                return@setOnClickListener

            }

            // An unenrolled user who enters the stockroom's default master PO is stopped only when
            // enrollmentRequired is the string "true".
            if (args.isUserEnrolled.not() && userEnteredPONumber == selectedSiteStockroom.defaultMasterPO) {
                if (selectedSiteStockroom.enrollmentRequired == "true") {
                    showPOMatchedDialog()
                    return@setOnClickListener
                }
            }

            // Accounts flagged for requested-for need a requisitioner chosen in the adapter before
            // sending.
            if (args.selectedAccount.stockroomDisbursementRFR) {
                if (requisitionerForValue.isEmpty()) {
                    showRequestedForDialog()
                    return@setOnClickListener
                }
            }

            // The network check comes before field validation, so no field warnings appear while
            // offline.
            if (!AccessFeatureUtil(requireContext()).isNetworkConnected()) {
                DisplayErrorDialog.newInstance(getString(R.string.stock_orderinf_send_failed_title),
                    getString(R.string.stock_orderinf_send_failed))
                    .show(childFragmentManager, "")
                return@setOnClickListener
            }

            // validateInput returns the labels of invalid fields. An empty list lets the PO match
            // check decide whether to send.
            val badFieldLabels: List<String> = orderInfoListAdapter.validateInput()
            if (badFieldLabels.size == 0) {
                matchWithMasterPoList(userEnteredPONumber)
            } else {
                showValidationWarningPopup(badFieldLabels)
            }
        }


        // Users are loaded into the adapter for requisitioner selection.
        getUsers()

        //Set the list click listener
        orderInfoListAdapter.getSelectedFieldLiveData().observe(viewLifecycleOwner, {
            // The selected field position goes into an application-wide field that the field
            // screen reads after this navigation.
            ULSInventoryApplication.selectedPosition = it
            val action =
                OrderInfoFragmentDirections.actionStockOrderInfoFragmentToScanOrderInfoFieldFragment()
            findNavController().navigate(action)
        })


        // Disable android back to allow only top back button to navigate back
        requireActivity().onBackPressedDispatcher.addCallback(this) {

        }

    }

    /**
     * Changes the passed CsdField objects in place.
     */
    private fun resetCsdUserValues(passedCSD: List<CsdField>) {
        for (csdField in passedCSD) {
            csdField.apply {
                userValue = ""
                userEnteredCSD = ""
            }
        }
    }

    /**
     * Each emission replaces the adapter's user list.
     */
    private fun getUsers() {
        userSiteViewModel.getAllUsers().observe(viewLifecycleOwner) { list ->
            println(list)
            for (user in list) {
                println(user)
            }
            orderInfoListAdapter.updateUser(list)
        }
    }

    /**
     * The site and stockroom ids come from shared preferences. Each emission rebuilds both lists
     * from scratch and then calls setLdScanSessionWithItemsObserver.
     */
    private fun setMasterPOObserver() {
        val siteID = userSharedPrefs.retrieveSelectedSiteId()

        val stockroomID = userSharedPrefs.retrieveSelectedStockroomId()

        userSiteViewModel.getStockroomMasterPO(siteID, stockroomID).observe(viewLifecycleOwner) {
            listOfMasterPO.clear()
            listOfStockroomMasterPO = it
            for (po in listOfStockroomMasterPO) {
                // Spaces are removed so the adapter gets compact master PO strings.
                val s = po.masterPo?.replace(" ","") ?: ""
                listOfMasterPO.add(s)
            }
            setLdScanSessionWithItemsObserver()
        }
    }


    /**
     * Null emissions are ignored. For the PO, a stored session value is used only when nothing has
     * been typed, and non-blank scanInfoList entries then override both the stored session and the
     * typed value.
     */
    private fun setLdScanSessionWithItemsObserver() {
        orderInfoViewModel.getLdScanSessionWithItems(args.scanSessionId)
            .observe(viewLifecycleOwner, { scanSessionWithItemsFromDB ->
                scanSessionWithItemsFromDB?.let {

                    val toolbar = (activity as HomeActivity).findViewById<TextView>(R.id.toolbar_title)
                    toolbar.text = getString(R.string.summary_title, args.stockType)
                    scanSessionWithItems = it

                    if (userEnteredPONumber.isEmpty() && !it.scanSession?.poNumber.isNullOrEmpty()) {
                        userEnteredPONumber = it.scanSession?.poNumber!!
                    }

                    // In this code, scanInfoList positions 2, 3 and 4 hold the PO number, the
                    // attention line and the release comments. navigateToSessionDetailsScreen
                    // empties the list.
                    if(!ULSInventoryApplication.scanInfoList.isNullOrEmpty() && !ULSInventoryApplication.scanInfoList[2].isNullOrBlank()) {
                        scanSessionWithItems.scanSession?.poNumber = ULSInventoryApplication.scanInfoList[2] as String
                        userEnteredPONumber = ULSInventoryApplication.scanInfoList[2] as String
                    }

                    if(!ULSInventoryApplication.scanInfoList.isNullOrEmpty() && !ULSInventoryApplication.scanInfoList[3].isNullOrBlank()){
                        scanSessionWithItems.scanSession?.attentionLine = ULSInventoryApplication.scanInfoList[3] as String
                    }

                    if(!ULSInventoryApplication.scanInfoList.isNullOrEmpty() && !ULSInventoryApplication.scanInfoList[4].isNullOrBlank()){
                        scanSessionWithItems.scanSession?.relComments = ULSInventoryApplication.scanInfoList[4] as String
                    }
                    // The adapter gets the merged session, the account and the space-free master
                    // PO strings before the PO lookup starts, which may replace the PO number.
                    orderInfoListAdapter.setScanSessionWithItems(
                        scanSessionWithItems, args.selectedAccount, listOfMasterPO
                    )
                    callPoMethods()
                }
            }
            )
    }

    /**
     * Clears the shared scanInfoList and resets selectedPosition to -1 so stale values are not
     * merged into the next session. It then returns with the user, site, stockroom and account.
     */
    private fun navigateToSessionDetailsScreen() {
        ULSInventoryApplication.scanInfoList.clear()
        ULSInventoryApplication.selectedPosition = -1
        val action =
            OrderInfoFragmentDirections.reverseAction(
                userSharedPrefs.retrieveUsername(),
                userSharedPrefs.retrieveSelectedSiteId(),
                args.selectedSiteStockRoom,
                args.selectedAccount
            )
        findNavController().navigate(action)
    }

    /**
     * Requests the session's PO number and the stockroom record, then observes the PO response
     * that feeds checkConditionsForPo.
     */
    private fun callPoMethods() {
        orderInfoViewModel.getPonumber(args.scanSessionId)
        userProfilesViewModel.getSiteStockroomsByStockroomId(
           userSharedPrefs.getIds("SEL_STOCKROOM_ID")
        )
        getPONumber()
    }


    /**
     * Shows a wait popup that cannot be cancelled until the response callback dismisses it.
     */
    private fun sendScanSessionWithItems(scanSessionWithItems: ScanSessionWithItems, sendScanOrderEmails: List<String> = listOf()) {
        val waitPopup = getWaitPopup()
        waitPopup.show()

        // Keep an existing identifier of an unsent session, otherwise generate one once
        if (!scanSessionWithItems.scanSession?.uniqueIdentifier.isNullOrEmpty() &&
            scanSessionWithItems.scanSession?.timestampSent == null) {

        } else if(!isUniqueIdentifierGenerated){
            // A new identifier is made when the session has none, or has a timestampSent, and none
            // has been generated in this fragment yet.
            scanSessionWithItems.scanSession?.uniqueIdentifier = UUID.randomUUID().toString()
            isUniqueIdentifierGenerated = true
        }

        // requestedFor is set only when a requisitioner was chosen, so a blank value leaves the
        // session's value unchanged.
        if(requisitionerForValue.isNotBlank()){
            scanSessionWithItems.scanSession?.requestedFor = requisitionerForValue
        }

        // The response callback is moved to the UI thread before the popup is dismissed and the
        // result dialog is shown.
        orderInfoViewModel.sendScanOrder(
            userSharedPrefs,
            scanSessionWithItems,
            sendScanOrderEmails,
            scanSessionWithItems.scanSession?.uniqueIdentifier!!
        ) { response ->
            requireActivity().runOnUiThread {
                waitPopup.dismiss()
                showSendResponseDialog(response)
            }
        }
    }

    /**
     * Shows a progress-bar layout with no buttons. The caller must dismiss it.
     */
    private fun getWaitPopup(): AlertDialog {
        val dialogBuilder = AlertDialog.Builder(activity as Activity)
        val dialog = dialogBuilder.create()
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.pop_up_progress_bar, null)
        dialog.setView(dialogView)
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * On failure the message reads as the status description, a newline, the status code label and
     * the code. On success the unsent scan count is refreshed first.
     */
    private fun showSendResponseDialog(response: SendScanOrderResponse) {
        val title: String
        val message: String

        if (response.statusCode != MobileGatewayResponse.StatusCodes.SUCCESS.value) {
            title = getString(R.string.stock_orderinf_send_failed_title)
            message = response.statusDescription + "\n" + getString(R.string.status_code) + response.statusCode
        } else {
            updateUnsentScansInterface.updateUnsentScansCount()
            title = getString(R.string.success_title)
            message = getString(R.string.stock_orderinf_send_success_message)
        }

        showErrorDialog(title, message, response)
    }

    /**
     * The OK button returns to the session details only on success. After a failure the user stays
     * here and can submit again.
     */
    private fun showErrorDialog(title: String, message: String, response: SendScanOrderResponse) {
        val dialogBuilder = AlertDialog.Builder(activity as Activity)
        val dialog = dialogBuilder.create()
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.login_failed_dialog_layout, null)
        dialog.setView(dialogView)
        val body = dialogView.findViewById(com.brironia.mobile.android.ulsinventory.eu.R.id.loginFailedDialogMsg) as TextView
        val failedDialogTitleTxt = dialogView.findViewById(com.brironia.mobile.android.ulsinventory.eu.R.id.errorDialogTxt) as TextView

        failedDialogTitleTxt.text = title
        body.text = message

        val failedDialogOkBtn = dialogView.findViewById(com.brironia.mobile.android.ulsinventory.eu.R.id.dialogFailedOkBtn) as Button
        failedDialogOkBtn.setOnClickListener {
            dialog.dismiss()

            if(response.statusCode == MobileGatewayResponse.StatusCodes.SUCCESS.value) {
                val action = OrderInfoFragmentDirections.reverseAction(
                    userSharedPrefs.retrieveUsername(),
                    userSharedPrefs.retrieveSelectedSiteId(),
                    args.selectedSiteStockRoom,
                    args.selectedAccount
                )
                findNavController().navigate(action)
            }
        }
        dialog.show()
    }

    /**
     * Joins the labels with ", ", so ["A", "B"] becomes "A, B" before it is formatted into the
     * message. The dialog uses the activity's fragment manager.
     */
    fun showValidationWarningPopup(badFieldLabels: List<String>) {
        val labelsBuffer = StringBuffer()

        val iter = badFieldLabels.iterator()
        while (iter.hasNext()) {
            labelsBuffer.append(iter.next())
            if (iter.hasNext()) {
                labelsBuffer.append(", ")
            }
        }

        val title = getString(R.string.stock_orderinf_error_title)
        val message =
            String.format(getString(R.string.stock_orderinf_error_message_format), labelsBuffer)
        val negativeButton = getString(R.string.dialogCancel)
        val positiveButton = getString(R.string.dialogOk)

        val dialog =
            DisplayAlertDialog.newInstance(title, message, negativeButton, positiveButton, true)
        dialog.show(requireActivity().supportFragmentManager, "")
    }


    /**
     * Each emission stores a non-null PO, then re-runs checkConditionsForPo with the stored value.
     */
    private fun getPONumber() {
        orderInfoViewModel.getPONumberResponse().observe(viewLifecycleOwner) {
            it?.let {po ->
                scanPONumber = po
            }
            checkConditionsForPo(scanPONumber)
        }
    }

    /**
     * Entries without takeStockDefault are skipped, and the first entry with it ends the loop.
     * That entry's master PO is used when enrollment is not required or the user is enrolled;
     * otherwise the session's own PO is kept. fundTracked does not change the outcome. For
     * example, a first default entry with enrollmentRequired true and userEnrolled false keeps the
     * session PO. With no default entry at all, the session PO is kept.
     */
    private fun checkConditionsForPo(poNumber: String) {
        var result = scanSessionWithItems.scanSession?.poNumber
        for (stockroomMasterPO in listOfStockroomMasterPO) {
            if (stockroomMasterPO.takeStockDefault && ((stockroomMasterPO.enrollmentRequired && stockroomMasterPO.fundTracked && stockroomMasterPO.userEnrolled) ||
                        (stockroomMasterPO.enrollmentRequired && stockroomMasterPO.fundTracked.not() && stockroomMasterPO.userEnrolled) ||
                        (stockroomMasterPO.enrollmentRequired.not()))) {
                result = stockroomMasterPO.masterPo!!
                break
            } else if (stockroomMasterPO.takeStockDefault && ((stockroomMasterPO.enrollmentRequired && stockroomMasterPO.fundTracked && stockroomMasterPO.userEnrolled.not()) ||
                        (stockroomMasterPO.enrollmentRequired && stockroomMasterPO.fundTracked.not() && stockroomMasterPO.userEnrolled.not()) ||
                        (stockroomMasterPO.enrollmentRequired.not()))) {
                result = scanSessionWithItems.scanSession?.poNumber
                break
            } else continue
        }

        // The chosen value becomes poResult and is also written to the session and to the
        // adapter's PO field.
        poResult = result!!
        scanSessionWithItems.scanSession?.poNumber = result
        orderInfoListAdapter.updatePONumber(result)
    }

    /**
     * Sending is blocked only when the typed PO equals the looked-up PO and checkConditionsForPo
     * chose an empty PO. Every other case sends.
     */
    private fun matchWithMasterPoList(poNumber: String) {
        if (poNumber == scanPONumber && poResult == "") {
            showPOMatchedDialog()
        } else {
            callApi()
        }
    }

    /**
     * The adapter builds the outgoing session before any email lookup. When sendScanOrderEmails is
     * true, each emission of the admin email list triggers a send with those addresses. A null
     * flag counts as false and sends without emails.
     */
    private fun callApi() {
        val updatedScanSessionWithItems = orderInfoListAdapter.prepareSessionForSend()
        val sendScanOrderEmails = arrayListOf<String>()
        if (selectedSiteStockroom.sendScanOrderEmails == true) {
            userSiteViewModel.getAdminEmailsBySiteId(selectedSiteStockroom.stockroomSiteId)
                .observe(viewLifecycleOwner) {
                    if (it.isNotEmpty()) {
                        it.forEach { adminEmail ->
                            sendScanOrderEmails.add(adminEmail.emailAddress)
                        }
                    }
                    sendScanSessionWithItems(updatedScanSessionWithItems, sendScanOrderEmails)
                }
        } else {
            sendScanSessionWithItems(updatedScanSessionWithItems)
        }
    }

    /**
     * A single-button alert that reuses the login-failed dialog layout. The user stays on this
     * screen.
     */
    private fun showPOMatchedDialog() {
        val dialogBuilder = AlertDialog.Builder(activity as Activity)
        val dialog = dialogBuilder.create()
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.login_failed_dialog_layout, null)
        dialog.setView(dialogView)
        val body = dialogView.findViewById(com.brironia.mobile.android.ulsinventory.eu.R.id.loginFailedDialogMsg) as TextView
        val failedDialogTitleTxt = dialogView.findViewById(com.brironia.mobile.android.ulsinventory.eu.R.id.errorDialogTxt) as TextView

        failedDialogTitleTxt.text = getString(R.string.stock_orderinf_alert_title)
        body.text = getString(R.string.stock_orderinf_alert_title_msg)

        val failedDialogOkBtn = dialogView.findViewById(com.brironia.mobile.android.ulsinventory.eu.R.id.dialogFailedOkBtn) as Button
        failedDialogOkBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Same single-button layout, with the requested-for validation text.
     */
    private fun showRequestedForDialog() {
        val dialogBuilder = AlertDialog.Builder(activity as Activity)
        val dialog = dialogBuilder.create()
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.login_failed_dialog_layout, null)
        dialog.setView(dialogView)
        val body = dialogView.findViewById(com.brironia.mobile.android.ulsinventory.eu.R.id.loginFailedDialogMsg) as TextView
        val failedDialogTitleTxt = dialogView.findViewById(com.brironia.mobile.android.ulsinventory.eu.R.id.errorDialogTxt) as TextView

        failedDialogTitleTxt.text = getString(R.string.req_for_validation_failed_title)
        body.text = getString(R.string.req_for_validation_failed_error_message)

        val failedDialogOkBtn = dialogView.findViewById(com.brironia.mobile.android.ulsinventory.eu.R.id.dialogFailedOkBtn) as Button
        failedDialogOkBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Hides the notification menu item when the menu has one.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        with(menu.findItem(R.id.item_notification)) {
            if (this != null) isVisible = false
        }
    }

    /**
     * Shows the bottom navigation, toolbar, company name and divider again. It also makes the
     * toolbar's back arrow behave like the cancel button.
     */
    override fun onResume() {
        super.onResume()
        activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.visibility =
            View.VISIBLE
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.VISIBLE
        activity?.findViewById<TextView>(R.id.txtCompanyName)?.visibility = View.VISIBLE
        activity?.findViewById<View>(R.id.divider)?.visibility = View.VISIBLE


        activity?.let {
            it.findViewById<Toolbar>(R.id.toolbar_home)
                ?.setNavigationOnClickListener {
                    navigateToSessionDetailsScreen()
                }

        }
    }

    /**
     * Saves the session with the edits made through the adapter callbacks, but only after the
     * session observer has loaded it.
     */
    override fun onPause() {
        super.onPause()
        if (::scanSessionWithItems.isInitialized) {
            orderInfoViewModel.saveScanSessionWithItems(scanSessionWithItems)
        }

    }

}
