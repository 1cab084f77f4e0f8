package com.brironia.mobile.android.ulsinventory.responses

/**
 * Pairs an access token with its expiry, TokenExp, stored as a Long.
 */
data class Authorization(
    val AccessToken: String,
    val TokenExp: Long
)
