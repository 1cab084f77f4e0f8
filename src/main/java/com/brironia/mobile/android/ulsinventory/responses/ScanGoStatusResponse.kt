package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse

/**
 * Equality compares only MfOrderNumber and Message, not inherited MobileGatewayResponse members.
 */
data class ScanGoStatusResponse(val MfOrderNumber: String,
                                val Message: String) : MobileGatewayResponse()
