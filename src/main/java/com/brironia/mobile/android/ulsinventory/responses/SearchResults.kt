package com.brironia.mobile.android.ulsinventory.responses

/**
 * Holds supplier catalog item info
 */
data class SearchResults(
    val ProductId: String = "",
    val SupplierName: String = "",
    val Name: String = "",
    val Description: String = "",
    val IsChemical: String = "",
    val ImageURL: String = "",
    val ThumbnailImageURL: String = "",
    val LargeImageURL: String = "",
    val ImageCaption: String = "",
    val NameHTML: String = "",
    val DescriptionHTML: String = "",
    val Items: List<Items> = emptyList(),
    val Categories: String = "",
    val IsThirdPartyItem: String = "",
    val ProductPageURL: String = ""
)
