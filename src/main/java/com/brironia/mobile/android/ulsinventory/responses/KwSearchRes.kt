/*
 * Keyword search response holding a nullable list of product results.
 */
package com.brironia.mobile.android.ulsinventory.responses

data class KwSearchRes(var productResults: List<KwSearchResProductResults>? = listOf())
