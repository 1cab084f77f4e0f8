/*
 * Models one request item, and Gson serializes each property under its annotated capitalized key.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.google.gson.annotations.SerializedName

data class ItemsReq(
    @SerializedName("Max") val max: Int = 0,
    @SerializedName("ItemCsdFields") val itemCsdFields: List<OneTimeOrderCSD>,
    @SerializedName("Uom") val uOM: String,
    @SerializedName("Notes") val notes: String = "",
    @SerializedName("PartNumber") val partNumber: String,
    @SerializedName("Count") val count: Int,
    @SerializedName("Rop") val rop: Int = 0
)
