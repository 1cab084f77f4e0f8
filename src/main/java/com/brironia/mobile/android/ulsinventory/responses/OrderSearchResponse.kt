/*
 * Holds one order search reply with its keyword, offset, result count, results, service time and
 * status; every property is nullable with a default.
 */
package com.brironia.mobile.android.ulsinventory.responses

data class OrderSearchResponse (
    var Keyword: String? = "",
    var Offset: Int? = 0,
    var ResultCount: Int? = 0,
    var SearchResults: List<SearchResult>? = emptyList(),
    var ServiceTime: Int? = 0,
    var StatusCode: String? = "",
    var StatusMessage: String? = ""
)
