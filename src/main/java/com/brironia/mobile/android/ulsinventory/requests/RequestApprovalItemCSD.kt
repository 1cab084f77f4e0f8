/*
 * Pairs a non-null Value with an Id, both required at construction.
 */
package com.brironia.mobile.android.ulsinventory.requests

data class RequestApprovalItemCSD(
    val Value: String,
    val Id: String
)
