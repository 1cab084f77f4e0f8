/*
 * Shows a form for adding a new lot to an order line while receiving stock: a lot number, an
 * expiry date chosen from a date picker, and a quantity. onViewCreated wires every control. The
 * picked date is kept in the shared calendar field, and the typed quantity is clamped to maxVal,
 * which is worked out once from the row's order item. Save checks the input, validates the lot
 * number by order type and region, then hands lot, date and quantity to the listener and closes.
 * If validation fails, an alert is shown and its Ok button closes this dialog too.
 */
package com.brironia.mobile.android.ulsinventory.dialogs

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.home.receiveStock.ReceiveOrderItemsAdapter

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Suppress("DEPRECATION")
class ReceiveAddLotAddNewDialog(
    listener: AddNewItemLotDialogListener,
    private val localRowItem: ReceiveOrderItemsAdapter.RowItem,
    private val orderType: String
) :
    DialogFragment() {
    /**
     * The listener is held weakly, so this dialog does not keep it alive; save reads it through
     * get().
     */
    private var listener: WeakReference<AddNewItemLotDialogListener>
    /**
     * Stays null until the user picks a date; save does nothing while it is null.
     */
    private var calendar: Calendar? = null
    /**
     * Upper bound for the quantity field, set in onViewCreated before any watcher runs.
     */
    private var maxVal: Int = 0

    init {
        this.listener = WeakReference(listener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.receive_addlot_addnew_dialog, container, false).rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be computed before the quantity watcher is added, because the watcher compares
        // every entry against it.
        maxVal = calculateMaxQtyAllowed()

        requireView().findViewById<EditText>(R.id.qtyReceiveValue).setText(getString(R.string.zero))
        requireView().findViewById<EditText>(R.id.lotNumberValue).let {
            // Adds the 25-character limit to any filters the layout already set, rather than
            // replacing them.
            it.filters = it.filters.plus(
                InputFilter.LengthFilter(25)
            )
        }

        requireView().findViewById<TextView>(R.id.expDateValue).setOnClickListener {
            val dateSetListener =
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    if (calendar == null) {
                        // Made lazily on the first pick; later picks reuse it, so the picker
                        // reopens on the last chosen date.
                        calendar = Calendar.getInstance()
                    }
                    calendar?.set(Calendar.YEAR, year)
                    calendar?.set(Calendar.MONTH, monthOfYear)
                    calendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                    val sdfOut = SimpleDateFormat(
                        getString(R.string.stock_addlot_dt_display_format),
                        Locale.US
                    )

                    // The label shows the display format in upper case; save formats the same
                    // calendar again with a separate value format.
                    requireView().findViewById<TextView>(R.id.expDateValue)
                        .setText(sdfOut.format(calendar!!.time).uppercase(Locale.US))
                }

            // Each of year, month and day falls back to today when no date has been picked yet.
            val dialog = DatePickerDialog(
                requireContext(), dateSetListener, calendar?.get(Calendar.YEAR)
                    ?: Calendar.getInstance().get(Calendar.YEAR), calendar?.get(Calendar.MONTH)
                    ?: Calendar.getInstance().get(Calendar.MONTH),
                calendar?.get(Calendar.DAY_OF_MONTH)
                    ?: Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            )
            // Backing off one second keeps today selectable while blocking earlier dates.
            dialog.datePicker.minDate = System.currentTimeMillis() - 1000
            dialog.show()
        }

        // Clamp the entered quantity to the range 0..maxVal while the user is typing
        requireView().findViewById<EditText>(R.id.qtyReceiveValue).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // updateText clears focus before it calls setText, so the nested call it triggers
                // fails this check and does not loop.
                if (requireView().findViewById<EditText>(R.id.qtyReceiveValue).hasFocus()) {
                    // An empty field is left as is, so the user can delete everything and type
                    // again.
                    if (s.toString().isNotEmpty()) {
                        val n = s.toString().toInt()
                        if (n < 0) {
                            requireView().findViewById<EditText>(R.id.qtyReceiveValue)
                                .updateText("0")
                            requireView().findViewById<EditText>(R.id.qtyReceiveValue).setSelection(
                                requireView().findViewById<EditText>(R.id.qtyReceiveValue).text.length
                            )
                        } else if (n < 10000 && n <= maxVal) {
                            requireView().findViewById<EditText>(R.id.qtyReceiveValue)
                                .updateText(n.toString())
                            requireView().findViewById<EditText>(R.id.qtyReceiveValue).setSelection(
                                requireView().findViewById<EditText>(R.id.qtyReceiveValue).text.length
                            )
                        } else {
                            // Anything too large is replaced with maxVal itself, and the cursor is
                            // moved to the end.
                            requireView().findViewById<EditText>(R.id.qtyReceiveValue)
                                .updateText(maxVal.toString())
                            requireView().findViewById<EditText>(R.id.qtyReceiveValue).setSelection(
                                requireView().findViewById<EditText>(R.id.qtyReceiveValue).text.length
                            )
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        requireView().findViewById<Button>(R.id.btnSave).setOnClickListener {
            val lotId: String =
                requireView().findViewById<EditText>(R.id.lotNumberValue).text.toString().trim()
            // Save is ignored without a lot number, a picked date or a quantity; no message is
            // shown in those cases.
            if (lotId.isNotEmpty()) {
                if (calendar != null && requireView().findViewById<EditText>(R.id.qtyReceiveValue).text.toString()
                        .trim().isNotEmpty()
                ) {

                    val sdfOut: SimpleDateFormat = SimpleDateFormat(
                        getString(R.string.stock_addlot_dt_value_format),
                        Locale.US
                    )
                    // Cleared by either validation branch so the listener is not called after an
                    // alert.
                    var proceed = true
                    val enteredLotName =
                        if (orderType == "TR" || orderType == "PR" || orderType == "STS") {
                            // The EU whitespace check applies to TR orders only; PR and STS in the
                            // EU fall to the last branch and are not checked.
                            if (orderType == "TR" && Constants.targetRegion == Constants.targetRegionEU) {
                                if (validateLotTextEU(
                                        requireView().findViewById<android.widget.EditText?>(R.id.lotNumberValue).text.toString()
                                    )
                                ) {
                                    requireView().findViewById<android.widget.EditText?>(R.id.lotNumberValue).text.toString()
                                } else {
                                    requireView().findViewById<android.widget.EditText?>(R.id.lotNumberValue)
                                        .setText("")
                                    diplayAlertDialog(
                                        requireActivity(),
                                        "Lot# validation error",
                                        "The consigned lot name contains spaces, tab or next line"
                                    )
                                    proceed = false
                                    ""
                                }
                            } else if (Constants.targetRegion == Constants.targetRegionUS) {
                                // In the US region, all three order types must use only digits and
                                // capital letters.
                                if (validateLotText(
                                        requireView().findViewById<android.widget.EditText?>(R.id.lotNumberValue).text.toString()
                                    )
                                ) {
                                    requireView().findViewById<android.widget.EditText?>(R.id.lotNumberValue).text.toString()
                                } else {
                                    requireView().findViewById<android.widget.EditText?>(R.id.lotNumberValue)
                                        .setText("")
                                    diplayAlertDialog(
                                        requireActivity(),
                                        "Lot# validation error",
                                        "The consigned lot name contains lower cases, special characters or spaces"
                                    )
                                    proceed = false
                                    ""
                                }
                            } else {
                                // Any other region takes the lot text without checks.
                                requireView().findViewById<android.widget.EditText?>(R.id.lotNumberValue).text.toString()
                            }
                        } else {
                            requireView().findViewById<android.widget.EditText?>(R.id.lotNumberValue).text.toString()
                        }

                    // The calendar is known to be non-null here because the outer check required
                    // it.
                    val cDate: String = sdfOut.format(calendar!!.time)
                    val qty: String =
                        requireView().findViewById<EditText>(R.id.qtyReceiveValue).text.toString()

                    if (proceed == true) {
                        // Called only after every check has passed; the lot name handed on is the
                        // raw field text, not the trimmed lotId.
                        listener.get()!!
                            .handleSaveNewItemLot(enteredLotName, cDate, qty)
                        dismiss()
                    }
                }
            }
        }

        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Returns false on the first character outside 0-9 and A-Z, e.g. "AB12" passes and "ab12" or
     * "AB 12" fail; an empty string passes.
     */
    private fun validateLotText(orderitemlotID: String): Boolean {
        val validator: String = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        orderitemlotID.forEach {
            if (!validator.contains(it))
                return false
        }
        return true
    }

    /**
     * Spaces, tabs and line breaks are rejected.
     */
    private fun validateLotTextEU(orderitemlotID: String): Boolean {
        // Any one space, tab, carriage return or newline fails the check.
        val validator: String = " \t\n\r"
        orderitemlotID.forEach {
            if (validator.contains(it))
                return false
        }
        return true
    }

    private fun diplayAlertDialog(
        activity: FragmentActivity?,
        title: String = "",
        message: String = ""
    ) {
        // With a null activity no builder is made and nothing is shown.
        val builder = activity?.let { AlertDialog.Builder(it) }
        builder?.setMessage(message)
            ?.setTitle(title)
            ?.setPositiveButton("Ok") { _, _ -> dismissLotDialog() }

        builder?.create()?.show()
    }

    private fun dismissLotDialog() {
        dismiss()
    }

    /**
     * Clears focus around setText so the quantity watcher's focus check skips this programmatic
     * change, then gives focus back.
     */
    fun EditText.updateText(text: String) {
        val hadFocus = hasFocus()
        if (hadFocus) clearFocus()
        setText(text)
        if (hadFocus) requestFocus()
    }

    private fun calculateMaxQtyAllowed(): Int {
        // A missing order item counts as zero for each figure.
        val qtyOnOrder = localRowItem.orderItem?.qtyOrdered ?: 0
        val qtyReceived = localRowItem.orderItem?.qtyReceived ?: 0
        var qtyInSet = 0
        // Only lots flagged isReceiveSet count as already planned, e.g. ordered 10, received 3,
        // set lots 2 and 1 give a max of 4.
        localRowItem.orderItem?.lots?.forEach {
            if (it.isReceiveSet) {
                qtyInSet += it.qtyToReceive
            }
        }
        return qtyOnOrder - qtyReceived - qtyInSet
    }
}
