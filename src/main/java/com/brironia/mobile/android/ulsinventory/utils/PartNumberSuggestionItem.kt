package com.brironia.mobile.android.ulsinventory.utils

/**
 * Equality and hashing include isFirstItem as well as both names.
 */
data class PartNumberSuggestionItem(
    var ItemGroupName: String,
    var ItemNumber: String,
    var isFirstItem: Boolean = false
)
