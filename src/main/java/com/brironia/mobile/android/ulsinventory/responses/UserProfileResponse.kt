package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse

/**
 * Both fields are non-null, so Sites is at least an empty list.
 */
data class UserProfileResponse(
        val PasswordExp: String,
        val Sites: List<Site>
) : MobileGatewayResponse() {
}
