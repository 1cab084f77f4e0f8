/*
 * Holds the same token and expiry pair, but with no defaults.
 */
package com.brironia.mobile.android.ulsinventory.requests

data class AuthorizationX(val AccessToken: String, val TokenExp: Long)
