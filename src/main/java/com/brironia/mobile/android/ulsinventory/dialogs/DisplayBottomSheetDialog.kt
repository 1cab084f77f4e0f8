/*
 * Builds a bottom sheet with a cancel entry and five tappable entries that all report to one
 * shared listener, which the caller must assign to clickListener before the view is created. A
 * boolean argument set by newInstance picks the mode: true keeps the full sort list, while false
 * turns the first two entries into select-all and unselect-all choices and hides the rest,
 * including the title and dividers.
 */
package com.brironia.mobile.android.ulsinventory.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brironia.mobile.android.ulsinventory.R

class DisplayBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Receives taps on every entry except cancel and must tell them apart by view id. It has to be
     * set before onCreateView runs, or reading it throws.
     */
    lateinit var clickListener: View.OnClickListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_dialog_layout, container, false)

        isCancelable = true

        view.findViewById<TextView>(R.id.sort_cancel).setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(R.id.sort_order_number).setOnClickListener(clickListener)
        view.findViewById<TextView>(R.id.sort_po_number).setOnClickListener(clickListener)
        view.findViewById<TextView>(R.id.sort_order_status).setOnClickListener(clickListener)
        view.findViewById<TextView>(R.id.sort_order_total).setOnClickListener(clickListener)
        view.findViewById<TextView>(R.id.sort_order_date).setOnClickListener(clickListener)

        // requireArguments throws unless the dialog was built through newInstance or was given
        // arguments some other way. In selection mode the first two entries keep their original
        // ids, so the listener receives sort_order_number for select all and sort_po_number for
        // unselect all.
        if (!requireArguments().getBoolean(EXTRA_IS_SORT_ORDERS)) {
            view.findViewById<TextView>(R.id.sort_order_number).text = getString(R.string.select_all)
            view.findViewById<TextView>(R.id.sort_po_number).text = getString(R.string.unselect_all)
            view.findViewById<TextView>(R.id.sort_order_status).visibility = View.GONE
            view.findViewById<TextView>(R.id.sort_order_total).visibility = View.GONE
            view.findViewById<TextView>(R.id.sort_order_date).visibility = View.GONE
            view.findViewById<TextView>(R.id.divider_order_total).visibility = View.GONE
            view.findViewById<TextView>(R.id.divider_order_status).visibility = View.GONE
            view.findViewById<TextView>(R.id.divider_order_date).visibility = View.GONE
            view.findViewById<TextView>(R.id.sortDialogTitle).visibility = View.GONE
            view.findViewById<TextView>(R.id.divider_order_number).visibility = View.GONE
        }
        return view
    }

    companion object {
        private const val EXTRA_IS_SORT_ORDERS = "IS_SORT_ORDERS"
        /**
         * The mode flag goes into the fragment arguments, so it is restored when the fragment is
         * recreated.
         */
        fun newInstance(sortOrdersDialog: Boolean): DisplayBottomSheetDialog {
            val dialog = DisplayBottomSheetDialog()

            dialog.arguments = bundleOf(EXTRA_IS_SORT_ORDERS to sortOrdersDialog)
            return dialog
        }
    }
}
