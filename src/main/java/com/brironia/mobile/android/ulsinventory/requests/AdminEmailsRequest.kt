/*
 * Mobile gateway request that carries a single company id.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

data class AdminEmailsRequest (
    val CompanyId: String
) : MobileGatewayRequest()
