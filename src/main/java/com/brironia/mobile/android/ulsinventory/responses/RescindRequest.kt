/*
 * Gateway request body carrying an order number and company id; keys follow the capitalised
 * property names.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

data class RescindRequest(
    val OrderNumber: String,
    val CompanyId: String
): MobileGatewayRequest()
