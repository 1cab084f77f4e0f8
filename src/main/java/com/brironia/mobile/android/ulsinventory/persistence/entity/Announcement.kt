/*
 * Holds one announcement whose properties map to the same capitalised keys in Gson JSON and in
 * Room columns, so one instance serves both parsing and storage.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import com.google.gson.annotations.SerializedName
import androidx.room.ColumnInfo

/**
 * As a data class, equality and copy cover all eight properties, including the IsRead flag.
 */
data class Announcement(
        @ColumnInfo(name = "Id") @SerializedName("Id") var id: String,
        @ColumnInfo(name = "Title") @SerializedName("Title") var title: String,
        @ColumnInfo(name = "Body") @SerializedName("Body") var body: String,
        @ColumnInfo(name = "Severity") @SerializedName("Severity") var severity: String,
        @ColumnInfo(name = "Company") @SerializedName("Company") var company: String,
        @ColumnInfo(name = "ValidFrom") @SerializedName("ValidFrom") var validFrom: String,
        @ColumnInfo(name = "ValidTo") @SerializedName("ValidTo") var validTo: String,
        @ColumnInfo(name = "IsRead") @SerializedName("IsRead") var isRead: Boolean
)
