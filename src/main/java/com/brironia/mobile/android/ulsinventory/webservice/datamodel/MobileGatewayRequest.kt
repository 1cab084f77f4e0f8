/*
 * This is the base for every gateway request body. Subclasses inherit authorization, fixed
 * business unit and client ids, a region code and a testing flag, all serialized under Gson names.
 * The region code is worked out for each instance at construction: it is 1 when
 * Constants.targetRegion equals targetRegionEU, and 0 otherwise.
 */
package com.brironia.mobile.android.ulsinventory.webservice.datamodel

import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.requests.Authorization
import com.google.gson.annotations.SerializedName

abstract class MobileGatewayRequest(
    @SerializedName("Authorization") var authorization: Authorization = Authorization(),
    @SerializedName("BusinessUnitId") val businessUnitId: String = "UlsIn",
    @SerializedName("ClientId") val clientId: String = "InventoryMoblApp",
    @SerializedName("RegionCode") val regionCode: Int = if (Constants.targetRegion == Constants.targetRegionEU) 1 else 0,
    @SerializedName("Testing") var testing: Boolean = false
)
