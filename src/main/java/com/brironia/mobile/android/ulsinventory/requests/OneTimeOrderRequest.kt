/*
 * Carries a one-time order as a single gateway request: line items, header CSD fields, PO,
 * account, stockroom, site and the user emails.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest

/**
 * OrderType defaults to 2, so callers can omit it; AttentionLine is the only field that may be
 * null.
 */
data class OneTimeOrderRequest(
    val OrderType: Int = 2,
    val Items: List<ItemsReq>,
    val PoNumber: String,
    val AccountNumber: String,
    val AttentionLine: String?,
    val Username: String,
    val StockroomId: String,
    val RequestedFor: String,
    val RelNumber: String,
    val HeaderCsdFields: List<OneTimeOrderCSD>,
    val SiteId: String,
    val OrderGuid: String,
    val UserEmails: List<String>
) : MobileGatewayRequest()
