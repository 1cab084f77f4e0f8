package com.brironia.mobile.android.ulsinventory.webservice.datamodel

/**
 * Status fields stay at -1 or null until a response fills them.
 */
abstract class MobileGatewayResponse(
	var StatusCode: Int? = -1,
	var StatusMessage: String? = null,
	var StatusDescription : String? = null,
	var StatusOrigin: String? = null,
	var DependencyTime: Int = -1,
	var ServiceTime: Int = -1
) {
    enum class StatusCodes(val value: Int) {
        SUCCESS(200),
        UNAUTHORIZED(401),
        CLIENT_ERROR(417)
    }
}
