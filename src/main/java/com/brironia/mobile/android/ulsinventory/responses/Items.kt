package com.brironia.mobile.android.ulsinventory.responses

import com.google.gson.annotations.SerializedName

/**
 * One orderable unit of a catalog search result, under the same JSON names as [Item]. The two
 * conversion factors carry the number of issue units in each unit of measure.
 */
data class Items(
    @SerializedName("PartNumber") val partNumber: String = "",
    @SerializedName("Description") val description: String = "",
    @SerializedName("CondensedPartNumber") val condensedPartNumber: String = "",
    @SerializedName("ManufacturerPartNumber") val manufacturerPartNumber: String = "",
    @SerializedName("StandardUOM") val standardUOM: String = "",
    @SerializedName("StandardListPrice") val standardListPrice: String? = null,
    @SerializedName("AlternateUOM") val alternateUOM: String = "",
    @SerializedName("AlternateListPrice") val alternateListPrice: String? = null,
    @SerializedName("StandardAvail") val standardAvail: String? = null,
    @SerializedName("AlternateAvail") val alternateAvail: String? = null,
    @SerializedName("StandardContractPrice") var standardContractPrice: String = "",
    @SerializedName("AlternateContractPrice") var alternateContractPrice: String = "",
    @SerializedName("StandardConvFactor") val standardConvFactor: String = "",
    @SerializedName("AlternateConvFactor") val alternateConvFactor: String = ""
) {
    /** Same value as [standardUOM], under its JSON name. */
    @get:JvmName("jsonStandardUOM") val StandardUOM: String get() = standardUOM

    /** Same value as [alternateUOM], under its JSON name. */
    @get:JvmName("jsonAlternateUOM") val AlternateUOM: String get() = alternateUOM

    /** Unit chosen in the bottom sheet; 0 until the user picks one. */
    var bottomSelPos: Int = 0

    /** Quantity typed for this item. */
    var enteredQty: String = ""
}
