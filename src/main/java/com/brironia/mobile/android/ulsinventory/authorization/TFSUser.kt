package com.brironia.mobile.android.ulsinventory.authorization

/**
 *  TFSUser stores user info.
 */
data class TFSUser(
    var username: String? = null,
    var password: String? = null,
    var token: String? = null,
    var tokenExpiry: String? = null,
    var countryCode: String? = null,
    var tfsEmp: Boolean? = false
)
