package com.brironia.mobile.android.ulsinventory.persistence.entity

/**
 * ValidFrom and ValidTo stay raw strings; nothing here parses them.
 */
data class Announcement(
        var Id: String,
        var Title: String,
        var Body: String,
        var Severity: String,
        var Company: String,
        var ValidFrom: String,
        var ValidTo: String,
        var IsRead: Boolean
)
