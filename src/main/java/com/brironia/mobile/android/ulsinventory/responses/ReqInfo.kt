package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads these five non-null strings in declaration order.
 */
@Parcelize
data class ReqInfo(
        val FirstName: String,
        val LastName: String,
        val Requisitioner: String,
        val RequisitionerId: String,
        val UserId: String
) : Parcelable
