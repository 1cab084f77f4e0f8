/*
 * Request body that bundles an account, a PO number, an attention line, release comments, a
 * language code, recipients and scanned items.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

/**
 * Every field is mutable and required, since none has a default.
 */
data class SendScanGoEmailRequest(
    var AccountNumber: String,
    var PoNumber: String,
    var Attention: String,
    var ReleaseComments: String,
    var LangCode:String,
    var ToAddresses: MutableList<String>,
    var Items:MutableList<ScannedItems>
) : MobileGatewayRequest()
