/*
 * A status reply carrying a code, a message, a description, an origin and two integer timings,
 * each read by Gson from the JSON key beside it.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.google.gson.annotations.SerializedName

/**
 * It extends no base type, so every status value it has lives in these mutable fields.
 */
data class ScanGoEmailResponse(
        @SerializedName("StatusCode") var statusCode: Int,
        @SerializedName("StatusMessage") var statusMessage: String,
        @SerializedName("StatusDescription") var statusDescription: String,
        @SerializedName("StatusOrigin") var statusOrigin: String,
        @SerializedName("DependencyTime") var dependencyTime: Int,
        @SerializedName("ServiceTime") var serviceTime: Int
)
