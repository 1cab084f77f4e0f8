/*
 * This is the request for the country list; it sends only the inherited gateway header fields.
 */
package com.brironia.mobile.android.ulsinventory.webservice.datamodel

class GetCountriesRequest  : MobileGatewayRequest()
