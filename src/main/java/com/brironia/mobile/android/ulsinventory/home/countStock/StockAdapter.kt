/*
 * Drives the RecyclerView of a stock count or take-stock screen. The adapter turns the current
 * session item, its lots and its line CSD fields into a flat list of typed rows, and the inner
 * view holders draw and wire each row. Callers start with initialDisplay or
 * setStockroomItemLotsDisplay. setRowData then rebuilds rowData in a fixed order: scan, lot
 * header, lots, add-lot button, CSD fields, save buttons. Holders share state through adapter
 * fields: the header row stores totalQtyInt and its own view, the scan row stores scanItemView,
 * and the button row reads both to decide which buttons are active. User actions leave through
 * stockInterface, the two scan callbacks and the view model, and lot edits come back through
 * handleSaveNewLot, which changes lotsToDisplay and rebuilds the rows.
 */
package com.brironia.mobile.android.ulsinventory.home.countStock

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.InputFilter
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog
import com.brironia.mobile.android.ulsinventory.dialogs.ViewNotesDialog
import com.brironia.mobile.android.ulsinventory.fragments.stock.addlot.AddNewLotDialogListener
import com.brironia.mobile.android.ulsinventory.fragments.stock.addlot.StockAddLotNewDialog
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.CallBackOnClickCSDScan
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.CallBackOnClickItemCSDScan
import com.brironia.mobile.android.ulsinventory.persistence.entity.Item
import com.brironia.mobile.android.ulsinventory.persistence.entity.ItemCsdField
import com.brironia.mobile.android.ulsinventory.persistence.entity.Lot
import com.brironia.mobile.android.ulsinventory.persistence.entity.SessionItem
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem
import com.brironia.mobile.android.ulsinventory.responses.CsdField
import com.brironia.mobile.android.ulsinventory.responses.CsdValueStatus
import com.brironia.mobile.android.ulsinventory.utils.PartNumberSuggestionItem
import com.brironia.mobile.android.ulsinventory.viewmodels.ScanStockViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The holders read the constructor values directly. isTakeStock switches labels, checks and button
 * rules between take-stock and count modes. selectedSiteStockroom supplies the stockroom id for
 * lookups and the zero-QOH and access-feature flags. childFragmentManager hosts every
 * DialogFragment this adapter shows.
 */
class StockAdapter(
    val context: Context,
    val selectedSiteStockroom: SiteStockroom,
    val stockInterface: StockInterface,
    val childFragmentManager: FragmentManager,
    val resources: Resources,
    val isTakeStock: Boolean,
    val scanStockViewModel: ScanStockViewModel,
    val userSharedPrefs: TFSUserSharedPreferences,
    val callBackOnClickCSDScan: CallBackOnClickCSDScan,
    val callBackOnClickItemCSDScan: CallBackOnClickItemCSDScan,
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * createDialog assigns this anew on each bin tap. The scan callback and the dialog's OK and
     * Cancel buttons read it, so it cannot be used before the first bin tap.
     */
    private lateinit var alertDialog: AlertDialog
    /**
     * These are suggestion sources filled by setStockroomItems, with each entry formatted as part
     * number, " - ", description. They are appended to and not cleared in this class, so each call
     * to setStockroomItems adds to what is already there.
     */
    var alternatePartNumbersList = ArrayList<String>()
    var manufacturerPartNumbersList = ArrayList<String>()
    var itemDescriptionList = ArrayList<String>()
    var supplierPartNumbersList = ArrayList<String>()
    /**
     * This is the combined suggestion list built from the three part-number lists. Its groups come
     * in the order alternate, manufacturer, supplier.
     */
    var allPartNumbersList = ArrayList<PartNumberSuggestionItem>()
    /**
     * When the attribute spinner is not at position 0, the suggestion click indexes this list with
     * the dropdown position. It must line up with the entries the dropdown is showing, or the
     * click picks a different entry or goes out of range.
     */
    var partNumberSearchCriteriaList = ArrayList<String>()
    /**
     * This is the attribute spinner position. The scan row restores it on each bind, and the
     * suggestion click reads it to choose how to cut the part number out of the chosen text:
     * position 0, position 4, or any other.
     */
    var selectedSpinnerItemPosition = 0
    /**
     * The suggestion click reads this only when the spinner is at position 0. Because it is
     * lateinit, it must be assigned before such a click, or the read throws.
     */
    lateinit var allPartNumbersSuggestionsList: ArrayList<PartNumberSuggestionItem>
    /**
     * This flag is true only during a description search (spinner position 4). It is reset right
     * after retrieveStockroomItem is called.
     */
    var isSearchByDescription = false
    /**
     * Each flag tells the scan row to show the matching updated value instead of the session
     * item's value. A suggestion click resets all three, so a newly chosen item shows its own rop,
     * max and bin.
     */
    var isMaxUpdated = false
    var isBinUpdated = false
    var isRopUpdated = false
    /**
     * The scan row reads each of these strings only while its matching Updated flag is true.
     * Whoever sets a flag must assign the string first, or the lateinit read throws.
     */
    lateinit var updatedMax: String
    lateinit var updatedBin: String
    lateinit var updatedRop: String

    /**
     * setStockroomItemLotsDisplay stores the caller's list itself, not a copy. Sorting, additions,
     * removals and edits done here all land in that same list, and updatedLots hands it back.
     */
    private var lotsToDisplay = ArrayList<Lot>()
    /**
     * Holders dereference these with !! in several places. setStockroomItemLotsDisplay asserts
     * that the stockroom item is non-null when it stores it.
     */
    private var sessionItem: SessionItem? = null
    private var stockroomItem: Item? = null
    private val TAG = StockAdapter::class.java.simpleName
    private var isDialogDisplaying = true
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * This parses and writes the stored value format. isLotExpired also uses it to bring today's
     * date to the same precision as the stored dates.
     */
    private val inputFormat = SimpleDateFormat(context.getString(R.string.stock_addlot_dt_value_format), Locale.US)
    /**
     * isLotExpired uses this display-format parser for date strings that contain letters.
     */
    private val inputFormat2 = SimpleDateFormat(context.getString(R.string.stock_addlot_dt_display_format), Locale.US)
    /**
     * This writes lot dates for display. Its pattern is the same one inputFormat2 parses.
     */
    private var outputFormat = SimpleDateFormat(context.getString(R.string.stock_addlot_dt_display_format), Locale.US)
    /**
     * This holds the layout of the current bin dialog. Each createDialog call replaces it.
     */
    lateinit var alertLayout: View
    /**
     * The header row saves its view here on bind. The button row reads the total text from it, so
     * the header row must be bound before the button row is.
     */
    lateinit var totalQOHLotControlledItem: View
    /**
     * The add-lot row saves its view here on each bind.
     */
    lateinit var addLotItemView: View
    /**
     * Lets callers check before touching totalQOHLotControlledItem, which throws if it is read
     * before the header row was first bound.
     */
    val istotalQOHLotControlledItemInitialized get() = this::totalQOHLotControlledItem.isInitialized
    /**
     * Lets the bin watcher check whether a bin dialog has been built before it reads its layout.
     */
    val isAlertLayoutInitialized get() = this::alertLayout.isInitialized
    /**
     * The button row saves its view here on bind. It stays null until that row has been bound
     * once.
     */
    var buttonsItemView: View? = null
    /**
     * The scan row saves its view here on bind. The Save & Continue rules read its qohText, so the
     * scan row must be bound before the button row.
     */
    lateinit var scanItemView: View
    /**
     * The edit button creates this dialog on each tap, with the tapped lot's holder as its
     * listener.
     */
    lateinit var addNewLotDialog: StockAddLotNewDialog
    /**
     * This is the item total parsed from the header row's text on the header's last bind. It keeps
     * its old value when the header is hidden or the item is not lot-controlled. The add-lot cap
     * and the per-lot quantity limit are based on it.
     */
    private var totalQtyInt: Int = 0
    /**
     * There is one entry per list row. setRowData and initialDisplay rebuild it, and getItemCount,
     * getItemViewType and onBindViewHolder read it by position.
     */
    private var rowData = ArrayList<RowItem>()
    private var stringData = ArrayList<String>()
    /**
     * initialDisplay sets this. While it is true, holders hide their inputs and the scan row stops
     * binding right after hiding its item fields.
     */
    internal var hideUIControls = false
    internal var isScrolling = false
    /**
     * When set, the next bind gives the matching button the inactive background and a click
     * listener that does nothing.
     */
    internal var hideBtnSaveContinue = false
    internal var hideBtnSaveExit = false
    /**
     * This adds up the quantity of each lot deleted through handleSaveNewLot.
     */
    var lotsQOH = 0
    /**
     * This is the id of the lot whose quantity field was tapped last, kept as a string. selectedId
     * exposes it.
     */
    private var selectedLotId = ""
    /**
     * These are the line-level CSD fields shown as CSD rows. The same CsdField objects are edited
     * in place, so userEnteredCSD here is the value that validateCsd and getSelectedItemCsds read.
     */
    private val lineCSDFieldList: MutableList<CsdField> = mutableListOf()

    /**
     * value is what getItemViewType returns and what onCreateViewHolder maps back to a holder
     * class, so each value must stay distinct.
     */
    private enum class ViewType(val value: Int) {
        SCAN(0),
        LOTHEADER(1),
        LOT(2),
        LOTBUTTON(3),
        CSDLAYOUT(4),
        CSDLAYOUTLIST(5),
        BUTTONLAYOUT(6)
    }

    internal val selectedId get() = selectedLotId

    /**
     * Returns true only when today is strictly after the parsed expiry. A value with any ASCII
     * letter is read with the display format; otherwise the value format is used. An expiry equal
     * to today's parsed value does not count as expired. An unparsable lotDate throws
     * ParseException, which this method does not catch.
     */
    fun isLotExpired(lotDate: String): Boolean {
        val equalDate = inputFormat.format(Date())
        val expiryDate = if(lotDate.any{ it in "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" }) {
            inputFormat2.parse(lotDate)
        } else {
            inputFormat.parse(lotDate)
        }
        // Formatting today and parsing it back drops any field the value pattern does not hold.
        // This way both dates are compared at the same precision.
        val t = inputFormat.parse(equalDate)

        return t.after(expiryDate)
    }

    /**
     * Checks every line CSD field and returns false if any fails. Each failing field opens its own
     * alert, so two bad fields open two dialogs. With no fields it returns true. userEnteredCSD is
     * asserted non-null; setRowData seeds it from defaultValue on each rebuild. Both save buttons
     * call this before reporting to stockInterface.
     */
    fun validateCsd(): Boolean {
        var isValidated = true

        if(lineCSDFieldList.isNotEmpty()) {
            lineCSDFieldList.forEach { item ->
                val csdValue = item.userEnteredCSD!!
                val validationStatus = item.validate(csdValue)
                if(validationStatus != CsdValueStatus.VALID) {
                    val alertTextTitle = context.getString(R.string.csd_validation_failed_title)
                    val alertText = context.getString(R.string.csd_validation_failed_msg, item.label, item.mask)
                    val alertTextLeft = context.getString(R.string.dialogCancel)
                    val alertTextRight = context.getString(R.string.dialogOk)
                    val displayAlertDialog = DisplayAlertDialog.newInstance(alertTextTitle, alertText, alertTextLeft, alertTextRight, true)
                    displayAlertDialog.clickListener = View.OnClickListener {
                        displayAlertDialog.dismiss()
                    }
                    displayAlertDialog.show(childFragmentManager, "")
                    isValidated = false
                }
            }
        }

        return isValidated
    }
    /**
     * Validates the field's current entry and shows the failure alert when the entry does not
     * pass. A null or blank entry is skipped without an alert. Free-text CSD rows call this when
     * they lose focus.
     */
    private fun isUserEnteredTextValid(csdField: CsdField) {
        val csdValue = csdField.userEnteredCSD
        if (!csdValue.isNullOrBlank()) {
            // The blank check above already rules out null, so let always runs here.
            val validationStatus = csdValue?.let { csdField.validate(it) }
            if(validationStatus != CsdValueStatus.VALID) {
                val alertTextTitle = context.getString(R.string.csd_validation_failed_title)
                val alertText = context.getString(R.string.csd_validation_failed_msg, csdField.label, csdField.mask)
                val alertTextLeft = context.getString(R.string.dialogCancel)
                val alertTextRight = context.getString(R.string.dialogOk)
                val displayAlertDialog = DisplayAlertDialog.newInstance(alertTextTitle, alertText, alertTextLeft, alertTextRight, true)
                displayAlertDialog.clickListener = View.OnClickListener {
                    displayAlertDialog.dismiss()
                    isDialogDisplaying = true
                }
                displayAlertDialog.show(childFragmentManager, "")
            }
        }
    }

    /**
     * This does the same check as the overload above, on a value passed in directly. There is no
     * blank skip, so an empty string is validated like any other value.
     */
    private fun isUserEnteredTextValid(csdField: CsdField, csdValue: String) {
        val validationStatus = csdField.validate(csdValue)
        if(validationStatus != CsdValueStatus.VALID) {
            val alertTextTitle = context.getString(R.string.csd_validation_failed_title)
            val alertText = context.getString(R.string.csd_validation_failed_msg, csdField.label, csdField.mask)
            val alertTextLeft = context.getString(R.string.dialogCancel)
            val alertTextRight = context.getString(R.string.dialogOk)
            val displayAlertDialog = DisplayAlertDialog.newInstance(alertTextTitle, alertText, alertTextLeft, alertTextRight, true)
            displayAlertDialog.clickListener = View.OnClickListener {
                displayAlertDialog.dismiss()
                isDialogDisplaying = true
            }
            displayAlertDialog.show(childFragmentManager, "")
        }
    }

    /**
     * After initialDisplay the count is 1. After setRowData it is at least 4: scan, header,
     * add-lot and button rows.
     */
    override fun getItemCount(): Int {
        return rowData.size
    }

    /**
     * onCreateViewHolder turns this value back into the holder class for the row.
     */
    override fun getItemViewType(position: Int): Int {
        return rowData[position].viewType.value
    }

    /**
     * Binds the row data of the given position to its view holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position : Int) {
        // Each branch casts the holder to the class onCreateViewHolder built for the same type.
        // The row type and the holder class must stay paired.
        when (rowData[position].viewType) {
            ViewType.SCAN -> (holder as StockScanViewHolder).populateLayoutRowItem()
            ViewType.LOTHEADER -> (holder as TotalQOHLotControlledItemViewHolder).populateLayoutRowItem()
            ViewType.LOTBUTTON -> (holder as ADDQOHLotControlledButtonItemViewHolder).populateLayoutRowItem()
            // the lot index is read from the preceding row
            ViewType.LOT -> if (lotsToDisplay.isNotEmpty() && rowData[position - 1].lotPosition < lotsToDisplay.size) {
                // LOT rows carry 1-based counts, so the row before holds this lot's 0-based index.
                // The first lot row, at position 2, reads the header's 0, and the next reads 1.
                // The tag is true for lot numbers longer than 14 characters. It must be set before
                // populate, which casts it to Boolean. When the index is out of range, nothing is
                // bound.
                holder.itemView.tag = lotsToDisplay[rowData[position - 1].lotPosition].lotNumber.length > 14
                (holder as LotControlledItemViewHolder).populateLayoutRowItem(rowData[position - 1].lotPosition)
            }
            ViewType.CSDLAYOUT -> {
                (holder as StockCSDViewHolder).populateLayoutRowItem(rowData[position].csdField!!)
                // The text and the stored value are captured once at bind time. Validation on
                // focus loss runs only if the field showed text and had a stored value back then.
                // Each bind replaces the previous focus listener.
                val csdField = rowData[position].csdField
                val initialText = holder.itemView.findViewById<TextView>(R.id.fieldValue).text.toString()
                val initialValue = csdField?.userEnteredCSD
                holder.itemView.findViewById<TextView>(R.id.fieldValue).setOnFocusChangeListener { view, hasFocus ->
                    if (!hasFocus) {
                        if (initialText.isNotEmpty()) {
                            if(csdField!=null && initialValue!=null) {
                                isUserEnteredTextValid(csdField)
                            }
                        }
                    }
                }
            }
            ViewType.CSDLAYOUTLIST -> (holder as StockDropdownCSDViewHolder).populateLayoutRowItem(rowData[position].csdField)
            ViewType.BUTTONLAYOUT -> (holder as StockButtonsViewHolder).populateLayoutRowItem()
        }
    }

    /**
     * Creates viewholder (each rowitem) based on viewtype.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder : RecyclerView.ViewHolder
        if (viewType == ViewType.SCAN.value) {
            viewHolder = StockScanViewHolder(inflater.inflate(R.layout.count_take_stock_scan_layout, parent, false))
        } else if (viewType == ViewType.LOTHEADER.value) {
            viewHolder = TotalQOHLotControlledItemViewHolder(inflater.inflate(R.layout.count_take_stock_lot_item_total_qoh, parent, false))
        } else if (viewType == ViewType.LOTBUTTON.value) {
            viewHolder = ADDQOHLotControlledButtonItemViewHolder(inflater.inflate(R.layout.count_take_stock_add_lot_item, parent, false))
        } else if (viewType == ViewType.LOT.value){
            viewHolder = LotControlledItemViewHolder(inflater.inflate(R.layout.count_stock_item_layout, parent, false))
        } else if (viewType == ViewType.BUTTONLAYOUT.value) {
            viewHolder = StockButtonsViewHolder(inflater.inflate(R.layout.count_stock_buttons_layout, parent, false))
        } else if(viewType == ViewType.CSDLAYOUT.value) {
            viewHolder = StockCSDViewHolder(inflater.inflate(R.layout.count_take_stock_field_item_csd_layout, parent, false))
        } else {
            // Any view type other than the six tested above gets the dropdown CSD holder, and
            // CSDLAYOUTLIST reaches it this way.
            viewHolder = StockDropdownCSDViewHolder(inflater.inflate(R.layout.count_take_stock_csd_spinner_layout, parent, false))
        }
        return viewHolder
    }

    /**
     * Sets the default view for inventory session.
     */
    internal fun initialDisplay() {
        // With controls hidden, the scan row returns early after wiring only the part-number entry
        // and the attribute spinner. The single SCAN row is all that shows.
        hideUIControls = true
        rowData.clear()
        rowData.add(RowItem(ViewType.SCAN, 0))
        notifyDataSetChanged()
    }

    /**
     * Sets all the stockroom item data into respective row items.
     */
    internal fun setStockroomItemLotsDisplay(sessionItem: SessionItem?, lotsToDisplay: ArrayList<Lot>, stockroomItem: Item?, csdFieldList: List<CsdField>? = null) {
        // The stockroom item is asserted non-null, so a null one throws here. A null or empty
        // csdFieldList keeps the previous CSD fields instead of clearing them.
        this.sessionItem = sessionItem
        this.stockroomItem = stockroomItem!!
        this.lotsToDisplay = lotsToDisplay
        if (!csdFieldList.isNullOrEmpty()) {
            // The list is refilled rather than replaced, so the adapter holds the caller's
            // CsdField objects but not the caller's list.
            lineCSDFieldList.clear()
            for (field in csdFieldList) {
                lineCSDFieldList.add(field)
            }
        }

        setRowData()
    }

    /**
     * Example: two lots and one field without valid values give seven rows. They are SCAN 0,
     * LOTHEADER 0, LOT 1, LOT 2, LOTBUTTON 0, CSDLAYOUT 0, BUTTONLAYOUT 0. notifyDataSetChanged
     * then rebinds every holder, which also reruns the button and header rules.
     */
    private fun setRowData() {
        rowData.clear()
        rowData.add(RowItem(ViewType.SCAN, 0))
        rowData.add(RowItem(ViewType.LOTHEADER, 0))

        // Sorting logic for lots added.
        if (sessionItem != null && lotsToDisplay.size != 0 && sessionItem?.lotControlled!!) {
            if (lotsToDisplay.size > 1) {
                // Lots are ordered by the lotExpDate string, so the order follows the characters
                // of the stored value.
                lotsToDisplay.sortByDescending { it.lotExpDate }
            }
            // Reversing the descending order gives take stock the ascending order of the same
            // strings.
            if (isTakeStock) {
                lotsToDisplay.reverse()
            }
            var count = 0
            for (lot in lotsToDisplay) {
                // The counts start at 1 on purpose. The LOT binding reads the count of the row
                // before it as the lot index.
                rowData.add(RowItem(ViewType.LOT, ++count))
            }
        }

        // Add Lot row is added for both lotted and non-lotted items.
        rowData.add(RowItem(ViewType.LOTBUTTON, 0))

        if (lineCSDFieldList.isNotEmpty()) {
            var count = 0
            for (field in lineCSDFieldList) {
                // Every rebuild resets each field's entry to its default. Adding, editing or
                // deleting a lot therefore replaces anything typed into CSD fields with the
                // defaults.
                field.userEnteredCSD = field.defaultValue
                val list = field.validValues
                // Fields with valid values get a dropdown row, and the others get a free-text row.
                // count is the field's index across both kinds.
                if (list.isNullOrEmpty()) {
                    rowData.add(RowItem(ViewType.CSDLAYOUT, count, field))
                } else {
                    rowData.add(RowItem(ViewType.CSDLAYOUTLIST, count, field))
                }
                ++count
            }
        }

        rowData.add(RowItem(ViewType.BUTTONLAYOUT, 0))

        notifyDataSetChanged()
    }

    /**
     * Using this method to add new lots into adapater and display it on the screen.
     */
    internal fun addLots(newLots: List<Lot>) {
        // Lots already present, compared with equals, are skipped. New lots are flagged as
        // user-added and appended, and setRowData then sorts them into place.
        for (lot in newLots) {
            if (!lotsToDisplay.contains(lot)) {
                lot.isUserAddedLot = true
                lotsToDisplay.add(lot)
            }
        }

        setRowData()
    }

    /**
     * Clears the lots and CSD fields and refreshes the rows.
     */
    internal fun clearLotsAndCsds() {
            // After this only SCAN, LOTHEADER, LOTBUTTON and BUTTONLAYOUT rows remain.
            lotsToDisplay.clear()
            lineCSDFieldList.clear()
            setRowData()
    }

    /**
     * Returns the live list, so callers see and can change the adapter's lots directly.
     */
    val updatedLots: ArrayList<Lot> get() {
        return lotsToDisplay
    }

    /**
     * Builds one ItemCsdField per line field, passing 0 as the first argument and asserting the
     * entry is non-null. An empty field list gives an empty result.
     */
    fun getSelectedItemCsds(): List<ItemCsdField> {
        val selectedCsds: MutableList<ItemCsdField> = ArrayList()
        if (lineCSDFieldList.isNotEmpty()) {
            for (field in lineCSDFieldList) {
                selectedCsds.add(ItemCsdField(0, field.id, field.label, field.mask, field.userEnteredCSD!!))
            }
        }
        return selectedCsds
    }
    
    /**
     * Creating the data source for autocomplete field from stockroom items.
     */
    fun setStockroomItems(stockroomItems: StockroomItem) {
        // part number lists per attribute
        for (item in stockroomItems.items) {
            // Every item adds a description entry. With an empty supplier part number the entry
            // starts with " - ".
            itemDescriptionList.add(item.supplierPartNumber + " - " + item.description)
            if (item.alternatePartNumber.isNotEmpty()) {
                // Comma-separated alternates become separate entries and are not trimmed. "A1,B2"
                // with description "Bolt" gives "A1 - Bolt" and "B2 - Bolt"; "A1, B2" keeps the
                // space in " B2 - Bolt".
                if (item.alternatePartNumber.contains(",")) {
                    val alternateNumberList: List<String?> = item.alternatePartNumber.split(",")
                    for (alterNatepartNumber in alternateNumberList) {
                        alternatePartNumbersList.add(alterNatepartNumber + " - " + item.description)
                    }
                } else {
                    alternatePartNumbersList.add(item.alternatePartNumber + " - " + item.description)
                }
            }
            if (item.manufacturerPartNumber.isNotEmpty()) {
                manufacturerPartNumbersList.add(item.manufacturerPartNumber + " - " + item.description)
            }
            if (item.supplierPartNumber.isNotEmpty()) {
                supplierPartNumbersList.add(item.supplierPartNumber + " - " + item.description)
            }
        }

        // The three groups go into allPartNumbersList in this order. Only the first entry of each
        // group gets true as the third argument, and an empty group adds nothing.
        for ((index, value) in alternatePartNumbersList.withIndex()) {
            if (index == 0) {
                allPartNumbersList.add(PartNumberSuggestionItem(resources.getString(R.string.alternate_part_number), value, true))
            } else {
                allPartNumbersList.add(PartNumberSuggestionItem(resources.getString(R.string.alternate_part_number), value))
            }
        }

        for ((index, value) in manufacturerPartNumbersList.withIndex()) {
            if (index == 0) {
                allPartNumbersList.add(PartNumberSuggestionItem(resources.getString(R.string.manufacturer_part_number), value, true))
            } else {
                allPartNumbersList.add(PartNumberSuggestionItem(resources.getString(R.string.manufacturer_part_number), value))
            }
        }
        for ((index, value) in supplierPartNumbersList.withIndex()) {
            if (index == 0) {
                allPartNumbersList.add(PartNumberSuggestionItem(resources.getString(R.string.supplier_part_number), value, true))
            } else {
                allPartNumbersList.add(PartNumberSuggestionItem(resources.getString(R.string.supplier_part_number), value))
            }
        }
    }

    /**
     * Builds a new dialog and layout on each call and stores both in adapter fields. The dialog is
     * not cancelable, so back and outside taps do not close it; its own OK and Cancel buttons
     * dismiss it.
     */
    private fun createDialog() {
        alertDialog = AlertDialog.Builder(context).create()
        val inflater = LayoutInflater.from(context)
        alertLayout = inflater.inflate(R.layout.item_level_csd_select_field_value_layout, null)
        alertDialog.setView(alertLayout)
        alertDialog.setCancelable(false)
    }

    /**
     * Maps each failing status to its own message. NOT_IN_LIST and WRONG_LENGTH quote the value,
     * UNDER_MIN and OVER_MAX add the limit, and PATTERN_MISMATCH names the label and mask. Any
     * other status, VALID included, still opens the alert, with empty text.
     */
    private fun itemCSDFieldValidation(itemCSD: CsdField, csdValueStatus: CsdValueStatus, value: String) {
        var dialogText = ""
        when (csdValueStatus) {
            CsdValueStatus.NOT_IN_LIST -> dialogText = context.getString(R.string.not_in_list, value)
            CsdValueStatus.PATTERN_MISMATCH -> dialogText = context.getString(R.string.csd_validation_failed_msg, itemCSD.label, itemCSD.mask)
            CsdValueStatus.WRONG_LENGTH -> dialogText = context.getString(R.string.wrong_length, value, itemCSD.length)
            CsdValueStatus.UNDER_MIN -> dialogText = context.getString(R.string.under_min, value, itemCSD.minValue)
            CsdValueStatus.OVER_MAX -> dialogText = context.getString(R.string.over_max, value, itemCSD.maxValue)
            else -> dialogText = ""
        }

        val alertTextTitle = context.getString(R.string.csd_validation_failed_title)
        val alertTextLeft = context.getString(R.string.dialogCancel)
        val alertTextRight = context.getString(R.string.dialogOk)
        val displayAlertDialog = DisplayAlertDialog.newInstance(alertTextTitle, dialogText, alertTextLeft, alertTextRight, true)
        displayAlertDialog.clickListener = View.OnClickListener {
            displayAlertDialog.dismiss()
        }
        displayAlertDialog.show(childFragmentManager, "")
    }

    /**
     * Draws one lot row and acts as the listener for the edit dialog it opens. itemPosition keeps
     * the lot index from the last bind, and handleSaveNewLot uses it to find the lot to change.
     */
    inner class LotControlledItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), AddNewLotDialogListener {
        private var itemPosition = 0
        fun populateLayoutRowItem(position: Int) {
            itemPosition = position
            // Controls are hidden or shown first. The edit button rules below run afterwards and
            // can make the button visible again while controls are hidden.
            if(hideUIControls) {
                itemView.findViewById<TextView>(R.id.lotNameLabel).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.lotDateLabel).visibility = View.GONE
                itemView.findViewById<ImageButton>(R.id.lotEditButton).visibility = View.GONE
                itemView.findViewById<EditText>(R.id.qohTableTexta).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.qohTableLabel).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.lotNameLabel).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.lotDateLabel).visibility = View.VISIBLE
                itemView.findViewById<ImageButton>(R.id.lotEditButton).visibility = View.VISIBLE
                itemView.findViewById<EditText>(R.id.qohTableTexta).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.qohTableLabel).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.qohTableLabel).text = if(isTakeStock) context.getString(R.string.qty_label) else context.getString(R.string.qoh_label)
            }
            // Nothing lot-specific is bound unless the stockroom item is lot-controlled and lots
            // exist. Such a row keeps whatever an earlier bind left in it.
            if (stockroomItem != null && stockroomItem?.lotControlled!!) {
                if (lotsToDisplay.isNotEmpty()) {
                    val lotNumber  = lotsToDisplay[position].lotNumber
                    // In take stock, only newly added lots are editable, and an empty lot number
                    // leaves the button as the block above set it. In count mode, any lot of a
                    // non-consigned item is editable, but only newly added lots of a consigned
                    // one; consigned is asserted non-null.
                    if(isTakeStock) {
                        if (lotNumber.isNotEmpty()) {
                            if (lotsToDisplay[position].isNewlyAddedLot) {
                                itemView.findViewById<ImageButton>(R.id.lotEditButton).visibility = View.VISIBLE
                            } else {
                                itemView.findViewById<ImageButton>(R.id.lotEditButton).visibility = View.GONE
                            }
                        }
                    } else {
                        if (!sessionItem?.consigned!!) {
                            itemView.findViewById<ImageButton>(R.id.lotEditButton).visibility = View.VISIBLE
                        } else {
                            if (lotsToDisplay[position].isNewlyAddedLot) {
                                itemView.findViewById<ImageButton>(R.id.lotEditButton).visibility = View.VISIBLE
                            } else {
                                itemView.findViewById<ImageButton>(R.id.lotEditButton).visibility = View.GONE
                            }
                        }
                    }
                    // Stored dates are shown in display format and upper-cased. A value the value
                    // format cannot parse is shown unchanged.
                    val lotExpDate = try {
                        val parsedExpDate = inputFormat.parse(lotsToDisplay[position].lotExpDate)
                        val expDate = outputFormat.format(parsedExpDate)
                        expDate.uppercase(Locale.getDefault())
                    } catch (e: ParseException) {
                        lotsToDisplay[position].lotExpDate
                    }
                    // onBindViewHolder set the tag from the length of the lot number. A long
                    // number is underlined and coloured, and tapping it shows the full number in a
                    // Snackbar.
                    val isLongLot = itemView.tag as Boolean
                    if(isLongLot) {
                        val spannableLot = SpannableString(lotNumber)
                        spannableLot.setSpan(UnderlineSpan(), 0, spannableLot.length, 0)
                        itemView.findViewById<TextView>(R.id.lotNameLabel).text = context.getString(R.string.lotName, spannableLot)

                        itemView.findViewById<TextView>(R.id.lotNameLabel).setTextColor(Color.parseColor("#27829E"))

                        // Underlines whatever text lotName shows already.
                        val stringContent: SpannableString = SpannableString(itemView.findViewById<TextView>(R.id.lotName).text)
                        stringContent.setSpan(UnderlineSpan(), 0, stringContent.length, 0)

                        itemView.findViewById<TextView>(R.id.lotName).text = stringContent
                        itemView.findViewById<TextView>(R.id.lotName).setTextColor(Color.parseColor("#27829E"))
                        itemView.findViewById<TextView>(R.id.lotNameLabel).setOnClickListener {
                            val snackbar = Snackbar.make(itemView, lotNumber, Snackbar.LENGTH_LONG)
                            snackbar.show()
                        }

                    } else {
                        // Short lot numbers reset both colours, which undoes long-number colouring
                        // a recycled row may carry.
                        itemView.findViewById<TextView>(R.id.lotNameLabel).setTextColor(Color.parseColor("#54545c"))
                        itemView.findViewById<TextView>(R.id.lotName).setTextColor(Color.parseColor("#54545c"))
                        itemView.findViewById<TextView>(R.id.lotNameLabel).text = context.getString(R.string.lotName, lotNumber)
                    }
                    // The dialog gets the lot number captured at bind time and the date label's
                    // text read at tap time. By then the label holds the formatted date set below.
                    itemView.findViewById<ImageButton>(R.id.lotEditButton).setOnClickListener {
                        addNewLotDialog = StockAddLotNewDialog(this, isTakeStock, sessionItem?.consigned!!, totalQtyInt, true, lotNumber, itemView.findViewById<TextView>(R.id.lotDateLabel).text.toString())
                        addNewLotDialog.show(childFragmentManager, "")
                    }
                    itemView.findViewById<TextView>(R.id.lotDateLabel).text = lotExpDate
                    // A null or blank qoh shows an empty field. In the EU region in count mode,
                    // the numeric lotQty is shown instead.
                    var displayQOH = if (lotsToDisplay[position].qoh.isNullOrBlank()) "" else lotsToDisplay[position].qoh!!
                    if (Constants.targetRegion == Constants.targetRegionEU && !isTakeStock) {
                        displayQOH = lotsToDisplay[position].lotQty.toString()
                    }
                    itemView.findViewById<EditText>(R.id.qohTableTexta).setText(displayQOH)
                    // Take stock shows a zero quantity as an empty field, so the user enters a
                    // count rather than editing a zero.
                    if (isTakeStock && displayQOH == "0") {
                        itemView.findViewById<EditText>(R.id.qohTableTexta).setText("")
                    }

                    // Tapping the quantity checks, in order: expired in count mode, expired in
                    // take stock, then lot-level quarantine. The first check that holds opens its
                    // alert through displayLotExpiredDialog and no quantity dialog. lotLevelQuar
                    // is asserted non-null, and an unparsable date makes isLotExpired throw.
                    itemView.findViewById<EditText>(R.id.qohTableTexta).setOnClickListener {
                        selectedLotId = lotsToDisplay[position].id.toString()

                        val isExpired = isLotExpired(lotsToDisplay[position].lotExpDate)

                        if (isExpired && !isTakeStock) {
                            stockInterface.displayLotExpiredDialog(context.getString(
                                R.string.stock_lot_expired_title,
                                lotsToDisplay[position].lotNumber
                            ), context.getString(R.string.stock_lot_expired_desc), position,
                                lotsToDisplay[position].lotNumber
                            )
                        } else if (isLotExpired(lotsToDisplay[position].lotExpDate) && isTakeStock) {
                            stockInterface.displayLotExpiredDialog(context.getString(
                                R.string.stock_lot_expired_title,
                                lotsToDisplay[position].lotNumber
                            ), context.getString(R.string.take_stock_lot_expired_desc), position,
                                lotsToDisplay[position].lotNumber
                            )
                        } else if (lotsToDisplay[position].lotLevelQuar!!) {
                            stockInterface.displayLotExpiredDialog(context.getString(
                                R.string.stock_lot_quarantined_title,
                                lotsToDisplay[position].lotNumber
                            ), context.getString(R.string.stock_lot_quarantine_desc), position,
                                lotsToDisplay[position].lotNumber
                            )
                        } else {
                            // An empty field counts as 0. Any other text that is not an integer
                            // makes toInt throw.
                            var lotQohtextValue = ""
                            if (itemView.findViewById<EditText>(R.id.qohTableTexta).text.toString()
                                    .isNotEmpty()
                            ) {
                                lotQohtextValue = itemView.findViewById<EditText>(R.id.qohTableTexta).text.toString()
                            } else {
                                lotQohtextValue = "0"
                            }
                            // diff is the largest quantity this lot can take while the item total
                            // stays at or below 999999, because the lot's current value is added
                            // back first. Example: with the field at 5 and totalQtyInt 20,
                            // maxInput is 1000004 and diff is 999984, and 20 - 5 + 999984 =
                            // 999999.
                            val qtyMax = 999999
                            val maxInput = qtyMax + lotQohtextValue.toInt()
                            val diff = maxInput - totalQtyInt
                            stockInterface.displayStockQuantityDialogFragment(
                                true,
                                lotsToDisplay[position].lotNumber,
                                lotQohtextValue,
                                diff
                            )
                        }
                    }
                }
            }
        }

        /**
         * The edit dialog calls this. delete removes the lot at itemPosition; otherwise the lot's
         * number, date and quantity are replaced with the dialog's values. Either way the rows are
         * rebuilt and the stockroom item goes to the view model.
         */
        override fun handleSaveNewLot(
            lotNumber: String,
            expDate: String,
            qoh: String,
            delete: Boolean,
            isNewLot: Boolean
        ) {
            // Deleting adds the lot's quantity back to lotsQOH and subtracts it from the item's
            // totalQoh. The qoh string is used in the US build, and
            // lotQty otherwise. An empty qoh changes neither.
            if (delete) {
                // Example in the US region: a qoh of "4" with totalQoh 10 leaves totalQoh at 6 and
                // raises lotsQOH by 4.
                if(Constants.targetRegion == Constants.targetRegionUS) {
                    if(lotsToDisplay[itemPosition].qoh != null &&
                        lotsToDisplay[itemPosition].qoh!!.isNotEmpty()) {
                        lotsQOH += lotsToDisplay[itemPosition].qoh!!.toInt()
                        stockroomItem!!.totalQoh -= lotsToDisplay[itemPosition].qoh!!.toInt()
                    }
                } else {
                    lotsQOH += lotsToDisplay[itemPosition].lotQty
                    stockroomItem!!.totalQoh -= lotsToDisplay[itemPosition].lotQty
                }
                // The lot is removed only after its quantity has been read. After removal,
                // itemPosition points at another lot or past the end.
                lotsToDisplay.removeAt(itemPosition)
                setRowData()
            } else {
                // These direct view updates are replaced when setRowData rebinds the rows below.
                // The stored lot fields are what persist.
                itemView.findViewById<TextView>(R.id.lotNameLabel).text = context.getString(R.string.lotName, lotNumber)
                itemView.findViewById<TextView>(R.id.lotDateLabel).text = try {
                    val parsedExpDate = inputFormat.parse(expDate)
                    val expDate = outputFormat.format(parsedExpDate)
                    expDate.uppercase(Locale.getDefault())
                } catch (e: ParseException) {
                    expDate
                }
                // The dialog's strings are stored as given. The row shows the date raw whenever
                // the value format cannot parse it.
                lotsToDisplay[itemPosition].qoh = qoh
                lotsToDisplay[itemPosition].lotNumber = lotNumber
                lotsToDisplay[itemPosition].lotExpDate = expDate
            }
            setRowData()
            // totalQoh changes only in the delete path, so an edit passes the item on unchanged.
            scanStockViewModel.updateStockroomItem(stockroomItem!!)
        }
    }

    /**
     * Shows the item total, saves this view for the button row, and reloads totalQtyInt from the
     * shown text. The total is visible only for lot-controlled items while controls are shown, and
     * in that case the text must be an integer or toInt throws.
     */
    inner class TotalQOHLotControlledItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun populateLayoutRowItem() {
            totalQOHLotControlledItem = itemView
            if (stockroomItem != null) {
                itemView.findViewById<TextView>(R.id.total_qoh_text).text = stockroomItem?.totalQoh.toString()
            }
            itemView.findViewById<TextView>(R.id.total_qoh).visibility =
                if (stockroomItem != null && stockroomItem?.lotControlled!! && !hideUIControls) View.VISIBLE else View.INVISIBLE
            itemView.findViewById<TextView>(R.id.total_qoh).text =
                if (isTakeStock) context.getString(R.string.total_qty) else context.getString(R.string.total_qoh)
            if (stockroomItem != null && stockroomItem?.lotControlled!! && !hideUIControls) {
                itemView.findViewById<TextView>(R.id.total_qoh_text).visibility = View.VISIBLE
                totalQtyInt = itemView.findViewById<TextView>(R.id.total_qoh_text).text.toString().trim().toInt()
            } else {
                itemView.findViewById<TextView>(R.id.total_qoh_text).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The add-lot button appears only for a lot-controlled item while controls are shown. In take
     * stock it also needs the stockroom's zero-QOH flag. A tap hides the keyboard and asks
     * stockInterface for the add-lot screen with totalQtyInt, but only while the total is below
     * 999999; at 999999 the tap does nothing.
     */
    inner class ADDQOHLotControlledButtonItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun populateLayoutRowItem() {
            addLotItemView = itemView
            itemView.findViewById<ImageButton>(R.id.addLotNumberBtn).visibility = if (stockroomItem != null && stockroomItem?.lotControlled!! && !hideUIControls) View.VISIBLE else View.INVISIBLE
            itemView.findViewById<TextView>(R.id.addLotTextView).visibility = itemView.findViewById<ImageButton>(R.id.addLotNumberBtn).visibility
            itemView.findViewById<ImageButton>(R.id.addLotNumberBtn).setOnClickListener {
                if (isTakeStock) {
                    if (totalQtyInt < 999999) {
                        hideKeyboard(itemView.findViewById(R.id.addLotNumberBtn))
                        stockInterface.stockAddLotFragment(totalQtyInt)
                    }
                } else {
                    if (totalQtyInt < 999999) {
                        hideKeyboard(itemView.findViewById(R.id.addLotNumberBtn))
                        stockInterface.stockAddLotFragment(totalQtyInt)
                    }
                }
            }
            // This assignment replaces the visibility set at the top of this method, and the label
            // copies it below. In take stock, zeroQohFlag is read first and asserted non-null.
            itemView.findViewById<ImageButton>(R.id.addLotNumberBtn).visibility =
                if (isTakeStock) {
                    if (selectedSiteStockroom.zeroQohFlag!! && (stockroomItem != null && stockroomItem?.lotControlled!! && !hideUIControls)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    if((stockroomItem != null && stockroomItem?.lotControlled!! && !hideUIControls)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

            itemView.findViewById<TextView>(R.id.addLotTextView).visibility = itemView.findViewById<ImageButton>(R.id.addLotNumberBtn).visibility

        }

        /**
         * The keyboard is dismissed using the window token of the button that was tapped.
         */
        private fun hideKeyboard(button: View) {
            val imm = button.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(button.windowToken, 0)
        }
    }

    /**
     * Wires the Save & Exit and Save & Continue buttons and decides, on each bind, which of them
     * looks active and is clickable.
     */
    inner class StockButtonsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun populateLayoutRowItem() {
            buttonsItemView = itemView
            // The click listeners are attached before the enable rules below. Setting a click
            // listener makes a view clickable again, so the isClickable = false lines must come
            // after it.
            itemView.findViewById<Button>(R.id.btnSaveExit).setOnClickListener {
                hideKeyboard(itemView.findViewById(R.id.btnSaveExit))

                // CSD failures show their alerts, and the click stops here without reporting.
                if(!validateCsd()) {
                    return@setOnClickListener
                }
                stockInterface.setBtnSaveExitClickListener()
            }
            itemView.findViewById<Button>(R.id.btnSaveContinue).setOnClickListener {
                hideKeyboard(itemView.findViewById(R.id.btnSaveContinue))

                // Take stock needs a quantity. For a non-lot item the scan row's qoh field must be
                // non-empty, and for a lot-controlled item the header total must not read "0". If
                // a check fails, an alert with the matching message opens and nothing is reported.
                // Both reads need the scan and header rows to have been bound.
                if (isTakeStock) {
                    if ((stockroomItem!!.lotControlled || scanItemView.findViewById<EditText>(R.id.qohText).text.toString().isNotEmpty()) &&
                        (!stockroomItem!!.lotControlled || totalQOHLotControlledItem.findViewById<TextView>(R.id.total_qoh_text).text.toString() != "0")) {
                    } else {
                        // A lot-controlled item gets the quantity message; any other item gets the
                        // QOH message.
                        var qohContent = context.getString(R.string.qoh_validation_failed_msg)
                        if (stockroomItem!!.lotControlled) {
                            qohContent = context.getString(R.string.quantity_validation_failed_msg)
                        }
                        val alertTextTitle = context.getString(R.string.csd_validation_failed_title)
                        val alertTextLeft = context.getString(R.string.dialogCancel)
                        val alertTextRight = context.getString(R.string.dialogOk)
                        val displayAlertDialog = DisplayAlertDialog.newInstance(alertTextTitle, qohContent, alertTextLeft, alertTextRight, true)
                        displayAlertDialog.clickListener = View.OnClickListener {
                            displayAlertDialog.dismiss()
                        }
                        displayAlertDialog.show(childFragmentManager, "")
                        return@setOnClickListener
                    }
                }

                if(!validateCsd()) {
                    return@setOnClickListener
                }
                stockInterface.setBtnSaveContinueClickListener()
            }
            itemView.findViewById<Button>(R.id.btnSaveExit).text =
                if (isTakeStock) context.getString(R.string.checkout_btn_text) else context.getString(R.string.save_exit_btn_text)
            // Save & Continue turns inactive for a lot-controlled take-stock item with no lots, or
            // with lots whose header total reads "0". Save & Exit then stays active only when a
            // scan session exists, or a take-stock scan session exists in take-stock mode.
            if (stockroomItem != null && stockroomItem?.lotControlled!! && lotsToDisplay.isEmpty() && isTakeStock ||
                (stockroomItem != null && stockroomItem?.lotControlled!! && lotsToDisplay.isNotEmpty() && totalQOHLotControlledItem.findViewById<TextView>(R.id.total_qoh_text).text.toString() == "0" && isTakeStock)
            ) {
                itemView.findViewById<Button>(R.id.btnSaveContinue)
                    .setBackground(ResourcesCompat.getDrawable(resources, R.drawable.received_order_item_background, null))
                itemView.findViewById<Button>(R.id.btnSaveContinue).isClickable = false
                if (ULSInventoryApplication.isScanSessionExist || (ULSInventoryApplication.isTakeStockScanSessionExist && isTakeStock)) {
                    itemView.findViewById<Button>(R.id.btnSaveExit)
                        .setBackground(ResourcesCompat.getDrawable(resources, R.drawable.colored_bg_button, null))
                    itemView.findViewById<Button>(R.id.btnSaveExit).isClickable = true
                } else {
                    itemView.findViewById<Button>(R.id.btnSaveExit)
                        .setBackground(ResourcesCompat.getDrawable(resources, R.drawable.received_order_item_background, null))
                    itemView.findViewById<Button>(R.id.btnSaveExit).isClickable = false
                }
            } else if (stockroomItem != null && !stockroomItem?.lotControlled!! && scanItemView.findViewById<EditText>(R.id.qohText).text.toString().isEmpty()) {
                itemView.findViewById<Button>(R.id.btnSaveContinue)
                    .setBackground(ResourcesCompat.getDrawable(resources, R.drawable.received_order_item_background, null))
                itemView.findViewById<Button>(R.id.btnSaveContinue).isClickable = false
                if (hideBtnSaveExit || !ULSInventoryApplication.isScanSessionExist) {
                    itemView.findViewById<Button>(R.id.btnSaveExit)
                        .setBackground(ResourcesCompat.getDrawable(resources, R.drawable.received_order_item_background, null))
                    itemView.findViewById<Button>(R.id.btnSaveExit).isClickable = false
                }
                if (isTakeStock && ULSInventoryApplication.isTakeStockScanSessionExist || ULSInventoryApplication.isScanSessionExist) {
                    itemView.findViewById<Button>(R.id.btnSaveExit)
                        .setBackground(ResourcesCompat.getDrawable(resources, R.drawable.colored_bg_button, null))
                    itemView.findViewById<Button>(R.id.btnSaveExit).isClickable = true
                } else if (isTakeStock) {
                    itemView.findViewById<Button>(R.id.btnSaveExit)
                        .setBackground(ResourcesCompat.getDrawable(resources, R.drawable.received_order_item_background, null))
                    itemView.findViewById<Button>(R.id.btnSaveExit).isClickable = false
                }
            } else {
                // In every other case both buttons become active.
                enableButtons()
            }

            // Hidden buttons keep their visibility but get the inactive background and a listener
            // that does nothing, which replaces the listeners set above. Otherwise the buttons are
            // made visible, and their background and clickability stay as decided above.
            if (hideBtnSaveExit || hideUIControls) {
                itemView.findViewById<Button>(R.id.btnSaveExit)
                    .setBackground(ResourcesCompat.getDrawable(resources, R.drawable.received_order_item_background, null))
                itemView.findViewById<Button>(R.id.btnSaveExit).setOnClickListener { return@setOnClickListener }
            } else {
                itemView.findViewById<Button>(R.id.btnSaveExit).visibility = View.VISIBLE
            }
            if (hideBtnSaveContinue || hideUIControls) {
                itemView.findViewById<Button>(R.id.btnSaveContinue)
                    .setBackground(ResourcesCompat.getDrawable(resources, R.drawable.received_order_item_background, null))
                itemView.findViewById<Button>(R.id.btnSaveContinue).setOnClickListener { return@setOnClickListener }
            } else {
                itemView.findViewById<Button>(R.id.btnSaveContinue).visibility = View.VISIBLE
            }

        }

        private fun enableButtons() {
            itemView.findViewById<Button>(R.id.btnSaveExit).setBackground(ResourcesCompat.getDrawable(resources, R.drawable.colored_bg_button, null))
            itemView.findViewById<Button>(R.id.btnSaveContinue).setBackground(ResourcesCompat.getDrawable(resources, R.drawable.colored_bg_button, null))
            itemView.findViewById<Button>(R.id.btnSaveExit).isClickable = true
            itemView.findViewById<Button>(R.id.btnSaveContinue).isClickable = true
        }

        private fun hideKeyboard(button: View) {
            val imm = button.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(button.windowToken, 0)
        }
    }

    /**
     * The three watchers are created once per holder and reused across rebinds.
     */
    inner class StockScanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ropTextWatcher = RopTextWatcher(this@StockAdapter)
        private val maxTextWatcher = MaxTextWatcher(this@StockAdapter)
        private val binTextWatcher = BinTextWatcher(this@StockAdapter)
        fun populateLayoutRowItem() {
            scanItemView = itemView
            // Done on the keyboard upper-cases the typed text, writes it back and looks it up as a
            // part number, not a description. Other actions return false, so the system handles
            // them.
            itemView.findViewById<AutoCompleteTextView>(R.id.partNumberTxt).setOnEditorActionListener { _, actionId, _ ->
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(itemView.findViewById(R.id.partNumberTxt))
                    val value = itemView.findViewById<AutoCompleteTextView>(R.id.partNumberTxt)
                        .text.toString().uppercase(Locale.getDefault())
                    itemView.findViewById<AutoCompleteTextView>(R.id.partNumberTxt).setText(value)
                    stockInterface.retrieveStockroomItem(value, selectedSiteStockroom.stockroomId, false)
                    handled = true
                }
                handled
            }

            val partNumberAttributes = PartNumberAttributeAdapter(context, resources.getStringArray(R.array.part_number_attribute))
            partNumberAttributes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            itemView.findViewById<Spinner>(R.id.partNumberSpinner).adapter = partNumberAttributes
            itemView.findViewById<Spinner>(R.id.partNumberSpinner).setSelection(selectedSpinnerItemPosition)
            val partNumberSpinnerListener = PartNumberSpinnerListener(this@StockAdapter, this@StockScanViewHolder)

            // Cuts the lookup key out of the chosen text according to the spinner position. At 0
            // it takes the itemNumber text before the first space. At 4 it takes the trimmed text
            // after the first hyphen and searches by description. Otherwise it takes the text
            // before the first space. "P1 - Bolt" gives "P1", or "Bolt" at 4, and "P-1 - Bolt" at
            // 4 gives "1 - Bolt".
            val onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                var partNumber = ""
                isMaxUpdated = false
                isBinUpdated = false
                isRopUpdated = false
                partNumber = when (selectedSpinnerItemPosition) {
                    0 -> {
                        allPartNumbersSuggestionsList[position].itemNumber.substringBefore(" ")
                    }
                    4 -> {
                        isSearchByDescription = true
                        partNumberSearchCriteriaList[position].substringAfter("-").trim();
                    }
                    else -> {
                        partNumberSearchCriteriaList[position].substringBefore(" ")
                    }
                }
                stockInterface.retrieveStockroomItem(partNumber, selectedSiteStockroom.stockroomId, isSearchByDescription)
                isSearchByDescription = false;
                hideKeyboard(itemView.findViewById(R.id.partNumberTxt))
                // The key replaces the typed text and the quantity field is cleared for the new
                // item.
                itemView.findViewById<AutoCompleteTextView>(R.id.partNumberTxt).setText(partNumber)
                itemView.findViewById<EditText>(R.id.qohText).setText("")

            }

            itemView.findViewById<Spinner>(R.id.partNumberSpinner).onItemSelectedListener = partNumberSpinnerListener

            itemView.findViewById<AutoCompleteTextView>(R.id.partNumberTxt).onItemClickListener = onItemClickListener


            // In hidden mode the method returns here, after the part-number entry is wired.
            // Quantity, bin, notes and the field watchers are therefore not set up or refreshed
            // while controls are hidden.
            if (hideUIControls) {
                itemView.findViewById<Button>(R.id.viewNotesBtn).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.descriptionLabel).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.consignedLabel).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.uomLabel).visibility = View.INVISIBLE
                itemView.findViewById<EditText>(R.id.uomText).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.maxLabel).visibility = View.INVISIBLE
                itemView.findViewById<EditText>(R.id.maxText).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.ropLabel).visibility = View.INVISIBLE
                itemView.findViewById<EditText>(R.id.ropText).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.qohLabel).visibility = View.INVISIBLE
                itemView.findViewById<EditText>(R.id.qohText).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.binLabel).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.binText).visibility = View.INVISIBLE
                return
            } else {
                itemView.findViewById<Button>(R.id.viewNotesBtn).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.descriptionLabel).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.consignedLabel).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.uomLabel).visibility = View.VISIBLE
                itemView.findViewById<EditText>(R.id.uomText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.maxLabel).visibility = View.VISIBLE
                itemView.findViewById<EditText>(R.id.maxText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.ropLabel).visibility = View.VISIBLE
                itemView.findViewById<EditText>(R.id.ropText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.qohLabel).visibility = View.VISIBLE
                itemView.findViewById<EditText>(R.id.qohText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.binLabel).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.binText).visibility = View.VISIBLE
            }

            // Take stock keeps only the quantity, relabelled, and removes rop, max and bin from
            // the layout. Count mode shows all of them.
            if (isTakeStock) {
                itemView.findViewById<TextView>(R.id.qohLabel).text = context.getString(R.string.qty_label)
                itemView.findViewById<TextView>(R.id.ropLabel).visibility = View.GONE
                itemView.findViewById<EditText>(R.id.ropText).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.binText).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.binLabel).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.maxLabel).visibility = View.GONE
                itemView.findViewById<EditText>(R.id.maxText).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.qohLabel).text = context.getString(R.string.qoh_label)
                itemView.findViewById<TextView>(R.id.ropLabel).visibility = View.VISIBLE
                itemView.findViewById<EditText>(R.id.ropText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.maxLabel).visibility = View.VISIBLE
                itemView.findViewById<EditText>(R.id.maxText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.binText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.binLabel).visibility = View.VISIBLE
            }
            // Tapping the item-level quantity opens the quantity dialog with no lot number.
            itemView.findViewById<EditText>(R.id.qohText).setOnClickListener {
                stockInterface.displayStockQuantityDialogFragment(false, "", "")
            }
            // Lot-controlled items take their quantities per lot, so the item-level quantity is
            // hidden but keeps its space.
            if (stockroomItem != null) {
                itemView.findViewById<TextView>(R.id.qohLabel).visibility = if (stockroomItem?.lotControlled!!) View.INVISIBLE else View.VISIBLE
                itemView.findViewById<EditText>(R.id.qohText).visibility = if (stockroomItem?.lotControlled!!) View.INVISIBLE else View.VISIBLE
            }
            itemView.findViewById<EditText>(R.id.uomText).isEnabled = false
            // Max, rop and bin are editable only when the access feature at index 3 is enabled.
            // That flag is asserted non-null, and the list must have at least four entries.
            itemView.findViewById<EditText>(R.id.maxText).isEnabled = selectedSiteStockroom.accessFeatures.get(3).enabled!!
            itemView.findViewById<EditText>(R.id.ropText).isEnabled = selectedSiteStockroom.accessFeatures.get(3).enabled!!
            itemView.findViewById<TextView>(R.id.binText).isEnabled = selectedSiteStockroom.accessFeatures.get(3).enabled!!

            itemView.findViewById<EditText>(R.id.uomText).setText(sessionItem?.uom)
            // String concatenation writes a null part as the text "null".
            itemView.findViewById<TextView>(R.id.descriptionLabel).text = sessionItem?.desc + " " + sessionItem?.extendedPartDescription + " " + sessionItem?.itemAttribute
            // consigned is asserted non-null, so binding this row with a null session item or a
            // null flag throws here.
            itemView.findViewById<TextView>(R.id.consignedLabel).visibility = if (sessionItem?.consigned!!) View.VISIBLE else View.GONE
            // An updated value takes priority over the session item's value until a suggestion
            // click resets the flags.
            if (isRopUpdated) {
                itemView.findViewById<EditText>(R.id.ropText).setText(updatedRop)
            } else {
                itemView.findViewById<EditText>(R.id.ropText).setText("${sessionItem?.rop}")
            }
            if (isMaxUpdated) {
                itemView.findViewById<EditText>(R.id.maxText).setText(updatedMax)
            } else {
                itemView.findViewById<EditText>(R.id.maxText).setText("${sessionItem?.max}")
            }
            // Removing before adding keeps one copy of each watcher on these fields across
            // rebinds. The rop and max text above is written before the re-add, while the bin text
            // below is written after it.
            itemView.findViewById<EditText>(R.id.ropText).removeTextChangedListener(ropTextWatcher)
            itemView.findViewById<EditText>(R.id.maxText).removeTextChangedListener(maxTextWatcher)
            itemView.findViewById<TextView>(R.id.binText).removeTextChangedListener(binTextWatcher)
            itemView.findViewById<EditText>(R.id.ropText).addTextChangedListener(ropTextWatcher)
            itemView.findViewById<EditText>(R.id.maxText).addTextChangedListener(maxTextWatcher)
            itemView.findViewById<TextView>(R.id.binText).addTextChangedListener(binTextWatcher)
            // qoh is asserted non-null. A negative value leaves the field as it was.
            if (sessionItem?.qoh!! >= 0) {
                itemView.findViewById<EditText>(R.id.qohText).setText("${sessionItem?.qoh}")
            }

            if (isBinUpdated) {
                itemView.findViewById<TextView>(R.id.binText).text = updatedBin
            } else {
                itemView.findViewById<TextView>(R.id.binText).text = "${sessionItem?.bin}"
            }
            // Each tap builds a fresh dialog, limits the entry to 25 characters and starts it with
            // the current bin text. OK starts disabled, and a new AlertFieldTextWatcher is
            // attached to the fresh field. OK closes the dialog and copies the entry into binText,
            // where binTextWatcher sees it.
            itemView.findViewById<TextView>(R.id.binText).setOnClickListener {
                createDialog()
                val FilterArray = arrayOf<InputFilter>(InputFilter.LengthFilter(25))
                alertLayout.findViewById<EditText>(R.id.et_user_field_value).filters = FilterArray
                alertLayout.findViewById<TextView>(R.id.tv_field_label).text =
                    context.getString(R.string.bin_label)
                alertLayout.findViewById<EditText>(R.id.et_user_field_value).setText(itemView.findViewById<TextView>(R.id.binText).text.toString())

                alertLayout.findViewById<ImageView>(R.id.replenish_line_csd_icn_scan)
                    .setOnClickListener {
                        // The scan icon hands the open dialog to the callback.
                        callBackOnClickCSDScan.onQuantityClicked(alertDialog)
                    }
                alertLayout.findViewById<Button>(R.id.tv_ok).setOnClickListener {
                    alertDialog.dismiss()
                    itemView.findViewById<TextView>(R.id.binText).text = alertLayout.findViewById<EditText>(R.id.et_user_field_value).text.toString()
                }
                alertLayout.findViewById<TextView>(R.id.tv_applicable_all_items).visibility = View.GONE
                alertLayout.findViewById<Button>(R.id.tv_cancel).setOnClickListener {
                    alertDialog.dismiss()
                }
                alertLayout.findViewById<Button>(R.id.tv_ok).isEnabled = false
                alertLayout.findViewById<EditText>(R.id.et_user_field_value).addTextChangedListener(
                    AlertFieldTextWatcher(this@StockAdapter)
                )
                alertDialog.show()
            }
            itemView.findViewById<Button>(R.id.viewNotesBtn).setOnClickListener {
                hideKeyboard(itemView.findViewById(R.id.viewNotesBtn))

                // Blank notes are set to "" before the dialog is built, because the dialog is
                // given a non-null string.
                if (sessionItem?.notes.isNullOrBlank()) {
                    sessionItem?.notes = ""
                }
                val viewNotesDialog = ViewNotesDialog.newInstance(sessionItem?.notes!!)
                viewNotesDialog.show(childFragmentManager, "")
                // The dialog passes back its EditText, and the text is stored in the session
                // item's notes.
                viewNotesDialog.clickListener = View.OnClickListener { view ->
                    sessionItem?.notes = (view as EditText).text.toString()
                }
            }
        }

        private fun hideKeyboard(button: View) {
            val imm = button.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(button.windowToken, 0)
        }
    }

    /**
     * The watcher and the scan icon listener are attached once in init, because holders are reused
     * and a rebind must not add them again. csdField holds the field from the latest bind.
     */
    inner class StockCSDViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var csdField: CsdField? = null
        private val fieldViewTextWatcher = FieldViewTextWatcher(this@StockAdapter, this@StockCSDViewHolder)
        init {
            itemView.findViewById<TextView>(R.id.fieldValue).addTextChangedListener(fieldViewTextWatcher)

            itemView.findViewById<ImageView>(R.id.csd_icn_scan)
                .setOnClickListener {
                    // The scan callback receives the whole row view, not just the value field.
                    callBackOnClickItemCSDScan.onQuantityItemCSD(itemView)
                }
        }

        fun populateLayoutRowItem(csdField: CsdField) {
            this.csdField = csdField
            if(hideUIControls) {
                itemView.findViewById<TextView>(R.id.fieldLabel).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.fieldValue).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.csd_icn_scan).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.fieldLabel).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.fieldValue).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.csd_icn_scan).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.fieldLabel).text = context.getString(R.string.stock_csd_format_suffix, csdField.label)
                // The label turns red only when the field is required, has no default and has a
                // mask; every other case uses the medium black colour. Example: a required field
                // with mask "AB" and no default is red, and the same field with default "X" is
                // black. required is asserted non-null.
                if (csdField.required!!) {
                    if (csdField.defaultValue.isNullOrEmpty()) {
                        if (csdField.mask.isNullOrEmpty()) {
                            itemView.findViewById<TextView>(R.id.fieldLabel).setTextColor(ContextCompat.getColor(context, R.color.colorMediumBlack))
                        } else {
                            itemView.findViewById<TextView>(R.id.fieldLabel).setTextColor(Color.parseColor("#FF0000"))
                        }
                    } else {
                        itemView.findViewById<TextView>(R.id.fieldLabel).setTextColor(ContextCompat.getColor(context, R.color.colorMediumBlack))
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.fieldLabel).setTextColor(ContextCompat.getColor(context, R.color.colorMediumBlack))
                }
                // Writing the default here also fires the text watcher attached in init.
                itemView.findViewById<TextView>(R.id.fieldValue).text = csdField.defaultValue
                itemView.findViewById<TextView>(R.id.fieldValue).hint = context.getString(R.string.stock_csd_format_prefix, csdField.mask)
                // A field without a mask has its hint cleared, and its required flag is turned off
                // on the shared CsdField. Later binds and any reader of the field then treat it as
                // optional.
                if (csdField.mask.isNullOrEmpty()) {
                    itemView.findViewById<TextView>(R.id.fieldValue).setHint("")
                    csdField.required = false
                }
            }
        }
    }

    /**
     * csdField is assigned only while controls are visible, so a hidden bind leaves the previous
     * field in place.
     */
    inner class StockDropdownCSDViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var csdField: CsdField? = null
        fun populateLayoutRowItem(csdField: CsdField?) {

            if(hideUIControls) {
                itemView.findViewById<TextView>(R.id.csdLabelSpin).visibility = View.GONE
                itemView.findViewById<Spinner>(R.id.csdSpinner).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.csdMaskLabelSpin).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.csdLabelSpin).visibility = View.VISIBLE
                itemView.findViewById<Spinner>(R.id.csdSpinner).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.csdMaskLabelSpin).visibility = View.VISIBLE

                this.csdField = csdField
                itemView.findViewById<TextView>(R.id.csdLabelSpin).text = context.getString(R.string.stock_csd_format_suffix, this.csdField?.label)
                itemView.findViewById<TextView>(R.id.csdMaskLabelSpin).text = context.getString(R.string.stock_csd_format_prefix, this.csdField?.mask)

                // validValues is asserted non-null. setRowData sends only fields with a non-empty
                // list to this row type.
                setDataToSpinner(this.csdField?.validValues!!, this.csdField?.defaultValue, this.csdField?.id)
            }
        }

        /**
         * A new adapter and listener are set on each bind. The default is compared after removing
         * all spaces, so "A B" selects the entry "AB". The first exact match is selected and, when
         * the id is non-blank, stored as userEnteredCSD. Without a match, no selection is made
         * here.
         */
        private fun setDataToSpinner(csdValues: List<String>, defaultValue: String? = null, csdID: String? = null) {
            itemView.findViewById<Spinner>(R.id.csdSpinner).visibility = View.VISIBLE
            val dataAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, csdValues)
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            itemView.findViewById<Spinner>(R.id.csdSpinner).adapter = dataAdapter
            itemView.findViewById<Spinner>(R.id.csdSpinner).onItemSelectedListener = SpinnerItemSelectedListener(this@StockDropdownCSDViewHolder, this@StockAdapter, csdID)
            if (!defaultValue.isNullOrBlank()) {
                val itemCSD = defaultValue.replace(" ", "")
                if (csdValues.isNotEmpty()) {
                    var index = 0
                    for (value in csdValues) {
                        if (value == itemCSD) {
                            itemView.findViewById<Spinner>(R.id.csdSpinner).setSelection(index)
                            if(!csdID.isNullOrBlank()) {
                                this.csdField?.let {
                                    it.userEnteredCSD = value
                                }?: return
                            }
                            break
                        }
                        ++index
                    }
                }
            }
        }
    }

    /**
     * lotPosition holds a 1-based count on LOT rows, which the next LOT row reads as its lot
     * index, and the field index on CSD rows; other rows use 0. csdField is set only on CSD rows.
     */
    private class RowItem(val viewType: ViewType, val lotPosition: Int, val csdField: CsdField? = null)
}
