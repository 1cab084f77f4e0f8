/*
 * Mobile gateway request for one order, where Gson writes the property mfOrderNumber under the
 * JSON key MfOrderNumber.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest
import com.google.gson.annotations.SerializedName

data class BuyQueueStatusRequest(@SerializedName("MfOrderNumber") val mfOrderNumber: String) : MobileGatewayRequest()
