/*
 * Shows a product's search results in a list and turns a place-order action on a row into a saved
 * session item. onCreate starts the product-details request behind a progress dialog, and
 * onViewCreated wires the list adapter and the LiveData observers that fill it. Row callbacks
 * arrive through mInterface. In one-time-order mode they check the part number via
 * productDetailsViewModel and then go on to order info. In scan-and-go mode they look up an
 * existing session item and either update its quantity or create a new one before navigating. The
 * fields partNumber, quantity, upPartNum, upQty and listItemPos carry the tapped row's values from
 * the callback to whichever observer fires next.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.dialogs.ProgressDialog
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.persistence.entity.SessionItem
import com.brironia.mobile.android.ulsinventory.responses.Items
import com.brironia.mobile.android.ulsinventory.responses.SearchResults
import com.brironia.mobile.android.ulsinventory.responses.UiProductDetails
import com.brironia.mobile.android.ulsinventory.viewmodels.ScanStockSessionViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ProductDetailsFragment : Fragment(R.layout.product_details) {
    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory
    private lateinit var userSiteViewModel: UserSiteViewModel
    private lateinit var productDetailsViewModel: ProductDetailsViewModel
    private lateinit var progressDialog: ProgressDialog
    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences
    private lateinit var scanStockSessionViewModel: ScanStockSessionViewModel
    /**
     * Set from searchResultsList[0].items in setDataToUI; openBottomSheet and changeUnitPrice
     * index into it by row position.
     */
    private var items: List<Items> = emptyList()
    /**
     * Filled only by the details observer, so an empty list means no successful response has
     * arrived yet.
     */
    private var searchResultsList: List<SearchResults> = emptyList()
    private lateinit var partNumber: String
    private lateinit var unitOfMeasure: String
    private lateinit var pricePerUnit: String
    private lateinit var quantity: String
    /**
     * These hold the last one-time-order row: the part number with dashes removed, its unit and
     * its quantity, for getPartNumObserver to build the session item.
     */
    private var upPartNum: String = ""
    private var upUom: String = ""
    private var upQty: String = ""
    /**
     * Index into items of the row last tapped; stays 0 until a row reports a position.
     */
    private var listItemPos: Int = 0
    /**
     * True for place-order and false for the other row action; navigateToNextScreen uses it to
     * choose between going back and opening the summary.
     */
    private var isPlaceOrderButtonClicked: Boolean = true

    private val safeArgs: ProductDetailsFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory and userSharedPrefs are set
        // before onCreate reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    companion object {
        fun newInstance() = ProductDetailsFragment()
    }

    private lateinit var productDetailsAdapter: ProductDetailsAdapter

    /**
     * Receives row actions from ProductDetailsAdapter, which is given this object in
     * onViewCreated.
     */
    private val mInterface = object : ProductDetailsInterface {
        override fun placeOrderClicked(
            partNum: String,
            uom: String,
            qty: String,
            position: Int,
            isPlaceOrderClicked: Boolean,
            price: String
        ) {
            partNumber = partNum
            unitOfMeasure = uom
            pricePerUnit = price
            quantity = qty
            isPlaceOrderButtonClicked = isPlaceOrderClicked
            if (safeArgs.isOneTimeOrderFragment) {
                // A part number such as "AB-12-3" is checked as "AB123" after dashes and outer
                // spaces are removed; the result arrives through getPartNumObserver.
                val partNum = partNum.replace("-", "")
                productDetailsViewModel.getPartNum(partNum.trim())
                upPartNum = partNum.trim()
                upUom = uom
                upQty = qty
                listItemPos = position
            } else if (!safeArgs.isOneTimeOrderFragment) {
                // The scan-and-go lookup uses the part number exactly as the row gave it; the
                // answer arrives through sessionItemResponse.
                scanStockSessionViewModel.getSessionItemByPartNumber(
                    safeArgs.scanSessionId,
                    partNum
                )
            }
        }

        override fun pleaseSelectClicked(position: Int) {
            // Stored so that changeUnitPrice later updates this same row after the bottom sheet
            // reports a selection.
            listItemPos = position
            openBottomSheet(position)
        }
    }

    private fun getScanAndGoSessionItemResponse() {
        // A non-null item means the part is already in the session, so the user is asked whether
        // to update it; null means a new item is built.
        scanStockSessionViewModel.sessionItemResponse.observe(viewLifecycleOwner) { scanSessionItem ->
            if (scanSessionItem != null) {
                val displayAlertDialog =
                    DisplayAlertDialog.newInstance(
                        getString(R.string.alert),
                        getString(R.string.update_quantity),
                        getString(R.string.dialogNo),
                        getString(R.string.dialogYes),
                        false
                    )
                displayAlertDialog.show(childFragmentManager, "")
                // The entered quantity replaces the stored qoh instead of adding to it, so an item
                // holding 5 becomes 3 after entering 3; quantity must parse as an Int.
                displayAlertDialog.clickListener = View.OnClickListener {
                    scanSessionItem.qoh = quantity.toInt()
                    navigateToNextScreen(scanSessionItem)
                }
            } else {
                // The new item gets the current time in milliseconds and takes its description
                // from the first search result's name.
                val item = SessionItem(
                    safeArgs.scanSessionId,
                    partNumber,
                    unitOfMeasure,
                    pricePerUnit,
                    quantity.toInt(),
                    System.currentTimeMillis()
                )
                item.desc = searchResultsList[0].name
                navigateToNextScreen(item)
            }
        }
    }

    /**
     * Saves the item first, then picks a destination from isPlaceOrderButtonClicked: false returns
     * to the previous screen and true opens the scan-and-go summary with the original nav args.
     */
    private fun navigateToNextScreen(sessionItem: SessionItem) {
        scanStockSessionViewModel.saveSessionItem(sessionItem)
        if (!isPlaceOrderButtonClicked && !safeArgs.isOneTimeOrderFragment) {
            findNavController().navigateUp()
        } else if (isPlaceOrderButtonClicked && !safeArgs.isOneTimeOrderFragment) {
            // The keyboard is hidden through the list's window token before leaving, so it does
            // not stay open over the summary screen.
            requireView().findViewById<RecyclerView>(R.id.rcvDetails).hideKeyboard()
            val action =
                ProductDetailsFragmentDirections.actionProductDetailsToScanAndGoSummaryFragment(
                    safeArgs.selectedSiteStockRoom,
                    safeArgs.selectedAccount,
                    safeArgs.isOneTimeOrderFragment,
                    safeArgs.scanSessionId,
                    safeArgs.productId,
                    safeArgs.searchString,
                    safeArgs.partNumber
                )
            findNavController().navigate(action)
        }
    }

    /**
     * Extension available only inside this fragment; it asks the input method service to hide the
     * soft keyboard for this view's window.
     */
    fun View.hideKeyboard() {
        val inputMethodManager = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    private val mBottomInterface = object : ProductDetailsBottomInterface {
        // Called by the bottom sheet opened from openBottomSheet with the index the user picked
        // there.
        override fun itemClicked(bottomPos: Int) {
            changeUnitPrice(bottomPos)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every view model is scoped to this fragment; the scan-session one comes from the default
        // provider factory.
        userSiteViewModel =
            ViewModelProvider(this, viewModelFactory).get(UserSiteViewModel::class.java)
        productDetailsViewModel =
            ViewModelProvider(this, viewModelFactory).get(ProductDetailsViewModel::class.java)
        scanStockSessionViewModel =
            ViewModelProvider(this).get(ScanStockSessionViewModel::class.java)
        // Shown at once and dismissed by the details or error observer, and only if it is still
        // visible.
        progressDialog =
            ProgressDialog.newInstance(getString(R.string.product_search_pop_up))
        if (!progressDialog.isAdded) {
            progressDialog.show(childFragmentManager, "")
        }

        val prodctName = safeArgs.prodctName
        val productDesc = safeArgs.productDesc
        val productImage = safeArgs.productImage
        val partNumbers = safeArgs.partNumbers
        val accountNumber = userSharedPrefs.getIds("SEL_ACCOUNT_NUMBER")
        // Starts the details request from nav args and the account number saved under
        // "SEL_ACCOUNT_NUMBER"; partNumbers must not be null here.
        productDetailsViewModel.getProductDetails(
            prodctName,
            productDesc,
            productImage,
            partNumbers!!.toList(),
            accountNumber
        )
        // Registered against the fragment's own lifecycle, not the view's, so it is attached once
        // per fragment instance.
        getPartNumObserver()

        // Needed for onPrepareOptionsMenu to be called.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar title belongs to HomeActivity, so this fragment must be hosted there.
        if (safeArgs.isOneTimeOrderFragment) {
            (activity as HomeActivity).findViewById<TextView>(R.id.toolbar_title).text =
                getString(R.string.one_time_order_details_title)
        } else {
            (activity as HomeActivity).findViewById<TextView>(R.id.toolbar_title).text =
                getString(R.string.stock_home_scan_go)
        }
        val backNavigationIcon = activity?.findViewById<ImageButton>(R.id.btnBack)!!
        backNavigationIcon.visibility = View.VISIBLE
        // The activity's back button is shown and made to pop this destination.
        backNavigationIcon.setOnClickListener {
            findNavController().navigateUp()
        }
        with(requireView().findViewById<RecyclerView>(R.id.rcvDetails)) {
            layoutManager = LinearLayoutManager(this@ProductDetailsFragment.context)
        }
        requireView().findViewById<RecyclerView>(R.id.rcvDetails)
            .addItemDecoration(
                (DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            )
        productDetailsAdapter = ProductDetailsAdapter(
            requireContext(),
            mInterface,
            safeArgs.isOneTimeOrderFragment,
            ""
        )
        requireView().findViewById<RecyclerView>(R.id.rcvDetails).adapter = productDetailsAdapter

        // When the view is rebuilt while this fragment instance lives on, cached results are shown
        // again without waiting for a new response.
        if (searchResultsList.isNotEmpty()) {
            setDataToUI()
        }

        // The session observers are needed only in scan-and-go mode; one-time orders save through
        // getPartNumObserver instead.
        if (!safeArgs.isOneTimeOrderFragment) {
            getScanAndGoSessionItemResponse()
            getScanAndGoSessionItemsBySessionId()
        }
        setDetailsObserver()
        setProductDetailsErrorObserver()
    }

    private fun getScanAndGoSessionItemsBySessionId() {
        // The limit is checked again on each emission, so removing items from the session turns
        // the button back on.
        scanStockSessionViewModel.getLdScanSessionWithItems(safeArgs.scanSessionId)
            .observe(viewLifecycleOwner) { scanSessionWithItems ->
                scanSessionWithItems?.sessionItems?.let { sessionItems ->
                    // Adding to the cart is disabled once the session holds more than 48 items
                    if (sessionItems.size > 48)
                        productDetailsAdapter.isAddToCartButtonEnabled = false
                    else
                        productDetailsAdapter.isAddToCartButtonEnabled = true
                }
            }
    }

    private fun setDetailsObserver() {
        // Any emission first drops the progress dialog; only a non-null result updates the list or
        // shows an error.
        productDetailsViewModel.productDetailsResponse.observe(
            viewLifecycleOwner,
            { details ->
                if (progressDialog.isVisible) progressDialog.dismiss()
                if (details != null) {
                    Log.d("Tag", ": $details")
                    if (validateResponse(details)) {
                        searchResultsList = details.searchResults
                        setDataToUI()
                    } else {
                        if (progressDialog.isVisible) progressDialog.dismiss()
                        // The failure message includes the response's status code, for example
                        // "404".
                        val displayErrorDialog = DisplayErrorDialog.newInstance(
                            getString(R.string.download_failed_title),
                            getString(
                                R.string.product_details_failed_format,
                                details.statusCode
                            )
                        )
                        displayErrorDialog.show(childFragmentManager, "")
                    }
                }
            }
        )
    }

    private fun setDataToUI() {
        // Reapplies the last entered quantity to the remembered row, so a rebuilt list keeps what
        // the user typed. This needs at least one search result, and that result's items must
        // reach listItemPos.
        items = searchResultsList[0].items
        items[listItemPos].enteredQty = upQty
        productDetailsAdapter.setRowData(searchResultsList.toMutableList())
    }

    private fun openBottomSheet(position: Int) {
        // Each bottom sheet gets the item at the tapped position and reports back through
        // mBottomInterface.
        ProductDetailsBottomFragment(items[position], mBottomInterface)
            .show(childFragmentManager, "detailsBSheet")
    }

    private fun changeUnitPrice(bottomPos: Int) {
        // Adapter row numbers run one past item indexes, so item 2 is redrawn as adapter row 3.
        items[listItemPos].bottomSelPos = bottomPos
        productDetailsAdapter.isItemChangedNotified = true
        productDetailsAdapter.notifyItemChanged(listItemPos + 1)
    }

    private fun validateResponse(response: UiProductDetails): Boolean {
        // The status code is compared as text, so only the exact string "200" counts as success.
        return response.statusCode == "200"
    }

    private fun setProductDetailsErrorObserver() {
        // Runs when the details request fails instead of returning a status, and shows the error's
        // message text.
        productDetailsViewModel.productResponseErrorLiveData.observe(viewLifecycleOwner, {
            if (progressDialog.isVisible) progressDialog.dismiss()
            val errorDialog = DisplayErrorDialog.newInstance(
                getString(R.string.failed),
                it.message.toString()
            )
            errorDialog.show(childFragmentManager, "")
        })
    }

    private fun getPartNumObserver() {
        // "N/A" lets the one-time order go ahead: the row is saved as a session item and the
        // order-info screen opens. Any other non-null value shows the item-exists dialog.
        productDetailsViewModel.partNumberResponse.observe(this, {
            if (it != null) {
                if (it == "N/A") {
                    val item = SessionItem(
                        safeArgs.scanSessionId,
                        upPartNum,
                        upUom,
                        pricePerUnit,
                        upQty.toInt(),
                        System.currentTimeMillis()
                    )
                    item.desc = searchResultsList[0].name
                    scanStockSessionViewModel.saveSessionItem(item)
                    // The first argument is passed as false, followed by the values kept from the
                    // tapped row.
                    val action = ProductDetailsFragmentDirections.actionProductDetailsToOneTimeOrderInfo(
                        false,
                        safeArgs.scanSessionId,
                        upUom,
                        upPartNum,
                        upQty,
                        safeArgs.selectedSiteStockRoom,
                        safeArgs.selectedAccount
                    )
                    findNavController().navigate(action)
                } else {
                    showErrorDialog()
                }
            }
        })
    }

    private fun showErrorDialog() {
        // A custom layout inside a plain AlertDialog; its OK button is the only code here that
        // dismisses it.
        val dialog = AlertDialog.Builder(activity as Activity).create()
        val errorDialog = layoutInflater.inflate(R.layout.login_failed_dialog_layout, null)
        dialog.setView(errorDialog)

        val title = errorDialog.findViewById<TextView>(com.brironia.mobile.android.ulsinventory.eu.R.id.loginFailedDialogMsg)
        errorDialog.findViewById<TextView>(com.brironia.mobile.android.ulsinventory.eu.R.id.errorDialogTxt).text = getString(R.string.stockroom_item_exists_title)
        title.text = getString(R.string.stockroom_item_exists_msg)
        errorDialog.findViewById<Button>(com.brironia.mobile.android.ulsinventory.eu.R.id.dialogFailedOkBtn).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides the notification action for this screen; the safe call leaves menus without that
        // item unchanged.
        menu.findItem(R.id.item_notification)?.isVisible = false
    }
}
