/*
 * This is the base for gateway response bodies. Gson fills the status, origin and timing fields,
 * and ColumnInfo gives Room the same column names when a subclass is stored. A statusCode of -1 or
 * a null text field means the reply never set that value. StatusCodes lists the codes the app
 * checks. SendScanOrderService sets CLIENT_ERROR itself when a request fails on the device.
 */
package com.brironia.mobile.android.ulsinventory.webservice.datamodel

import com.google.gson.annotations.SerializedName
import androidx.room.ColumnInfo

abstract class MobileGatewayResponse(
	@ColumnInfo(name = "StatusCode") @SerializedName("StatusCode") var statusCode: Int? = -1,
	@ColumnInfo(name = "StatusMessage") @SerializedName("StatusMessage") var statusMessage: String? = null,
	@ColumnInfo(name = "StatusDescription") @SerializedName("StatusDescription") var statusDescription : String? = null,
	@ColumnInfo(name = "StatusOrigin") @SerializedName("StatusOrigin") var statusOrigin: String? = null,
	@ColumnInfo(name = "DependencyTime") @SerializedName("DependencyTime") var dependencyTime: Int = -1,
	@ColumnInfo(name = "ServiceTime") @SerializedName("ServiceTime") var serviceTime: Int = -1
) {
    enum class StatusCodes(val value: Int) {
        SUCCESS(200),
        UNAUTHORIZED(401),
        CLIENT_ERROR(417)
    }
}
