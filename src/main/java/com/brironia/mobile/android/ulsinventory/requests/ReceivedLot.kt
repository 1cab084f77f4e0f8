/*
 * Holds one received lot of an item for Gson serialization: its expiry, lot, batch, delivery item
 * and received quantity.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.google.gson.annotations.SerializedName

/**
 * SAPBatch has no SerializedName, so under default naming Gson uses the field name itself; it is
 * also the only var.
 */
data class ReceivedLot(
    @SerializedName("ExpReceived") val expReceived: String,
    @SerializedName("ItemNo") val itemNo: String,
    @SerializedName("LotReceived") val lotReceived: String,
    var SAPBatch: String,
    @SerializedName("DeliveryItem") val deliveryItem: String,
    @SerializedName("QtyReceived") val qtyReceived: Int
)
