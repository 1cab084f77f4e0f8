/*
 * Describes a stockroom access feature as both a Room row and a Gson model. Each column name
 * matches its JSON key.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import androidx.room.ColumnInfo

/**
 * idkey defaults to 0, which lets Room assign a value on insert.
 */
@Entity(tableName = "stockroomAccessFeature")
data class StockroomAccessFeature(@PrimaryKey(autoGenerate = true) var idkey: Long = 0,
                   @ColumnInfo(name = "Id") @SerializedName("Id") var id: String,
                   @ColumnInfo(name = "Enabled") @SerializedName("Enabled") var enabled: Boolean,
                   @ColumnInfo(name = "AccessFeatureId") @SerializedName("AccessFeatureId") var accessFeatureId: String)
