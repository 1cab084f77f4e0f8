/*
 * Describes one line item in a Fisher price request, serialized by Gson under the JSON keys in its
 * annotations.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.fisherPrices

import com.google.gson.annotations.SerializedName

data class Items(
    @SerializedName("LineNumber") var lineNumber:String?,
    @SerializedName("PartNumber") var partNumber:String?,
    @SerializedName("UOM") var uom:String?,
    @SerializedName("Qty") var qty:Int,
    @SerializedName("EstimatedPrice") var estimatedPrice:String?
)
