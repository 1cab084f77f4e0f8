/*
 * Shows a dialog for editing one lot on a receive-order row: its lot number, expiry date and
 * quantity to receive. Results go to a listener that the dialog holds only weakly. When the view
 * is created, the dialog computes a quantity ceiling from the order line and its other lots, fills
 * in the fields, and attaches a text watcher that clamps typed quantities to that ceiling. Whether
 * the lot and expiry fields can be edited depends on the constructor flag, the order type, the PO
 * number and whether the lot is new. Save checks the fields, and in some cases the lot text by
 * region, then calls the listener, marks the lot as receive-set and dismisses.
 */
package com.brironia.mobile.android.ulsinventory.dialogs

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.home.receiveStock.ReceiveOrderItemsAdapter
import com.brironia.mobile.android.ulsinventory.responses.ItemLot
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The constructor arguments are kept as fields. qtyToReceive and userEnteredReceiveQty are shown
 * as given. isFieldsNotEditable chooses between a quantity-only save and a full lot save.
 */
class ReceiveEditLotDialog(listener: EditLotDialogListener,
                           private val rowItem: ReceiveOrderItemsAdapter.RowItem,
                           private val isFieldsNotEditable: Boolean,
                           private val orderType : String,
                           private val poNumber : String,
                           private val qtyToReceive: String,
                           private val userEnteredReceiveQty: String) : DialogFragment() {

    /**
     * Every callback dereferences this with !!, so the caller must keep the listener strongly
     * reachable while the dialog is showing.
     */
    private val listener: WeakReference<EditLotDialogListener> = WeakReference(listener)
    /**
     * Starts at the current time and changes only when a date is picked. On save it is read only
     * when isCalendarClicked is set.
     */
    private var calendar: Calendar? = Calendar.getInstance()
    /**
     * Set by the date-picker callback and cleared by callHandleSaveLotAll. It decides whether the
     * saved expiry comes from calendar or from the displayed text.
     */
    private var isCalendarClicked = false
    private lateinit var textWatcher: TextWatcher
    /**
     * Upper bound for the quantity field, computed once in onViewCreated.
     */
    private var maxVal:Int = 0
    /**
     * Refers to the same object as rowItem, so changes made through either name affect the same
     * row.
     */
    private val localRowItem: ReceiveOrderItemsAdapter.RowItem = rowItem

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.receive_editlot_dialog, container, false).rootView
    }

    /**
     * Hides the soft keyboard for the window that owns view. The save handler passes the lot
     * number field.
     */
    fun hideKeyboardFrom(context: Context, view: View) {
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Computed before the watcher exists, so clamping uses this ceiling from the first
        // keystroke.
        maxVal = calculateMaxQtyAllowed()
        requireView().findViewById<TextView>(R.id.qtyAvailToReceiveValue).text = qtyToReceive
        // The initial quantity is set before the watcher is attached, so it is not clamped.
        requireView().findViewById<EditText>(R.id.qtyReceiveValue).setText(userEnteredReceiveQty)
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Reacts only while the quantity field has focus and is not empty. Changes made
                // without focus, and a cleared field, pass through untouched.
                if (requireView().findViewById<EditText>(R.id.qtyReceiveValue).hasFocus() && p0.toString().isNotEmpty()) {
                    val num = p0.toString().toInt()
                    // A negative value is replaced by 0. In every branch the cursor is then moved
                    // to the end, because setText resets the selection.
                    if (num < 0) {
                        updateText(requireView().findViewById<EditText>(R.id.qtyReceiveValue), "0")
                        requireView().findViewById<EditText>(R.id.qtyReceiveValue).setSelection(requireView().findViewById<EditText>(R.id.qtyReceiveValue).text.length)
                    } else {
                        // A value under 10000 that does not exceed maxVal is written back as
                        // parsed, which drops leading zeros: "007" becomes "7". Anything else is
                        // replaced by maxVal: 15 with maxVal 3 becomes 3.
                        if(num < 10000 && (num <= (maxVal))) {
                            updateText(requireView().findViewById<EditText>(R.id.qtyReceiveValue), num.toString())
                            requireView().findViewById<EditText>(R.id.qtyReceiveValue).setSelection(requireView().findViewById<EditText>(R.id.qtyReceiveValue).text.length)
                        } else {
                            updateText(requireView().findViewById<EditText>(R.id.qtyReceiveValue), maxVal.toString())
                            requireView().findViewById<EditText>(R.id.qtyReceiveValue).setSelection(requireView().findViewById<EditText>(R.id.qtyReceiveValue).text.length)
                        }
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }

        val lotNum  = requireView().findViewById<EditText>(R.id.lotNumberValue)
        lotNum.setText(localRowItem.itemLot?.lotNumber)


        // The row stores the expiry in the value pattern. It is reparsed here and shown in the
        // display pattern, upper-cased.
        val respDt = SimpleDateFormat(getString(R.string.stock_addlot_dt_value_format), Locale.US)
        val dispDt = SimpleDateFormat(getString(R.string.stock_addlot_dt_display_format), Locale.US)
        val displayStr = dispDt.format(respDt.parse(localRowItem.itemLot?.expiryDate))
        requireView().findViewById<TextView>(R.id.expDateValue).text = displayStr.uppercase(Locale.US)

        requireView().findViewById<EditText>(R.id.lotNumberValue).apply {
            // Appends a 25-character limit to any filters the field already has, instead of
            // replacing them.
            filters = filters + InputFilter.LengthFilter(25)
        }

        // In locked mode the lot field gets input type 0. Otherwise it accepts plain text, and
        // tapping the expiry text opens a date picker.
        if (isFieldsNotEditable) {
            setReadOnly(requireView().findViewById<EditText>(R.id.lotNumberValue), true)
        } else {
            setReadOnly(requireView().findViewById<EditText>(R.id.lotNumberValue), false, InputType.TYPE_CLASS_TEXT)
            enableExpiryDateOnClickListener()
        }

        requireView().findViewById<EditText>(R.id.qtyReceiveValue).addTextChangedListener(textWatcher)

        requireView().findViewById<Button>(R.id.btnSave).setOnClickListener { _ ->

            activity?.let { hideKeyboardFrom(it, requireView().findViewById<EditText>(R.id.lotNumberValue)) }

            // In locked mode only a non-blank quantity is needed and only the quantity is saved. A
            // blank quantity makes the click do nothing.
            if (isFieldsNotEditable) {
                if (requireView().findViewById<EditText>(R.id.qtyReceiveValue).text.toString().trim().isNotEmpty()) {
                    callHandleSaveLotQty()
                }
            } else {
                // All three fields must be non-blank. Otherwise the click does nothing and the
                // dialog stays open.
                if(!requireView().findViewById<EditText>(R.id.lotNumberValue).text.toString().trim().isNullOrEmpty() && !requireView().findViewById<TextView>(R.id.expDateValue).text.toString().trim().isNullOrEmpty() && !requireView().findViewById<EditText>(R.id.qtyReceiveValue).text.toString().trim().isNullOrEmpty()) {
                    when(orderType) {

                        "PR", "TR", "STS" ->{
                            // TR in the EU region only rejects whitespace in the lot name. In the
                            // US region, PR, TR and STS require uppercase letters and digits.
                            // Every other combination saves without checking the lot text.
                            if( orderType == "TR" && Constants.targetRegion == Constants.targetRegionEU){
                                if(validateLotTextEU(requireView().findViewById<EditText>(R.id.lotNumberValue).text.toString()))
                                    callHandleSaveLotAll()
                                else{
                                    // A rejected lot name is cleared. Pressing the alert's Ok
                                    // button also dismisses this dialog.
                                    requireView().findViewById<EditText>(R.id.lotNumberValue).setText("")
                                    displayAlertDialog(this, activity!!, "Lot# validation error","The consigned lot name contains spaces, tab or next line")

                                }
                            }
                            else if (Constants.targetRegion == Constants.targetRegionUS) {
                                if(validateLotText(requireView().findViewById<EditText>(R.id.lotNumberValue).text.toString()))
                                    callHandleSaveLotAll()
                                else{
                                    requireView().findViewById<EditText>(R.id.lotNumberValue).setText("")
                                    displayAlertDialog(this, activity!!, "Lot# validation error","The consigned lot name contains lower cases, special characters or spaces")

                                }
                            }
                            else
                                callHandleSaveLotAll()
                        }
                        else ->{
                            callHandleSaveLotAll()
                        }
                    }
                }
            }

        }

        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener(View.OnClickListener { _ ->
            dismiss()
        })

        requireView().findViewById<Button>(R.id.btnDeleteLot).setOnClickListener(View.OnClickListener {
            // Hands the row to the listener for deletion, then closes. The row itself is not
            // changed here.
            listener.get()!!.handleDeleteItemLot(
                localRowItem)
            dismiss()
        })

        // Because && binds tighter than ||, this reads as: HS with the stockroom-transfer PO, or
        // any PR, or HS with the stockroom-to-stockroom PO. These lines run after the click
        // listeners are set, which matters because setting a click listener makes a view clickable
        // again.
        if(orderType == getString(R.string.order_type_HS) && poNumber == getString(R.string.stockroom_transfer) || orderType == getString(R.string.order_type_PR) || orderType == getString(R.string.order_type_HS) && poNumber == getString(R.string.stockroom_to_stockroom)){
            if(!rowItem.itemLot!!.isNewLot) {
                setReadOnly(requireView().findViewById<EditText>(R.id.lotNumberValue), true)
                requireView().findViewById<TextView>(R.id.expDateValue).isClickable = false
                requireView().findViewById<Button>(R.id.btnDeleteLot).isClickable = false
            }
        }

        // For an existing TR lot, the lot number and delete are locked. The expiry date stays
        // clickable if it was enabled above.
        if(orderType == getString(R.string.order_type_TR)){
            if(!rowItem.itemLot!!.isNewLot) {
                setReadOnly(requireView().findViewById<EditText>(R.id.lotNumberValue), true)
                requireView().findViewById<Button>(R.id.btnDeleteLot).isClickable = false
            }
        }
    }

    private fun validateLotText(text: String): Boolean {
        // Only uppercase ASCII letters and digits pass, and empty text passes too. For example,
        // "AB12" passes, while "ab12" and "AB 12" fail.
        val allowedChars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"

        for(char in text){
            if (!allowedChars.contains(char))
                return false
        }
        return true
    }

    /**
     * Spaces, tabs and line breaks are rejected.
     */
    private fun validateLotTextEU(text: String): Boolean {
        // Empty text passes, because the loop never runs.
        val allowedChars = " \t\n\r"

        for(char in text){
            if (allowedChars.contains(char))
                return false
        }
        return true
    }

    /**
     * The Ok handler dismisses the ReceiveEditLotDialog that was passed in, while the alert closes
     * itself on the button press. If activity is null, nothing is shown.
     */
    private fun displayAlertDialog(dialog: ReceiveEditLotDialog, activity: FragmentActivity?, title: String = "", message: String = "") {

        val builder: AlertDialog.Builder? = activity?.let {
            AlertDialog.Builder(it)
        }
        builder?.setMessage(message)
            ?.setTitle(title)
            ?.setPositiveButton("Ok") { dialog1, id ->
                    dialog.dismiss()
                }

        val dialog: AlertDialog? = builder?.create()
        dialog?.show()

    }

    /**
     * afterTextChanged calls this method, so detaching the watcher around setText is what stops
     * the write from re-entering the watcher.
     */
    fun updateText(view: EditText, value: String) {

        // Remove listener first, update, then put back (save state, restore)
        val hasFocus: Boolean = view.hasFocus()
        if(hasFocus) {
            view.clearFocus() // remove cursor and selection

        }
        // Update text
        view.removeTextChangedListener(textWatcher)
        view.setText(value)
        view.addTextChangedListener(textWatcher)

        if(hasFocus)
            view.requestFocus()

    }

    private fun callHandleSaveLotAll() {

        val respDt = SimpleDateFormat(getString(R.string.stock_addlot_dt_value_format), Locale.US)
        val shortLotNum = requireView().findViewById<EditText>(R.id.lotNumberValue).text.toString()
        // A picked date is formatted from calendar, and the flag is reset so a later save re-reads
        // the text. Otherwise the displayed text is converted back to the value pattern.
        val expDate = if (isCalendarClicked) {
            isCalendarClicked = false
            respDt.format(calendar!!.time)
        } else requireView().findViewById<TextView>(R.id.expDateValue).text.toString()
                .convertDateToNonDisplayFormat()

        val userQtyToReceive = requireView().findViewById<EditText>(R.id.qtyReceiveValue).text.toString()

        // The quantity is stored on the lot as an Int before the listener runs. The listener still
        // receives the raw string.
        rowItem.itemLot?.userEnteredLotReceive = userQtyToReceive.toInt()

        listener.get()!!.handleSaveItemLotAll(localRowItem, shortLotNum, expDate, userQtyToReceive)

        // Set after the listener call, so the listener sees the lot's previous flag.
        // calculateMaxQtyAllowed counts other lots only when this flag is true.
        localRowItem.itemLot?.isReceiveSet = true
        dismiss()
    }

    /**
     * Used in locked mode. It saves only the quantity, without storing it on the lot as
     * callHandleSaveLotAll does, then marks the lot receive-set and closes.
     */
    private fun callHandleSaveLotQty() {
        val userQtyToReceive = requireView().findViewById<EditText>(R.id.qtyReceiveValue).text.toString()
        listener.get()!!.handleSaveItemLotQty(localRowItem, userQtyToReceive)
        localRowItem.itemLot?.isReceiveSet = true
        dismiss()
    }

    /**
     * Reverses the conversion done when the dialog opens: it parses with the display pattern and
     * formats with the value pattern.
     */
    private fun String.convertDateToNonDisplayFormat(): String {
        var displayDt = SimpleDateFormat(context?.getString(R.string.stock_addlot_dt_display_format), Locale.US).parse(this)
        return SimpleDateFormat(context?.getString(R.string.stock_addlot_dt_value_format), Locale.US).format(displayDt)
    }

    /**
     * The ceiling is ordered minus already received minus the qtyToReceive of every other lot
     * whose isReceiveSet is true, floored at 0. For example, ordered 10, received 3 and one other
     * set lot with 4 gives 3. With received 8 the result is -2, which becomes 0. A missing order
     * item counts as 0.
     */
    private fun calculateMaxQtyAllowed(): Int {
        var itemLot: ItemLot? = localRowItem.itemLot
        val orderItem = localRowItem.orderItem
        var maxQty = 0
        val qtyOrdered: Int = orderItem?.qtyOrdered ?: 0
        val totalQtyReceived: Int = orderItem?.qtyReceived ?: 0
        val qtyShipped = itemLot?.qtyShipped ?: 0
        val qtyReceivedForLot = itemLot?.receivedQuantity ?: 0
        val supportQtyArray: List<ItemLot>? = orderItem?.lots
        var qtyShippedForNotCurrentSelectedLot = 0
        var qtyReceiveEnteredForCurrentSelectedLot: Int
        if (orderItem != null && supportQtyArray != null) {
            for(lotItem in supportQtyArray) {
                // Lots are compared with != (equals) to skip the lot being edited. Lots not yet
                // set contribute nothing.
                if(lotItem != itemLot && lotItem.isReceiveSet) {
                    qtyReceiveEnteredForCurrentSelectedLot = lotItem.qtyToReceive
                    qtyShippedForNotCurrentSelectedLot += qtyReceiveEnteredForCurrentSelectedLot
                }
            }
        }

        // Ordered minus already received minus what is set to be received on the other lots
        maxQty = qtyOrdered - totalQtyReceived - qtyShippedForNotCurrentSelectedLot

        //max qty can't be negative
        if (maxQty < 0) {
            maxQty = 0
        }

        return maxQty
    }

    /**
     * Both branches assign inputType. Read-only callers pass nothing, so it becomes 0,
     * InputType.TYPE_NULL, which blocks typing.
     */
    private fun setReadOnly(et: EditText, value: Boolean, inputType: Int = 0) {
        if (value) {
            et.isFocusable = false
            et.isFocusableInTouchMode = false
            et.inputType = inputType
        } else {
            et.isFocusableInTouchMode = true
            et.isFocusable = true
            et.inputType = inputType
        }
    }

    private fun enableExpiryDateOnClickListener(){
        requireView().findViewById<TextView>(R.id.expDateValue).setOnClickListener {
            // Picking a date sets the flag and writes year, month and day into the shared
            // calendar, keeping its time of day. It then shows the date in the display pattern,
            // upper-cased.
            val dateListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                isCalendarClicked = true
                if (calendar == null) {
                    calendar = Calendar.getInstance()
                }
                calendar!![Calendar.YEAR] = year
                calendar!![Calendar.MONTH] = month
                calendar!![Calendar.DAY_OF_MONTH] = dayOfMonth
                val dateFormat = SimpleDateFormat(getString(R.string.stock_addlot_dt_display_format), Locale.US)
                requireView().findViewById<TextView>(R.id.expDateValue).text =
                    dateFormat.format(calendar!!.time).uppercase(
                        Locale.US
                    )
            }
            // This local calendar shadows the field and falls back to now, so the picker opens on
            // the last picked date or on today.
            val calendar = if (calendar == null) {
                Calendar.getInstance()
            } else {
                calendar
            }
            val dlg = DatePickerDialog(requireContext(), dateListener, calendar!![Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE])
            // Earlier dates cannot be picked. Subtracting one second keeps the current moment
            // itself selectable.
            dlg.datePicker.minDate = System.currentTimeMillis() - 1000
            dlg.show()
        }
    }

}
