/*
 * Shows the items of one scan session before a one-time order is placed, and lets the user change
 * an item's quantity, delete an item or the whole session, or go on to place the order. Items come
 * from ScanStockSessionViewModel as LiveData keyed by safeArgs.scanSessionId and are handed to
 * ScannedItemsAdapter. A quantity edit keeps the typed text in newQuantity and asks the view model
 * for the item by part number. The sessionItemResponse observer then writes that number into qoh,
 * saves the item and reloads the list. onAttach must run first, since it injects the preferences
 * and creates the view model that every other method uses.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog
import com.brironia.mobile.android.ulsinventory.dialogs.QuantityToReceiveDialog
import com.brironia.mobile.android.ulsinventory.fragments.stock.sessdet.SessionDetailsListener
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.home.UpdateUnsentScansInterface
import com.brironia.mobile.android.ulsinventory.viewmodels.ScanStockSessionViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ScanAndGoSummaryFragment : Fragment(R.layout.scan_and_go_summary_layout) {

    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences

    private lateinit var scannedItemsListAdapter: ScannedItemsAdapter
    private lateinit var scanStockSessionViewModel: ScanStockSessionViewModel
    lateinit var updateUnsentScansInterface: UpdateUnsentScansInterface
    val safeArgs: ScanAndGoSummaryFragmentArgs by navArgs()
    /**
     * Holds the text typed in the quantity dialog until the view model returns the matching item;
     * it is parsed with toInt, so text that is not a whole number throws NumberFormatException.
     */
    private var newQuantity: String = "0"

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        // ViewModelProvider(this) scopes the view model to this fragment, so its LiveData is not
        // shared with other fragments of the activity.
        scanStockSessionViewModel = ViewModelProvider(this)[ScanStockSessionViewModel::class.java]

        // Throws ClassCastException if the host activity does not implement
        // UpdateUnsentScansInterface.
        updateUnsentScansInterface = activity as UpdateUnsentScansInterface

        // Needed so that onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getScanAndGoSessionItemResponse()

        val toolbarTitle = (activity as HomeActivity).findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = getString(R.string.stock_home_scan_go_summary)
        val imageButtonBack = activity.let {
            it?.findViewById<ImageButton>(
                R.id.btnBack
            )
        }
        // Throws NullPointerException if the activity or its back button is missing; afterwards
        // the smart cast lets the following lines use the button as non-null.
        imageButtonBack!!
        (activity as HomeActivity).supportActionBar?.setDisplayHomeAsUpEnabled(
            false
        )
        imageButtonBack.visibility = View.VISIBLE
        imageButtonBack.setOnClickListener {
            navigateToStock()
        }
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            navigateToStock()
        }
        requireView().findViewById<Button>(R.id.btnPlaceOrder).setOnClickListener {
            val warningPopup = DisplayAlertDialog.newInstance(
                getString(R.string.stock_sessdet_submit_conf_title),
                getString(R.string.stock_sessdet_submit_conf_message),
                getString(R.string.dialogNo),
                getString(R.string.dialogYes),
                false
            )
            // Confirming carries the session id, stockroom and account from this screen's
            // arguments on to the order info screen.
            warningPopup.clickListener = View.OnClickListener {
                val action = ScanAndGoSummaryFragmentDirections.actionScanAndGoSummaryFragmentToOneTimeOrderInfo(
                    true,
                    safeArgs.scanSessionId,
                    "",
                    "",
                    "",
                    safeArgs.selectedSiteStockRoom,
                    safeArgs.selectedAccount
                )
                findNavController().navigate(action)
            }
            warningPopup.show(requireActivity().supportFragmentManager, "")
        }
        setSessionDetailsListAdapter()
        getScanAndGoSessionItemsBySessionId()
    }


    /**
     * Builds the row callbacks and the adapter; this must run before
     * getScanAndGoSessionItemsBySessionId, whose observer calls the lateinit adapter.
     */
    private fun setSessionDetailsListAdapter() {
        val sessionDetailsListener = object : SessionDetailsListener {
            override fun handleSelectSessionItem(
                id: Long,
                qty: Int,
                itemQOH: Int,
                partnumber: String
            ) {
                // Both initial dialog values are taken from the item's quantity on hand.
                val quantityToReceiveDialog = QuantityToReceiveDialog.newInstance(itemQOH.toString(), itemQOH.toString(), true)
                // The dialog hands back its EditText as the clicked view. The lookup result
                // arrives later through sessionItemResponse rather than here, which is why the
                // typed value is kept in a field.
                quantityToReceiveDialog.clickListener = View.OnClickListener { v: View ->
                    val newQuantityTxt =
                        v as EditText
                    newQuantity = newQuantityTxt.text.toString()
                    scanStockSessionViewModel.getSessionItemByPartNumber(
                        safeArgs.scanSessionId, partnumber
                    )
                }
                quantityToReceiveDialog.show(childFragmentManager, "")
            }

            override fun handleDeleteSessionItem(id: Long) {
                val warningPopup = getDeleteWarningPopup()

                warningPopup.clickListener = View.OnClickListener {
                    scanStockSessionViewModel.deleteSessionItem(id) {
                        // The delete callback may run off the main thread, so dismissing the
                        // dialog is posted to the UI thread.
                        activity!!.runOnUiThread { warningPopup.dismiss() }
                    }
                }

                warningPopup.negativeClickListener = View.OnClickListener {
                    // Rebinds every row, so the item the user chose to keep is shown again in its
                    // normal state.
                    scannedItemsListAdapter.notifyDataSetChanged()
                    warningPopup.dismiss()
                }
                warningPopup.show(activity!!.supportFragmentManager, "")
            }

            override fun handleDeleteScanSession() {
                val warningPopup = getDeleteWarningPopup()

                warningPopup.clickListener = View.OnClickListener {
                    scanStockSessionViewModel.deleteScanSession(safeArgs.scanSessionId) {
                        activity!!.runOnUiThread {
                            // The unsent-scan count in the host is refreshed before leaving, so it
                            // no longer includes the deleted session.
                            updateUnsentScansInterface.updateUnsentScansCount()
                            warningPopup.dismiss()
                            navigateToStock()
                        }
                    }
                }

                warningPopup.negativeClickListener = View.OnClickListener {
                    scannedItemsListAdapter.notifyDataSetChanged()
                    warningPopup.dismiss()
                }
                warningPopup.show(activity!!.supportFragmentManager, "")
            }
        }

        scannedItemsListAdapter = ScannedItemsAdapter(requireContext(), sessionDetailsListener, childFragmentManager)
        requireView().findViewById<RecyclerView>(R.id.list_scan_go_items).adapter = scannedItemsListAdapter
        requireView().findViewById<RecyclerView>(R.id.list_scan_go_items).addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
    }

    private fun getScanAndGoSessionItemsBySessionId() {
        scanStockSessionViewModel.getLdScanSessionWithItems(safeArgs.scanSessionId).observe(viewLifecycleOwner) {
            // If the session is null, the count argument is null; the next line then throws,
            // because `!!` requires both the session and its item list.
            requireView().findViewById<TextView>(R.id.txtScannedItems).text =
                getString(R.string.scanned_items, it?.sessionItems?.size)
            scannedItemsListAdapter.setSessionItems(it?.sessionItems!!)
        }
    }

    private fun navigateToStock(){
        // The username and site id come from saved preferences, while the stockroom and account
        // are passed through from this fragment's arguments.
        val action = MainGraphDirections.actionGlobalStockFragment(userSharedPrefs.retrieveUsername(), userSharedPrefs.retrieveSelectedSiteId(), safeArgs.selectedSiteStockRoom, safeArgs.selectedAccount)
        findNavController().run {
            // Pops this screen first, so back navigation from the stock screen does not return to
            // the summary.
            popBackStack()
            findNavController().run {
                navigate(action)
            }
        }
    }

    private fun getDeleteWarningPopup(): DisplayAlertDialog {
        return DisplayAlertDialog.newInstance(
            getString(R.string.stock_sessdet_delete_item_title),
            getString(R.string.stock_sessdet_delete_item_conf),
            getString(R.string.dialogNo),
            getString(R.string.dialogYes),
            false
        )
    }

    private fun getScanAndGoSessionItemResponse() {
        // Example: the user types 5 for a part, so the lookup returns that item, qoh becomes 5,
        // the item is saved and the list is observed again. A null response is ignored.
        scanStockSessionViewModel.sessionItemResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                response.qoh = newQuantity.toInt()
                scanStockSessionViewModel.saveSessionItem(response)
                getScanAndGoSessionItemsBySessionId()
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val notificationMenuItem =
            menu.findItem(R.id.item_notification)
        // The menu may not contain the notification item, so it is hidden only when it is found.
        if (notificationMenuItem != null) {
            notificationMenuItem.isVisible = false
        }
    }




}
