/*
 * An order number paired with a message, added on top of the shared gateway reply type.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.google.gson.annotations.SerializedName

/**
 * Gson maps the keys MfOrderNumber and Message onto these two read-only fields.
 */
data class ScanGoStatusResponse(@SerializedName("MfOrderNumber") val mfOrderNumber: String,
                                @SerializedName("Message") val message: String) : MobileGatewayResponse()
