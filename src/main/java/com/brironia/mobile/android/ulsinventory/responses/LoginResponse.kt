package com.brironia.mobile.android.ulsinventory.responses

/**
 * Parameter order fixes the constructor and componentN order, so reordering breaks positional
 * callers.
 */
data class LoginResponse(val Authorization: Authorization,
                         val ServiceTime: Int,
                         val StatusCode: Int,
                         val StatusDescription: String,
                         val StatusMessage: String,
                         val StatusOrigin: String)
