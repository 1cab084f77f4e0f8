/*
 * Holds one scanned line with its part number, unit of measure, quantity and description, each
 * mapped by Gson to the capitalized key in its annotation.
 */
package com.brironia.mobile.android.ulsinventory.requests

import com.google.gson.annotations.SerializedName

data class ScannedItems(
    @SerializedName("PartNumber") var partNumber: String,
    @SerializedName("Uom") var uOM: String,
    @SerializedName("Qty") var qty: Int,
    @SerializedName("Description") var description: String
)
