package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

/**
 * DeliveryNumber is the only nullable field; every other value must be supplied.
 */
data class PickListRequest(
        val DeliveryNumber: String?,
        val RejectPicklist: Boolean,
        val SiteId: String,
        val StockroomId: String,
        val SystemOrderNumber: String
) : MobileGatewayRequest()
