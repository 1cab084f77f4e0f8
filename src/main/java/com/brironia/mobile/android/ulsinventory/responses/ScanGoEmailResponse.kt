package com.brironia.mobile.android.ulsinventory.responses

/**
 * Unlike its neighbours this does not extend MobileGatewayResponse; every field is mutable and
 * non-null.
 */
data class ScanGoEmailResponse(
        var StatusCode: Int,
        var StatusMessage: String,
        var StatusDescription: String,
        var StatusOrigin: String,
        var DependencyTime: Int,
        var ServiceTime: Int
)
