package com.brironia.mobile.android.ulsinventory.responses

/**
 * With no arguments this is an empty successful result: zero counts, no search results, status
 * "200" and "Success".
 */
class UiProductDetails(val ServiceTime: Int = 0,
                       val ResultCount: Int = 0,
                       val Offset: Int = 0,
                       val SearchResults: List<SearchResults> = emptyList(),
                       var StatusCode: String? = "200",
                       var StatusMessage: String? = "Success") {
}
