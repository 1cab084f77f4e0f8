package com.brironia.mobile.android.ulsinventory.persistence.entity

/**
 * id defaults to 0; the other two fields cannot be reassigned.
 */
data class AdminEmails (
    var id:Long = 0,
    val AdminEmailSiteId:String,
    val EmailAddress:String

)
