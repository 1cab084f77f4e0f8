package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

/**
 * Gateway request keyed by a single MfOrderNumber string.
 */
data class BuyQueueStatusRequest(val MfOrderNumber: String) : MobileGatewayRequest()
