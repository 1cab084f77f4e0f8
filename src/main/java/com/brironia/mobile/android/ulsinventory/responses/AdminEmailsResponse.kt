/*
 * Carries lists of admin emails and uoms, plus time zone and UTC offset strings. Gson fills it as
 * a MobileGatewayResponse subtype.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.google.gson.annotations.SerializedName

data class AdminEmailsResponse(
    @SerializedName("AdminEmails") val adminEmails: List<String>,
    @SerializedName("Uoms") val uoms: List<String>,
    @SerializedName("TimeZone") val timeZone: String,
    @SerializedName("UtcOffset") val utcOffset: String
    ) : MobileGatewayResponse()
