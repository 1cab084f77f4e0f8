package com.brironia.mobile.android.ulsinventory.webservice.datamodel

/**
 * Pairs a country code with its display name.
 */
class GetCountriesCountry(val CountryCode: String, val CountryName: String)
