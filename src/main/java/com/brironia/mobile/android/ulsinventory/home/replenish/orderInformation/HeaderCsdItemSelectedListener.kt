/*
 * Checks each spinner choice against one header CSD field. The selected item's text goes through
 * AccountCsd.validate. A VALID result keeps the choice. Any other status is passed, with the
 * value, to SugRepOrderInfoFragment.headerCSDFieldValidation.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd
import com.brironia.mobile.android.ulsinventory.responses.CsdValueStatus

class HeaderCsdItemSelectedListener(
    private val headerCSD: AccountCsd,
    private val fragment: SugRepOrderInfoFragment
) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        adapterView: AdapterView<*>,
        spinner: View?,
        position: Int,
        id: Long
    ) {
        val value = adapterView.getItemAtPosition(position).toString()
        val status = headerCSD.validate(value)

        when (status) {
            CsdValueStatus.VALID -> {
                // The view argument is the selected item's view, so the search covers only its
                // descendants. When that view is null, the safe calls skip the selection.
                spinner?.findViewById<Spinner>(R.id.header_csd_spinner)
                    ?.setSelection(position)
            }
            else -> {
                fragment.headerCSDFieldValidation(headerCSD, status, value)
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {}
}
