package com.brironia.mobile.android.ulsinventory.requests

/**
 * Lots is nullable but defaults to an empty list; DeliveryItem and QtyReceived stay mutable.
 */
data class ReceivedItem(
        var DeliveryItem: String,
        val DeliveryNumber: String,
        val ConsolidatedDeliveries: String,
        val ItemNo: String,
        var Lots: List<ReceivedLot>? = listOf(),
        val PartNumber: String,
        val Price: Float,
        val QtyOrdered: Int,
        var QtyReceived: Int,
        val Uom: String
)
