/*
 * Wraps a product's thumbnail image value, defaulting to empty.
 */
package com.brironia.mobile.android.ulsinventory.responses

data class KwSearchResImageGallery(var thumbnail: String? = "")
