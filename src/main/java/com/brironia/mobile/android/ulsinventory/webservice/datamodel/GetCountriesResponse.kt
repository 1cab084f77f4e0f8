package com.brironia.mobile.android.ulsinventory.webservice.datamodel

/**
 * Countries may be null, which is distinct from an empty list.
 */
class GetCountriesResponse(val Countries: List<GetCountriesCountry>?) : MobileGatewayResponse()
