package com.brironia.mobile.android.ulsinventory.requests

/**
 * Represents one received lot of an item; only SAPBatch can be reassigned.
 */
data class ReceivedLot(
    val ExpReceived: String,
    val ItemNo: String,
    val LotReceived: String,
    var SAPBatch: String,
    val DeliveryItem: String,
    val QtyReceived: Int
)
