/*
 * Gateway request naming one order by order number and company, with both values required and
 * fixed.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

data class ScanGoStatusRequest(
    val OrderNumber: String,
    val CompanyId: String
):MobileGatewayRequest()
