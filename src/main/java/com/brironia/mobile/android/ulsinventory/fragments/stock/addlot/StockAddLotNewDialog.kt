/*
 * A dialog for entering a new stock lot, or for editing or deleting an existing one. It collects a
 * lot number, an expiration date and a quantity. Constructor arguments pre-fill the fields in edit
 * mode, and a date picker writes the chosen date into the shared calendar field. Save checks the
 * fields, caps the quantity, and runs region-specific lot-name checks for consigned stock. It then
 * reports through the weakly held listener's handleSaveNewLot and dismisses. Delete reports the
 * original values through the same callback with its deletion flag set to true.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.addlot

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.constants.Constants
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * totalQty is added to the entered quantity when checking the 999999 cap. lotName, lotDate and
 * mQohValue pre-fill the fields only when editLotInfo is true, and the delete button sends them
 * back as given.
 */
class StockAddLotNewDialog(listener: AddNewLotDialogListener, var isTakeStock: Boolean, var isConsigned: Boolean, var totalQty: Int = 0, var editLotInfo: Boolean = false, var lotName: String = "", var lotDate: String = "", var mQohValue: String = "") : DialogFragment() {
    /**
     * Assigned in init. Every callback calls get()!!, so the listener must still be strongly
     * reachable elsewhere when the user taps save or delete.
     */
    private val listener: WeakReference<AddNewLotDialogListener>
    /**
     * Stays null until a date is picked. Once it is set, save formats it with the value format
     * instead of reading the displayed text.
     */
    private var calendar: Calendar? = null
    /**
     * Becomes true in onViewCreated in both new and edit mode, and is passed as the last argument
     * of the save callback.
     */
    private var isNewlyAddedLot = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.stock_addlot_addnew_dialog, container, false).rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In edit mode the quantity field is filled but hidden, so the user cannot change it and
        // save sends mQohValue back. The delete label appears only in this mode.
        if (editLotInfo) {
            requireView().findViewById<TextView>(R.id.expDateValue).text = lotDate
            requireView().findViewById<EditText>(R.id.lotNumberValue).setText(lotName)
            requireView().findViewById<EditText>(R.id.qohValue).setText(mQohValue)
            requireView().findViewById<TextView>(R.id.qohText).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.qohValue).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.deleteLot).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.addNewLotTitle).text = getString(R.string.edit_lot_info)
        }
        if (isTakeStock) requireView().findViewById<TextView>(R.id.qohText).text = getString(R.string.takeStockQom)
        isNewlyAddedLot = true
        requireView().findViewById<TextView>(R.id.expDateValue).setOnClickListener {
            // The picker opens on the previously chosen date, or on today if none was chosen.
            val calendar = this@StockAddLotNewDialog.calendar ?: Calendar.getInstance()
            DatePickerDialog(requireContext(),
                    { _, year, month, day ->
                        if (this@StockAddLotNewDialog.calendar == null) this@StockAddLotNewDialog.calendar = Calendar.getInstance()
                        this@StockAddLotNewDialog.calendar?.apply {
                            set(Calendar.YEAR, year)
                            set(Calendar.MONTH, month)
                            set(Calendar.DAY_OF_MONTH, day)
                        }
                        // The chosen date is shown in the display format, upper-cased. Save
                        // reformats it from calendar rather than parsing this text.
                        val formatter = SimpleDateFormat(getString(R.string.stock_addlot_dt_display_format), Locale.US)
                        requireView().findViewById<TextView>(R.id.expDateValue).text = formatter.format(this@StockAddLotNewDialog.calendar!!.time).toUpperCase()
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                    .show()
        }
        // Sends the constructor's lotName, lotDate and mQohValue, not the current field contents,
        // with the flag true.
        requireView().findViewById<TextView>(R.id.deleteLot).setOnClickListener { _: View? ->
            listener.get()!!.handleSaveNewLot(lotName, lotDate, mQohValue, true)
            dismiss()
        }
        requireView().findViewById<Button>(R.id.btnSave).setOnClickListener { _: View? ->
            if (activity != null) {
                hideKeyboardFrom(activity as Context, requireView().findViewById(R.id.lotNumberValue))
            }
            // Each failed check leaves isErrored true, so an empty field makes save do nothing. A
            // date label that still reads the literal "dd/MMM/yyyy" counts as no date chosen.
            var isErrored = true
            if (requireView().findViewById<TextView>(R.id.expDateValue).text.toString() == "dd/MMM/yyyy") isErrored = true
            else if (requireView().findViewById<EditText>(R.id.lotNumberValue).text.toString().trim().length <= 0) isErrored = true
            else if (requireView().findViewById<EditText>(R.id.qohValue).text.isBlank()) isErrored = true
            else if (requireView().findViewById<EditText>(R.id.qohValue).text.toString().trim().toInt() + totalQty > 999999) {
                // The cap path takes over when the entered quantity plus totalQty exceeds 999999.
                // Example: totalQty 999000 and an entry of 2000 gives diff 999, so the field
                // becomes "999". With totalQty 999999, diff is 0 and the field becomes "0".
                isErrored = false
                val diff = 999999 - totalQty
                // isErrored is already false here, so the loop body runs once.
                clamp@ do {
                    if (diff <= 0) {
                        requireView().findViewById<EditText>(R.id.qohValue).setText("0")
                        break@clamp
                    }
                    requireView().findViewById<EditText>(R.id.qohValue).setText(diff.toString())
                } while (isErrored)
                // isErrored stays false, so the save below still runs with the capped value.
                diplayAlertDialog(requireActivity(), "Total Quantity Exceeded", "Lot qty entered exceeded the total quantity for all lots. Lot qty has been reset to a value that does not exceed the maximum.")
            } else isErrored = false
            if (!isErrored) {
                val formatter = SimpleDateFormat(getString(R.string.stock_addlot_dt_value_format), Locale.US)
                val date: String
                var lot = ""
                var lotConsignedError = false
                // Consigned lots in the US region must be digits and upper-case letters only. In
                // the EU region they only have to avoid whitespace. Non-consigned lots, or other
                // regions, take the text unchanged.
                if (isConsigned && Constants.targetRegion == Constants.targetRegionUS) {
                    val checkLot = validateLotText(requireView().findViewById<EditText>(R.id.lotNumberValue).text.toString())
                    if (!checkLot) {
                        // A rejected name clears the field and sets lotConsignedError, which stops
                        // the listener call and dismiss below.
                        requireView().findViewById<EditText>(R.id.lotNumberValue).setText("")
                        diplayAlertDialog(requireActivity(), "Lot# validation error", "The consigned lot name contains lower cases, special characters or spaces")
                        lotConsignedError = true
                    } else {
                        lotConsignedError = false
                        lot = requireView().findViewById<EditText>(R.id.lotNumberValue).text.toString()
                    }
                } else if (this@StockAddLotNewDialog.isConsigned && Constants.targetRegion == Constants.targetRegionEU) {
                    val checkLot = validateLotTextEU(requireView().findViewById<EditText>(R.id.lotNumberValue).text.toString())
                    if (!checkLot) {
                        requireView().findViewById<EditText>(R.id.lotNumberValue).setText("")
                        diplayAlertDialog(requireActivity(), "Lot# validation error", "The consigned lot name contains spaces, tab or next line")
                        lotConsignedError = true
                    } else {
                        lotConsignedError = false
                        lot = requireView().findViewById<EditText>(R.id.lotNumberValue).text.toString()
                    }
                } else {
                    lotConsignedError = false
                    lot = requireView().findViewById<EditText>(R.id.lotNumberValue).text.toString()
                }
                // If no date was picked, as when editing without changing it, the label text is
                // sent as it stands, which in edit mode is lotDate.
                if (calendar != null) {
                    date = formatter.format(calendar!!.time)
                } else {
                    date = requireView().findViewById<TextView>(R.id.expDateValue).text.toString()
                }
                val qoh = requireView().findViewById<EditText>(R.id.qohValue).text.toString()
                if (!lotConsignedError) {
                    // Fires only when the lot name passed its regional check.
                    listener.get()!!.handleSaveNewLot(lot, date, qoh, false, isNewlyAddedLot)
                    dismiss()
                }
            }
        }
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener { dismiss() }
    }

    // Only digits and upper-case letters are allowed
    private fun validateLotText(lotText: String): Boolean {
        // An empty string returns true, but save already rejects a blank lot number before this
        // runs.
        for (aCh in lotText) {
            if (!"0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(aCh)) {
                return false
            }
        }
        return true
    }

    // Spaces are not allowed
    private fun validateLotTextEU(lotText: String): Boolean {
        // Spaces, tabs and line breaks are rejected here.
        for (aCh in lotText) {
            // Returns false on the first space, tab, line feed or carriage return found.
            if (" \t\n\r".contains(aCh)) {
                return false
            }
        }
        return true
    }

    /**
     * The keyboard is hidden before the alert is shown. Its "Ok" button also dismisses this lot
     * dialog through dismissLotDialog.
     */
    private fun diplayAlertDialog(activity: FragmentActivity, title: String = "", message: String = "") {
        val alertDialog = AlertDialog.Builder(activity)
        hideKeyboard(activity)
        alertDialog.setMessage(message)?.setTitle(title)?.setPositiveButton("Ok") { _, _ ->
            dismissLotDialog()
        }
        val alert = alertDialog.create()
        alert?.show()
    }

    private fun dismissLotDialog() {
        dismiss()
    }

    fun hideKeyboard(activity: FragmentActivity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, fall back to a new, unattached view
        if (view == null) {
            // A freshly created view has no window attached, so its window token is null.
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Uses the window token of the given view. The save handler passes the lot number field.
     */
    fun hideKeyboardFrom(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Runs after the primary constructor, wrapping the listener parameter so this dialog does not
     * keep it reachable on its own.
     */
    init {
        this.listener = WeakReference(listener)
    }
}
