/*
 * Callback that receives the country code and name picked in the sheet.
 */
package com.brironia.mobile.android.ulsinventory.fragments

interface SelectCountryBSheetListener {
    fun handleSelectCountry(countryCode: String, countryName: String)
}
