package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse

/**
 * Carries the AdminEmails and Uoms lists, with TimeZone and UtcOffset kept as plain strings.
 */
data class AdminEmailsResponse(
    val AdminEmails: List<String>,
    val Uoms: List<String>,
    val TimeZone: String,
    val UtcOffset: String
    ) : MobileGatewayResponse()
