/*
 * Bottom sheet that offers two ways to start a scan session for one stockroom: count stock and
 * take stock. An option is disabled and restyled when its access feature is off in the stockroom.
 * Otherwise, a tap tells the listener to start a session of that type and then closes the sheet.
 * The listener is held weakly and must still exist when an option is tapped.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.scansum

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import java.lang.ref.WeakReference

class ScanSumScanBSheet(scanSumListener: ScanSumListener,
                        private var selectedStockroom: SiteStockroom) :
    BottomSheetDialogFragment() {
    private val scanSumListener: WeakReference<ScanSumListener> = WeakReference(scanSumListener)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.stock_scansum_scan_bsheet, container, false)
        // The sheet can be dismissed without choosing an option.
        isCancelable = true
        // Access feature 11 gates take stock, access feature 6 gates count stock
        if (!selectedStockroom.accessFeatures[11].enabled) {
            // Disabling the view stops its click listener below from firing; the drawable and text
            // color only change its look.
            view.findViewById<TextView>(R.id.takeStockOption).isEnabled=false
            view.findViewById<TextView>(R.id.takeStockOption).background=ResourcesCompat.getDrawable(resources,
                R.drawable.view_disable, null)
            view.findViewById<TextView>(R.id.takeStockOption).setTextColor(Color.parseColor("#8c27829E"))
        }
        // accessFeatures is read by position, so it must hold at least twelve entries or an
        // IndexOutOfBoundsException is thrown.
        if (!selectedStockroom.accessFeatures[6].enabled) {
            view.findViewById<TextView>(R.id.countStockOption).isEnabled=false
            view.findViewById<TextView>(R.id.countStockOption).background=ResourcesCompat.getDrawable(resources,
                R.drawable.view_disable, null)
            view.findViewById<TextView>(R.id.countStockOption).setTextColor(Color.parseColor("#8c27829E"))
        }
        // Listeners are attached to both options regardless, and a disabled option simply delivers
        // no clicks.
        view.findViewById<TextView>(R.id.countStockOption).setOnClickListener {
            scanSumListener.get()!!.handleNewScanSession(ScanSession.Types.COUNT.value)
            // The listener is notified before the sheet is closed.
            dismiss()
        }
        view.findViewById<TextView>(R.id.takeStockOption).setOnClickListener {
            scanSumListener.get()!!.handleNewScanSession(ScanSession.Types.TAKE.value)
            dismiss()
        }

        return view
    }
}
