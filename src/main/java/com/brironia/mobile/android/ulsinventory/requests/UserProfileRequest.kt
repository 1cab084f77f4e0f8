/*
 * Requests a user's profile, with SitesOnly true by default.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

/**
 * Both fields have defaults, so a no-argument call works.
 */
data class UserProfileRequest (
    val Username : String = "sampleuser",
    val SitesOnly : Boolean = true
) : MobileGatewayRequest()
