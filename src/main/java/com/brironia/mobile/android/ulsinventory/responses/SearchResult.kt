/*
 * One product search hit, with names, descriptions and their HTML forms, image links, flags and
 * nested items.
 */
package com.brironia.mobile.android.ulsinventory.responses

/**
 * No field has a SerializedName, so Gson matches JSON keys to these capitalized property names
 * exactly, and flags such as IsChemical arrive as nullable strings rather than booleans.
 */
data class SearchResult(
        var Categories: String?,
        var CrossRefMatchCode: String?,
        var Description: String?,
        var DescriptionHTML: String?,
        var ImageCaption: String?,
        var ImageURL: String?,
        var IsChemical: String?,
        var IsThirdPartyItem: String?,
        var Items: List<Item>? = listOf(),
        var LargeImageURL: String?,
        var Name: String?,
        var NameHTML: String?,
        var ProductId: String?,
        var ProductPageURL: String?,
        var SupplierName: String?,
        var ThumbnailImageURL: String?
)
