/*
 * Gson fills this from JSON: an access token plus a Long from TokenExp.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.google.gson.annotations.SerializedName

data class Authorization(
    @SerializedName("AccessToken") val accessToken: String,
    @SerializedName("TokenExp") val tokenExp: Long
)
