/*
 * A mobile gateway request carrying only the required CompanyId of one company.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

data class NewsAndAnnouncementsRequest(
    val CompanyId: String
) : MobileGatewayRequest()
