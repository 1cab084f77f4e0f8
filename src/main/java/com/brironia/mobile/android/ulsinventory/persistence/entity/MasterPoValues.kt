package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "MasterPoValues")
data class MasterPoValues(
    @PrimaryKey
    @NonNull
    var id: Long = 0,
    @ColumnInfo
    var masterPoNumber: String? = "",
    @ColumnInfo
    var masterPOSiteId: String
)
