package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.responses.Items

/**
 * Bottom sheet offering the item's standard and alternate purchase units; it reports the chosen
 * option through mInterface.
 */
class ProductDetailsBottomFragment(val item: Items, val mInterface: ProductDetailsBottomInterface) : BottomSheetDialogFragment() {


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view : View = inflater.inflate(R.layout.stock_scansum_scan_bsheet, container, false)

        isCancelable = true

        val stdPrice = item.standardContractPrice
        val altPrice = item.alternateContractPrice
        // A price without a '.' has no fractional part, so index 1 below may be absent.
        val splitStd = stdPrice.split(".")
        val splitAlt = altPrice.split(".")

        val scnd = splitStd.getOrNull(1)
        val altScnd = splitAlt.getOrNull(1)

        // Pad a single-digit fractional part to two digits
        var altPriceWithCents = "$altPrice"
        // For example "12.5" becomes "12.50", while "12.50" is left unchanged.
        if(altScnd == null) {
            altPriceWithCents = "$altPrice" + ".00"
        } else if(altScnd.length < 2) {
            altPriceWithCents = "$altPrice" + "0"
        }

        var stdPriceWithCents = "$stdPrice"
        if(scnd == null) {
            stdPriceWithCents = "$stdPrice" + ".00"
        } else if(scnd.length < 2) {
            stdPriceWithCents = "$stdPrice" + "0"
        }


        view.findViewById<TextView>(R.id.countStockOption).text = "${item.standardUOM} for $${stdPriceWithCents}"

        view.findViewById<TextView>(R.id.takeStockOption).text = "${item.alternateUOM} of ${item.alternateConvFactor} ${item.standardUOM} for $${altPriceWithCents}"

        // Reports 1 for the standard option before dismissing, so the callback runs while the
        // sheet is still attached.
        view.findViewById<TextView>(R.id.countStockOption).setOnClickListener { v: View? ->

            mInterface.itemClicked(1)
            dismiss()
        }

        // Reports 2 for the alternate option.
        view.findViewById<TextView>(R.id.takeStockOption).setOnClickListener { v: View? ->
            mInterface.itemClicked(2)
            dismiss()

        }

        return view
    }
}
