/*
 * Shows the lines of one replenishment order header and lets the user edit quantities, lot
 * requests and line CSD values, then save, place, request approval for or rescind the order.
 * onActivityCreated starts two asynchronous chains. The first loads stockroom items, then the user
 * site, then the line CSDs, and only then builds the adapter and wires the buttons in
 * setupDeclarationsAndCallBacks. The second runs a country lookup which, for TT and SS orders,
 * fetches prices that are written back into headers.items. Observers on SugRepOrderInfoViewModel
 * share the progress dialog in alertDialog and read the isPlaceOrder and isRescindRequest flags
 * that the button handlers set before each request. A barcode camera overlay fills a line CSD
 * field: the adapter's callback opens the overlay, and the first detected code is written into
 * that line's dialog.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.databinding.SuggestionDetailsFragmentBinding
import com.brironia.mobile.android.ulsinventory.databinding.SuggestionItemsItemBinding
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation.EmailInterface
import com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation.SugRepOrderInfoFragmentDirections
import com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation.SugRepOrderInfoViewModel
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.fisherPrices.FisherViewModel
import com.brironia.mobile.android.ulsinventory.persistence.entity.Headers
import com.brironia.mobile.android.ulsinventory.persistence.entity.Lots
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite
import com.brironia.mobile.android.ulsinventory.responses.FisherPricesResponse
import com.brironia.mobile.android.ulsinventory.responses.RescindRequest
import com.brironia.mobile.android.ulsinventory.selectStockroom.StockroomsViewModel
import com.brironia.mobile.android.ulsinventory.utils.AccessFeatureUtil
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import dagger.android.support.AndroidSupportInjection
import java.util.Collections
import javax.inject.Inject

/**
 * Also acts as the EmailInterface target: the EmailDialogFragment shown from the request-approval
 * handler reports back through onOkClick.
 */
class SuggestionDetailsFragment : Fragment() ,EmailInterface{
    private lateinit var viewModel: SuggestionDetailsViewModel
    private lateinit var fisherViewModel: FisherViewModel

    @Inject lateinit var userSharedPrefs: TFSUserSharedPreferences
    @Inject lateinit var viewModelFactory: ULSMobileViewModelFactory

    private lateinit var suggestionsDetailsAdapter: SuggestionDetailsAdapter
    private lateinit var detector: BarcodeDetector
    private lateinit var sugRepOrderInfoViewModel: SugRepOrderInfoViewModel
    /**
     * The hosting activity, cast in onAttach; setupDeclarationsAndCallBacks reports the line count
     * to it.
     */
    private lateinit var updateCountInterface: UpdateItemsCountInterface
    private lateinit var cameraSource: CameraSource
    /**
     * Gates the detector so only the first detection of a scan session is used; it is cleared on a
     * hit and set again each time the camera is started.
     */
    private var allowScans = true
    /**
     * Set by getStockroomItems before getUserSite runs, and passed into the adapter.
     */
    private lateinit var stockroomItems: StockroomItem
    /**
     * The line CSD dialog handed over by the adapter when its scan option is chosen; the scanned
     * value is written into its et_user_field_value field, and the dialog is shown again when the
     * overlay closes.
     */
    private lateinit var lineCSDAlertDialog: AlertDialog
    private lateinit var suggestionDetailsFragmentBinding: SuggestionDetailsFragmentBinding
    /**
     * Assigned from safeArgs.header, so both names refer to the same header object and edits to
     * its items are seen through either.
     */
    private lateinit var headers: Headers
    /**
     * Set in getUserSite before the adapter is built; its currencySymbol and decimalFormatFlag
     * format every price text and are passed on when navigating.
     */
    private lateinit var userSite: UserSite
    private lateinit var userSiteViewModel: UserSiteViewModel
    private lateinit var stockroomsViewModel: StockroomsViewModel
    /**
     * Taken from the stockroom item whose manufacturer part number matches the first line; when
     * true, placeOrderORNavigateToOrderDetailsScreen sends the order from this screen instead of
     * navigating on.
     */
    private var isItemConsigned: Boolean = false

    /**
     * Set after a quantity edit or a line deletion. onActivityCreated reads it so the Save button
     * is enabled again when the view is rebuilt while this instance is kept.
     */
    private var isSaveOrderPressed = false
    /**
     * Progress dialog replaced on every showProgress call, so each dismiss only affects the most
     * recently built one.
     */
    private lateinit var alertDialog: AlertDialog
    /**
     * Once set by a failed price response, the OK button of every later showErrorDialog also
     * leaves for the replenish screen.
     */
    private  var isFisherApiError = false


    /**
     * Set in setUpControls for the ediToCustErp cases; when true, the request-approval button goes
     * ahead without asking for an email.
     */
    private var isEmailEmpty: Boolean = false
    /**
     * Chosen by the Save or Place handler before placeOrderORNavigateToOrderDetailsScreen. It sets
     * the progress title, the order request mode and the success wording in checkResponseFull.
     */
    private var isPlaceOrder: Boolean = false
    /**
     * Set just before a rescind request so setProgressDialog picks the rescind title.
     */
    private var isRescindRequest: Boolean = false
    /**
     * The Save click handler returns at once while this is false.
     */
    private var isControlsEnabled: Boolean = true
    /**
     * Position of the last line whose quantity was changed in showQtyDialog; it is passed as text
     * to the next screen.
     */
    private var itemPosition: Int = 0

    companion object {
        private const val BACK_BTN_PRESSED_STATE = "BACK_BTN_PRESSED_STATE"
        private const val GENERIC_BLUE_COLOR = "#27829E"
        private const val SEL_SITE_ID = "SEL_SITE_ID"
        private const val SEL_ACCOUNT_NUMBER = "SEL_ACCOUNT_NUMBER"
        private const val SEL_STOCKROOM_ID = "SEL_STOCKROOM_ID"
        /**
         * These three codes are returned by checkItemsEnable and pick the branch in each button
         * handler: 100 for enabled lines only, 101 for a mix, 102 for disabled lines only.
         */
        private const val COND_ITEMS_WITHOUT_DISCTNUED_ITEMS = 100
        private const val COND_REMOVE_DISCONTINUED_ITEMS = 101
        private const val COND_ONLY_DISCONTINED_ITEMS = 102
        /**
         * Compared with the status codes of the order, rescind and price responses.
         */
        private const val HTTP_OK = 200
        private const val TAG = "TAG"

        fun newInstance() = SuggestionDetailsFragment()
    }

    /**
     * Navigation arguments: the selected site stockroom, the selected account and the header with
     * its lines.
     */
    val safeArgs: SuggestionDetailsFragmentArgs by navArgs()

    /**
     * Creates every view model once per fragment through the injected factory, so the
     * view-lifecycle observers set up later all share these instances.
     */
    override fun onAttach(context: Context) {
        // Injection must happen before super.onAttach so the factory and preferences exist when
        // the view models are created below.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The host activity must implement UpdateItemsCountInterface, or this cast throws
        // ClassCastException.
        updateCountInterface = activity as UpdateItemsCountInterface
       setHasOptionsMenu(true)
        viewModel = ViewModelProvider(this, viewModelFactory).get(SuggestionDetailsViewModel::class.java)
        fisherViewModel = ViewModelProvider(this, viewModelFactory).get(FisherViewModel::class.java)
        userSiteViewModel = ViewModelProvider(this, viewModelFactory).get(UserSiteViewModel::class.java)
        sugRepOrderInfoViewModel = ViewModelProvider(this, viewModelFactory).get(SugRepOrderInfoViewModel::class.java)
        stockroomsViewModel = ViewModelProvider(this, viewModelFactory).get(StockroomsViewModel::class.java)
    }

    /**
     * Inflates the data-binding layout; every later view lookup goes through this binding or
     * requireView. The host is cast to HomeActivity to turn on the up arrow.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as HomeActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as HomeActivity).supportActionBar?.setDisplayShowHomeEnabled(true)

        suggestionDetailsFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.suggestion_details_fragment, container, false)

        return suggestionDetailsFragmentBinding.root
    }

    /**
     * The calls here register observers and start lookups in an order that the later callbacks
     * depend on.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The LiveData observer runs only once the view lifecycle is started, so by then the rest
        // of this method has assigned headers, which the callback reads.
        getStockroomItems()

        // The activity's back button stays hidden, but its listener is still replaced so a tap
        // goes back through reverse_action with the back-pressed flag in the bundle.
        val ibBack: ImageButton? = requireActivity().findViewById(R.id.btnBack)
        ibBack!!.visibility = View.INVISIBLE
        ibBack.setOnClickListener {
            findNavController().navigate(
                R.id.reverse_action, bundleOf(BACK_BTN_PRESSED_STATE to true)
            )
        }

        /*Enable and change Save Order button color*/
        if(isSaveOrderPressed){
            // Restores the enabled look of Save when an edit was made before the view was rebuilt;
            // the same three steps follow each edit elsewhere.
            requireView().findViewById<Button>(R.id.btnSaveOrder).background = ResourcesCompat.getDrawable(resources, R.drawable.transparent_bg_bordered_button, null)
            requireView().findViewById<Button>(R.id.btnSaveOrder).isEnabled = true
            requireView().findViewById<Button>(R.id.btnSaveOrder).setTextColor(Color .parseColor(GENERIC_BLUE_COLOR))
        }

        val toolbar: Toolbar? = requireActivity().findViewById(R.id.toolbar_home)
        // Up navigation returns through reverseAction and carries the site stockroom and account
        // back.
        toolbar?.setNavigationOnClickListener {
            val action = SuggestionDetailsFragmentDirections.reverseAction(safeArgs.selectedSiteStockRoom,
            safeArgs.selectedAccount)
            findNavController().navigate(action)
        }
        // Observers for the progress dialog, order responses and request errors are registered
        // before any button can send a request.
        setProgressDialog()
        setAPIResponseObserver()
        setErrorObserver()

        // The country result, observed in getCountryResponse, is what starts the price fetch.
        userSiteViewModel.getCountryBySiteId(userSharedPrefs.getIds(SEL_SITE_ID))
        getCountryResponse()

        headers = safeArgs.header
        // Null becomes an empty string here, so the check below only tests for emptiness.
        var accNumber =  userSharedPrefs.getIds(SEL_ACCOUNT_NUMBER)?:""

        if (Constants.targetRegion == Constants.targetRegionUS) {
            if (!accNumber.isNullOrEmpty()) {
                // For example, "1234567890" is shown as "123456", then the hyphen_symbol string,
                // then "7890". A number of six characters or fewer is followed by the hyphen alone.
                suggestionDetailsFragmentBinding.accountNumber.text = userSharedPrefs.getIds(SEL_ACCOUNT_NUMBER).take(6) + getString(R.string.hyphen_symbol) + userSharedPrefs.getIds(
                    SEL_ACCOUNT_NUMBER).drop(6)
            }
        }else{
            // Outside the US region the stored account number is shown as it is.
            suggestionDetailsFragmentBinding.accountNumber.text = userSharedPrefs.getIds(SEL_ACCOUNT_NUMBER)
        }

        // For the admin account string the account number and its label are hidden. The order-type
        // blocks below may set them visible again.
        if(userSharedPrefs.getIds(SEL_ACCOUNT_NUMBER) == getString(R.string.admin_by_accountnumber)){
            suggestionDetailsFragmentBinding.accountNumber.visibility = View.GONE
            suggestionDetailsFragmentBinding.accountNumberLabel.visibility = View.GONE
        }
        // For HS and SS orders the account row is reused to show the destination stockroom under
        // the to_stockroom label, and the source stockroom row is shown.
        if (headers.orderType == (resources.getString(R.string.order_type_HS)) || headers.orderType == (resources.getString(
                R.string.order_type_SS)
            )) {
            suggestionDetailsFragmentBinding.fromStockroomLabel.visibility = View.VISIBLE
            suggestionDetailsFragmentBinding.fromStockRoomValue.visibility = View.VISIBLE
            suggestionDetailsFragmentBinding.fromStockRoomValue.text = headers.fromStockroomName
            suggestionDetailsFragmentBinding.accountNumber.text = safeArgs.selectedSiteStockRoom.stockroomName
            suggestionDetailsFragmentBinding.accountNumberLabel.text = getString(R.string.to_stockroom)
        } else {
            suggestionDetailsFragmentBinding.fromStockroomLabel.visibility = View.GONE
            suggestionDetailsFragmentBinding.fromStockRoomValue.visibility = View.GONE
            suggestionDetailsFragmentBinding.accountNumberLabel.text = getString(R.string.acct_number_label)
        }

        // For TR and STS orders whose first line has a warehouse code, the account row shows that
        // code instead. This reads items[0], so it expects the header to have at least one line.
        if (headers.orderType == (resources.getString(R.string.order_type_TR)) || headers.orderType == (resources.getString(
                R.string.order_type_STS)
            )) {
            if (!headers.items[0].warehouseCode.isNullOrEmpty()) {
                suggestionDetailsFragmentBinding.accountNumber.visibility = View.VISIBLE
                suggestionDetailsFragmentBinding.accountNumberLabel.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.accountNumberLabel).text =
                    getString(R.string.warehouse_code)
                var acctNumTvw = requireView().findViewById<TextView>(R.id.accountNumber)
                acctNumTvw.text = headers.items[0].warehouseCode
            }
        }


        // The adapter is attached later in setupDeclarationsAndCallBacks, which sets the layout
        // manager again.
        val recycler = requireView().findViewById<RecyclerView>(R.id.suggestionItemRecyclerView)
        recycler.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.suggestionItemRecyclerView).addItemDecoration(DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL))

        // Builds the detector and camera now, while the scan overlay is still hidden; the camera
        // starts only when its surface is created.
        setScanCameraCallBacks()
        setUpControls()
        setRescindObserver()
    }


    /**
     * The adapter needs both the user site and the line CSDs, so it is built inside the nested
     * observer. Each new line CSD emission builds a fresh adapter and runs the setup again, which
     * replaces the listeners and the attached adapter.
     */
    private fun getUserSite() {
        userSiteViewModel.getUserSite(safeArgs.selectedSiteStockRoom.stockroomSiteId).observe(viewLifecycleOwner) { userSite ->
            if(userSite!=null){
                this.userSite = userSite
                userSiteViewModel.getLineCsds(userSharedPrefs.getIds(SEL_ACCOUNT_NUMBER),safeArgs.selectedSiteStockRoom.stockroomId,
                    safeArgs.selectedSiteStockRoom.stockroomSiteId).observe(viewLifecycleOwner) {
                        suggestionsDetailsAdapter = SuggestionDetailsAdapter(requireContext(),headers,viewModel,updateQtyInterface,
                            singleLotInterface, this,safeArgs.selectedSiteStockRoom,it,childFragmentManager, callBackOnClickCSDScan ,stockroomItems)
                        suggestionsDetailsAdapter.userSite = this.userSite
                        setupDeclarationsAndCallBacks()
                    }
            }

        }
    }

    /**
     * Adapter callback for a tap on a line's quantity; it opens the edit dialog for that line.
     */
    private val updateQtyInterface = object : UpdateQuantityInterface {
        override fun onQuantityClicked(estPrice: String, suggestedQty: String, position: Int, binding: SuggestionItemsItemBinding) {
            showQtyDialog(estPrice,suggestedQty,position,binding)
        }
    }

    /**
     * Two cases cover ediToCustErp set on the stockroom for TT orders or on the header for AB
     * orders. With a purchase group other than A01 the approval button reads as a request for
     * approval; with A01 it becomes a white-on-rounded rescind button. Either case sets
     * isEmailEmpty.
     */
    private fun setUpControls() {

        if(((safeArgs.selectedSiteStockRoom.ediToCustErp &&  safeArgs.header.orderType==getString(R.string.order_type_TT)) || (safeArgs.header.ediToCustErp &&  safeArgs.header.orderType==getString(R.string.order_type_AB))) && safeArgs.header.purchaseGroup!=getString(R.string.A01)){
            requireView().findViewById<Button>(R.id.btnRequestApproval).text = getString(R.string.btn_request_approval_label)
            isEmailEmpty = true
        } else if(((safeArgs.header.ediToCustErp &&  safeArgs.header.orderType==getString(R.string.order_type_AB)) || (safeArgs.selectedSiteStockRoom.ediToCustErp &&  safeArgs.header.orderType==getString(R.string.order_type_TT))) && safeArgs.header.purchaseGroup ==getString(R.string.A01)){
            requireView().findViewById<Button>(R.id.btnRequestApproval).background = ResourcesCompat.getDrawable(resources, R.drawable.rounded_corner_btn, null)
            isEmailEmpty = true
            requireView().findViewById<Button>(R.id.btnRequestApproval).text = getString(R.string.rescind_request)
            requireView().findViewById<Button>(R.id.btnRequestApproval).setTextColor(Color .parseColor("#FFFFFF"))
        }

        // The same ediToCustErp condition restyles Place; its click handler returns early under
        // this condition.
        if(((safeArgs.header.ediToCustErp &&  safeArgs.header.orderType==getString(R.string.order_type_AB)) || (safeArgs.selectedSiteStockRoom.ediToCustErp &&  safeArgs.header.orderType==getString(R.string.order_type_TT)))){
            requireView().findViewById<Button>(R.id.btnPlaceOrder).setBackgroundResource(R.drawable.rounded_corner_btn_light_blue)
        }
    }

    /**
     * Besides storing the stockroom items, this starts the getUserSite chain, so the adapter is
     * built only after the stockroom items arrive.
     */
    private fun getStockroomItems() {
        stockroomsViewModel.getStockRoomItemsFromDB().observe(viewLifecycleOwner) { stockroomItem ->
            if (stockroomItem != null) {
                stockroomItems = stockroomItem
                getUserSite()
                if (stockroomItems.items != null) {
                    // Stops at the first stockroom item whose manufacturer part number matches the
                    // first line; if none match, isItemConsigned keeps its value.
                    for (item in stockroomItems.items!!) {
                        if(headers.items.isNotEmpty()) {
                            if (headers.items[0].mfrPartNumber == item.manufacturerPartNumber) {
                                this.isItemConsigned = item.consigned
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * On true, builds a new progress dialog titled for place order, rescind or save, in that order
     * of precedence, and shows it. On false, it dismisses the latest one.
     */
    private fun setProgressDialog() {
        sugRepOrderInfoViewModel.showDialog.observe(viewLifecycleOwner){ isDialogShown->
            if(isDialogShown != null){
                if(isDialogShown){
                    var title = getString(R.string.save_order_dailog_msg)
                    if(isPlaceOrder){
                        title = getString(R.string.place_order_dailog_msg)
                    }else if(isRescindRequest){
                        title = getString(R.string.rescind_request)
                    }
                    showProgress(title)
                    if(::alertDialog.isInitialized) {
                        alertDialog.show()
                    }
                }else{
                    if(::alertDialog.isInitialized) {
                        alertDialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Each order response shows the outcome through checkResponseFull, using isPlaceOrder as it
     * stands when the response arrives.
     */
    private fun setAPIResponseObserver(){
        sugRepOrderInfoViewModel.sendReplenishOrderResponseLiveData.observe(viewLifecycleOwner){
            if(it != null){
                val title = it.statusDescription + "\n" +getString(R.string.status_code) +it.statusCode
                checkResponseFull(it.statusCode!!,it.orderNumber,isPlaceOrder)
            }
        }
    }

    /**
     * Adapter callback for a lot tap; it opens the lot request dialog for that position.
     */
    private val singleLotInterface = object : SingleLotInterface {
        override fun checkLotTapped(position: Int) {
            showLotRequestDialog(position)
        }
    }

    /**
     * Adapter callback for scanning a CSD value. It keeps the line's dialog and hides the activity
     * chrome, the buttons and the list so only the scan layout shows. updateViewsVisibility
     * reverses each of these steps.
     */
    private val callBackOnClickCSDScan = object : CallBackOnClickCSDScan {
        override fun onQuantityClicked(alertDialog: AlertDialog) {
            lineCSDAlertDialog = alertDialog
            lineCSDAlertDialog.dismiss()
            (activity?.findViewById(R.id.bottom_navigation) as BottomNavigationView?)?.visibility = View.GONE
            (activity?.findViewById(R.id.toolbar_home) as Toolbar?)?.visibility = View.GONE
            (activity?.findViewById(R.id.txtCompanyName) as TextView?)?.visibility = View.GONE
            (activity?.findViewById(R.id.divider) as View?)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.csdScanLayout).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btnPlaceOrder).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btnRequestApproval).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btnSaveOrder).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llt_estimated).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.suggestionItemRecyclerView).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llt_suggested).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.accountNumber).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.accountNumberLabel).visibility = View.GONE
        }
    }

    /**
     * Called from the email dialog. It passes headers.items, while the other navigation paths pass
     * the adapter's items.
     */
    override fun onOkClick(requesterEmail: String) {
            // Both mode flags are false, and the entered requester email fills the slot that the
            // other paths leave empty.
            val action = SuggestionDetailsFragmentDirections.nextAction(
                false,
                false,
                safeArgs.selectedSiteStockRoom,
                safeArgs.selectedAccount,
                safeArgs.header,
                safeArgs.header.items.toTypedArray(),
                requesterEmail,
                requireView().findViewById<Button>(R.id.btnRequestApproval).text.toString(),
                itemPosition.toString(),userSite.currencySymbol,userSite.decimalFormatFlag
            )
            findNavController().navigate(action)
    }

    /**
     * Runs once the adapter exists. It wires the three order buttons, sets Request Approval's
     * enabled state, attaches the adapter, loads reason codes and fills the estimated total and
     * line count.
     */
    private fun setupDeclarationsAndCallBacks()
    {
        requireView().findViewById<Button>(R.id.btnRequestApproval).setOnClickListener {

            // Every mandatory CSD field must be filled in before continuing
            for(items in suggestionsDetailsAdapter.items.orEmpty()){
                if(items.itemCSDSet!=null){
                    for(findCmp in items.itemCSDSet){
                        if(findCmp.requiredValidation && findCmp.csdText.isEmpty()){
                            var csd_msg = getString(R.string.item_level_csd_validation_error,findCmp.csdLabel, items.description)
                            var dialog = DisplayErrorDialog.newInstance(getString(R.string.alert),csd_msg)
                            dialog.show(childFragmentManager,"")
                            return@setOnClickListener
                        }
                    }
                }
            }
            // The line check runs only after every required CSD field has a value.
            val total: Int = checkItemsEnable()
            // Rescind sends the request from this screen, and its result arrives in
            // setRescindObserver. Any other label navigates on without an email.
            if(total==COND_ITEMS_WITHOUT_DISCTNUED_ITEMS && isEmailEmpty ) {
                if(requireView().findViewById<Button>(R.id.btnRequestApproval).text.toString() == getString(R.string.rescind_request)){
                    isRescindRequest = true
                    // A missing order number is sent as an empty string.
                    sugRepOrderInfoViewModel.sendRescindRequest(RescindRequest(safeArgs.header.orderNumber?:"",userSharedPrefs.retrieveSelectedSiteId()))
                }else{
                    isRescindRequest = false
                    val action = SuggestionDetailsFragmentDirections.nextAction(
                        false,
                        false,
                        safeArgs.selectedSiteStockRoom,
                        safeArgs.selectedAccount,
                        safeArgs.header,
                        suggestionsDetailsAdapter.items?.toTypedArray(),
                        "",
                        requireView().findViewById<Button>(R.id.btnRequestApproval).text.toString(),
                        itemPosition.toString(),userSite.currencySymbol,userSite.decimalFormatFlag
                    )
                    findNavController().navigate(action)
                }

            }else if(total==COND_ITEMS_WITHOUT_DISCTNUED_ITEMS && !isEmailEmpty ){
                // Without the ediToCustErp cases an email is asked for first, and the dialog's OK
                // continues in onOkClick.
                EmailDialogFragment.newInstance(false).show(childFragmentManager,"")

            } else if(total == COND_REMOVE_DISCONTINUED_ITEMS) {
                val title = getString(R.string.remove_discontinued_title)
                val msg = getString(R.string.remove_discontinued_msg)
                showErrorDialog(title,msg)

            }else if(total == COND_ONLY_DISCONTINED_ITEMS){
                val title = getString(R.string.error_discontinued_title)
                val msg = getString(R.string.error_discontinued_msg)
                showErrorDialog(title,msg)
            }

        }

        // For AB and TT orders, access feature 9 of the selected stockroom decides whether the
        // button is enabled. Other order types always get a disabled, recolored button.
        if (headers.orderType == getString(R.string.order_type_AB) || headers.orderType == getString(R.string.order_type_TT)) {
            requireView().findViewById<Button>(R.id.btnRequestApproval).isEnabled = safeArgs.selectedSiteStockRoom.accessFeatures[9].enabled
        } else {
            requireView().findViewById<Button>(R.id.btnRequestApproval).isEnabled = false
            requireView().findViewById<Button>(R.id.btnRequestApproval).setBackgroundColor(ContextCompat.getColor(activity as HomeActivity, R.color.op_colorAquaMarine))
        }

        val recycler = requireView().findViewById<RecyclerView>(R.id.suggestionItemRecyclerView)
        recycler.layoutManager = LinearLayoutManager(context)
        // The adapter is attached before getReasonCodes so the replace call there acts on the list
        // being shown.
        recycler.adapter = suggestionsDetailsAdapter
        getReasonCodes()

        // The count comes from headers.items, not from the adapter.
        val total = if (headers.items == null) {
            0
        } else {
            headers.items!!.size
        }

        // The total is formatted twice over. In the EU region without decimalFormatFlag every dot
        // in the text becomes a comma, then a dollar sign becomes the site symbol. For example,
        // text holding $12.50 becomes $12,50 and then €12,50 when the symbol is €.
        if(headers.orderType == getString(R.string.order_type_AB) || headers.orderType == getString(R.string.order_type_TT)
            || headers.orderType == getString(R.string.order_type_SS)){
            suggestionDetailsFragmentBinding.txtEstimated.text = getString(R.string.text_estimated,viewModel.getEstimatedTotal(headers.items!!).toString())
            var temp_estPrice =  suggestionDetailsFragmentBinding.txtEstimated.text
            if (Constants.targetRegionEU == Constants.targetRegion) {
                if (!userSite.decimalFormatFlag) {
                    temp_estPrice = temp_estPrice.replace(Regex.fromLiteral("."), ",")
                }
            }

            if(userSite.currencySymbol!="$"){
                temp_estPrice = temp_estPrice.replace(Regex.fromLiteral("$"), userSite.currencySymbol)
            }
            suggestionDetailsFragmentBinding.txtEstimated.text = temp_estPrice
        }else{
            suggestionDetailsFragmentBinding.lltEstimated.visibility = View.GONE
        }

        suggestionDetailsFragmentBinding.txtTotalItems.text = total.toString()
        // Passes the line count and the fixed value 2 to the host activity.
        updateCountInterface.updateCount(total,2)

        // Save goes through the same CSD check and line check as the other buttons, then clears
        // isPlaceOrder before sending or navigating.
        requireView().findViewById<Button>(R.id.btnSaveOrder).setOnClickListener {
            if (!isControlsEnabled) {
                return@setOnClickListener
            }

            for(items in suggestionsDetailsAdapter.items.orEmpty()){
                if(items.itemCSDSet!=null){
                    for (findCmp in items.itemCSDSet) {
                        if (findCmp.requiredValidation && findCmp.csdText.isEmpty()) {
                            var csd_msg = getString(R.string.item_level_csd_validation_error,findCmp.csdLabel, items.description)
                            var dialog = DisplayErrorDialog.newInstance(getString(R.string.alert),csd_msg)
                            dialog.show(childFragmentManager,"")
                            return@setOnClickListener
                        }
                    }
                }
            }
            val total: Int = checkItemsEnable()
            if (total==COND_ITEMS_WITHOUT_DISCTNUED_ITEMS) {
                isPlaceOrder = false
                placeOrderORNavigateToOrderDetailsScreen()

            } else if(total == COND_REMOVE_DISCONTINUED_ITEMS) {
                val title = getString(R.string.remove_discontinued_title)
                val msg = getString(R.string.remove_discontinued_msg)
                showErrorDialog(title,msg)
            }else if(total == COND_ONLY_DISCONTINED_ITEMS){
                val title = getString(R.string.error_discontinued_title)
                val msg = getString(R.string.error_discontinued_msg)
                showErrorDialog(title,msg)
            }

        }

        // Place does nothing for the ediToCustErp AB and TT cases. Otherwise, after the CSD check,
        // it proceeds only when access feature 2 of the selected stockroom is enabled.
        requireView().findViewById<Button>(R.id.btnPlaceOrder).setOnClickListener {

            if((safeArgs.header.ediToCustErp &&  safeArgs.header.orderType==getString(R.string.order_type_AB)) || (safeArgs.selectedSiteStockRoom.ediToCustErp &&  safeArgs.header.orderType==getString(R.string.order_type_TT))){
                return@setOnClickListener
            }
            for(items in suggestionsDetailsAdapter.items.orEmpty()){
                if(items.itemCSDSet!=null){
                    for (findCmp in items.itemCSDSet) {
                        if (findCmp.requiredValidation && findCmp.csdText.isEmpty()) {
                            var csd_msg = getString(R.string.item_level_csd_validation_error,findCmp.csdLabel, items.description)
                            var dialog = DisplayErrorDialog.newInstance(getString(R.string.alert),csd_msg)
                            dialog.show(childFragmentManager,"")
                            return@setOnClickListener
                        }
                    }
                }
            }
            if(safeArgs.selectedSiteStockRoom.accessFeatures[2].enabled) {
                val total: Int = checkItemsEnable()
                if (total==COND_ITEMS_WITHOUT_DISCTNUED_ITEMS) {
                    isPlaceOrder = true
                    placeOrderORNavigateToOrderDetailsScreen()
                } else if(total == COND_REMOVE_DISCONTINUED_ITEMS) {
                    val title = getString(R.string.remove_discontinued_title)
                    val msg = getString(R.string.remove_discontinued_msg)
                    showErrorDialog(title,msg)
                }else if(total == COND_ONLY_DISCONTINED_ITEMS){
                    val title = getString(R.string.error_discontinued_title)
                    val msg = getString(R.string.error_discontinued_msg)
                    showErrorDialog(title,msg)
                }
            }
        }

    }

    /**
     * Consigned items, and HS orders whose purchase order number equals the stockroom_transfer
     * string, are sent straight from this screen. Every other order navigates to the next screen
     * in place or save mode.
     */
    private fun placeOrderORNavigateToOrderDetailsScreen() {
        if (isItemConsigned || (headers.orderType == resources.getString(R.string.order_type_HS) && headers.purchashOrderNumber == resources.getString(R.string.stockroom_transfer))) {
           // Without a connection only an error dialog is shown, and no request is sent.
           var network_check = AccessFeatureUtil(requireContext()).isNetworkConnected()
            if(network_check) {
                sugRepOrderInfoViewModel.emailRequestor = safeArgs.selectedSiteStockRoom.emailRequester?:""
                val email: String
                val attn_line: String
                // Only TT orders send the account email and the attention line typed in
                // etxtAttnLine. Other types send empty strings.
                if(safeArgs.header.orderType == getString(R.string.order_type_TT))
                {
                     email = safeArgs.selectedAccount.email!!
                     attn_line =
                        requireView().findViewById<EditText>(R.id.etxtAttnLine)?.text?.toString() ?: ""
                }else{
                     email =  ""
                     attn_line = ""
                }

                // The ViewModel signals progress through showDialog and delivers the result to
                // setAPIResponseObserver. The empty list, the blank strings and the false value
                // are fixed for this path.
                sugRepOrderInfoViewModel.sendOrderRequest(resources,
                    headers,
                    suggestionsDetailsAdapter.items?.toTypedArray(),
                    isPlaceOrder,
                    emptyList(),headers.purchashOrderNumber,"","",false,email,
                    attn_line)

            }
            else{
                val noInternet_msg = getString(R.string.callingServiceErrorMsg)
                DisplayErrorDialog.newInstance(getString(R.string.alert),noInternet_msg).show(childFragmentManager,"")
            }
        } else {
            val requestApprovalTvw = (requireView().findViewById<Button>(R.id.btnRequestApproval)?.text?.toString() ?: "")
            // isPlaceOrder picks which of the first two flags is true, and the adapter's current
            // items are passed on.
            val action = SuggestionDetailsFragmentDirections.nextAction(
                isPlaceOrder,
                !isPlaceOrder,
                safeArgs.selectedSiteStockRoom,
                safeArgs.selectedAccount,
                safeArgs.header,
                suggestionsDetailsAdapter.items?.toTypedArray(),
                "",
                requestApprovalTvw,
                itemPosition.toString(),userSite.currencySymbol,userSite.decimalFormatFlag
            )
            findNavController().navigate(action)
        }
    }

    /**
     * Counts adapter items by isItemDisabled, where 1 counts as disabled. For example, three items
     * with one disabled give 2 and 1, which returns 101. No items, or a null list, returns 0,
     * which matches none of the button branches, so a click then does nothing.
     */
    private fun checkItemsEnable(): Int {
        var enableCounter = 0
        var disableCounter = 0
        suggestionsDetailsAdapter.items?.let {
            for (items in it) {
                if (items.isItemDisabled == 1) {
                    disableCounter += 1
                } else {
                    enableCounter += 1
                }
            }
        }
            return if (enableCounter > 0 && disableCounter == 0) {
                COND_ITEMS_WITHOUT_DISCTNUED_ITEMS
            } else if (enableCounter > 0 && disableCounter > 0) {
                COND_REMOVE_DISCONTINUED_ITEMS
            } else if (enableCounter == 0 && disableCounter > 0) {
                COND_ONLY_DISCONTINED_ITEMS
            } else {

                0
        }
    }

    /**
     * Edits headers.items at the given position and redraws that row. Cancel and an empty lot both
     * set lot type S. A typed lot sets P and stores the lot number and comment in the first lot.
     */
    private fun showLotRequestDialog(position:Int){
        val builder = AlertDialog.Builder(requireActivity())
        val dialogView = layoutInflater.inflate(R.layout.single_lot_request_pop_up, null)
        builder.setView(dialogView)

        val alertDialog = builder.create()
        dialogView.findViewById<Button>(R.id.btnLotCancel).setOnClickListener {
            headers.items[position].lotType = "S"
            suggestionsDetailsAdapter.notifyItemChanged(position)
                alertDialog.dismiss()
        }

        dialogView.findViewById<Button>(R.id.btnContinue).setOnClickListener {
            val specificLotTvw =  dialogView.findViewById<EditText>(R.id.etxtPreferLot).text.toString()
            val commentsTvw =  dialogView.findViewById<EditText>(R.id.etxtComments).text.toString()
            // An empty lot number also clears the lot number and comment of an existing first lot.
            if(specificLotTvw == "")
            {
                headers.items[position].lotType = "S"
                if(headers.items[position].lots!=null && headers.items[position].lots!!.size >0){
                    headers.items[position].lots!![0].lotNumber=""
                    headers.items[position].lots!![0].comment =""
                }
            }
                else{
                headers.items[position].lotType = "P"
                if(headers.items[position].lots!=null && headers.items[position].lots!!.size >0){
                    headers.items[position].lots!![0].lotNumber=specificLotTvw
                    headers.items[position].lots!![0].comment =commentsTvw
                }
                else{
                    // When the line has no first lot, a new Lots carrying only the typed lot
                    // number and comment is added.
                    headers.items[position].lots!!.add(
                        Lots(
                            "",
                            "",
                            "",
                            0,
                            "",
                            0,
                            0,
                            0.0,
                            0.0,
                            "",
                            specificLotTvw,
                            "",
                            commentsTvw,
                            "",
                        )
                    )

                }
            }
            suggestionsDetailsAdapter.notifyItemChanged(position)
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * Opens the quantity editor for one line. The unit price and its label show only for AB, TT
     * and SS orders, and elsewhere they are made invisible so the layout keeps its space.
     */
    private fun showQtyDialog(estPrice:String,suggestedQty:String,position:Int,binding: SuggestionItemsItemBinding){

        val builder = AlertDialog.Builder(requireActivity())
        val dialogView = layoutInflater.inflate(R.layout.popup_suggested_qty, null)
        builder.setView(dialogView)

        val alertDialog = builder.create()

        val unitPriceTvw = dialogView.findViewById<TextView>(R.id.txtUnitPrice)
        val quantityLableTvw = dialogView.findViewById<TextView>(R.id.quantityLabel)
        quantityLableTvw.visibility = View.GONE
        unitPriceTvw.text = estPrice

        val suggestedQtyTvw =  dialogView.findViewById<EditText>(R.id.etxtQuantity)
        suggestedQtyTvw.setText(suggestedQty)

        val okBtn: Button = dialogView.findViewById(R.id.btnSave)

        if (headers.orderType == getString(R.string.order_type_AB) || headers.orderType == getString(R.string.order_type_TT)) {
            dialogView.findViewById<TextView>(R.id.qohPartnumberLabel).visibility = View.VISIBLE
            unitPriceTvw.visibility = View.VISIBLE
        } else if (headers.orderType == getString(R.string.order_type_SS)) {
            dialogView.findViewById<TextView>(R.id.qohPartnumberLabel).visibility = View.VISIBLE
            unitPriceTvw.visibility = View.VISIBLE
        } else {
            unitPriceTvw.visibility = View.INVISIBLE
            dialogView.findViewById<TextView>(R.id.qohPartnumberLabel).visibility = View.INVISIBLE
        }

        okBtn.setOnClickListener {

            val editTextQty = suggestedQtyTvw.text.toString()
            // Empty input and values of zero or less are refused with a toast, and the dialog
            // stays open.
            if (editTextQty.isNullOrEmpty() || editTextQty.toInt() <= 0) {
                Toast.makeText(activity, "Quantity should be >0", Toast.LENGTH_SHORT).show()
            } else {

                val suggestedQtyDisplay = editTextQty.toString()
                val items = headers.items!!
                // For example, entering 4 sets suggestedQty to 4 on headers.items at that position
                // and shows " 4 " in the row.
                items[position].let {
                    itemPosition = position
                    it.suggestedQty = editTextQty.toInt()
                    binding.suggestedQty.text = " " + suggestedQtyDisplay + " "
                }
                if (headers.orderType == getString(R.string.order_type_AB) || headers.orderType == getString(R.string.order_type_TT)
                    || headers.orderType == getString(R.string.order_type_SS)) {
                    // Here the total and subtotal are shown as the currency symbol followed by the
                    // number from the view model, without the text_estimated string or the decimal
                    // replacement used in setup.
                    suggestionDetailsFragmentBinding.txtEstimated.text = userSite.currencySymbol+viewModel.getEstimatedTotal(items)
                    binding.subTotal.text = userSite.currencySymbol+viewModel.getSubTotal(items[position])
                }

                /*Enable and change Save Order button color*/
                isSaveOrderPressed = true
                requireView().findViewById<Button>(R.id.btnSaveOrder).background = ResourcesCompat.getDrawable(resources, R.drawable.transparent_bg_bordered_button, null)
                requireView().findViewById<Button>(R.id.btnSaveOrder).isEnabled = true
                requireView().findViewById<Button>(R.id.btnSaveOrder).setTextColor(Color .parseColor(GENERIC_BLUE_COLOR))

                alertDialog.dismiss()
            }

        }

        dialogView.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }
    /**
     * Adds a left-swipe delete to the list only when it has more than one line. The swipe opens a
     * confirmation instead of deleting at once.
     */
    private fun enableSwipe() {
        Log.d("swipe"," enable swipe called: "+suggestionsDetailsAdapter.itemCount)
        var p = Paint()
        if (suggestionsDetailsAdapter.itemCount > 1) {
            var itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
                // Dragging is off, so only swipes are handled.
                override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    val position = viewHolder.adapterPosition
                    if (direction == ItemTouchHelper.LEFT) {
                        if (suggestionsDetailsAdapter.itemCount > 1)
                            // The count is checked again at swipe time, so the last remaining line
                            // cannot be deleted.
                            showDeleteConfirmDialog(position)
                    }

                }

                override fun onChildDraw(
                    c: Canvas, recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float, dY: Float,
                    actionState: Int, isCurrentlyActive: Boolean
                ) {
                    // Draws nothing, and does not let the row move, unless there is more than one
                    // line and a swipe is in progress.
                    if (suggestionsDetailsAdapter.itemCount > 1) {
                        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                            val itemView = viewHolder.itemView
                            p.color = Color.RED
                            p.style = Paint.Style.FILL

                            // dX is negative for a left swipe, so the red rectangle spans from the
                            // row's right edge back by the swiped distance. For example, with
                            // right at 1080 and dX at -300 it covers 780 to 1080.
                            c.drawRect(
                                RectF(
                                    itemView.right + dX, itemView.top.toFloat(),
                                    itemView.right.toFloat(), itemView.bottom.toFloat()
                                ), p
                            )
                            val text: String = itemView.context.getString(R.string.swipe_to_delete_text)

                            val textPaint = Paint()
                            textPaint.color = Color.WHITE
                            textPaint.textSize = 50f
                            textPaint.typeface = Typeface.create("Arial", Typeface.NORMAL)
                            val width = textPaint.measureText(text)
                            // Right-aligns the text 50 pixels from the edge. The baseline is top
                            // plus (height minus 50) / 2 plus 45, so a 200-pixel row puts it 120
                            // pixels below the top.
                            c.drawText(
                                text,
                                itemView.right - width - 50f,
                                itemView.top + (itemView.height - 50f) / 2 + 50f - 5f,
                                textPaint
                            )
                            super.onChildDraw(
                                c, recyclerView, viewHolder, dX, dY,
                                actionState, isCurrentlyActive
                            )
                        }
                    }
                }
            })
            itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.suggestionItemRecyclerView))
        }
    }

    /**
     * Yes removes the same position from both the adapter and headers.items, enables Save, updates
     * the count and recomputes the estimated total with the same formatting as setup. No redraws
     * the list so the swiped row slides back.
     */
    fun showDeleteConfirmDialog(position:Int) {
        val builder = AlertDialog.Builder(requireActivity())
        val inflaterDialog = layoutInflater.inflate(R.layout.popup_logout, null)
        builder.setView(inflaterDialog)

        val alertDialog = builder.create()

        val dialog_txt_title = inflaterDialog.findViewById<TextView>(R.id.txtTitle)
        val dialog_txt_msg = inflaterDialog.findViewById<TextView>(R.id.txtMessage)
        val dialogOkBtn = inflaterDialog.findViewById<Button>(R.id.dialogOkBtn)
        val dialogCancelBtn = inflaterDialog.findViewById<Button>(R.id.dialogCancelBtn)

        dialog_txt_title.text = getString(R.string.delete_suggestion_label)
        dialog_txt_msg.text = getString(R.string.delete_suggestion_msg_label)
        dialogOkBtn.text = getString(R.string.dialogYes)
        dialogCancelBtn.text = getString(R.string.dialogNo)

        dialogOkBtn.setOnClickListener {
            suggestionsDetailsAdapter.deleteItem(position)
            headers.items.removeAt(position)

            /*Enable and change Save Order button color*/
            isSaveOrderPressed = true
            requireView().findViewById<Button>(R.id.btnSaveOrder).background = ResourcesCompat.getDrawable(resources, R.drawable.transparent_bg_bordered_button, null)
            requireView().findViewById<TextView>(R.id.txtTotalItems).text = suggestionsDetailsAdapter.itemCount.toString()
            requireView().findViewById<Button>(R.id.btnSaveOrder).isEnabled = true
            requireView().findViewById<Button>(R.id.btnSaveOrder).setTextColor(Color .parseColor(GENERIC_BLUE_COLOR))
            suggestionDetailsFragmentBinding.txtEstimated.text = getString(R.string.text_estimated,suggestionsDetailsAdapter.items?.let { it1 ->
                viewModel.getEstimatedTotal(
                                    it1
                            )}.toString())

            var temp_estPrice =  suggestionDetailsFragmentBinding.txtEstimated.text
            if (Constants.targetRegionEU == Constants.targetRegion) {
                if (!userSite.decimalFormatFlag) {
                    temp_estPrice = temp_estPrice.replace(Regex.fromLiteral("."), ",")
                }
            }

            if(userSite.currencySymbol!="$"){
                temp_estPrice= temp_estPrice.replace(Regex.fromLiteral("$"), userSite.currencySymbol)
            }
            suggestionDetailsFragmentBinding.txtEstimated.text = temp_estPrice
            alertDialog.dismiss()
        }
        dialogCancelBtn.setOnClickListener {
            suggestionsDetailsAdapter.notifyDataSetChanged()
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    /**
     * A non-cancelable dialog that can only be closed with OK. After a price error that OK also
     * returns to the replenish screen.
     */
    private fun showErrorDialog(title:String,msg:String) {
        val builder = AlertDialog.Builder(requireActivity())
        val inflaterDialog = layoutInflater.inflate(R.layout.login_failed_dialog_layout,null)
        builder.setView(inflaterDialog)

        val alertDialog = builder.create()
        alertDialog.setCancelable(false)

        val dialogErrorMsg = inflaterDialog.findViewById<TextView>(R.id.loginFailedDialogMsg)
        val dialogErrorTitle = inflaterDialog.findViewById<TextView>(R.id.errorDialogTxt)
        dialogErrorTitle.text = title
        dialogErrorMsg.text = msg
        inflaterDialog.findViewById<Button>(R.id.dialogFailedOkBtn).setOnClickListener {
            alertDialog.dismiss()
            if(isFisherApiError){
                navigateToReplenishScreen()
            }

        }

        alertDialog.show()
    }

    /**
     * Looks up stockroom data for the header's lines and replaces the adapter list with the
     * result. Items with isItemDisabled 1 sort ahead of 0, so values 0, 1, 0 become 1, 0, 0. An
     * empty result leaves the adapter's first list in place.
     */
    private fun getReasonCodes() {

        if (headers.items == null) {
            return
        }
        val listOfPartNumbers = headers.items

        if (headers.items == null) {
            return
        }
        viewModel.getDataForStockroomItems(listOfPartNumbers,safeArgs.selectedSiteStockRoom.stockroomId)
            .observe(viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    Collections.sort(it) { p0, p1 -> p1.isItemDisabled.compareTo(p0.isItemDisabled) }
                    suggestionsDetailsAdapter.replace(it)
                    // Access feature 10 of the selected stockroom turns on swipe-to-delete after
                    // each non-empty result.
                    if(safeArgs.selectedSiteStockRoom.accessFeatures[10].enabled)
                        enableSwipe()
                }

            }
    }

    /**
     * Only TT and SS orders fetch prices. The progress dialog is built on every result but shown,
     * and the request sent, only while the header's prices are not yet updated. The error observer
     * is registered once, outside this observer.
     */
    private fun getCountryResponse() {
        userSiteViewModel.getCountryresponse().observe(viewLifecycleOwner) {
            if (it != null) {
                if (headers.orderType == getString(R.string.order_type_TT) || headers.orderType == getString(R.string.order_type_SS)) {
                    var title = getString(R.string.fisher_prices_pop_up)
                    showProgress(title)
                    if (!headers.isEstPriceUpdated)
                        alertDialog.show()

                    val siteId = userSharedPrefs.getIds(SEL_SITE_ID)
                    val orderNo = headers.orderNumber
                    val accountNumber = userSharedPrefs.getIds(SEL_ACCOUNT_NUMBER)
                    val stRoomId = userSharedPrefs.getIds(SEL_STOCKROOM_ID)
                    var fisherPriceList = ArrayList<com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.fisherPrices.Items>()
                    // Sends one price entry per line: its line number as text, part number, unit
                    // of measure, suggested quantity and an empty last field.
                    for (items in headers.items!!) {
                        val linenum = items.lineNumber.toString()
                        val partNumber = items.partNumber
                        val sugQty = items.suggestedQty!!
                        val uom = items.uom
                        fisherPriceList.add(
                            com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.fisherPrices.Items(
                                linenum,
                                partNumber,
                                uom,
                                sugQty,
                                ""
                            )
                        )
                    }
                    var network_check = AccessFeatureUtil(requireContext()).isNetworkConnected()

                    // Without a connection the progress dialog is dismissed and an error shown,
                    // whether or not prices were already updated.
                    if (!network_check) {
                        alertDialog.dismiss()
                        val noInternet_msg = getString(R.string.callingServiceErrorMsg)
                        showErrorDialog("",noInternet_msg)
                        return@observe
                    }

                    if (!headers.isEstPriceUpdated) {
                        fisherViewModel.getFisherPricesApi(
                            siteId,
                            orderNo,
                            accountNumber,
                            stRoomId,
                            fisherPriceList
                        )
                        getFisherApiResponse()
                    }
                }

            }
        }
        getFisherApiErrorObserver()
    }

    /**
     * A valid response copies each returned price into headers.items in order, so the n-th
     * returned item prices the n-th line, and marks the header as priced. A 200 status with no
     * items, or any other status, sets isFisherApiError and shows the server message.
     */
    private fun getFisherApiResponse() {
        fisherViewModel.fisherResponse.observe(viewLifecycleOwner) {
            alertDialog.dismiss()
            if (it != null) {
                val isResponseValid = validateFisherApiResponse(it)
                if (isResponseValid) {
                    Log.d("response", ":" + it)
                    var i = 0
                    if (it.items != null) {
                        for (items in it.items) {
                            headers.items[i].estPrice = items.estimatedPrice
                            i++
                        }

                        headers.isEstPriceUpdated = true
                        // Prices that arrive before the adapter exists are already in the lines
                        // that getUserSite builds it from, and it runs the setup itself.
                        if (::suggestionsDetailsAdapter.isInitialized) setupDeclarationsAndCallBacks()
                    } else {
                        isFisherApiError = true
                        val msg = it.statusMessage!!
                        showErrorDialog("Error",msg)
                    }
                } else {
                    isFisherApiError = true
                    Log.d(TAG, "Fisher Prices Api Finished With Error! Response = " + it)
                    val msgTitle = getString(R.string.download_failed_title)
                    val msgValue = it!!.statusDescription!!
                    showErrorDialog(msgTitle,msgValue)
                }
            }
        }
    }

    /**
     * statusCode is converted to Int and compared with 200; a null status code gives false.
     */
    private fun validateFisherApiResponse(fisherPricesResponse: FisherPricesResponse) =
        fisherPricesResponse.statusCode?.toInt() == HTTP_OK

    /**
     * Request failures close the progress dialog and show the error's message.
     */
    private fun getFisherApiErrorObserver() {
        fisherViewModel.FisherResponseError().observe(viewLifecycleOwner) {
            alertDialog.dismiss()
            Log.d(TAG, it.toString())
            val errorMessage = getString(R.string.failed)
            val errorDescription = it.message.toString()
            DisplayErrorDialog.newInstance(errorMessage,errorDescription).show(childFragmentManager,"")
        }
    }

    /**
     * Only builds the dialog and stores it in alertDialog. The caller decides whether to show it.
     */
    private fun showProgress(title:String) {
        val builder = AlertDialog.Builder(requireActivity())
        val inflaterDialog = layoutInflater.inflate(R.layout.pop_up_progress_bar, null)

        alertDialog = builder.create()

        val txtMessage = inflaterDialog.findViewById<TextView>(R.id.txtMessage)
        txtMessage.text = title
        alertDialog.setView(inflaterDialog)
        alertDialog.setCancelable(false)
    }

    /**
     * Releases the detector and stops and releases the camera set up in setScanCameraCallBacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        detector.release()
        cameraSource.stop()
        cameraSource.release()
    }

    /**
     * Releases any detector and camera left from an earlier view, then builds new ones bound to
     * this view's surface.
     */
    private fun setScanCameraCallBacks() {
        if (::cameraSource.isInitialized) {
            cameraSource.stop()
            cameraSource.release()
        }
        if (::detector.isInitialized) {
            detector.release()
        }
        detector = BarcodeDetector.Builder(requireActivity().baseContext).setBarcodeFormats(Barcode.ALL_FORMATS).build()
        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {}

            // On the first detection it clears allowScans and posts to the UI thread, where the
            // overlay is closed and the first barcode's display value is written into the CSD
            // dialog field.
            override fun receiveDetections(detections: Detector.Detections<Barcode>?) {
                if (allowScans) {
                    val barcodes = detections?.detectedItems
                    if (barcodes!!.size() > 0) {
                        allowScans = false
                        requireView().findViewById<TextView>(R.id.scanMsgText).post {
                            updateViewsVisibility()
                            lineCSDAlertDialog.findViewById<EditText>(R.id.et_user_field_value)!!.setText(barcodes.valueAt(0).displayValue)
                        }
                    }
                }
            }
        })
        // Requests 50 frames per second with autofocus. Nothing runs until start is called on the
        // surface.
        cameraSource = CameraSource.Builder(requireActivity().baseContext, detector).setRequestedFps(50.0f).setAutoFocusEnabled(true).build()
        requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).holder.addCallback(object : SurfaceHolder.Callback2 {
            override fun surfaceRedrawNeeded(holder: SurfaceHolder) {}
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                cameraSource.stop()
            }

            // The camera starts when the overlay surface appears. Without the camera permission it
            // is requested with code 123, which onRequestPermissionsResult checks for.
            override fun surfaceCreated(holder: SurfaceHolder) {

                if (ContextCompat.checkSelfPermission(activity!!.baseContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    requireView().findViewById<TextView>(R.id.scanMsgText).visibility = View.INVISIBLE
                    cameraSource.start(holder)
                    allowScans = true
                } else {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), 123)
                }
            }
        })
        // Tapping the preview restarts the camera and scanning, but only once the permission is
        // held.
        requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).setOnClickListener {
            if (ContextCompat.checkSelfPermission(requireActivity().baseContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                requireView().findViewById<TextView>(R.id.scanMsgText).visibility = View.INVISIBLE
                cameraSource.stop()
                cameraSource.start(requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).holder)
                allowScans = true
            }
        }
        requireView().findViewById<Button>(R.id.btnClose).setOnClickListener {
            updateViewsVisibility()
        }
    }

    /**
     * Stops the camera and restores every view hidden by callBackOnClickCSDScan, then shows the
     * CSD dialog again so the scanned or typed value can be confirmed.
     */
    private fun updateViewsVisibility() {
        cameraSource.stop()
        requireView().findViewById<TextView>(R.id.scanMsgText).visibility = View.VISIBLE
        lineCSDAlertDialog.show()
        (activity?.findViewById(R.id.bottom_navigation) as BottomNavigationView?)?.visibility = View.VISIBLE
        (activity?.findViewById(R.id.toolbar_home) as Toolbar?)?.visibility = View.VISIBLE
        (activity?.findViewById(R.id.txtCompanyName) as TextView?)?.visibility = View.VISIBLE
        (activity?.findViewById(R.id.divider) as View?)?.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.csdScanLayout).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btnPlaceOrder).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.btnRequestApproval).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.btnSaveOrder).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llt_estimated).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.suggestionItemRecyclerView).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llt_suggested).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.accountNumber).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.accountNumberLabel).visibility = View.VISIBLE
    }

    /**
     * Handles only request code 123. A grant restarts the camera on the scan surface; a denial
     * puts the no-permission message in scanMsgText.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 123) {
            return
        }
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requireView().findViewById<TextView>(R.id.scanMsgText).visibility == View.VISIBLE) {
                requireView().findViewById<TextView>(R.id.scanMsgText).visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.scanMsgText).text = getString(R.string.scan_message)
            // The permission is checked again so cameraSource.start only runs while it is held.
            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            cameraSource.start(requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).holder)
            allowScans = true
        } else {
            requireView().findViewById<TextView>(R.id.scanMsgText).text = getString(R.string.scan_message_no_permission)
        }
    }

    /**
     * Hides the notification item of the activity's menu on this screen.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.item_notification)?.isVisible = false
    }

    /**
     * Order and approval request failures close the progress dialog and show the error message.
     */
    private fun setErrorObserver(){
        sugRepOrderInfoViewModel.repApprovalReqErrorResponse().observe(viewLifecycleOwner){
            alertDialog.dismiss()
            val errorMessage = getString(R.string.failed)
            val errorDescription = it.message.toString()

            DisplayErrorDialog.newInstance(errorMessage,errorDescription).show(childFragmentManager,"")
        }
    }

    /**
     * Pops this screen before the global move to the replenish screen, with the stockroom and
     * account.
     */
    private fun navigateToReplenishScreen(){
        val action = MainGraphDirections.actionGlobalReplenishFragment(
            safeArgs.selectedSiteStockRoom, safeArgs.selectedAccount)
        findNavController().popBackStack()
        findNavController().navigate(action)
    }

    /**
     * A non-null rescind result goes to checkResponse with the rescind failure title and a body
     * formatted with its status code.
     */
    private fun setRescindObserver(){
        sugRepOrderInfoViewModel.rescindResponseLiveData.observe(viewLifecycleOwner){
            if(it != null) {
                checkResponse(it.statusCode,getString(R.string.rescind_request_failed_title),getString(R.string.replenish_approval_failed_format,it.statusCode))
            }
        }
    }

    /**
     * A 200 status leaves for the replenish screen, and any other status only shows the given
     * title and body.
     */
    private fun checkResponse(statusCode: Int,title:String,body:String){
        when(statusCode){
            HTTP_OK -> {
                navigateToReplenishScreen()
            }
            else -> {
                DisplayErrorDialog.newInstance(title,body).show(childFragmentManager,"")
            }
        }
    }

    /**
     * Both outcomes show a dialog whose click listener goes to the replenish screen. For example,
     * order 4500 with placeOrderFlag true gives the title "Order number 4500 is created
     * successfully ".
     */
    private fun checkResponseFull(statusCode: Int,orderNo:String,placeOrderFlag:Boolean){
        when(statusCode){
            HTTP_OK -> {
                val msg = if(placeOrderFlag)" is created " else " is saved "
               val dialog=DisplayErrorDialog.newInstance("Order number ${orderNo}${msg} successfully ","",true)
                dialog.onClickListener = View.OnClickListener {
                    navigateReplenishFragment()
                }
                dialog.show(childFragmentManager,"")
            }
            else -> {
                var title = getString(R.string.stock_orderinf_send_failed_title)
                var body = "SAP error message"
                val dialog=DisplayErrorDialog.newInstance(title,body,true)
                dialog.onClickListener = View.OnClickListener {
                    navigateReplenishFragment()
                }
                dialog.show(childFragmentManager,"")
            }
        }
    }

    /**
     * Unlike navigateToReplenishScreen, this navigates without popping this screen first.
     */
    private fun navigateReplenishFragment() {
        val action = SugRepOrderInfoFragmentDirections.actionGlobalReplenishFragment(safeArgs.selectedSiteStockRoom,
            safeArgs.selectedAccount)
        findNavController().navigate(action)
    }
}
