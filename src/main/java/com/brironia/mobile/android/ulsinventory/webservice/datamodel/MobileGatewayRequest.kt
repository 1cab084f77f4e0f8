package com.brironia.mobile.android.ulsinventory.webservice.datamodel

import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.requests.Authorization

/**
 * Base for gateway requests. RegionCode is 1 when the target region is the EU constant, otherwise
 * 0.
 */
abstract class MobileGatewayRequest(
    var Authorization: Authorization = Authorization(),
    val BusinessUnitId: String = "UlsIn",
    val ClientId: String = "InventoryMoblApp",
    val RegionCode: Int = if (Constants.targetRegion == Constants.targetRegionEU) 1 else 0,
    var Testing: Boolean = false
)
