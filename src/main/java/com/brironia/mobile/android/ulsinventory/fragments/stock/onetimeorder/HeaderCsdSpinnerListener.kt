/*
 * Handles a selection in a spinner for one CSD field. The chosen item's text is checked with the
 * field's validate method. A VALID result selects the same position again on a spinner found
 * inside the selected item view. Any other status is passed to the fragment's csdFieldValidation
 * together with the value.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.Spinner

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd
import com.brironia.mobile.android.ulsinventory.responses.CsdValueStatus

internal class HeaderCsdSpinnerListener(
    private val csd: AccountCsd,
    private val fragment: OneTimeOrderInfoFragment
) : OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val value = parent.getItemAtPosition(position).toString()
        val valid = csd.validate(value)
        if (valid == CsdValueStatus.VALID) {
            // The spinner is looked up inside the selected item view rather than in parent. If
            // view is null or holds no such spinner, nothing is selected.
            view?.findViewById<Spinner>(R.id.header_csd_spinner).let {
                it?.setSelection(position)
            }
        } else {
            fragment.csdFieldValidation(csd, valid, value)
        }
    }


    override fun onNothingSelected(parent: AdapterView<*>) {}
}
