/*
 * Holds one admin email address with its site id, mapped to Room columns and JSON keys of the same
 * names.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import com.google.gson.annotations.SerializedName
import androidx.room.ColumnInfo

data class AdminEmails (
    var id:Long = 0,
    @ColumnInfo(name = "AdminEmailSiteId") @SerializedName("AdminEmailSiteId") val adminEmailSiteId:String,
    @ColumnInfo(name = "EmailAddress") @SerializedName("EmailAddress") val emailAddress:String

)
