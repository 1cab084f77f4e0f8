/*
 * Holds one header field as an Id and Value pair, where only Label may be null.
 */
package com.brironia.mobile.android.ulsinventory.requests

data class RequestApprovalHeaderCSD(

    val Label: String?,
    val Id: String,
    val Value: String
)
