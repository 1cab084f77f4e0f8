package com.brironia.mobile.android.ulsinventory.persistence.entity

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse

/**
 * Server response with the suggestion headers for a stockroom site
 */
data class SuggestionsResponse (
    var StockroomId :String,
    var SiteId : String,
    var Headers: List<Headers>
):MobileGatewayResponse ()
