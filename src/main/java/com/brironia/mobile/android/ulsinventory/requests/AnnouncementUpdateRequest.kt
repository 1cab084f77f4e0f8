/*
 * Mobile gateway request that identifies one announcement by its id.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

data class AnnouncementUpdateRequest(
    val AnnouncementId: String
) : MobileGatewayRequest()
