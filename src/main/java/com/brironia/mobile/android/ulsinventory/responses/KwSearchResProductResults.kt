/*
 * One product hit from a keyword search: id, name, teaser, child part numbers and gallery. Every
 * property is nullable but has a non-null default.
 */
package com.brironia.mobile.android.ulsinventory.responses

data class KwSearchResProductResults(var productId: String? = "",
                                     var name: String? = "",
                                     var teaser: String? = "",
                                     var childPartNumbers: List<String>? = listOf(),
                                     var imageGallery: KwSearchResImageGallery? = KwSearchResImageGallery())
