/*
 * Records one received delivery line, and Gson maps each property to its capitalized JSON key;
 * deliveryItem, lots and qtyReceived are var, so they can change after the item is built.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.google.gson.annotations.SerializedName

/**
 * lots is the only nullable property and defaults to an empty list, so readers must still handle
 * null.
 */
data class ReceivedItem(
        @SerializedName("DeliveryItem") var deliveryItem: String,
        @SerializedName("DeliveryNumber") val deliveryNumber: String,
        @SerializedName("ConsolidatedDeliveries") val consolidatedDeliveries: String,
        @SerializedName("ItemNo") val itemNo: String,
        @SerializedName("Lots") var lots: List<ReceivedLot>? = listOf(),
        @SerializedName("PartNumber") val partNumber: String,
        @SerializedName("Price") val price: Float,
        @SerializedName("QtyOrdered") val qtyOrdered: Int,
        @SerializedName("QtyReceived") var qtyReceived: Int,
        @SerializedName("Uom") val uom: String
)
