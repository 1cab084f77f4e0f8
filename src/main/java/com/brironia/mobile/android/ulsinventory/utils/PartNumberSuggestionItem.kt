/*
 * Holds a part number with its group name and a flag marking the first item.
 */
package com.brironia.mobile.android.ulsinventory.utils

data class PartNumberSuggestionItem(
    var itemGroupName: String,
    var itemNumber: String,
    var isFirstItem: Boolean = false
)
