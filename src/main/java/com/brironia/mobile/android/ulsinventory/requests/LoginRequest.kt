/*
 * Carries username, password, country code and internal-user flag as a mobile gateway request, and
 * every field has a default value.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

data class LoginRequest(
    var Password: String = "PASSWORD_PLACEHOLDER",
    var Username: String = "sample_user",
    var CountryCode: String = "US",
    var InternalUser: Boolean = false
) : MobileGatewayRequest()
