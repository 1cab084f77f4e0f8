/*
 * Shows one stock-take session item for editing: its details, its lots, its custom field (CSD)
 * values and its quantity on hand, then saves the total back through EditItemViewModel. The view
 * model loads the item by the navigation argument id, and updateUiWithSessionItem fills the views
 * and wires the handlers; the sessionItem field holds that item and later steps edit it in place.
 * Quantities are entered in StockQuantityDialogFragment, whose result returns through
 * onActivityResult and is capped so the lots total at most 999999. A CSD value can be typed or
 * scanned: the scan path hides the form and runs the camera with a barcode detector, and on the
 * first hit it restores the form and reopens the value dialog.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.edititem

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.adapters.CSDAdapter
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog
import com.brironia.mobile.android.ulsinventory.dialogs.StockQuantityDialogFragment
import com.brironia.mobile.android.ulsinventory.dialogs.ViewNotesDialog
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.persistence.entity.Lot
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import com.brironia.mobile.android.ulsinventory.persistence.entity.SessionItem
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.CsdField
import com.brironia.mobile.android.ulsinventory.responses.CsdValueStatus
import com.brironia.mobile.android.ulsinventory.utils.hideKeyboard

/**
 * Also receives lot row taps from EditItemLotListAdapter through handleLotQtyTapped.
 */
class EditItemTsFragment: Fragment(),EditItemLotListAdapterHandler {

    private val args: EditItemTsFragmentArgs by navArgs()
    private lateinit var editItemViewModel: EditItemViewModel

    /**
     * Replaced on each displayQtyDialogFragment call with a new dialog instance.
     */
    private var stockQuantityDialogFragment: StockQuantityDialogFragment? = null

    /**
     * Set by updateUiWithSessionItem once loading finishes; the quantity and result paths assert
     * it non-null, so they assume the item has already loaded.
     */
    private var sessionItem: SessionItem? = null
    /**
     * The lot whose quantity dialog is open, or null for the item-level dialog; onActivityResult
     * reads it for result code -20 and then clears it.
     */
    private var lotToEdit: Lot? = null
    private lateinit var listAdapter: EditItemLotListAdapter
    private lateinit var csdAdapter: CSDAdapter

    /**
     * Taken from HomeActivity in onViewCreated; its zeroQohFlag is passed to the quantity dialog.
     */
    private lateinit var selectedSiteStockroom: SiteStockroom
    private lateinit var cameraSource: CameraSource
    private lateinit var detector: BarcodeDetector
    /**
     * alertDialog and alertLayout are replaced by createDialog each time a CSD value is edited;
     * the scan callbacks and updateViewsVisibility use them, so they must not run before the first
     * createDialog.
     */
    private lateinit var alertDialog: AlertDialog
    private lateinit var alertLayout: View
    /**
     * Gates the detector: it is cleared on the first barcode so later frames are ignored, and set
     * again whenever the camera is started or restarted.
     */
    private var allowScans: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        (activity as HomeActivity).findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.stock_edit_item_cs_title)

        // Scoped to this fragment, so the view model lives as long as the fragment does.
        editItemViewModel = ViewModelProvider(this).get(EditItemViewModel::class.java)
        val activity = activity as HomeActivity
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.getItem(1).isChecked = true //Highlights Stock Icon in Bottom Bar
        val view =  inflater.inflate(R.layout.stock_edit_item_ts_fragment, container, false)
        // Needed for onPrepareOptionsMenu to be called, where the notification item is hidden.
        setHasOptionsMenu(true)
        return view.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tapping empty space in the form dismisses the soft keyboard.
        view.setOnClickListener { hideKeyboard() }
        super.onViewCreated(view, savedInstanceState)

            listAdapter = EditItemLotListAdapter(requireContext(), this, ScanSession.Types.TAKE.value)
            requireView().findViewById<RecyclerView>(R.id.lotRecyclerView).adapter = listAdapter
            requireView().findViewById<RecyclerView>(R.id.lotRecyclerView).layoutManager = LinearLayoutManager(context)

            // The callback may arrive off the main thread, so view updates are posted with
            // runOnUiThread; the !! assumes the id always resolves to an item.
            editItemViewModel.getSessionItem(args.sessionItemId) { sessionItem ->
                requireActivity().runOnUiThread {
                    updateUiWithSessionItem(sessionItem!!)
                }
            }
            requireView().findViewById<Button>(R.id.cancelButtonTS).setOnClickListener { (activity as HomeActivity).onBackPressed() }

            // Read here so it is ready before any quantity dialog can be opened.
            selectedSiteStockroom = (activity as HomeActivity).selectedSiteStockroom

        // Runs after the view exists because it looks up the SurfaceView, scan message and close
        // button by id.
        setScanCameraCallBacks()
    }

    /**
     * Confirmation step before item-level quantity editing, used only when the item has no lots.
     * Choosing yes opens the quantity dialog with a null lot, so the result comes back as the
     * whole item's quantity.
     */
    private fun displayQtyDialogPrompt() {
        val dialogLayOut = LayoutInflater.from(context)
                .inflate(R.layout.stock_edit_chg_qoh, null)

        // Set up title
        dialogLayOut.findViewById<TextView>(R.id.chgQOHDialogTitle).text = getString(R.string.stock_edit_chg_qoh_title, "Qty")
        dialogLayOut.findViewById<TextView>(R.id.chgQOHDialogDescription).text = getString(R.string.stock_edit_chg_qoh_msg, "Qty")

        // Non-cancelable, so the user must pick one of the two buttons; show() returns the dialog
        // that the button listeners dismiss.
        val fragDialogInstance: AlertDialog = AlertDialog.Builder(context)
                .setCancelable(false)
                .setView(dialogLayOut)
                .show()

        // Set up button callbacks
        dialogLayOut.findViewById<Button>(R.id.btnChgQOHNo).setOnClickListener { fragDialogInstance.dismiss() }
        dialogLayOut.findViewById<Button>(R.id.btnChgQOHYes).setOnClickListener {
            fragDialogInstance.dismiss()
            displayQtyDialogFragment(null)
        }
    }

    /**
     * Opens the quantity dialog for one lot, or for the whole item when lot is null, and derives
     * the upper limit it enforces. lotToEdit is stored first so onActivityResult knows which lot
     * the returned quantity belongs to.
     */
    private fun displayQtyDialogFragment(lot: Lot?) {
        lotToEdit = lot
        // A blank field becomes an empty string, which the dialog receives as the current quantity
        // when no lot is given.
        val curQoh = if (!requireView().findViewById<EditText>(R.id.qohValueTS).text.toString().isBlank()) {
            requireView().findViewById<EditText>(R.id.qohValueTS).text.toString()
        } else {
            ""
        }

        // The specific lot's qoh prior to editing
        var previousQoh = 0

        //If no lots are present on SessionItem the previous qoh is that of the item
        if (sessionItem!!.lots.isEmpty()){
            previousQoh = sessionItem!!.previousQoh
        } else {
            //Identify the specific lot qoh prior to edits and save to  previousQoh
            sessionItem?.lots?.forEach { lot1 ->
                if (lot1.lotNumber == lot?.lotNumber) {
                    // Matches by lot number; if several lots match, the last one wins, and if none
                    // match, previousQoh stays 0.
                    previousQoh = lot1.lotQty
                }
            }
        }
        //Total qty of all lots within the SessionItem
        var totalQtyLots = 0
        // Sums the current, possibly edited, qoh strings of all lots; a null or non-numeric qoh
        // counts as 0.
        sessionItem!!.lots.forEach { lot1 ->
            val conversion = lot1.qoh?.toIntOrNull() ?: 0
            totalQtyLots += conversion
        }
        // Limit that keeps the lot total within 999999 once the edited lot's old quantity is added
        // back. For example, a previousQoh of 30 with lots summing to 100 gives 999999 + 30 - 100
        // = 999929; with no lots the sum is 0, so an item previousQoh of 5 gives 1000004.
        val qtyAllocationBalance = 999999 + previousQoh - totalQtyLots
        sessionItem?.apply {

            val partNum = requireView().findViewById<TextView>(R.id.partNumberValueTS).text.toString()

            // uomAlt and desc are asserted non-null here. The current quantity passed is the lot's
            // qoh when a lot is given, else the field text, and zeroQohFlag defaults to true when
            // the stockroom has none.
            stockQuantityDialogFragment = StockQuantityDialogFragment.newInstance(uom, uomAlt!!,
                    convFactor.toString(),
                    lot?.qoh ?: curQoh,
                    partNum,
                    lotControlled,
                    lot?.lotNumber ?: "",
                    desc!!,
                    isTakeStock = true,
                    zeroQohFlag = selectedSiteStockroom.zeroQohFlag ?: true,
                    itemQOH = previousQoh,
                    isLotNumDisplay = lot != null,
                    iRIMSUOM = iRIMSUOM,
                    maxQty = qtyAllocationBalance)

            // Request code -10 makes the dialog's result come back to this fragment's
            // onActivityResult.
            stockQuantityDialogFragment?.setTargetFragment(this@EditItemTsFragment, -10)
            stockQuantityDialogFragment?.show(parentFragmentManager, "")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Routes the quantity dialog's result by resultCode, not requestCode. Code -10 writes the
        // returned string straight into the quantity field; code -20 stores it on lotToEdit and
        // recomputes the field as the lot total. Any other code is ignored, and lotToEdit is
        // cleared in every case.
        super.onActivityResult(requestCode, resultCode, data)

        // Two types of dialogs can set result it is important to distinguish which one.
        when(resultCode) {
            -10 -> {
                // A null extra leaves the field unchanged.
                val qoh = data?.getStringExtra("QOH_DIALOG_FRAGMENT_TARGET_DATA")

                if (qoh != null) {
                    requireView().findViewById<EditText>(R.id.qohValueTS).setText(qoh)
                }
            }
            -20 -> {
                val qohLot = data?.getStringExtra("QOH_DIALOG_FRAGMENT_TARGET_DATA")

                // An empty result, or no lot being edited, skips the whole update.
                if (!qohLot.isNullOrEmpty() && lotToEdit != null) {
                    lotToEdit!!.qoh = qohLot
                    listAdapter.notifyDataSetChanged()

                   //Since the maximum qoh is 999999 the integer operations below can be performed without worry for remaining negative number operations
                    var lotQtyInts = arrayOf<Int>()
                    var totalQtyLots = 0
                    sessionItem!!.apply {
                        this.lots.forEach { lot ->
                            totalQtyLots += lot.qoh?.toIntOrNull() ?: 0
                            lotQtyInts = lotQtyInts.plus(lot.qoh?.toIntOrNull() ?: 0)
                        }
                    }
                    //If the total exceeds 999999 adjust the lot qty with the smallest value,  reset totalQtyLots as well
                    if (totalQtyLots > 999999){
                        totalQtyLots = 999999
                        populateNewLotQtyForMaxTotalQty(lotQtyInts)
                    }
                    requireView().findViewById<EditText>(R.id.qohValueTS).setText(totalQtyLots.toString())
                }
            }
        }
        // Cleared so that a later result cannot update a lot from an earlier edit.
        lotToEdit = null
    }

    //If the total exceeds 999999 adjust the lot qty with the smallest value so the total stays at 999999
    private fun populateNewLotQtyForMaxTotalQty(qtyInts : Array<Int>){
        val minLotValueIndex = findArrayIndexOfMinValue(qtyInts)

        // Removes the smallest lot from the list and gives it whatever remains of 999999 after the
        // others. If the others alone reach 999999, the remainder is 0 or negative and the lot is
        // left unchanged; for example, lots of 600000, 500000 and 100 give -1.
        val newLotQty = 999999 - qtyInts.toMutableList().apply { removeAt(minLotValueIndex) }.toIntArray().sum()
        if (newLotQty > 0)
            // The index from lotQtyInts is applied to lots directly, relying on both having the
            // same order.
            sessionItem!!.apply { this.lots[minLotValueIndex].qoh = newLotQty.toString() }
    }

    //Utility for Array<Int> Index of least value
    private fun findArrayIndexOfMinValue(qtyInts : Array<Int>) : Int {
        // Returns the first index holding the minimum, so ties go to the earliest lot; an array of
        // zero or one elements yields 0 without searching. For example, [5, 2, 2] returns 1.
        val min: Int? = qtyInts.minOrNull()
        if (qtyInts.size > 1) {
            for (i in qtyInts.indices) {
                if (qtyInts[i] == min) {
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Stores the loaded item, fills every view from it and installs the handlers that edit it in
     * place: CSD editing when the item has CSD fields, save, notes, the lot list, and the way
     * quantity is entered, which depends on whether lots exist.
     */
    private fun updateUiWithSessionItem(sessionItem: SessionItem) {
        this.sessionItem = sessionItem
        if (sessionItem.csdList.isNotEmpty()) {
            csdAdapter = CSDAdapter()

            // Emits the adapter position of a tapped CSD row, which indexes sessionItem.csdList
            // because the same list is handed to the adapter below.
            csdAdapter.getSelectedItemCSDLiveData().observe(viewLifecycleOwner){
                val csdSelectedPosition = it
                val selectedCSD = sessionItem.csdList[csdSelectedPosition]
                var lineCSD: CsdField? = null
                // Finds the account's line CSD definition with the same label to validate against.
                // return@forEach only ends the current iteration, so a later matching label
                // replaces an earlier one, and no match leaves lineCSD null.
                args.selectedAccount.lineCsdFields.forEach {
                    if (selectedCSD.label == it.label) {
                        lineCSD = it
                        return@forEach
                    }
                }
                val title = getString(R.string.edit_line_csd_dialog_title,
                    selectedCSD.label)
                val message = getString(R.string.edit_line_csd_dialog_message,
                    selectedCSD.label)
                val dialogNo = getString(R.string.dialogNo)
                val dialogYes = getString(R.string.dialogYes)

                // A yes/no confirmation comes first; its click listener builds and shows the value
                // editor.
                val displayAlertDialog = DisplayAlertDialog.newInstance(title, message, dialogNo, dialogYes,false)
                displayAlertDialog.apply {
                    clickListener = View.OnClickListener {
                        // Builds a fresh dialog and layout, replacing alertDialog and alertLayout,
                        // so the scan path below fills this editor.
                        createDialog()
                        alertLayout.findViewById<TextView>(R.id.tv_applicable_all_items).apply {
                            visibility = View.GONE
                        }
                        alertLayout.findViewById<EditText>(R.id.et_user_field_value).apply {
                            // Input is forced to upper case; text set through setText, including a
                            // scanned value, also passes through this filter.
                            filters = arrayOf<InputFilter>(InputFilter.AllCaps())
                        }
                        alertLayout.findViewById<EditText>(R.id.et_user_field_value).setText(selectedCSD.value)
                        alertLayout.findViewById<Button>(R.id.tv_ok).setOnClickListener {
                            alertDialog.dismiss()
                            val value = alertLayout.findViewById<EditText>(R.id.et_user_field_value).text.toString()
                            // With no matching line definition every value counts as valid;
                            // otherwise an invalid value leaves selectedCSD unchanged and a dialog
                            // shows the reason.
                            val status = lineCSD?.validate(value) ?: CsdValueStatus.VALID
                            if (status == CsdValueStatus.VALID) {
                                selectedCSD.value = alertLayout.findViewById<EditText>(R.id.et_user_field_value).text.toString()
                                csdAdapter.apply { notifyDataSetChanged() }
                            } else {
                                // lineCSD is non-null here because a null lineCSD always yields
                                // VALID above.
                                itemCSDFieldValidation(lineCSD!!, status, value)
                            }
                        }
                        alertLayout.findViewById<Button>(R.id.tv_cancel).setOnClickListener {
                            alertDialog.dismiss()
                        }

                        // Switches to full-screen scanning: the editor is dismissed, the activity
                        // chrome and the form are hidden, and the scan layout is shown so its
                        // SurfaceView creation starts the camera. updateViewsVisibility undoes
                        // each of these steps, so the two view lists must stay in step.
                        alertLayout.findViewById<ImageView>(R.id.replenish_line_csd_icn_scan)
                            .setOnClickListener {
                                alertDialog.dismiss()
                                activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.visibility = View.GONE
                                activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.GONE
                                activity?.findViewById<TextView>(R.id.txtCompanyName)?.visibility = View.GONE
                                activity?.findViewById<View>(R.id.divider)?.visibility = View.GONE

                                requireView().findViewById<View>(R.id.csdScanLayout).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.itemDescValueTS)
                                    .visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.editTakeViewNotesBtn)
                                    .visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.partNumberLabelTS)
                                    .visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.partNumberValueTS)
                                    .visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.mfrNumberLabelTS)
                                    .visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.mfrNumberValueTS)
                                    .visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.uomLabelTS)
                                    .visibility = View.GONE
                                requireView().findViewById<EditText>(R.id.uomValueTS).visibility =
                                    View.GONE
                                requireView().findViewById<TextView>(R.id.qohLabelTS).visibility =
                                    View.GONE
                                requireView().findViewById<EditText>(R.id.qohValueTS).visibility =
                                    View.GONE
                                requireView().findViewById<Button>(R.id.saveButtonTS).visibility =
                                    View.GONE
                                requireView().findViewById<Button>(R.id.cancelButtonTS).visibility =
                                    View.GONE
                                requireView().findViewById<RecyclerView>(R.id.csdRecyclerView).apply {
                                    visibility = View.GONE
                                }
                                requireView().findViewById<RecyclerView>(R.id.lotRecyclerView)
                                    .apply {
                                        visibility = View.GONE
                                    }
                            }

                        alertDialog.show()
                        // The label and the mask hint, which shows the expected format, are filled
                        // in after the dialog is shown.
                        alertLayout.findViewById<TextView>(R.id.tv_field_label).text = selectedCSD.label
                        alertLayout.findViewById<EditText>(R.id.et_user_field_value).apply {
                            hint = requireContext()!!.getString(R.string.stock_csd_format_prefix, selectedCSD.mask)
                        }
                        alertLayout.findViewById<EditText>(R.id.et_user_field_value).addTextChangedListener(object :
                            TextWatcher {
                            override fun afterTextChanged(s: Editable?) {
                                // Without a line definition the OK button is never toggled.
                                val lineCSD = lineCSD ?: return
                                val status = lineCSD.validate(s.toString())
                                // OK is disabled while the length differs from the mask length,
                                // unless the field is optional and empty; a null mask always
                                // counts as a different length. For example, with a mask of length
                                // 4, the input ABC disables OK, and ABCD enables it if validate
                                // returns VALID. A full-length invalid value leaves the button as
                                // it was.
                                if (s.toString().length != lineCSD.mask?.length && !(lineCSD.required != true && s.toString().isEmpty())) {
                                    alertLayout.findViewById<Button>(R.id.tv_ok).apply { isEnabled = false }
                                } else if (status == CsdValueStatus.VALID) {
                                    alertLayout.findViewById<Button>(R.id.tv_ok).apply { isEnabled = true }
                                }
                            }

                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        })
                    }
                }
                // Shown through the child fragment manager, so it is tied to this fragment.
                displayAlertDialog.show(childFragmentManager,"")
            }
            requireView().findViewById<RecyclerView>(R.id.csdRecyclerView).apply {
                adapter = csdAdapter
            }
            csdAdapter.setItemCSDFieldList(sessionItem.csdList)
        }
        sessionItem.apply {
            // Falls back to the part number and unit when the item has no description, for example
            // "P100 - EA".
            var desc = ""
            if (this.desc != null)
                desc = this.desc!!
            else
                desc = "$partNumber - $uom"
            requireView().findViewById<TextView>(R.id.itemDescValueTS).text = desc
        }
        requireView().findViewById<TextView>(R.id.partNumberValueTS).text = sessionItem.partNumber
        requireView().findViewById<TextView>(R.id.mfrNumberValueTS).text = sessionItem.mfrPartNumber
        requireView().findViewById<EditText>(R.id.uomValueTS).run {
            // The unit is shown but cannot be edited.
            isEnabled = false
            setText(sessionItem.uom)
        }
        requireView().findViewById<EditText>(R.id.qohValueTS).setText(sessionItem.qoh.toString())

        requireView().findViewById<Button>(R.id.saveButtonTS).setOnClickListener {
            handleSave(sessionItem)
        }

        requireView().findViewById<TextView>(R.id.editTakeViewNotesBtn).apply {
            setOnClickListener { view ->
                if (sessionItem.notes.isNullOrBlank()) {
                    sessionItem.notes = ""
                }
                var viewNotesDialog = ViewNotesDialog.newInstance(sessionItem.notes!!)
                viewNotesDialog.show(childFragmentManager, "")
                // Set after show. The dialog hands its EditText to the listener, whose text
                // replaces the notes in memory; they reach storage only through handleSave.
                viewNotesDialog.clickListener = View.OnClickListener {
                    sessionItem.notes =(it as EditText).text.toString()
                }
            }
        }

        listAdapter.setLots(sessionItem.lots)
        // Without lots, tapping the quantity field opens the confirmation prompt. With lots, the
        // field becomes a bold, borderless total, and quantities change per lot through
        // handleLotQtyTapped.
        if (sessionItem.lots.size == 0) {
            requireView().findViewById<EditText>(R.id.qohValueTS).setOnClickListener {
                displayQtyDialogPrompt()
            }
        } else {
            requireView().findViewById<TextView>(R.id.qohLabelTS).text = getString(R.string.stock_edit_item_ts_total_qoh)
            requireView().findViewById<TextView>(R.id.qohLabelTS).setTypeface(null, Typeface.BOLD)

            requireView().findViewById<EditText>(R.id.qohValueTS).apply {
                background = null
                setTypeface(null, Typeface.BOLD)
            }
        }
    }

    private fun createDialog() {
        alertDialog = AlertDialog.Builder(requireContext()).create()
        alertLayout = LayoutInflater.from(context)
            .inflate(R.layout.item_level_csd_select_field_value_layout, null)

        // Setup the alert builder
        alertDialog.apply {
            setView(alertLayout)
            setCancelable(false)
        }
    }

    private fun itemCSDFieldValidation(itemCSD: CsdField, csdValueStatus: CsdValueStatus,value: String) {
        var msg = ""

        when (csdValueStatus) {
            CsdValueStatus.NOT_IN_LIST -> msg = requireContext().getString(R.string.not_in_list, value)
            CsdValueStatus.PATTERN_MISMATCH -> msg =requireContext().getString(R.string.csd_validation_failed_msg, itemCSD.label,itemCSD.mask)
            CsdValueStatus.WRONG_LENGTH -> msg = requireContext().getString(R.string.wrong_length, value,itemCSD.length)
            CsdValueStatus.UNDER_MIN -> msg = requireContext().getString(R.string.under_min, value,itemCSD.minValue)
            CsdValueStatus.OVER_MAX -> msg = requireContext().getString(R.string.over_max, value,itemCSD.maxValue)
            else -> {}
        }
        val displayAlertDialog = DisplayAlertDialog.newInstance(
            dialogTitle=requireContext().getString(R.string.csd_validation_failed_title),
            msg,
            negativeButtonText = requireContext()!!.getString(R.string.dialogCancel),
            positiveButtonText = requireContext()!!.getString(R.string.dialogOk),
            true)

        displayAlertDialog.apply {
            clickListener = View.OnClickListener {
                displayAlertDialog.dismiss()
            }
        }
        displayAlertDialog.show(childFragmentManager,"")
    }

    /**
     * Copies the quantity field into sessionItem.qoh, saves the whole item, then navigates back on
     * the UI thread. toInt throws NumberFormatException if the field is blank or not a whole
     * number.
     */
    private fun handleSave(sessionItem: SessionItem) {

        val qoh = requireView().findViewById<EditText>(R.id.qohValueTS).text.toString().toInt()

        sessionItem.apply {
            // This saves the total qoh
            this.qoh = qoh
        }

        editItemViewModel?.saveSessionItem(sessionItem) {
            requireActivity().runOnUiThread {
                (activity as HomeActivity).onBackPressed()
            }
        }
    }

    /**
     * Called by the lot list adapter when a lot's quantity is tapped.
     */
    override fun handleLotQtyTapped(lot: Lot) {
        displayQtyDialogFragment(lot)
    }

    /**
     * Builds the detector and camera once per view and ties camera start and stop to the scan
     * SurfaceView's lifetime, so the camera only runs while that surface exists and the camera
     * permission is granted.
     */
    private fun setScanCameraCallBacks() {
        //Barcode detection setup
        detector = BarcodeDetector.Builder(requireActivity().baseContext).apply { setBarcodeFormats(Barcode.ALL_FORMATS) }.build()
        detector.apply {
            setProcessor(object : Detector.Processor<Barcode> {
                override fun release() {}
                // Called by the detector off the UI thread for each processed frame. The first
                // frame with any barcode turns scanning off and posts the view work to the UI
                // thread through View.post.
                override fun receiveDetections(detections: Detector.Detections<Barcode>?) {
                    if (allowScans) {
                        val barcodes = detections?.detectedItems
                        // The !! assumes detections are never null here.
                        if (barcodes!!.size() > 0) {
                            allowScans = false
                            requireView().findViewById<TextView>(R.id.scanMsgText).post { //Gains control of UI and executes updates
                                updateViewsVisibility()

                                // Only the first detected barcode is used; its value goes into the
                                // reopened editor, where the text watcher checks it.
                                alertLayout.findViewById<EditText>(R.id.et_user_field_value).setText(barcodes.valueAt(0).displayValue)
                            }
                        }
                    }
                }
            })
        }

        // Requests 50 frames per second with autofocus, feeding frames to the detector set up
        // above.
        cameraSource = CameraSource.Builder(requireActivity().baseContext, detector)
            .setRequestedFps(50f)
            .setAutoFocusEnabled(true)
            .build()

        //Create callbacks for creating and destroying scan surface
        requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).holder.apply {
            addCallback(object : SurfaceHolder.Callback2 {
                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    // Stops the camera when the scan surface is destroyed.
                    cameraSource.stop()
                }

                override fun surfaceCreated(holder: SurfaceHolder) {
                    // Starts the camera and re-enables scans when the permission is held;
                    // otherwise it asks for the permission with request code 123 and the camera
                    // stays off.
                    if (ContextCompat.checkSelfPermission(this@EditItemTsFragment.activity!!.baseContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        requireView().findViewById<TextView>(R.id.scanMsgText).apply {
                            visibility = View.INVISIBLE
                        }
                        cameraSource.start(holder)
                        allowScans = true
                    } else requestPermissions(arrayOf(Manifest.permission.CAMERA), 123)
                }

                override fun surfaceRedrawNeeded(holder: SurfaceHolder) {}
            })
        }

        //If user wants to try another scan in same dialog instance
        requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).setOnClickListener {
            // Tapping the preview restarts the camera and re-enables scans, allowing another read
            // after a hit; without the permission the tap does nothing.
            if (ContextCompat.checkSelfPermission(requireActivity().baseContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                requireView().findViewById<TextView>(R.id.scanMsgText).apply {
                    visibility = View.INVISIBLE
                }
                cameraSource.stop()
                cameraSource.start(requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).holder)
                allowScans = true
            }
        }

        //Close button leaves the scan view
        requireView().findViewById<Button>(R.id.btnClose).apply {
            setOnClickListener {
                // Leaves scan mode without a value and reopens the editor unchanged.
                updateViewsVisibility()
            }
        }
    }
    /**
     * Ends scan mode: stops the camera, restores the message, the activity chrome and the form
     * views, and reshows alertDialog, which must already exist.
     */
    private fun updateViewsVisibility() {
        cameraSource.stop() //Stops scanning to pause camera
        requireView().findViewById<TextView>(R.id.scanMsgText).visibility = View.VISIBLE
        alertDialog.show()
        activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.visibility = View.VISIBLE
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.VISIBLE
        activity?.findViewById<TextView>(R.id.txtCompanyName)?.visibility = View.VISIBLE
        activity?.findViewById<View>(R.id.divider)?.visibility = View.VISIBLE

        requireView().findViewById<View>(R.id.csdScanLayout).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.itemDescValueTS).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.editTakeViewNotesBtn).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.partNumberLabelTS).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.partNumberValueTS).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.mfrNumberLabelTS).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.mfrNumberValueTS).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.uomLabelTS).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.uomValueTS).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.qohLabelTS).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.qohValueTS).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.saveButtonTS).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.cancelButtonTS).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.csdRecyclerView).apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<RecyclerView>(R.id.lotRecyclerView).apply {
            visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // The camera and detector are released with the view because setScanCameraCallBacks
        // creates new ones for each view.
        cameraSource.release()
        detector.release()
        super.onDestroyView()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides the notification action on this screen when the menu contains one.
        val item = menu.findItem(R.id.item_notification)
        if (item != null) {
            item.isVisible = false
        }
    }
}
