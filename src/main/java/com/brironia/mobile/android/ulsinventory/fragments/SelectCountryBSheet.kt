/*
 * Shows a bottom sheet with one option per country plus a Cancel option. Tapping a country reports
 * its code and name to the listener and closes the sheet.
 */
package com.brironia.mobile.android.ulsinventory.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.GetCountriesCountry
import java.lang.ref.WeakReference

class SelectCountryBSheet(selectCountryBSheetListener: SelectCountryBSheetListener,
                          val activeCountries: List<GetCountriesCountry>?) : BaseActionBSheet() {
    /**
     * Held weakly so the sheet does not keep its listener alive. The listener must still exist
     * when an option is tapped, because get()!! throws otherwise.
     */
    private val selectCountryBSheetListener: WeakReference<SelectCountryBSheetListener> = WeakReference(selectCountryBSheetListener)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = super.onCreateView(inflater, container, savedInstanceState)!!
        // A null list and an empty list both take this branch.
        if (activeCountries.isNullOrEmpty()) {
            // No countries supplied: fall back to the built-in list
            for (item in Constants.activeCountries.keys) {
                val itemValue = Constants.activeCountries[item]
                addOption(v, itemValue!!) {
                    // Each map key is passed as the country code, and its map value is passed as
                    // the displayed name.
                    selectCountryBSheetListener.get()!!.handleSelectCountry(item, Constants.activeCountries[item]!!)
                    dismiss()
                }
            }
        } else {
            for (country in activeCountries) {
                addOption(v, country.countryName) {
                    selectCountryBSheetListener.get()!!.handleSelectCountry(country.countryCode, country.countryName)
                    dismiss()
                }
            }
        }
        // Cancel is added last, below every country option, and only closes the sheet.
        addOption(v, "Cancel") {
            dismiss()
        }
        return v
    }

}
