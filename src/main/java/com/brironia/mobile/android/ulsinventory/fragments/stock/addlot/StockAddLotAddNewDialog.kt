/*
 * Lets the user enter or edit one lot's number, expiry date and quantity on hand, and reports the
 * result to an AddNewLotDialogListener. Constructor values prefill the fields and show the delete
 * action when editLotInfo is true. A picked date is kept in a Calendar field and shown in a
 * display format. Save formats that Calendar in a separate value format, or passes the shown text
 * if no date was picked. Save and delete both call handleSaveNewLot before dismissing.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.addlot

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brironia.mobile.android.ulsinventory.R
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class StockAddLotAddNewDialog(
    listener: AddNewLotDialogListener,
    var editLotInfo: Boolean = false,
    var lotName: String = "",
    var lotDate: String = "",
    var mQohValue: String = ""
) :
    DialogFragment() {
    /**
     * Held weakly; the click handlers dereference it with !!, so they throw if the listener has
     * been collected.
     */
    private val listener: WeakReference<AddNewLotDialogListener> = WeakReference(listener)
    /**
     * Stays null until the user picks a date, which lets Save tell a picked date from the
     * prefilled text.
     */
    private var calendar: Calendar? = null
    private var isNewlyAddedLot = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.stock_addlot_addnew_dialog, container, false)
        return v.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Edit mode copies the constructor values into the fields, shows the delete action and
        // swaps the title; add mode leaves the layout defaults.
        if (editLotInfo) {
            requireView().findViewById<TextView>(R.id.expDateValue).text = lotDate
            requireView().findViewById<EditText>(R.id.lotNumberValue).setText(lotName)
            requireView().findViewById<EditText>(R.id.qohValue).setText(mQohValue)
            requireView().findViewById<TextView>(R.id.deleteLot).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.addNewLotTitle).text = getString(R.string.edit_lot_info)
        }

        isNewlyAddedLot = true

        requireView().findViewById<TextView>(R.id.expDateValue).setOnClickListener {
            val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                if (calendar == null) calendar = Calendar.getInstance()
                calendar!!.set(Calendar.YEAR, year)
                calendar!!.set(Calendar.MONTH, month)
                calendar!!.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                // The display format differs from the value format used on Save, so the label text
                // and the reported date can be in different forms.
                val format = SimpleDateFormat(getString(R.string.stock_addlot_dt_display_format), Locale.US)
                requireView().findViewById<TextView>(R.id.expDateValue).text = format.format(calendar!!.time).toUpperCase()
            }

            val calendarInstance = calendar ?: Calendar.getInstance()
            val datePickerDialog = DatePickerDialog(
                requireContext(),
                dateSetListener,
                calendarInstance.get(Calendar.YEAR),
                calendarInstance.get(Calendar.MONTH),
                calendarInstance.get(Calendar.DAY_OF_MONTH)
            )
            datePickerDialog.show()
        }

        requireView().findViewById<TextView>(R.id.deleteLot).setOnClickListener {
            val l = listener.get()!!
            // Reports the values the dialog was opened with, not the edited fields, with the
            // delete flag set to true.
            l.handleSaveNewLot(lotName,lotDate,mQohValue,true)

            dismiss()
        }

        requireView().findViewById<Button>(R.id.btnSave).setOnClickListener {
            // A blank or whitespace-only lot number makes Save do nothing and keeps the dialog
            // open; a non-blank number is passed untrimmed.
            if (requireView().findViewById<EditText>(R.id.lotNumberValue).text.toString().trim().isNotEmpty()) {
                val format = SimpleDateFormat(getString(R.string.stock_addlot_dt_value_format), Locale.US)
                val lotNumber = requireView().findViewById<EditText>(R.id.lotNumberValue).text.toString()
                // With no picked date, the label text is passed as is, for example the lotDate
                // given in edit mode.
                val expDate = if(calendar != null) format.format(calendar!!.time) else requireView().findViewById<TextView>(R.id.expDateValue).text.toString()
                val qoh = requireView().findViewById<EditText>(R.id.qohValue).text.toString()
                val l = listener.get()!!
                l.handleSaveNewLot(lotNumber, expDate, qoh, false, isNewlyAddedLot)

                dismiss()
            }
        }

        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
    }



}
