/*
 * Parcelable requisitioner record parsed from capitalised JSON keys.
 */
package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize writes these five strings in declaration order, so reordering fields changes the
 * parcel layout.
 */
@Parcelize
data class ReqInfo(
        @SerializedName("FirstName") val firstName: String,
        @SerializedName("LastName") val lastName: String,
        @SerializedName("Requisitioner") val requisitioner: String,
        @SerializedName("RequisitionerId") val requisitionerId: String,
        @SerializedName("UserId") val userId: String
) : Parcelable
