/*
 * Shows replenishment suggestions for the stockroom whose id is saved in shared preferences. On
 * each resume it asks the view model for suggestions behind a progress dialog. The response
 * observer filters the headers, flags those holding items whose stockroom entry has a reason code,
 * sorts them, and passes them to a supplier spinner and the list adapter. The suggestions button
 * sends a replenishment request, and a pair of observers handles the result, guarded by the
 * replenishRequested flag. Tapping a saved-order header first fetches its details, guarded by
 * detailsRequested, and then navigates; any other header navigates at once.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.databinding.SuggestedReplenishmentLayoutBinding
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.UpdateItemsCountInterface
import com.brironia.mobile.android.ulsinventory.persistence.entity.Headers
import com.brironia.mobile.android.ulsinventory.persistence.entity.RequestReplenishResponse
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem
import com.brironia.mobile.android.ulsinventory.persistence.entity.SuggestionsResponse
import com.brironia.mobile.android.ulsinventory.responses.AccessFeature
import com.brironia.mobile.android.ulsinventory.selectStockroom.StockroomsViewModel
import com.brironia.mobile.android.ulsinventory.utils.AccessFeatureUtil
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserProfileViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * The hosting activity must implement both HeadersListInterface and UpdateItemsCountInterface,
 * because onAttach casts the activity to each and the cast throws otherwise.
 */
class ReplenishFragment : Fragment() {

    private val TAG: String = "ReplenishFragment"
    private lateinit var viewModel: ReplenishViewModel
    private lateinit var stockroomsViewModel: StockroomsViewModel
    private lateinit var userProfilesViewModel: UserProfileViewModel
    /**
     * Holds the newest progress dialog. showProgress replaces it on every call, the observers
     * dismiss it, and onPause checks isInitialized because nothing assigns it until showProgress
     * first runs.
     */
    private lateinit var alertDialog: AlertDialog
    /**
     * Created once by createSuggestionDialog and shown again by showSuggestionProgress.
     * showProgress reads isShowing on it, so it must exist before the first showProgress call.
     */
    private lateinit var alertSuggestionDialog: AlertDialog
    private lateinit var mHeadersInterface: HeadersListInterface
    private lateinit var suggestionsAdapter: SuggestionsListAdapter
    private var companyName: String? = null
    private lateinit var suggestedReplenishmentLayoutBinding: SuggestedReplenishmentLayoutBinding
    private var stockroomId: String? = null
    /**
     * Set to true once headers have been shown. While it is true, a button tap skips
     * checkForSuggestionsClicked.
     */
    private var isUpdate: Boolean = false
    /**
     * Latest stockroom items from the database. While this is null, the suggestions observer flags
     * no header as holding discontinued items.
     */
    private var stockroomItems: StockroomItem? = null
    private lateinit var updateCountInterface: UpdateItemsCountInterface
    /**
     * The saved-order header whose details were requested. The details observer copies the
     * returned items into it before navigating.
     */
    private lateinit var selectedHeader: Headers
    /**
     * Set just before a details request and cleared by the first value the details observer
     * accepts, so a value cached from an earlier request does not navigate again.
     */
    private var detailsRequested: Boolean = false
    /**
     * True only between a button tap and the first request response or error that is handled.
     * Whichever observer sees it first clears it, and the other then ignores its value.
     */
    private var replenishRequested: Boolean = false


    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences

    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    companion object {
        fun newInstance(): ReplenishFragment {
            return ReplenishFragment()
        }

    }

    /**
     * selectedSiteStockRoom supplies the access features, the admin flag and an adapter argument;
     * selectedAccount is only forwarded to the details screen.
     */
    val safeArgs: ReplenishFragmentArgs by navArgs()

    // ---------------------------------- Lifecycle callbacks ----------------------------------

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so userSharedPrefs and viewModelFactory are set
        // before onCreate reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        mHeadersInterface = activity as HeadersListInterface
        updateCountInterface = activity as UpdateItemsCountInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view models are scoped to the fragment, so they outlive a recreated view, while
        // every observer below uses viewLifecycleOwner and is dropped along with the view.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ReplenishViewModel::class.java)
        stockroomsViewModel =
            ViewModelProvider(this, viewModelFactory).get(StockroomsViewModel::class.java)
        userProfilesViewModel =
            ViewModelProvider(this, viewModelFactory).get(UserProfileViewModel::class.java)
        companyName = userSharedPrefs.getIds("SEL_COMPANY_NAME")
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // A safe call is used because the menu may not contain the notification item, and findItem
        // then returns null.
        val menuItem = menu.findItem(R.id.item_notification)
        menuItem?.isVisible = false
    }

    /**
     * The safe cast skips the toolbar and bottom-navigation changes when the host is not a
     * HomeActivity.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val activity = requireActivity() as? HomeActivity
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        activity?.supportActionBar?.setDisplayShowHomeEnabled(false)

        activity?.findViewById<TextView>(R.id.toolbar_title)?.text =
            getString(R.string.suggested_replenish)
        val bottomNavigationView =
            activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)

        val menu = bottomNavigationView?.menu?.getItem(2)
        menu?.isChecked = true

        // attachToRoot is false because the fragment manager adds the returned root itself.
        // Setting lifecycleOwner lets LiveData bindings in the layout update.
        suggestedReplenishmentLayoutBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.suggested_replenishment_layout,
            container,
            false
        )
        suggestedReplenishmentLayoutBinding.lifecycleOwner = this
        return suggestedReplenishmentLayoutBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered once per view. This observer stays in place, while the request observers are
        // re-registered on every tap.
        setSuggestionsDetailsResponseObserver()
        // getSuggestions dereferences this id with !!, so a stockroom id must already be saved
        // before onResume runs.
        stockroomId = userSharedPrefs.getIds("SEL_STOCKROOM_ID")
        viewModel.stockroomId = userSharedPrefs.getIds("SEL_STOCKROOM_ID")
        viewModel.siteId = userSharedPrefs.getIds("SEL_SITE_ID")
        requireView().findViewById<RecyclerView>(R.id.replenishRecyclerView).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.replenishRecyclerView).addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        // mInterface is a property initializer, so it already exists when the adapter is built
        // here.
        suggestionsAdapter = SuggestionsListAdapter(
            requireContext(),
            mInterface, safeArgs.selectedSiteStockRoom
        )
        requireView().findViewById<RecyclerView>(R.id.replenishRecyclerView).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.replenishRecyclerView).adapter =
            suggestionsAdapter
        // Must run before onResume calls showProgress, which reads alertSuggestionDialog. The
        // dialog appears at once and is then dismissed by that showProgress call.
        createSuggestionDialog()
        getStockroomItems()
        retrieveGetSuggestionsResponse()
        setGetSuggestionsErrorObserver()
        requireView().findViewById<Button>(R.id.btnSuggestions).setOnClickListener {
            // The progress dialog is shown before the request is sent, so the response and error
            // observers always have an alertDialog to dismiss.
            showProgress(getString(R.string.check_sugg_pop_up))
            viewModel.getRequestReplenish(userSharedPrefs.getIds("SEL_STOCKROOM_ID"))
            // Removing the observers left by earlier taps keeps exactly one response observer and
            // one error observer, so a single emission is not handled once per past tap.
            viewModel.getRequestReplenishResponse().removeObservers(viewLifecycleOwner)
            viewModel.getRequestReplenishError().removeObservers(viewLifecycleOwner)
            // The last tap's value, which observe hands on at once, is skipped.
            replenishRequested = false
            retrieveRequestSuggestedResponse()
            setRequestReplenishErrorObserver()
            replenishRequested = true
            if (!isUpdate) {
                viewModel.checkForSuggestionsClicked()
            }
            // Hidden so the request cannot be sent twice. The suggestions observer and the request
            // error observer make it visible again.
            requireView().findViewById<Button>(R.id.btnSuggestions).visibility = View.INVISIBLE
        }
    }

    private fun getStockroomItems() {
        // Null emissions are ignored, so the adapter keeps the last non-null stockroom items.
        stockroomsViewModel.getStockRoomItemsFromDB().observe(viewLifecycleOwner) { stockroomItems ->
            if (stockroomItems != null) {
                this@ReplenishFragment.stockroomItems = stockroomItems
                suggestionsAdapter.setStockroomItems(stockroomItems = stockroomItems)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getSuggestions()
        // Runs on every resume, so any scan entries gathered elsewhere are emptied whenever this
        // screen returns to the foreground.
        ULSInventoryApplication.scanInfoList.clear()

        if ((safeArgs.selectedSiteStockRoom.accessFeatures[5] as AccessFeature).enabled) {
            userProfilesViewModel.getReceiveOrdersFromDB(userSharedPrefs.retrieveSelectedStockroomId()).observe(viewLifecycleOwner) {

                // The count restarts at zero on each emission, so a null result reports 0. For
                // example, orders with statuses C, O and P give 2.
                var deliveryResponseCount = 0

                if (it != null) {
                    it.orders?.forEach {

                        // Count every order that is not closed
                        if (it.orderStatus != "C") {
                            deliveryResponseCount++
                        }
                    }
                }
                updateCountInterface.updateCount(deliveryResponseCount, 3)

            }
        }
    }

    private fun getSuggestions() {
        // With no network, no request is sent and the progress dialog is never shown. The error
        // dialog's OK button reveals the no-data panel instead.
        if (AccessFeatureUtil(requireContext()).isNetworkConnected()) {
            showProgress(getString(R.string.check_sugg_pop_up))
            viewModel.getSuggestions(stockroomId!!)
        } else {
            displayErrorDialog(getString(R.string.callingServiceErrorMsg))
        }
    }


    // ---------------------------------- Observer methods ----------------------------------

    private fun retrieveGetSuggestionsResponse() {

        // Every emission dismisses the progress dialog and shows the button again, whether it
        // carries data or an error.
        viewModel.getSuggestionsResponse().observe(viewLifecycleOwner) { response ->
            alertDialog.dismiss()

            requireView().findViewById<Button>(R.id.btnSuggestions).visibility = View.VISIBLE

            // A null response or any status other than 200 falls through to the failure dialog,
            // whose message is formatted with the status code, or with null when the response is
            // null.
            if (response != null && validateGetSuggestionsResponse(response)) {

                if (response.headers == null) {
                    requireView().findViewById<LinearLayout>(R.id.llt_no_data).visibility =
                        View.VISIBLE
                    requireView().findViewById<Button>(R.id.btnSuggestions).text =
                        getString(R.string.check_suggestions)
                    updateCountInterface.updateCount(0, 2)
                    // Navigates away only when the view model reports that the check button was
                    // pressed. An empty result on a plain resume stays on this screen.
                    if(viewModel.isCheckForSuggestionsClicked()){
                        findNavController().navigate(R.id.next_action)
                    }

                } else {

                    // Keeps saved-order headers only when they have an order number, and keeps
                    // every suggestion header. onItemClicked relies on this when it dereferences
                    // orderNumber with !!. For example, a saved order with no number is dropped,
                    // while a saved order numbered 17 and a suggestion are both kept.
                    val replenishViewModelList = response.headers.toMutableList()
                    val headersArrayList: ArrayList<Headers> = ArrayList<Headers>()

                    for (headers in replenishViewModelList) {

                        if ((headers.orderNumber != null && headers.serviceType == getString(R.string.save_order)) || headers.serviceType == getString(
                                R.string.suggestion
                            )
                        ) {
                            headersArrayList.add(headers)
                        }
                    }
                    // response.headers now refers to headersArrayList itself, so the sort below
                    // also reorders the list used further down.
                    response.headers = headersArrayList

                    for (headers in response.headers) {

                        // A header is flagged when any of its items matches a stockroom item's
                        // supplierPartNumber whose reasonCode is non-empty. The break leaves only
                        // the innermost loop, and the flag is only ever set to true here.
                        if (headers.items != null) {
                            for (item in headers.items) {
                                if (stockroomItems != null) {
                                    if (stockroomItems!!.items != null) {
                                        for (stockroomItem in stockroomItems!!.items) {

                                            if (item.partNumber == stockroomItem.supplierPartNumber) {
                                                if (stockroomItem.reasonCode != null && stockroomItem.reasonCode!!.isNotEmpty()) {
                                                    headers.hasDiscontinuedItems = true
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // TT orders and orders with discontinued items are moved to the front
                    if (Constants.targetRegion == Constants.targetRegionEU) {
                        // Suggestion says TT orders with discontinued items go first, then other
                        // TT orders, then discontinued items, then the rest. The comparator
                        // orders headers by those four groups. sortWith is stable, so
                        // headers in the same group keep the server order.
                        headersArrayList.sortWith(
                            Comparator { h1, h2 ->
                                sortRank(h1) - sortRank(h2)
                            })
                    } else {
                        headersArrayList.sortWith(
                            Comparator { h1, h2 ->
                                var res = 0
                                if (h1.hasDiscontinuedItems && !h2.hasDiscontinuedItems)
                                    res = -1
                                res
                            })
                    }
                    requireView().findViewById<LinearLayout>(R.id.llt_no_data).visibility =
                        View.GONE
                    requireView().findViewById<RecyclerView>(R.id.replenishRecyclerView).visibility =
                        View.VISIBLE
                    requireView().findViewById<Button>(R.id.btnSuggestions).text =
                        getString(R.string.update_suggestions)

                    // The admin flag is compared as a string. Only the exact text "true" takes the
                    // admin path through getSuggestionsForAdmin.
                    if (safeArgs.selectedSiteStockRoom.adminBuyStockroom.equals("true")) {

                        val listOfHeaders =
                            viewModel.getSuggestionsForAdmin(response.headers, resources)

                        // When the admin filter leaves nothing, the adapter is not replaced, so it
                        // keeps its previous contents behind the hidden list.
                        if (listOfHeaders.isNotEmpty()) {

                            setDataToSpinner(listOfHeaders)
                            suggestionsAdapter.replace(listOfHeaders)

                        } else {
                            requireView().findViewById<LinearLayout>(R.id.llt_no_data).visibility =
                                View.VISIBLE
                            requireView().findViewById<Button>(R.id.btnSuggestions).text =
                                getString(R.string.check_suggestions)
                            requireView().findViewById<Spinner>(R.id.spSuppliers).visibility =
                                View.INVISIBLE
                            requireView().findViewById<RecyclerView>(R.id.replenishRecyclerView).visibility =
                                View.INVISIBLE

                        }
                    } else {
                        setDataToSpinner(response.headers)
                        suggestionsAdapter.replace(response.headers)
                    }

                    // Also set on the admin path when the filtered list is empty.
                    isUpdate = true
                }

            } else {
                requireView().findViewById<LinearLayout>(R.id.llt_no_data).visibility = View.VISIBLE
                Log.d(TAG, "Suggested Replenish Finished With Error! Response = $response")
                val failDialog = DisplayErrorDialog.newInstance(
                    getString(R.string.download_failed_title), getString(
                        R.string.replenish_suggestions_failed_format, response?.statusCode
                    )
                )
                failDialog.show(childFragmentManager, "")
            }
        }
    }

    /**
     * Only status 200 counts as success; every other status shows the failure dialog.
     */
    private fun validateGetSuggestionsResponse(result: SuggestionsResponse): Boolean {
        return result.statusCode == 200
    }

    /**
     * Ranks are used by the EU comparator. For example, headers [plain, TT, discontinued, TT with
     * discontinued] rank 3, 1, 2, 0 and sort to [TT with discontinued, TT, discontinued, plain].
     * Ranks lie in 0 to 3, so their difference cannot overflow.
     */
    private fun sortRank(h: Headers): Int {
        val isTT = h.orderType.equals(getString(R.string.order_type_TT))
        return when {
            isTT && h.hasDiscontinuedItems -> 0
            isTT -> 1
            h.hasDiscontinuedItems -> 2
            else -> 3
        }
    }

    /**
     * Each call installs a new adapter and listener bound to the given list, so filtering always
     * starts from the headers of the latest response.
     */
    private fun setDataToSpinner(listOfHeaders: List<Headers>) {

        requireView().findViewById<LinearLayout>(R.id.llt_spinner).visibility = View.VISIBLE
        val suppliersList = viewModel.makeDataForSpinner(listOfHeaders)
        requireView().findViewById<TextView>(R.id.spSuppliersText).visibility = View.VISIBLE
        requireView().findViewById<Spinner>(R.id.spSuppliers).visibility = View.VISIBLE
        val array_spinner = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_item, suppliersList
        )
        array_spinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        requireView().findViewById<Spinner>(R.id.spSuppliers).adapter = array_spinner

        requireView().findViewById<Spinner>(R.id.spSuppliers).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 applies no filter. Any other position filters by the text of the
                    // chosen entry, and the activity's count is updated from the same list that
                    // the adapter shows.
                    if (position == 0) {

                        populateData(listOfHeaders)
                        mHeadersInterface.changeCount(listOfHeaders)

                    } else {
                        val supplierName = parent.getItemAtPosition(position).toString()
                        val list = viewModel.filterBasedOnSupplier(supplierName, listOfHeaders)

                        populateData(list)
                        mHeadersInterface.changeCount(list)
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }
            }

    }

    private fun populateData(listOfHeaders: List<Headers>) {
        suggestionsAdapter.replace(listOfHeaders)
    }

    private fun retrieveRequestSuggestedResponse() {
        // The list is cleared before the status is checked, so it stays empty after a failed
        // request too.
        viewModel.getRequestReplenishResponse().observe(viewLifecycleOwner) { response ->
            if (!replenishRequested) return@observe
            // Cleared first, so the matching error observer ignores any value that arrives later
            // for the same tap.
            replenishRequested = false
            suggestionsAdapter.replace(emptyList())
            alertDialog.dismiss()
            // Status 200 and status 400 both lead to the in-progress dialog and hide the supplier
            // spinner. Any other status shows the failure dialog with its code.
            if (validateRequestReplenishResponse(response) || validateRequestReplenishSuggestionInProgressResponse(
                    response
                )
            ) {
                showSuggestionProgress()
                requireView().findViewById<LinearLayout>(R.id.llt_spinner).visibility =
                    View.INVISIBLE
            } else {
                Log.d(TAG, "Suggested Replenish Finished With Error! Response = $response")
                val failDialog = DisplayErrorDialog.newInstance(
                    getString(R.string.download_failed_title), getString(
                        R.string.request_replenish_failed_format, response.statusCode
                    )
                )
                failDialog.show(childFragmentManager, "")
            }
        }
    }

    private fun validateRequestReplenishResponse(result: RequestReplenishResponse): Boolean {
        return result.statusCode == 200
    }

    private fun validateRequestReplenishSuggestionInProgressResponse(result: RequestReplenishResponse): Boolean {
        // Status 400 is accepted here as a valid result, not as a failure.
        return result.statusCode == 400
    }

    private fun setRequestReplenishErrorObserver() {
        // Only logs the error and shows the button again; no dialog tells the user about it.
        viewModel.getRequestReplenishError().observe(viewLifecycleOwner) {
            if (!replenishRequested) return@observe
            replenishRequested = false
            alertDialog.dismiss()
            requireView().findViewById<Button>(R.id.btnSuggestions).visibility = View.VISIBLE
            Log.d(TAG, it.toString())
        }
    }

    private fun getSuggestionsFromDB() {
        viewModel.getSuggestionsFromDBResponse().observe(this) {
            if (it == null) {
                viewModel.getSuggestions(stockroomId!!)
                requireView().findViewById<Button>(R.id.btnSuggestions).text =
                    getString(R.string.check_suggestions)
                requireView().findViewById<LinearLayout>(R.id.llt_no_data).visibility = View.GONE
                isUpdate = false

            } else {
                requireView().findViewById<LinearLayout>(R.id.llt_no_data).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.replenishRecyclerView).visibility =
                    View.VISIBLE
                val suggestionsList = it.headers
                suggestionsAdapter.replace(suggestionsList)
                alertDialog.dismiss()
                requireView().findViewById<Button>(R.id.btnSuggestions).text =
                    getString(R.string.update_suggestions)
                isUpdate = true
            }
        }
    }

    private fun setGetSuggestionsErrorObserver() {
        // Dismisses the progress dialog and shows the error message in a failure dialog. A null
        // message appears as the text "null", because toString is called on it.
        viewModel.getSuggestionsError().observe(viewLifecycleOwner) {
            alertDialog.dismiss()
            Log.d(TAG, it.toString())
            val failDialog = DisplayErrorDialog.newInstance(
                getString(R.string.failed), it.message.toString()
            )
            failDialog.show(childFragmentManager, "")

        }
    }

    // ---------------------------------- End Observer methods ----------------------------------

    @SuppressLint("InflateParams")
    private fun showProgress(message: String) {
        // Dismissing the suggestion dialog first keeps the two dialogs from stacking. The new
        // progress dialog cannot be cancelled, so only an observer or onPause closes it.
        if (alertSuggestionDialog.isShowing) {
            alertSuggestionDialog.dismiss()
        }
        alertDialog = AlertDialog.Builder(activity as Activity).create()
        val inflater = layoutInflater
        val dialogLayout: View = inflater.inflate(R.layout.pop_up_progress_bar, null)
        val progressMsg: TextView = dialogLayout.findViewById(R.id.txtMessage)
        progressMsg.text = message
        alertDialog.setView(dialogLayout)
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    // ---------------------------------- Dialog helper methods ----------------------------------

    @SuppressLint("InflateParams")
    private fun createSuggestionDialog() {
        // The dialog is kept in alertSuggestionDialog, not in the progress field. Its OK button
        // dismisses it and reloads the suggestions.
        val dialogView = LayoutInflater.from(requireContext()).inflate(
            R.layout.login_failed_dialog_layout, null
        )

        dialogView.findViewById<TextView>(R.id.errorDialogTxt).text =
            getString(R.string.Suggestion_check_in_progress)
        dialogView.findViewById<TextView>(R.id.loginFailedDialogMsg).text =
            getString(R.string.suggestion_message)

        val builder = AlertDialog.Builder(requireContext())
        val alertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.setView(dialogView)
        alertDialog.show()

        val okButton = dialogView.findViewById<Button>(R.id.dialogFailedOkBtn)
        okButton.setOnClickListener {
            alertDialog.dismiss()
            getSuggestions()
        }

        setAlertSuggestionDialog(alertDialog)
    }

    private fun setAlertSuggestionDialog(passedAlertDialog: AlertDialog) {
        alertSuggestionDialog = passedAlertDialog
    }

    private fun showSuggestionProgress() {
        // Dismissed before show, so it reappears even if it is already on screen.
        if (alertSuggestionDialog.isShowing) {
            alertSuggestionDialog.dismiss()
        }
        alertSuggestionDialog.show()
    }

    /**
     * Uses the framework AlertDialog and does not touch either dialog field. Pressing OK reveals
     * the no-data panel.
     */
    @SuppressLint("InflateParams")
    private fun displayErrorDialog(dialogText: String?) {
        val dialogView = LayoutInflater.from(context).inflate(
            R.layout.login_failed_dialog_layout, null
        )
        dialogView.findViewById<TextView>(R.id.errorDialogTxt).text =
            getString(R.string.suggestionErrorTitle)
        dialogView.findViewById<TextView>(R.id.loginFailedDialogMsg).text = dialogText
        val alertDialog =
            android.app.AlertDialog.Builder(context).setCancelable(false).setView(
                dialogView
            ).show()
        val okButton = dialogView.findViewById<Button>(R.id.dialogFailedOkBtn)
        okButton.setOnClickListener {
            alertDialog.dismiss()
            requireView().findViewById<LinearLayout>(R.id.llt_no_data).visibility =
                View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismisses only the current progress dialog; the suggestion dialog is left as it is.
        if (::alertDialog.isInitialized) {
            alertDialog.dismiss()
        }
    }

    /**
     * A saved-order header needs its items fetched by order number before navigation, and the
     * progress dialog is shown after the request. Any other header has a null purchaseGroup
     * replaced with an empty string and opens the details screen at once.
     */
    private var mInterface: ReplenishInterface = object : ReplenishInterface {
        override fun onItemClicked(headers: Headers) {
            if (headers.serviceType == getString(R.string.save_order)) {
                selectedHeader = headers
                detailsRequested = true
                viewModel.getSuggestionsDetails(headers.orderNumber!!)
                showProgress(getString(R.string.please_wait))
            } else {

                if(headers.purchaseGroup == null)
                    headers.purchaseGroup = ""

                navigateToDetails(headers)
            }

        }
    }
    private fun navigateToDetails(header: Headers) {
        // Passes the header together with both navigation arguments this fragment received.
        val action =
            ReplenishFragmentDirections.goToDetails(
                header, safeArgs.selectedSiteStockRoom, safeArgs.selectedAccount
            )
        findNavController().navigate(action)
    }
    private fun setSuggestionsDetailsResponseObserver() {
        // On status 200 the fetched items replace the selected header's items before navigating.
        // Any other status, or a null value, shows the failure dialog.
        viewModel.getSuggestionsDetailsResponse().observe(viewLifecycleOwner) {
            if (!detailsRequested) return@observe
            detailsRequested = false

            alertDialog.dismiss()
            if (it != null && it.statusCode == 200 && !alertDialog.isShowing()) {
                selectedHeader.items = it.items
                navigateToDetails(selectedHeader)
            } else {
                Log.d(TAG, "Suggested Replenish Finished With Error! Response = $it")
                val failDialog = DisplayErrorDialog.newInstance(
                    getString(R.string.download_failed_title), getString(
                        R.string.replenish_suggestions_failed_format, it?.statusCode
                    )
                )
                failDialog.show(childFragmentManager, "")
            }


        }
    }

}
