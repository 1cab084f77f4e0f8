/*
 * This is the gateway reply to the country request. Its Countries list is nullable, so a reply
 * without that key still parses.
 */
package com.brironia.mobile.android.ulsinventory.webservice.datamodel

import com.google.gson.annotations.SerializedName

class GetCountriesResponse(@SerializedName("Countries") val countries: List<GetCountriesCountry>?) : MobileGatewayResponse()
