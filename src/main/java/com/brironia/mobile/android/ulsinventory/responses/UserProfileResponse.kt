/*
 * Carries a password expiry string and a site list, which Gson reads from PasswordExp and Sites,
 * on top of the fields shared through MobileGatewayResponse.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.google.gson.annotations.SerializedName

data class UserProfileResponse(
        @SerializedName("PasswordExp") val passwordExp: String,
        @SerializedName("Sites") val sites: List<Site>
) : MobileGatewayResponse() {
}
