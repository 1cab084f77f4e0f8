/*
 * Requests a user's company-related profile for one site.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

/**
 * Username has a default but SiteId must be passed.
 */
data class UserProfileCompanyRelatedRequest (
    val Username : String = "sampleuser",
    val SiteId : String
) : MobileGatewayRequest()
