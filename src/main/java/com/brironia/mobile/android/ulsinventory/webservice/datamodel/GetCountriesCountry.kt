/*
 * Holds one country's code and display name, which Gson reads from the CountryCode and CountryName
 * keys.
 */
package com.brironia.mobile.android.ulsinventory.webservice.datamodel

import com.google.gson.annotations.SerializedName

class GetCountriesCountry(@SerializedName("CountryCode") val countryCode: String, @SerializedName("CountryName") val countryName: String)
