/*
 * Holds product search results with count, offset and timing fields as Gson reads them. Unlike the
 * other responses, it carries its own status fields. Every parameter has a default, so an instance
 * built with no arguments is empty with status "200" and "Success".
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.google.gson.annotations.SerializedName

class UiProductDetails(@SerializedName("ServiceTime") val serviceTime: Int = 0,
                       @SerializedName("ResultCount") val resultCount: Int = 0,
                       @SerializedName("Offset") val offset: Int = 0,
                       @SerializedName("SearchResults") val searchResults: List<SearchResults> = emptyList(),
                       @SerializedName("StatusCode") var statusCode: String? = "200",
                       @SerializedName("StatusMessage") var statusMessage: String? = "Success") {
}
