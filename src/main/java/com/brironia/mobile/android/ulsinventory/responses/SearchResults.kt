package com.brironia.mobile.android.ulsinventory.responses

import com.google.gson.annotations.SerializedName

/**
 * Holds supplier catalog item info
 */
data class SearchResults(
    @SerializedName("ProductId") val productId: String = "",
    @SerializedName("SupplierName") val supplierName: String = "",
    @SerializedName("Name") val name: String = "",
    @SerializedName("Description") val description: String = "",
    @SerializedName("IsChemical") val isChemical: String = "",
    @SerializedName("ImageURL") val imageURL: String = "",
    @SerializedName("ThumbnailImageURL") val thumbnailImageURL: String = "",
    @SerializedName("LargeImageURL") val largeImageURL: String = "",
    @SerializedName("ImageCaption") val imageCaption: String = "",
    @SerializedName("NameHTML") val nameHTML: String = "",
    @SerializedName("DescriptionHTML") val descriptionHTML: String = "",
    @SerializedName("Items") val items: List<Items> = emptyList(),
    @SerializedName("Categories") val categories: String = "",
    @SerializedName("IsThirdPartyItem") val isThirdPartyItem: String = "",
    @SerializedName("ProductPageURL") val productPageURL: String = ""
)
