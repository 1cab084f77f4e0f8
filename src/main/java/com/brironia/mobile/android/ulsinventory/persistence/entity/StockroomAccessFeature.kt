package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The key is the generated idkey, not Id, so saving the same Id twice adds a second row.
 */
@Entity(tableName = "stockroomAccessFeature")
data class StockroomAccessFeature(@PrimaryKey(autoGenerate = true) var idkey: Long = 0,
                   var Id: String,
                   var Enabled: Boolean,
                   var AccessFeatureId: String)
