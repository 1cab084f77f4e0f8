/*
 * Holds the reply to a login call as Gson maps it from JSON keys such as "Authorization" and
 * "StatusCode": an Authorization value plus the service time and status fields.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.google.gson.annotations.SerializedName

data class LoginResponse(@SerializedName("Authorization") val authorization: Authorization,
                         @SerializedName("ServiceTime") val serviceTime: Int,
                         @SerializedName("StatusCode") val statusCode: Int,
                         @SerializedName("StatusDescription") val statusDescription: String,
                         @SerializedName("StatusMessage") val statusMessage: String,
                         @SerializedName("StatusOrigin") val statusOrigin: String)
